package studio.norvavel.iPokerHeart.free;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import java.util.concurrent.ExecutorService;

import studio.norvavel.iPokerHeart.free.poker.GameRule;
import studio.norvavel.iPokerHeart.free.poker.PokerCard;
import studio.norvavel.library.data.StartAppProcess;
import studio.norvavel.library.network.Network;
import studio.norvavel.libraryDialog.WallpaperProcess;
import studio.norvavel.model.baseModel;

@SuppressLint({"InlinedApi", "WrongConstant"})
public class mainProgram extends Activity implements View.OnClickListener {
    private static int gScoreType;

    private int gVersion = 1;
    private String gPreferenceDB = null;

    private String gAdMobKeyword = null;
    private String gAdMobKeywordDate = null;

    private int gAdMobRewardTotalCnt = 0;
    private int gAdMobNotShowScore = 0;
    private int gAdMobInterstitialShowFlag = 0;

    private int gAvailableWidth;
    private int gAvailableHeight;

    private int g_time = 0;
    private int gBackgroundType = 1;
    private final int[] gBackgroundAlpha = {180};
    private final int[] gBackgroundAlphaMarkColor = {1};
    private int gMusicType = 2;
    private int gSwitchAnimator = 1;
    private int gAdsCoverType = 0;
    private int gIsScore = 1;
    private int gMaxScore = 100;
    private int gCurrentScore = 100;
    private int gBrokenEffectFlag;

    private int gThrowSpeed;
    private int gSnowEnable;
    private int gSnowAutoStartYear = 2012;
    private int gChineseNewYearAutoStartYear = 2012;

    private int gSoundEnable;
    private int gAdMobHeight;//顯示廣告版的高度或要裁掉多少
    private int gPersonCardHeight;

    private boolean gShowCheckGetCardResultFlag;
    private int gUserAutoThrowCard;
    private int gVoteDialogStatus;

    private int gGetCardsIconLocation;
    private int[] gPlayerVoiceType;
    private String[] gPlayerName;
    private boolean gPlayerVoiceFlag;

    private float px = 1;

    private RelativeLayout fabLayout;
    private FloatingActionMenu fabMenu;
    private FloatingActionButton fabSetup;
    private FloatingActionButton fabMusic;
    private FloatingActionButton fabRefresh;

    private RelativeLayout ll;
    private ImageView gGetCardsIcon;

    private ExecutorService TASK_EXECUTOR;

    private boolean gAppPayment;
    private boolean gAppTestMode;

    //將目前的資料寫回參數檔案，供下次開程式使用
    private void savePreference() {
        // Opens the preference store and checks whether a row already exists, so one method covers
        // both the first save and later saves.
        dbPreferenceAdapter dao = new dbPreferenceAdapter(mainProgram.this, gPreferenceDB, null, gVersion);
        Cursor cursor = dao.select("select * from preferenceSetup");

        // Takes the latest background choice from the wallpaper dialog before writing, so a change
        // made there is saved too. It fills two columns in both the insert and the update.
        gBackgroundType = WallpaperProcess.gBackgroundTypeReturnValue;

        // An empty table means nothing has been saved yet, so a row is inserted. Otherwise the
        // existing row is updated.
        if (cursor.getCount() == 0) {
            // The arguments are positional and must follow the adapter's column order exactly.
            // Booleans are stored as 1/0, and a nonzero gVoteDialogStatus is stored as 1. Only
            // player names 1 to 3 are saved, but all four voice types (0 to 3) are. Any column
            // added or moved has to change here and in the update call below in the same way.
            dao.insert(g_time, gAdMobKeywordDate, gAdMobKeyword, PokerCard.gUserChooseCardType, gBackgroundType, gBackgroundType, gBackgroundAlpha[0], gBackgroundAlphaMarkColor[0],
                    PokerCard.gUserChooseCardStyle, PokerCard.gUserChooseFrontCanvas, PokerCard.gUserChooseCardNum,
                    gMusicType, gSoundEnable, gSwitchAnimator, gAdsCoverType,
                    gScoreType, gIsScore, gMaxScore, gCurrentScore,
                    PokerCard.gCardHighResolutionFlag ? 1 : 0, PokerCard.gCardTypeNewYearFlag[0], PokerCard.gCardTypeSeaFlag[0], PokerCard.gCardTypeSnowFlag[0], PokerCard.gCardTypeEarthFlag[0], PokerCard.gCardTypeGalaxyFlag[0],
                    PokerCard.gCardTypeFlowerFlag[0], PokerCard.gCardTypeSunflowerFlag[0], PokerCard.gCardTypeDandelionFlag[0], PokerCard.gCardTypeWaterdropletFlag[0], PokerCard.gCardTypeNightFlag[0], PokerCard.gCardTypeLight1Flag[0],
                    PokerCard.gCardTypeLight2Flag[0], PokerCard.gCardTypeTaipei101Flag[0], PokerCard.gCardTypeTowerFlag[0], PokerCard.gCardTypeBalloonFlag[0], PokerCard.gCardTypeHotBalloonFlag[0], PokerCard.gCardTypeBeachWaveFlag[0],
                    PokerCard.gCardTypeDubai01Flag[0], PokerCard.gCardTypeDubai02Flag[0], PokerCard.gCardTypeDubai03Flag[0], PokerCard.gCardTypeCustomFlag[0], PokerCard.gCustomFileSeq,

                    PokerCard.gCardStyleFireFlag[0], PokerCard.gCardStyleSnowFlag[0], PokerCard.gCardStyleMarbleFlag[0], PokerCard.gCardStylePaperFlag[0], PokerCard.gCardStyleMetalFlag[0], PokerCard.gCardStyleBigFlatFlag[0],
                    PokerCard.gCardStyleLightFlag[0], PokerCard.gCardStyleBigLightFlag[0], PokerCard.gCardStyleBubbleFlag[0], PokerCard.gCardStyleInlayFlag[0], PokerCard.gCardStyleSmallInlayFlag[0],
                    PokerCard.gCardStyleSmallLightFlag[0], PokerCard.gCardStyleBeauty1Flag[0], PokerCard.gCardStyleBeauty2Flag[0], PokerCard.gCardStyleBeautyBig1Flag[0], PokerCard.gCardStyleBeautyBig2Flag[0],

                    PokerCard.gCardNumBlueLightRomanFlag[0], PokerCard.gCardNumPinkLightRomanFlag[0], PokerCard.gCardNumBlueLightBitmapFlag[0], PokerCard.gCardNumPinkLightBitmapFlag[0], PokerCard.gCardNumBlueLightCandyFlag[0], PokerCard.gCardNumPinkLightCandyFlag[0], PokerCard.gCardNumBlueLightSugarFlag[0], PokerCard.gCardNumPinkLightSugarFlag[0],
                    PokerCard.gCardNumBlackFlag[0], PokerCard.gCardNumBlueLightFlag[0], PokerCard.gCardNumPinkLightFlag[0], PokerCard.gCardNumRedLightFlag[0], PokerCard.gCardNumGreenLightFlag[0], PokerCard.gCardNumBlackYellowLightFlag[0], PokerCard.gCardNumBlackCyanLightFlag[0], PokerCard.gCardNumBlackGreenLightFlag[0],
                    PokerCard.gCardNumBluePinkLightFlag[0], PokerCard.gCardNumBlueRedLightFlag[0], PokerCard.gCardNumBluePinkRomanFlag[0], PokerCard.gCardNumBluePinkCandyFlag[0], PokerCard.gCardNumBluePinkSugarFlag[0], PokerCard.gCardNumBluePinkBitmapFlag[0], PokerCard.gCardNumBlackRedLightFlag[0], PokerCard.gCardNumWhiteFlag[0],
                    gPlayerName[1], gPlayerName[2], gPlayerName[3], gPlayerVoiceType[0], gPlayerVoiceType[1], gPlayerVoiceType[2], gPlayerVoiceType[3], gPlayerVoiceFlag ? 1 : 0,
                    gThrowSpeed, gSnowEnable, gSnowAutoStartYear, gChineseNewYearAutoStartYear, gVoteDialogStatus == 0 ? 0 : 1, gAdMobNotShowScore,
                    gAdMobInterstitialShowFlag, gAdMobRewardTotalCnt, gShowCheckGetCardResultFlag ? 1 : 0, gUserAutoThrowCard, gGetCardsIconLocation, gBrokenEffectFlag,
                    GameRule.gGeneralUnlockScore, GameRule.gDefinePictureUnlockScore, GameRule.gDefinePlayerAutoUnlockScore);
        } else {
            // Same values in the same order as the insert above, behind an extra leading ""
            // argument.
            dao.update("", g_time, gAdMobKeywordDate, gAdMobKeyword, PokerCard.gUserChooseCardType, gBackgroundType, gBackgroundType, gBackgroundAlpha[0], gBackgroundAlphaMarkColor[0],
                    PokerCard.gUserChooseCardStyle, PokerCard.gUserChooseFrontCanvas, PokerCard.gUserChooseCardNum,
                    gMusicType, gSoundEnable, gSwitchAnimator, gAdsCoverType,
                    gScoreType, gIsScore, gMaxScore, gCurrentScore,
                    PokerCard.gCardHighResolutionFlag ? 1 : 0, PokerCard.gCardTypeNewYearFlag[0], PokerCard.gCardTypeSeaFlag[0], PokerCard.gCardTypeSnowFlag[0], PokerCard.gCardTypeEarthFlag[0], PokerCard.gCardTypeGalaxyFlag[0],
                    PokerCard.gCardTypeFlowerFlag[0], PokerCard.gCardTypeSunflowerFlag[0], PokerCard.gCardTypeDandelionFlag[0], PokerCard.gCardTypeWaterdropletFlag[0], PokerCard.gCardTypeNightFlag[0], PokerCard.gCardTypeLight1Flag[0],
                    PokerCard.gCardTypeLight2Flag[0], PokerCard.gCardTypeTaipei101Flag[0], PokerCard.gCardTypeTowerFlag[0], PokerCard.gCardTypeBalloonFlag[0], PokerCard.gCardTypeHotBalloonFlag[0], PokerCard.gCardTypeBeachWaveFlag[0],
                    PokerCard.gCardTypeDubai01Flag[0], PokerCard.gCardTypeDubai02Flag[0], PokerCard.gCardTypeDubai03Flag[0], PokerCard.gCardTypeCustomFlag[0], PokerCard.gCustomFileSeq,

                    PokerCard.gCardStyleFireFlag[0], PokerCard.gCardStyleSnowFlag[0], PokerCard.gCardStyleMarbleFlag[0], PokerCard.gCardStylePaperFlag[0], PokerCard.gCardStyleMetalFlag[0], PokerCard.gCardStyleBigFlatFlag[0],
                    PokerCard.gCardStyleLightFlag[0], PokerCard.gCardStyleBigLightFlag[0], PokerCard.gCardStyleBubbleFlag[0], PokerCard.gCardStyleInlayFlag[0], PokerCard.gCardStyleSmallInlayFlag[0],
                    PokerCard.gCardStyleSmallLightFlag[0], PokerCard.gCardStyleBeauty1Flag[0], PokerCard.gCardStyleBeauty2Flag[0], PokerCard.gCardStyleBeautyBig1Flag[0], PokerCard.gCardStyleBeautyBig2Flag[0],

                    PokerCard.gCardNumBlueLightRomanFlag[0], PokerCard.gCardNumPinkLightRomanFlag[0], PokerCard.gCardNumBlueLightBitmapFlag[0], PokerCard.gCardNumPinkLightBitmapFlag[0], PokerCard.gCardNumBlueLightCandyFlag[0], PokerCard.gCardNumPinkLightCandyFlag[0], PokerCard.gCardNumBlueLightSugarFlag[0], PokerCard.gCardNumPinkLightSugarFlag[0],
                    PokerCard.gCardNumBlackFlag[0], PokerCard.gCardNumBlueLightFlag[0], PokerCard.gCardNumPinkLightFlag[0], PokerCard.gCardNumRedLightFlag[0], PokerCard.gCardNumGreenLightFlag[0], PokerCard.gCardNumBlackYellowLightFlag[0], PokerCard.gCardNumBlackCyanLightFlag[0], PokerCard.gCardNumBlackGreenLightFlag[0],
                    PokerCard.gCardNumBluePinkLightFlag[0], PokerCard.gCardNumBlueRedLightFlag[0], PokerCard.gCardNumBluePinkRomanFlag[0], PokerCard.gCardNumBluePinkCandyFlag[0], PokerCard.gCardNumBluePinkSugarFlag[0], PokerCard.gCardNumBluePinkBitmapFlag[0], PokerCard.gCardNumBlackRedLightFlag[0], PokerCard.gCardNumWhiteFlag[0],
                    gPlayerName[1], gPlayerName[2], gPlayerName[3], gPlayerVoiceType[0], gPlayerVoiceType[1], gPlayerVoiceType[2], gPlayerVoiceType[3], gPlayerVoiceFlag ? 1 : 0,
                    gThrowSpeed, gSnowEnable, gSnowAutoStartYear, gChineseNewYearAutoStartYear, gVoteDialogStatus == 0 ? 0 : 1, gAdMobNotShowScore,
                    gAdMobInterstitialShowFlag, gAdMobRewardTotalCnt, gShowCheckGetCardResultFlag ? 1 : 0, gUserAutoThrowCard, gGetCardsIconLocation, gBrokenEffectFlag,
                    GameRule.gGeneralUnlockScore, GameRule.gDefinePictureUnlockScore, GameRule.gDefinePlayerAutoUnlockScore);
        }
        // Closed only after the insert or update, because the row count was read from this cursor.
        cursor.close();
        dao.close();
    }

    //設定動作按鈕位置
    private void addToolbarLayout() {
        int MyWidth, MyHeight;

        MyWidth = this.gAvailableWidth;
        // The height leaves a 5 px margin above and below the player card row. For example, with
        // px = 2, gAvailableHeight = 1000 and gPersonCardHeight = 200, this gives 1000 - 10 - 200
        // - 10 = 780. The cast truncates any fraction.
        MyHeight = (int) (this.gAvailableHeight - px * 5 - this.gPersonCardHeight - px * 5);

        fabMenu = (FloatingActionMenu) findViewById(R.id.fabMenu);

        // Leaves a 10 px margin across the width. fabLayout must already be set before this runs.
        fabLayout.getLayoutParams().width = MyWidth - (int) (10 * px);
        // On API 35 and above, when a display cutout height is known, it is added back to the
        // height. Otherwise nothing is added.
        fabLayout.getLayoutParams().height = MyHeight + (Build.VERSION.SDK_INT >= 35 && baseModel.gCutoutHeight > 0 ? baseModel.gCutoutHeight : 0);

        // The icon is created here and then placed by setGetCardsIconLocation. addToolbarEvent
        // attaches its click listener, so this method must run first.
        gGetCardsIcon = new ImageView(this);
        ll.addView(gGetCardsIcon);
        setGetCardsIconLocation(gGetCardsIconLocation);
    }

    // Expects fabMenu and gGetCardsIcon to be set by addToolbarLayout. Otherwise the listener
    // calls below hit null.
    private void addToolbarEvent() {
        fabMenu.setOnMenuToggleListener(new FloatingActionMenu.OnMenuToggleListener() {
            @Override
            public void onMenuToggle(boolean b) {
                if (b) {
                    fabMenu.setMenuButtonIcon(R.drawable.fab_add);
                    // Raised when the menu opens, so the expanded buttons draw above sibling views
                    // instead of under them.
                    fabLayout.bringToFront();
                } else {
                    fabMenu.setMenuButtonIcon(R.drawable.fab_menu);
                }

            }
        });

        fabSetup = (FloatingActionButton) findViewById(R.id.fabSetup);
        fabSetup.setOnClickListener(this);
        fabMusic = (FloatingActionButton) findViewById(R.id.fabMusic);
        fabMusic.setOnClickListener(this);
        fabRefresh = (FloatingActionButton) findViewById(R.id.fabRefresh);
        fabRefresh.setOnClickListener(this);

        gGetCardsIcon.setOnClickListener(this);

    }

    //設定廣告介面配置
    private void addAdMobLayout() {
        boolean testMode;
        LinearLayout AdMobLyout = new LinearLayout(this);

        AdMobLyout.setOrientation(LinearLayout.VERTICAL);
        AdMobLyout.setGravity(Gravity.CENTER | Gravity.BOTTOM);
        // The bottom padding keeps the buttons and the ad area above the navigation bar.
        AdMobLyout.setPadding(0, 0, 0, baseModel.gBottomNavigatorHeight);

        // The toolbar buttons go into the ad container before the ad area, so they sit above it in
        // the vertical layout.
        addToolbarLayoutOnAdMob(AdMobLyout);//加入工具列動作按鈕

        // Paid users get no ad area. The layout is still added so the toolbar buttons appear.
        if (!gAppPayment) {
            //以ImageView顯示廣告版面

            ImageView Placard = new ImageView(this);
            StartAppProcess.setAdMobBackground(Placard);

            // The ad area is a full-width strip exactly gAdMobHeight tall.
            LinearLayout.LayoutParams FullMatch = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, gAdMobHeight);
            Placard.setLayoutParams(FullMatch);

            AdMobLyout.addView(Placard);
        }

        LinearLayout.LayoutParams Allmatches = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        addContentView(AdMobLyout, Allmatches);

        // Paid users stop here, so no ad is ever requested.
        if (gAppPayment)
            return;

        // Test mode, or no network connection, both skip the ad request.
        if (gAppTestMode) {
            testMode = true;
        } else {
            ConnectivityManager manager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            if (Network.checkNetworkStatus(manager) == false) {
                testMode = true;
            } else {
                testMode = false;
            }
        }
        // The request runs on TASK_EXECUTOR with a single argument of 0.
        if (!testMode)
            new getAdMobAsyncTask().executeOnExecutor(TASK_EXECUTOR, new Integer[]{0});
    }

}
