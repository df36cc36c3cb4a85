package studio.norvavel.iPokerHeart.free;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import studio.norvavel.library.dialog.CommonDialog;
import studio.norvavel.library.effect.SnowEffect;
import studio.norvavel.library.effect.broken.BrokenField;
import studio.norvavel.library.effect.explosion.ExplosionField;
import studio.norvavel.library.effect.flower.SakuraEffect;
import studio.norvavel.library.home.MyGameServices;
import studio.norvavel.library.music.MyMusic;
import studio.norvavel.library.network.Network;
import studio.norvavel.libraryDialog.WallpaperProcess;
import studio.norvavel.model.baseModel;

public class mainProgram extends Activity implements View.OnClickListener {

    private static final int SOUND_COUNT = 9; //音效數量
    private static int gScoreType;
    private String gAppName = null;
    private int gVersion = 1; //版本編號
    private String gPreferenceDB = null; //Preference DB Name
    private String gAdMobKeyword = null; //AdMob 主題字串
    private String gAdMobKeywordDate = null; //AdMob 主題字串 Update 日期
    private String gAdMobKeywordUrl = ""; //AdMob 廣告參考 url
    private int gAdMobInterstitialShowFlag = 0; //是否可顯示 AdMob Interstitial Ads
    private int gAdMobWidth = 0; //AdMob 廣告banner寬度
    private int gAdMobHeight; //AdMob 廣告banner高度
    private int gAdMobNotShowScore;
    private boolean gAppPayment = false; //是否已付費(default:false)
    private boolean gAppTestMode = false; //是否為測試模式(default:false)
    private float px = 1; //螢幕解析度, 密度比率(default:1)
    private int g_time = 0; //紀錄 App 執行次數

    /**
     * Kept in a one-element array so a method given the array can change the flag for this
     * activity.
     */
    private final boolean[] gAskCloseFlag = {true}; //是否詢問關閉遊戲(default: true)
    private int gBackgroundType = 1; //桌布型態(default)
    private final int[] gBackgroundAlpha = {180}; //背景顏色透明值(default)
    private final int[] gBackgroundAlphaMarkColor = {0x01}; //背景顏色透明標記值
    private DrawerLayout slideMenuLayout = null; //側邊欄部分
    private ListView slideMenuList = null;
    private int gMusicType = 2; //背景音樂型態(default)
    private Animation gPromptAnimation = null;
    private TextView gTvNewScore = null;

    //雪花效果
    private SnowEffect se = null;
    private SakuraEffect sakuraView = null;
    private int gSnowEnable = 0; //下雪效果是否啟動
    private int gSnowAutoStartYear = 2012; //基本參數(default)
    private int gChineseNewYearAutoStartYear = 2012; //基本參數(default)
    private int gSwitchAnimator = 1; //所有的畫面切換方式設定
    private int gAdsCoverType = 0; //是否利用廣告覆蓋遊戲區(0:無, 1:小幅覆蓋, 2:中幅覆蓋, 3:大幅覆蓋)(default)
    private ContextThemeWrapper cts = new ContextThemeWrapper(mainProgram.this, android.R.style.Theme_Holo_Light);

    //顯示 Rewarded ad Video 相關設定
    private ProgressDialog gAdsLoadingProgressDialog = null; //loading Ad 圖示 progressDialog
    private String gAdMobRewardKeyword = null; //AdMob Rewarded Ads Unit Id
    private int gAdMobRewardNum = 0; //AdMob Rewarded Ads 贈送玩家的點數
    private int gAdMobRewardTotalCnt = 0; //AdMob Rewarded Ads 影片取得點數上限設定
    private boolean gShowAdsAfterLoadedFlag;
    private Bitmap[] gFaceBitmap;

    private int gIsScore = 1; //牌桌是否要算點數(default: 真)
    private int gStartScore = 100; //初始點數(default)
    private int gMaxScore = 100; //最高點數(default)
    private int gCurrentScore = 100; //目前底數(default)
    private int gAddScore = 0; //今日新增點數

    private TextView gTvAddScore = null;
    private ImageView gRewardImage = null;
    private List<Integer> gPageCustomSeqList = new ArrayList<>(); //卡背製作時的區分
    private int gPageCustomType = 0; //所任選的卡背類型

    private boolean gFirstOomError = true; //第一次 OOM 的 Error顯示
    private int gScreenWidth; // 螢幕寬度
    private int gScreenHeight; //螢幕高度
    private int gAvailableWidth; // 可用寬度
    private int gAvailableHeight; //可用高度
    private int gTitleHeight; //標題列高度
    private TextView gCutoutTextViewL;
    private TextView gCutoutTextViewR;
    private int gPersonCardWidth; //自己卡片寬度
    private int gPersonCardHeight; //自己卡片高度
    private int gComputerCardWidth; //電腦卡片寬度
    private int gComputerCardHeight; //電腦卡片高度
    private int gComputerCardDistH; //電腦卡片間距(水平)
    private int gComputerCardDistV; //電腦卡片間距(垂直)
    private int gPersonOriginalY; //自己卡片原始y座標
    private int gUserPlayerArrowY; //玩家指標Y座標
    private ImageView gCurrentPlayerArrow; //玩家指標
    private RelativeLayout mainLayout = null; //主要的layout
    private RelativeLayout ll = null;

    private int[][] gFaceSize;
    private int[][] gFaceLoc;
    private TextView[] gFaceOrderNum;
    private int gThrowPageY; //桌心儲存點位置
    private int gActualThrowCardNum; //此牌桌上最多出現的牌數
    private List<Integer> gActualThrowTotalCards = new ArrayList<>();
    private ImageView[] gFace;
    private RelativeLayout fabLayout; //設定選單與重新整理選單上方之layout
    private FloatingActionMenu fabMenu;
    private FloatingActionButton fabSetup;
    private FloatingActionButton fabMusic;
    private FloatingActionButton fabRefresh;
    private ImageView[] gPage;
    private boolean[] gPageDisplay; //牌面顯示狀態
    private final int[][] gPageNum = new int[4][50]; //牌面數字
    private final int[] gPageOrder = new int[4]; //牌面花色排序
    private int gNeedMapCardNum = -1;
    private View gShowMapCardLayout;
    private ImageView gShowMapCardView;
    private final int[] gCardNumImage = {R.drawable.poker_a, R.drawable.poker_2, //牌面數字
            R.drawable.poker_3, R.drawable.poker_4,
            R.drawable.poker_5, R.drawable.poker_6,
            R.drawable.poker_7, R.drawable.poker_8,
            R.drawable.poker_9, R.drawable.poker_10,
            R.drawable.poker_j, R.drawable.poker_q,
            R.drawable.poker_k};
    private ImageView[] gPlayerHand; //電腦/自己卡片牌面
    private List<Integer> gPlayerHandSequence = new ArrayList<>();
    private int gPlayer;
    private int gClickPlayerId;
    private int gPickCardIndex;
    private ImageView gGetCardsIcon;
    private TextView gCollectCardsNum;
    private int gCanGetCardStatus = 0; //是否可以抓牌
    private boolean gNoThrowNoGetCardPromptFlag = false;
    private ImageView gNoThrowNoGetCardPrompt = null;
    private int gUserAutoThrowCard = 0; //no:0, yes:1
    private int gAILevel = 1; //電腦 AI 等級
    private int gAILevelShow = 1; //顯示目前選的 AI 等級
    private final int gAILevelInterval = 1000; //電腦出牌間隔時間(ms)
    private final int[][] gAILevelSetup = //電腦 AI 等級設定
            {
                    {900, 250, 78, 4},
                    {800, 200, 69, 4},
                    {700, 200, 61, 4},
                    {600, 150, 51, 4},
                    {500, 100, 42, 4}};
    private boolean gShowCheckGetCardResultFlag = true; //是否顯示檢查抓牌結果的dialog
    private final String[][] gGetPlayerSay = {{"太慢抓牌了", "哇哩，太慢了", "一時手麻，太晚出手了", "天啊 !!", "一時分心 !!", "這次可以不算嗎？", "下一次要眼明手快", "沒關係，再接再勵囉 !!", "大家抓牌速度好快唉 !!"},
            {"抓錯了", "看錯了", "抓太快，看錯了", "哇哩, 錯了", "哇哩", "\u4e00\u6642\u773c\u7749\uff0c\u4e0d\u8868\u793a\u4e0b\u6b21\u6703\u9019\u6a23", "我下次不會再犯了 !!"}};
    private final String[] gGetResultSay = {"【xxx】最慢出手，\n\n桌面上所有牌歸【yyy】，\n\n且由【xxx】繼續出牌。", "【xxx】抓錯了，\n\n桌面上所有牌歸【xxx】，\n\n且由【yyy】繼續出牌。"};
    private int gWinner = -1; //此次比賽的贏家
    private String[] gPlayerName = {"", "", "", ""}; //玩家名稱
    private boolean[] gPlayerCustomImageFlag = {false, false, false, false}; //圖片是否為自訂
    private ImageView peopleImage;
    private int uCropType;
    private boolean gPlayerVoiceFlag = false; //是否允許玩家語音 default value: false
    private int[] gPlayerVoiceType = {0, 5, 1, 4}; //玩家語音類型
    private String[] gPlayerVoicePrefix = {"m1508", "m1204", "m1011", "m345", "w1513", "w204", "w1501"}; //玩家語音前置參數
    private int gPlayerVoiceWhichScene = 0; //語音情境
    private int gPlayerVoiceCardType = 0; //語音卡片類型
    private int gPlayerVoiceFlowerColor = 0; //語音是撲克牌哪個花色
    private int gPlayerVoiceNum = 0; //語音是撲克牌哪個數字
    private int gPlayerVoiceRunType = 0; //語音放音形式
    private int gVoicePlayType;
    private MediaPlayer gMp = null;
    private ImageView gRandomImage = null;
    private int[] gRandImageResId = {R.drawable.hand_black, R.drawable.prompt_pig, R.drawable.prompt_sheep, R.drawable.prompt_cow, R.drawable.prompt_dog};
    private ImageView gPromptImage = null;
    BounceInterpolator bi = new BounceInterpolator(); //跳躍動畫效果

    private int gGetCardsIconLocation = 0; //抓牌icon置於哪一家前方(default)

    //投票功能用
    private View gVoteDialogView = null; //投票畫面
    private int gVoteDialogStatus = 1; //投票畫面狀態
    private int[] gPlayerSayId = {R.id.player1_say, R.id.player2_say, R.id.player3_say};
    private ImageView gPlayerSayImage;
    private boolean[] gVote = {false, false, false};

    private int gThrowSpeed = 250; //丟牌速度(default)
    private final int[] gAnimRotateFlag = {1, 0}; //出牌動畫是否旋轉(default)
    private final int[] gAnimMoveFlag = {1, 1}; //出牌動畫是否移動(default)
    private boolean gAnimationRunningFlag = true; //動畫執行中(default)
    private int gBrokenEffectFlag = 1; //Broken Effect 執行的開關
    private BrokenField gBrokenField;
    private ExplosionField gExplosionField;
    private int gGameRunStatus = 1; //App 目前的執行狀態. 1: 已啟動 -1: 暫存

    private boolean gGameRefreshing = false; //是否正在刷新遊戲
    private int gSoundEnable = 1; //是否要執行音效
    private SoundPool soundPool;
    private HashMap<Integer, Integer> soundPoolMap;
    private AlertDialog ad = null;
    Handler handler = new Handler();

    private ExecutorService TASK_EXECUTOR = Executors.newFixedThreadPool(5);

    private RewardedAd mRewardedAd;

    private InterstitialAd mInterstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /*取得個人偏好設定資料*/
        getDefault();
        readPreference();

        /*Hide StatusBar*/
        final Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // The field exists only from API 28, hence the version check. It is set before
            // initial() inflates the content view.
            lp.layoutInDisplayCutoutMode = 3; //LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
        }

        // requestWindowFeature must come before setContentView, which initial() calls through
        // setMainView(). Moving this below initial() makes the platform throw.
        if (Build.VERSION.SDK_INT >= 35 && baseModel.gCutoutHeight > 0)
            requestWindowFeature(Window.FEATURE_NO_TITLE); //設定為無標題效果

        /*檢查目前螢幕方向*/
        setupOrientation();

        /*主程式initial*/
        initial();

        /*顯示桌布*/
        changeBackgroundType(gBackgroundType, false);

        /*遊戲開始*/
        if (g_time > 1) {
            /*不是第一次玩此程式, 正常執行*/
            pokerRestart();
            /* AdMob */
            addAdMobLayout();

        } else { //顯示遊戲提示
            ShowGameRuleMessage(true);
        }

        /*Rewarded Video ads*/
        addAdMobRewardedVideoAd();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onStart() {
        // MyMusic.mp is shared and static, so music resumes here whichever screen started it.
        if (MyMusic.mp != null)
            MyMusic.mp.start(); //播放音樂

        //解決按下 Home鍵時, 動畫暫存之狀況
        if (gGameRunStatus == -1) {

            gGameRunStatus = 1;
        }

        super.onStart();
    }


    @Override
    protected void onStop() {
        // Music keeps playing in the background when close prompts are turned off.
        if (gAskCloseFlag[0]) {
            //停止音樂播放
            if ((MyMusic.mp != null) && MyMusic.mp.isPlaying())
                MyMusic.mp.pause(); //暫停音樂
        }

        //解決按下 Home鍵時, 動畫暫存之狀況
        if (gGameRunStatus == 1)
            gGameRunStatus = -1;

        super.onStop();
    }

    /*按下Menu鍵*/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_MENU) {
            // The adapter is set again on every open, so the menu reflects the current settings.
            if (slideMenuLayout.isDrawerOpen(slideMenuList))
                slideMenuLayout.closeDrawer(slideMenuList);
            else {

                setSidebarAdapter();
                slideMenuLayout.openDrawer(slideMenuList);
            }
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Back closes the drawer first, then the floating menu, and only then asks to close or
        // leaves.
        if (slideMenuLayout.isDrawerOpen(slideMenuList))
            slideMenuLayout.closeDrawer(slideMenuList);
        else if (fabMenu.isOpened())
            fabMenu.close(true);
        else if (gAskCloseFlag[0]) {

            // Saved before the dialog appears, so settings persist whatever the player chooses.
            savePreference();
            // Build the alert dialog
            DialogInterface.OnClickListener yesProcess = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {

                    //是否要顯示廣告
                    if ((gAdMobInterstitialShowFlag != 0) && Network.checkNetworkStatus((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE))) {
                        loadInterstitialAd(true);
                    } else
                        GameOverProcessAfterShowAds();
                }
            };
            // The same array is passed in, so the dialog can switch off future close prompts.
            CommonDialog.AppWillBeReturnHome(mainProgram.this, gAskCloseFlag, null, yesProcess);
        } else {

            super.onBackPressed();
            // Values other than 1 and 2 keep the system transition.
            if (gSwitchAnimator == 1) //用縮放方式移除
                overridePendingTransition(R.anim.no_animation, R.anim.scale_zoom_alpha_out);
            else if (gSwitchAnimator == 2) //用滑動方式移除
                overridePendingTransition(R.anim.no_animation, R.anim.slide_right_alpha_out);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // overridePendingTransition must follow finish() to affect this exit.
        if (gSwitchAnimator == 1) //用縮放方式移除
            overridePendingTransition(R.anim.no_animation, R.anim.scale_zoom_alpha_out);
        else if (gSwitchAnimator == 2) //用滑動方式移除
            overridePendingTransition(R.anim.no_animation, R.anim.slide_right_alpha_out);
    }

    //當 Activity 不再需要時
    @Override
    protected void onDestroy() {
        if (se != null)
            se.setSnowDisabled();
        if (sakuraView != null)
            sakuraView.setSakuraDisabled();
        if (soundPool != null) {
            // Streams are paused before the pool is released. No sound can play after this.
            soundPool.autoPause();
            soundPool.release();
        }
        if (gMp != null) {
            gMp.stop();
            gMp.reset();
        }

        //sign-out of google-play-games-service account
        MyGameServices.disconnect();

        super.onDestroy();
    }

    /*檢查目前螢幕方向*/
    private void setupOrientation() {

        // Portrait is forced, so all layout math below assumes width is the short side.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        gScreenWidth = metrics.widthPixels;
        gScreenHeight = metrics.heightPixels;
        //直向顯示, 寬度取較小值
        if (gScreenWidth > gScreenHeight) {
            int temp = gScreenWidth;
            gScreenWidth = gScreenHeight;
            gScreenHeight = temp;
        }

        // A paid app reserves no banner height.
        gAdMobHeight = (gAppPayment) ? 0 : (int) (60 * px);
        gAvailableWidth = gScreenWidth;
        // Example: screen height 1920, cutout 60, title 50, px 2 (banner 120), bottom bar 0 gives
        // 1920-60-50-120-0 = 1690. On SDK 35+ with a cutout the title height is not subtracted,
        // because onCreate removed the title bar in that same case. px, gAppPayment and
        // gTitleHeight are read as they stand, so they must be set before this runs.
        gAvailableHeight = (gScreenHeight - baseModel.gCutoutHeight - (((Build.VERSION.SDK_INT >= 35) && (baseModel.gCutoutHeight > 0)) ? 0 : gTitleHeight) - gAdMobHeight - baseModel.gBottomNavigatorHeight);
        // Leaves room for an ad drawn over the table: 20, 40 or 60 px-scaled pixels for types 1 to
        // 3. Type 0 and any other value leave the height unchanged.
        switch (gAdsCoverType) {
            case 1:
                gAvailableHeight -= (int) (20 * px); //add mini space
                break;
            case 2:
                gAvailableHeight -= (int) (40 * px); //add moderate space
                break;
            case 3:
                gAvailableHeight -= (int) (60 * px); //add full space
                break;
            case 0:
                break;
        }
    }

    /*主要物件initial*/
    private void initial() {

        //設定主要介面定義
        setMainView();
        //initial data
        initialData();

        //setup the view, 版面設定
        initialView();

        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // Create the Google Api Client with access to Games
        MyGameServices.initialGameService(this);
    }

    /*設定主要介面定義*/
    private void setMainView() {

        LayoutInflater inflater = LayoutInflater.from(this); //獲得LayoutInflater物件
        mainLayout = (RelativeLayout) inflater.inflate(R.layout.main, null);
        setContentView(mainLayout);
    }

    /*initial data*/
    private void initialData() {

        //FOR SOUNDPOOL
        soundPool = new SoundPool(SOUND_COUNT, AudioManager.STREAM_MUSIC, 0);
        soundPoolMap = new HashMap<>();
        soundPoolMap.put(0, soundPool.load(this, R.raw.refresh_blackout_harp1, 1));
        soundPoolMap.put(1, soundPool.load(this, R.raw.card_throw, 1));
        soundPoolMap.put(2, soundPool.load(this, R.raw.magic5, 1));
        soundPoolMap.put(3, soundPool.load(this, R.raw.short_punch1, 1));
        soundPoolMap.put(4, soundPool.load(this, R.raw.pig_sound, 1));
        soundPoolMap.put(5, soundPool.load(this, R.raw.sheep_sound, 1));
        soundPoolMap.put(6, soundPool.load(this, R.raw.cow_sound, 1));
        soundPoolMap.put(7, soundPool.load(this, R.raw.dog_sound, 1));
        soundPoolMap.put(8, soundPool.load(this, R.raw.explosion_sound, 1));

        //桌面顯示現在背景參數
        WallpaperProcess.gBackgroundTypeReturnValue = gBackgroundType;

        //自己卡片/電腦卡片尺寸
        gPersonCardWidth = gScreenWidth * 3 / 20;
        gPersonCardHeight = gScreenWidth * 4 / 20;
        gComputerCardWidth = (int) (gPersonCardWidth * 0.5f);
        gComputerCardHeight = (int) (gPersonCardHeight * 0.5f);
        gComputerCardDistH = gPersonCardWidth / 3;
        gComputerCardDistV = gPersonCardHeight / 4;

        // The 5-pixel bottom margin is not scaled by px. Example: 1690 - 5 - 216 = 1469.
        gPersonOriginalY = (gAvailableHeight - 5 - gPersonCardHeight);
        // Example with px 2 and card width 162: 1469 - 20 - 81 - 64 = 1304.
        gUserPlayerArrowY = (int) (gPersonOriginalY - 10 * px - (gPersonCardWidth / 2.0f) - (32 * px));
        // Centers the table pile in the area above your hand. Example: (1690 - 216) / 2 = 737,
        // then 737 - 108 - 20 = 609.
        gThrowPageY = (int) (((gAvailableHeight - gPersonCardHeight) / 2.0f) - (gPersonCardHeight / 2.0f) - (10 * px));

        //get player's name
        if (gPlayerName[0].equals(""))
            gPlayerName[0] = getString(R.string.me);
        //get computer's name
        if (gPlayerName[1].equals(""))
            gPlayerName[1] = getString(R.string.player) + " 1";
        if (gPlayerName[2].equals(""))
            gPlayerName[2] = getString(R.string.player) + " 2";
        if (gPlayerName[3].equals(""))
            gPlayerName[3] = getString(R.string.player) + " 3";

        gAdMobWidth = 0; //顯示廣告 banner 時用
    }

}
