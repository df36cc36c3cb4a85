/*
 * Runs a four-seat card-slapping game in which the user plays against three computer seats.
 * onCreate reads the launch extras and the saved settings row, sizes the table from the screen and
 * builds every view once. It then either deals through pokerRestart or shows the rules first. Each
 * throw runs throwPage and then throwPageAfter, which starts one timed grab task per computer
 * seat; afterwards the turn passes clockwise, or the last grabber takes the table pile. Hands,
 * pile and grab order live in shared fields, while card looks, unlock flags and unlock costs are
 * PokerCard and GameRule statics that savePreference writes back.
 */
package studio.norvavel.iPokerHeart.free;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import studio.norvavel.iPokerHeart.free.poker.GameRule;
import studio.norvavel.iPokerHeart.free.poker.PokerCard;
import studio.norvavel.library.data.StartAppProcess;
import studio.norvavel.library.dialog.CommonDialog;
import studio.norvavel.library.dialog.WaitingDialog;
import studio.norvavel.library.effect.SnowEffect;
import studio.norvavel.library.effect.broken.BrokenField;
import studio.norvavel.library.effect.explosion.ExplosionField;
import studio.norvavel.library.effect.flower.SakuraEffect;
import studio.norvavel.library.file.FileInfo;
import studio.norvavel.library.holiday.HolidayLayout;
import studio.norvavel.library.home.MyGameServices;
import studio.norvavel.library.iconListDialog.IconListDialogWithDeleteAdapter;
import studio.norvavel.library.iconListDialog.PrizeIconListDialogAdapter;
import studio.norvavel.library.item.IconItemWithDelete;
import studio.norvavel.library.item.PrizeIconItem;
import studio.norvavel.library.music.MyMusic;
import studio.norvavel.library.network.Network;
import studio.norvavel.library.sidebar.SidebarListAdapter;
import studio.norvavel.library.view.ViewProcess;
import studio.norvavel.libraryDialog.WallpaperProcess;
import studio.norvavel.model.Bitmap.DecodeImage;
import studio.norvavel.model.Bitmap.ImageChooseStyle;
import studio.norvavel.model.Bitmap.RoundRadiusImage;
import studio.norvavel.model.Bitmap.ShadowImage;
import studio.norvavel.model.baseModel;

/**
 * Main game screen. It implements View.OnClickListener so that each card view created in
 * initialView routes its clicks to this activity.
 * <p>
 * The options dialog uses the Holo Light theme through the wrapper in cts, whatever theme the
 * activity itself has.
 * <p>
 * GAME MAIN
 * <p>
 * 主遊戲
 * <p>
 * Activity that also handles the card-face prize unlock flow and the dialog for editing the three
 * computer players' names and faces.
 * <p>
 * Activity whose readPreference copies the saved settings row into its own fields and into static
 * fields of PokerCard and GameRule, so those statics change for all users of those classes.
 */
@SuppressLint({"InlinedApi", "WrongConstant"})
public class mainProgram extends Activity implements View.OnClickListener {

    //整個遊戲主要控制程式區
    private static final int SOUND_COUNT = 9; //音效數量
    // Static, so the value is shared by every instance of this class. Here it is only read from
    // the score_type column and written back by savePreference.
    private static int gScoreType;
    // Second-to-last segment of the package name, worked out in getDefault. Its only use here is
    // building gPreferenceDB.
    private String gAppName = null;
    // Starts at 1 and is replaced by the installed version code when the package lookup in
    // getDefault succeeds. Every dbPreferenceAdapter and PokerCard picture loader here is opened
    // with this value.
    private int gVersion = 1; //版本編號 / 目前版本號碼
    // Name of the settings database: "appuser_" plus gAppName. It is passed to every
    // dbPreferenceAdapter and to the PokerCard loaders for custom pictures, so getDefault must set
    // it before readPreference runs.
    private String gPreferenceDB = null; //Preference DB Name
    //美國廣告的關鍵字及廣告顯示寬度
    private String gAdMobKeyword = null; //AdMob 主題字串
    // Read from the get_admob_date column and saved back. If it is still null or empty after
    // reading, readPreference stores today's date formatted as yyyyMMdd.
    private String gAdMobKeywordDate = null; //AdMob 主題字串 Update 日期
    // Stays empty here. getAdMobAsyncTask fetches a unit id over the network only when this holds
    // an address and no keyword came in the launch intent.
    private String gAdMobKeywordUrl = ""; //AdMob 廣告參考 url
    // Read from and saved to the settings row. When it is nonzero and the network is up, a
    // confirmed exit first loads an interstitial; zero exits straight through
    // GameOverProcessAfterShowAds.
    private int gAdMobInterstitialShowFlag = 0; //是否可顯示 AdMob Interstitial Ads
    // Banner width in dp. 0 means not computed yet; getAdMobAsyncTask then divides the screen
    // width by the display density, e.g. 1080 px at density 3 gives 360.
    private int gAdMobWidth = 0; //AdMob 廣告banner寬度
    // In pixels: 60 dp for unpaid installs and 0 when paid. setupOrientation subtracts it from the
    // usable height, and addAdMobLayout uses it for the height of the placeholder banner image.
    private int gAdMobHeight; //AdMob 廣告banner高度 / 顯示廣告版的高度或要裁掉多少
    // Taken from the launch intent (-1 when absent), replaced by the ads_not_show_score column
    // when a settings row exists, and saved back unchanged.
    private int gAdMobNotShowScore;
    // A paid install skips the banner, sees the custom-picture item unlocked, passes the free
    // custom-picture limit and can always edit the computer seats.
    private boolean gAppPayment = false; //是否已付費(default:false) / 目前已否付款購買本程式完整版?:true-是;false-否
    // When true, no banner request is made and OpenAskShowRewardDialog returns before loading
    // anything.
    private boolean gAppTestMode = false; //是否為測試模式(default:false)
    //相關資訊
    private float px = 1; //螢幕解析度, 密度比率(default:1) / 密度 / convert dp to px parameters
    // Launch counter. readPreference reads it and then adds one, so the very first launch sees 1
    // and shows the rules instead of dealing. Low values also keep some looks out of random picks:
    // card type 3 needs a value above 2, and the two plain styles need a value above 1.
    private int g_time = 0; //紀錄 App 執行次數

    //是否詢問要關閉應用程式；如為 true 則在按下回上一頁時，會詢問；否則則不詢問，直接結束任務
    private final boolean[] gAskCloseFlag = {true}; //是否詢問關閉遊戲(default: true) / 判斷是否要關閉時要跳出詢問
    // Comes from the launch intent. savePreference copies
    // WallpaperProcess.gBackgroundTypeReturnValue into it before writing, so a change made in the
    // wallpaper dialog is what gets stored.
    private int gBackgroundType = 1; //桌布型態(default)
    //設定背景圖及名稱的顯示透明度，有關於透明度的設定都用這個值
    /**
     * Held in one-element final arrays so the value can change while the array reference stays
     * fixed.
     * Only element 0 is written; it stays 180 when the table has no row.
     */
    private final int[] gBackgroundAlpha = {180}; //背景顏色透明值(default)
    //background WallpaperProcess
    //設定顯示正確及錯誤標示文字的顯示顏色透明度
    private final int[] gBackgroundAlphaMarkColor = {0x01}; //背景顏色透明標記值
    // The menu key, the setup button and back press each check isDrawerOpen first. Each open
    // rebuilds the adapter, so the row descriptions show the current settings.
    private DrawerLayout slideMenuLayout = null; //側邊欄部分
    // Row positions here are the case numbers handled by the item click listener in
    // sidebarInitial.
    private ListView slideMenuList = null;
    // Index handed to MyMusic.playMusic. playMusic stores the new index here after switching and
    // also uses it to skip restarting the same track.
    private int gMusicType = 2; //背景音樂型態(default)
    // Built on the first "scale" prompt and reused afterwards, so its end listener, which hides
    // the prompt, is attached only once.
    private Animation gPromptAnimation = null;
    // Created by gameOver for the new-score label. afterRewardViewedProcess rewrites it after a
    // rewarded ad.
    private TextView gTvNewScore = null;

    //雪花效果
    private SnowEffect se = null;
    // Created in initialView only when gSnowEnable is 2 or 3, and attached to the window by
    // pokerRestart.
    private SakuraEffect sakuraView = null;
    // initialView creates se for 1 or 3 and sakuraView for 2 or 3, so 3 runs both overlays
    // together.
    private int gSnowEnable = 0; //下雪效果是否啟動 / 0:不動作  1:下雪   2:櫻花   3:下雪及櫻花
    // Only read from the launch intent and written back into the settings row; nothing else here
    // reads it.
    private int gSnowAutoStartYear = 2012; //基本參數(default)
    // Handled like gSnowAutoStartYear: it comes in from the intent and goes out in the settings
    // row.
    private int gChineseNewYearAutoStartYear = 2012; //基本參數(default)
    // 1 plays a zoom-out transition and 2 a slide-right transition when the activity finishes. Any
    // other value leaves the default transition.
    private int gSwitchAnimator = 1; //所有的畫面切換方式設定
    // setupOrientation takes 20, 40 or 60 dp off the usable height for types 1, 2 and 3.
    private int gAdsCoverType = 0; //是否利用廣告覆蓋遊戲區(0:無, 1:小幅覆蓋, 2:中幅覆蓋, 3:大幅覆蓋)(default)
    /**
     * Dialogs and inflated layouts use this Holo Light wrapper, so they share one theme whatever
     * the activity's own theme is. It is only used when a dialog is built, after the activity is
     * running.
     * Holo Light wrapper used for every dialog here and passed to the game-service calls.
     */
    private ContextThemeWrapper cts = new ContextThemeWrapper(mainProgram.this, android.R.style.Theme_Holo_Light);

    //顯示 Rewarded ad Video 相關設定
    //載入廣告的進度對話窗，用完之後記得要取消，否則會出錯
    private ProgressDialog gAdsLoadingProgressDialog = null; //loading Ad 圖示 progressDialog
    //美國廣告每日一獎的關鍵字
    private String gAdMobRewardKeyword = null; //AdMob Rewarded Ads Unit Id
    //觀看廣告後得到的獎勵數量，為 0 表示提前關閉了
    private int gAdMobRewardNum = 0; //AdMob Rewarded Ads 贈送玩家的點數
    //總共觀看廣告的次數
    private int gAdMobRewardTotalCnt = 0; //AdMob Rewarded Ads 影片取得點數上限設定
    //設定旗標，判斷是否在廣告載入之後，就立刻開始播放廣告
    private boolean gShowAdsAfterLoadedFlag;
    // Index 0 holds the user's face and 1 to 3 hold the computer faces. showOrHidePlayer puts
    // these bitmaps back when a seat's turn ends, and gameOver reuses them in the summary.
    private Bitmap[] gFaceBitmap; //頭像

    /**
     * 0:否 1:是
     */
    private int gIsScore = 1; //牌桌是否要算點數(default: 真)
    // Floor for gCurrentScore. readPreference, gameOver and the backup restore all raise a lower
    // score to this value.
    private int gStartScore = 100; //初始點數(default)
    //最高分數及當前分數
    private int gMaxScore = 100; //最高點數(default) / max score
    /**
     * Score spent on prize unlocks; a confirmed unlock subtracts the prize cost from it.
     * Score starts at 100. It is submitted to the leaderboard and written into backups.
     */
    private int gCurrentScore = 100; //目前底數(default) / current score / 用來放目前的score的數字
    //贏了掉書得的分數
    private int gAddScore = 0; //今日新增點數

    // Added-score label in the game-over summary. afterRewardViewedProcess rewrites it to show the
    // doubled or refunded amount.
    private TextView gTvAddScore = null;
    //廣告視窗目前使用的圖片，記住他，以便隱藏
    private ImageView gRewardImage = null;
    // Ascending pic_seq values greater than 0, one per saved custom card picture. A random type
    // pick maps an index of 24 or more to entry index - 24 of this list.
    private List<Integer> gPageCustomSeqList = new ArrayList<>(); //卡背製作時的區分 / 手牌自訂順序清單
    // onActivityResult treats 0 or 1 as adding a new picture and any larger value as replacing the
    // back image of the current picture. The back-sample tap in the new-picture dialog sets 2.
    private int gPageCustomType = 0; //所任選的卡背類型 / 0:add image / 0:新增選擇 2:修改選擇

    // Reset on every deal. Only the first failed card draw of a round then saves settings and
    // shows the memory dialog.
    private boolean gFirstOomError = true; //第一次 OOM 的 Error顯示
    // setupOrientation swaps the display metrics when needed, so this is always the shorter side.
    private int gScreenWidth; // 螢幕寬度 / screen w pixels
    private int gScreenHeight; //螢幕高度 / 螢幕長度
    private int gAvailableWidth; // 可用寬度 / 實際遊戲寬度 / available w pixels
    // Screen height minus the cutout, the title bar (except on API 35 and later with a cutout),
    // the banner, the bottom navigation bar and the ad cover space. Every vertical position on the
    // table is computed from it.
    private int gAvailableHeight; //可用高度 / 實際遊戲高度 / available h pixels
    private int gTitleHeight; //標題列高度
    // Created only on API 35 and later when there is a cutout. showTitle then writes the score
    // lines into these two halves instead of the window title.
    private TextView gCutoutTextViewL; //螢幕缺口上面左邊的資訊顯示用
    private TextView gCutoutTextViewR; //螢幕缺口上面右邊的資訊顯示用
    // Three twentieths of the screen width; the height is four twentieths. On a 1080 px wide
    // screen a user card is 162 x 216 and a computer card half that, 81 x 108.
    private int gPersonCardWidth; //自己卡片寬度 / 主人卡片寬度 / person card w pixels / 本人牌大小
    private int gPersonCardHeight; //自己卡片高度 / 主人卡片高度 / person card h pixels
    private int gComputerCardWidth; //電腦卡片寬度 / computer card w pixels
    private int gComputerCardHeight; //電腦卡片高度 / computer card h pixels
    // A third of the user card width (54 px for a 1080 px screen). This is the horizontal step
    // between the top seat's cards.
    private int gComputerCardDistH; //電腦卡片間距(水平) / horizontal distance
    // A quarter of the user card height (54 px for a 1080 px screen). This is the vertical step
    // between the cards of the side seats.
    private int gComputerCardDistV; //電腦卡片間距(垂直) / 電腦卡片之間的間距 / vertical distance
    // Top of the user's card row, 5 px above the bottom of the usable area. The arrow position and
    // the user's throw distance are measured from it.
    private int gPersonOriginalY; //自己卡片原始y座標 / 用來推算自己出牌的動畫起始位置 / person original y position
    // Top of the arrow above the user's row. The grab icon and the user's "add"/"continue" images
    // are placed relative to it.
    private int gUserPlayerArrowY; //玩家指標Y座標 / user player arrow position
    // One arrow shared by all seats. showOrHidePlayer moves it and swaps its image to point at the
    // seat whose turn it is.
    private ImageView gCurrentPlayerArrow; //玩家指標 / 目前玩家箭頭 / current player arrow image
    // Inflated once in setMainView and kept, so myRestartAsyncTask can set the same tree again as
    // the content view.
    private RelativeLayout mainLayout = null; //主要的layout
    // The mainContent layout. Every card, face, label and prompt is added to it, and it is also
    // handed to WallpaperProcess and to the broken-card effect.
    private RelativeLayout ll = null; //主內容Layout

    // [seat][0] is the width and [seat][1] the height of each face view.
    private int[][] gFaceSize; //頭像長寬
    // [seat][0] is x and [seat][1] is y. ShowPlayerSay and the turn highlight position themselves
    // from these values.
    private int[][] gFaceLoc; //頭像位置
    // Count badges beside the faces. Each shows gPageOrder + 1, so an empty hand shows 0.
    private TextView[] gFaceOrderNum; //頭像順序 / 標出各家手中有幾張牌的文字
    // Top y of the single spot where thrown cards land. The count label, the called-rank strip and
    // the hand icons are laid out around it.
    private int gThrowPageY; //桌心儲存點位置 / 投牌位置的Y / 出牌位置 / throw page y position
    // Card number (0 to 51) of the most recent throw, or -1 when the table is empty. Card view ids
    // equal card numbers, so onClick treats a tap on this card's view as a grab.
    private int gActualThrowCardNum; //此牌桌上最多出現的牌數 / 實際桌面出牌數量 / actual throw card number
    //某些session變數
    private List<Integer> gActualThrowTotalCards = new ArrayList<>(); //目前桌面累計出牌的集合 / actual throw total cards / 實際丟出的牌
    // Face views indexed by seat. Views 1 to 3 carry ids 1 to 3, which ComputerPlayerOnClickEvent
    // reads back as the seat number.
    private ImageView[] gFace; //頭像 / player faces / 顯示各家電腦特質選項
    // Holds the floating menu. addToolbarLayoutOnAdMob moves it into each new ad container.
    private RelativeLayout fabLayout; //設定選單與重新整理選單上方之layout / FAB Layout
    private FloatingActionMenu fabMenu;
    private FloatingActionButton fabSetup;
    private FloatingActionButton fabMusic;
    // Enabled by personPlaySetup when the user may act, and disabled whenever a computer seat is
    // about to play.
    private FloatingActionButton fabRefresh; //re-play button
    // 53 views whose ids equal their index. Views 0 to 51 are the cards: card n has suit n / 13
    // and rank n % 13, so 27 is suit 2, rank 1. View 52 is never dealt.
    private ImageView[] gPage; //撲克牌 / card views / 全部的玩家的牌page
    // True while a card shows its face. Redraws after a look change use it to choose between face
    // and back, and collecting the pile sets these back to false.
    private boolean[] gPageDisplay; //牌面顯示狀態 / 撲克牌是否顯示 / 指定某張牌是否為正面顯示
    //每位player手上的牌的順序
    //使用例:gPageNum[player][gPageOrder[player]],這是指該player真正手上最後一張的牌page
    //而gPageNum[player][0],就指該player手上第一張牌的page
    private final int[][] gPageNum = new int[4][50]; //牌面數字
    // Index of the last filled slot in gPageNum: 12 right after dealing and -1 for an empty hand.
    // continueNextPlayer treats -1 as the end of the game.
    private final int[] gPageOrder = new int[4]; //牌面花色排序 / 每位player手上最後一張牌在gPageNum中的index
    // Rank to call, 0 = A through 12 = K. It is -1 after a deal or pile collection, so the next
    // throw calls A.
    private int gNeedMapCardNum = -1; //牌色的位置 / card rank that should be thrown next
    private View gShowMapCardLayout; //顯示圖片
    private ImageView gShowMapCardView; //顯示圖片
    // Indexed by rank, so showMapCardType(0) shows A and showMapCardType(12) shows K.
    private final int[] gCardNumImage = {R.drawable.poker_a, R.drawable.poker_2, //牌面數字
            R.drawable.poker_3, R.drawable.poker_4,
            R.drawable.poker_5, R.drawable.poker_6,
            R.drawable.poker_7, R.drawable.poker_8,
            R.drawable.poker_9, R.drawable.poker_10,
            R.drawable.poker_j, R.drawable.poker_q,
            R.drawable.poker_k};
    // Hand icons, one per seat, all centred on the throw spot. A seat's icon is shown when it
    // grabs and exploded when the grab is resolved.
    private ImageView[] gPlayerHand; //電腦/自己卡片牌面 / 玩家手牌
    // Seats in the order their grabs arrived. The last entry is the slowest grabber, who receives
    // the pile and plays next.
    private List<Integer> gPlayerHandSequence = new ArrayList<>(); //每個玩家的牌順
    // Seat whose turn it is: 0 is the user, 1 right, 2 top, 3 left. Turns go 0, 1, 2, 3 and wrap
    // back to 0.
    private int gPlayer; //玩家(0) or 電腦 / player, 0:person 1:computer 2:computer 3:computer / 哪個player玩牌
    // Seat being edited. It is kept in a field because the picked face image only comes back later
    // through onActivityResult.
    private int gClickPlayerId;
    // Slot in gPageNum of the card being thrown. throwPageAfter empties that slot.
    private int gPickCardIndex; //撿牌操作針 / click card index
    // Grab button, created in addToolbarLayout and placed by setGetCardsIconLocation.
    private ImageView gGetCardsIcon; //get cards icon
    // Label under the throw spot showing how many cards are on the table.
    private TextView gCollectCardsNum; //領牌數量 / 目前桌面牌數
    //0=不能要牌
    private int gCanGetCardStatus = 0; //是否可以抓牌 / 可以要牌的指標
    // Keeps the prompt from being shown twice; throwPage hides the prompt and clears this flag.
    private boolean gNoThrowNoGetCardPromptFlag = false; //no throw no get card flag
    //提示沒有牌可出，同時也沒有可摸的牌了
    private ImageView gNoThrowNoGetCardPrompt = null; //無需出牌也無需領牌的提示訊息 / no throw no get card image prompt
    // With 1, continueNextPlayer starts a ComputerPlayAsyncTask on the user's turn too, so
    // computerPlay throws a random card for the user.
    private int gUserAutoThrowCard = 0; //no:0, yes:1 / 是否連續出牌 / 是否要使用者自已丟牌,還是要電腦自已丟牌
    // 1 to 5; it selects row gAILevel - 1 of gAILevelSetup. pokerRestart sets it to score / 1000 +
    // 1 and caps it, e.g. 2500 points give level 3.
    private int gAILevel = 1; //電腦 AI 等級 / computer play level
    // Same formula without the cap, shown in the title. 7000 points show 8 while gAILevel stays at
    // 5.
    private int gAILevelShow = 1; //顯示目前選的 AI 等級 / computer play level for display
    private final int gAILevelInterval = 1000; //電腦出牌間隔時間(ms)
    // One row per AI level: [0] base grab delay in ms, [1] random extra delay, [2] threshold for
    // the mistaken-grab roll, [3] largest pile at which a computer may still grab by mistake.
    // Delays shrink level by level: level 1 waits 900 to 1149 ms, level 5 waits 500 to 599 ms.
    private final int[][] gAILevelSetup = //電腦 AI 等級設定
            {
                    {900, 250, 78, 4},
                    {800, 200, 69, 4},
                    {700, 200, 61, 4},
                    {600, 150, 51, 4},
                    {500, 100, 42, 4}};
    // When false, a grab goes straight to the pile hand-over without the result dialog.
    private boolean gShowCheckGetCardResultFlag = true; //是否顯示檢查抓牌結果的dialog
    // Row 0 is used when the grabbed card matched the called rank, row 1 when it did not.
    // ShowCheckGetCardResult picks one line from the row at random.
    private final String[][] gGetPlayerSay = {{"太慢抓牌了", "哇哩，太慢了", "一時手麻，太晚出手了", "天啊 !!", "一時分心 !!", "這次可以不算嗎？", "下一次要眼明手快", "沒關係，再接再勵囉 !!", "大家抓牌速度好快唉 !!"},
            {"抓錯了", "看錯了", "抓太快，看錯了", "哇哩, 錯了", "哇哩", "\u4e00\u6642\u773c\u7749\uff0c\u4e0d\u8868\u793a\u4e0b\u6b21\u6703\u9019\u6a23", "我下次不會再犯了 !!"}};
    // Result templates for the same two cases. ShowCheckGetCardResult replaces xxx and yyy with a
    // seat name.
    private final String[] gGetResultSay = {"【xxx】最慢出手，\n\n桌面上所有牌歸【yyy】，\n\n且由【xxx】繼續出牌。", "【xxx】抓錯了，\n\n桌面上所有牌歸【xxx】，\n\n且由【yyy】繼續出牌。"};
    // Seat with the fewest cards at the last game over, or -1 before any game has ended.
    // pokerRestart lets this seat throw first.
    private int gWinner = -1; //此次比賽的贏家 / 冠軍 / 上輪贏的扯旗者
    // Index 0 is the user. Empty entries get a default name in initialData.
    private String[] gPlayerName = {"", "", "", ""}; //玩家名稱
    // Set when a new face image is cropped for that seat. The editor's OK handler stores an image
    // only when this is true.
    private boolean[] gPlayerCustomImageFlag = {false, false, false, false}; //圖片是否為自訂
    // The face image view of whichever editor dialog is open. A face crop result is written into
    // it.
    private ImageView peopleImage;
    // 2 for a card picture crop and 4 for a face crop. Both crops return UCrop.REQUEST_CROP, so
    // onActivityResult uses this value to tell them apart.
    private int uCropType;
    private boolean gPlayerVoiceFlag = false; //是否允許玩家語音 default value: false
    // Spinner position per seat. It is stored in and restored from the settings row, while the
    // spinners themselves stay hidden.
    private int[] gPlayerVoiceType = {0, 5, 1, 4}; //玩家語音類型
    // File name prefixes for voice clips in the assets folder. PersonVoicePlay picks one with
    // gVoicePlayType.
    private String[] gPlayerVoicePrefix = {"m1508", "m1204", "m1011", "m345", "w1513", "w204", "w1501"}; //玩家語音前置參數
    //0-pass的音效
    //1-依牌播放的音效
    private int gPlayerVoiceWhichScene = 0; //語音情境
    private int gPlayerVoiceCardType = 0; //語音卡片類型
    private int gPlayerVoiceFlowerColor = 0; //語音是撲克牌哪個花色
    private int gPlayerVoiceNum = 0; //語音是撲克牌哪個數字
    //0=花色
    //1=數字
    //2=牌型
    private int gPlayerVoiceRunType = 0; //語音放音形式
    // Index into gPlayerVoicePrefix; it stays 0 here.
    private int gVoicePlayType;
    // Created on the first PersonVoicePlay call and released in onDestroy.
    private MediaPlayer gMp = null;
    private ImageView gRandomImage = null; //隨機圖片 / random image display
    // Image i also plays sound i + 3, so the hand plays the slap sound and the four animals play
    // sounds 4 to 7.
    private int[] gRandImageResId = {R.drawable.hand_black, R.drawable.prompt_pig, R.drawable.prompt_sheep, R.drawable.prompt_cow, R.drawable.prompt_dog}; //random image file id
    private ImageView gPromptImage = null; //提示圖片
    // Used by the pile hand-over slide in AllThrowCardsToUserAnimation.
    BounceInterpolator bi = new BounceInterpolator(); //跳躍動畫效果 / 彈跳動畫

    // 0 left of centre, 1 right of centre, 2 hidden. readPreference turns a stored 2 into 0, and
    // the location dialog offers only the first two.
    private int gGetCardsIconLocation = 0; //抓牌icon置於哪一家前方(default) / 拖牌圖示位置: 0-左, 1-右, 其它-隱藏 / 要牌icon位置

    //投票功能用
    private View gVoteDialogView = null; //投票畫面
    //1=要重開
    //0=不重開
    private int gVoteDialogStatus = 1; //投票畫面狀態 / 是否要重開
    // Speech text ids for computer seats 1 to 3, in the same order as gVote.
    private int[] gPlayerSayId = {R.id.player1_say, R.id.player2_say, R.id.player3_say};
    private ImageView gPlayerSayImage; //Player說文字用 / 用來顯示目前用戶所說的內容
    // Random yes/no votes of the three computer seats. refreshVoteProcessAsyncTask gives each
    // no-voter a complaint line.
    private boolean[] gVote = {false, false, false};

    // Animation length in ms. throwPage schedules throwPageAfter this long plus 50 ms after a
    // throw.
    private int gThrowSpeed = 250; //丟牌速度(default) / 出牌動畫時間 / throw animation speed / 用來放目前的出牌速度
    // Only element 1 is read: 1 spins a thrown card once around its vertical axis.
    private final int[] gAnimRotateFlag = {1, 0}; //出牌動畫是否旋轉(default) / 動畫是否旋轉
    // Only element 1 is read: 1 slides a thrown card in from its seat.
    private final int[] gAnimMoveFlag = {1, 1}; //出牌動畫是否移動(default) / 動畫是否移動
    // While true, personPlay ignores card taps. personPlaySetup clears it when the user's turn
    // starts.
    private boolean gAnimationRunningFlag = true; //動畫執行中(default) / 是否有動畫正在執行 / animation flag
    // 1 plays the broken-glass effect at the last grabber's hand icon before the pile is resolved.
    private int gBrokenEffectFlag = 1; //Broken Effect 執行的開關 / 1 - 表示畫出運動結束時牌所須特效 / broken effect on off flag
    private BrokenField gBrokenField;
    private ExplosionField gExplosionField;
    //目前的遊戲執行狀態
    private int gGameRunStatus = 1; //App 目前的執行狀態. 1: 已啟動 -1: 暫存 / -1：未開始, 1:開始

    //遊戲目前是否在重新開始的階段
    private boolean gGameRefreshing = false; //是否正在刷新遊戲
    // 1 plays sounds from soundPool and 0 keeps quiet. It comes from the launch intent and
    // defaults to 0.
    private int gSoundEnable = 1; //是否要執行音效 / 1:enable 0:disable
    //sound pool
    private SoundPool soundPool;
    // Maps sound numbers 0 to 8 to the ids returned by soundPool.load.
    private HashMap<Integer, Integer> soundPoolMap;
    // The most recently built dialog. Many button handlers dismiss whatever this holds when they
    // run, so it must still refer to their own dialog at that moment.
    private AlertDialog ad = null;
    // Created with the activity on the main thread, so every postDelayed runnable here runs on the
    // UI thread.
    Handler handler = new Handler(); //動畫

    // Five threads, so the three computer grab tasks and the user's grab can sleep at the same
    // time instead of queuing behind each other.
    private ExecutorService TASK_EXECUTOR = Executors.newFixedThreadPool(5);

    // Loaded rewarded ad. It is set to null once the ad is dismissed, fails to show or fails to
    // load.
    private RewardedAd mRewardedAd;

    // Loaded interstitial. It is cleared when the ad is dismissed, fails to show or fails to load.
    private InterstitialAd mInterstitialAd;

    // The order of steps matters. getDefault must run before readPreference because it sets
    // gPreferenceDB and gVersion. Both must run before setupOrientation and initial, which use
    // gAppPayment, gAdsCoverType and px and compute every size the views need.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /*取得個人偏好設定資料*/
        getDefault();
        // Loads the saved row into fields and into the PokerCard and GameRule statics, and
        // increments g_time, which the branch below reads.
        readPreference();

        /*Hide StatusBar*/
        final Window window = getWindow();
        // Full screen, so setupOrientation only has to subtract the bars and spaces it lists
        // itself.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.layoutInDisplayCutoutMode = 3; //LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
        }

        // On API 35 and later with a cutout the title bar is removed. setupOrientation then leaves
        // out gTitleHeight, and showTitle writes into the cutout labels instead.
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
            // First launch: g_time is 1 after readPreference. The rules dialog is shown instead,
            // and its OK or cancel handler deals and adds the ad layout.
            ShowGameRuleMessage(true);
        }

        /*Rewarded Video ads*/
        addAdMobRewardedVideoAd();
    }

    // Only passes the change on; setupOrientation already locks the screen to portrait.
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onStart() {
        // MyMusic.mp is shared, so coming back resumes whatever track was last playing.
        if (MyMusic.mp != null)
            MyMusic.mp.start(); //播放音樂

        //解決按下 Home鍵時, 動畫暫存之狀況
        if (gGameRunStatus == -1) {

            // Lets a ComputerPlayAsyncTask that waited while the activity was stopped go on to
            // computerPlay.
            gGameRunStatus = 1;
        }

        super.onStart();
    }


    @Override
    protected void onStop() {
        // Music pauses only while gAskCloseFlag[0] is true. After the exit path clears the flag,
        // the player is left as it is.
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

        // The menu key toggles the drawer. The adapter is rebuilt before opening so each row shows
        // current values.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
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
        // Back closes the drawer first, then the floating menu. Next it asks before leaving while
        // gAskCloseFlag[0] is true; only with the flag false does it finish at once.
        if (slideMenuLayout.isDrawerOpen(slideMenuList))
            slideMenuLayout.closeDrawer(slideMenuList);
        else if (fabMenu.isOpened())
            fabMenu.close(true);
        else if (gAskCloseFlag[0]) {

            // Settings are written before the question, so they are kept whichever answer is
            // given.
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
            // gAskCloseFlag is passed as its holder array, so the helper works on the same flag
            // that onStop and onBackPressed read.
            CommonDialog.AppWillBeReturnHome(mainProgram.this, gAskCloseFlag, null, yesProcess);
        } else {

            super.onBackPressed();
            // Same transition choice as in finish, applied after super.onBackPressed.
            if (gSwitchAnimator == 1) //用縮放方式移除
                overridePendingTransition(R.anim.no_animation, R.anim.scale_zoom_alpha_out);
            else if (gSwitchAnimator == 2) //用滑動方式移除
                overridePendingTransition(R.anim.no_animation, R.anim.slide_right_alpha_out);
        }
    }

    @Override
    public void finish() {
        // Every exit, including GameOverProcessAfterShowAds, ends here, so the transition chosen
        // by gSwitchAnimator applies to all of them.
        super.finish();
        if (gSwitchAnimator == 1) //用縮放方式移除
            overridePendingTransition(R.anim.no_animation, R.anim.scale_zoom_alpha_out);
        else if (gSwitchAnimator == 2) //用滑動方式移除
            overridePendingTransition(R.anim.no_animation, R.anim.slide_right_alpha_out);
    }

    //當 Activity 不再需要時
    @Override
    protected void onDestroy() {
        // Stops the snow and sakura effects and releases the sound pool and voice player.
        // MyGameServices.disconnect then signs out of the game service.
        if (se != null)
            se.setSnowDisabled();
        if (sakuraView != null)
            sakuraView.setSakuraDisabled();
        // autoPause stops any playing streams before the pool is released.
        if (soundPool != null) {
            soundPool.autoPause();
            soundPool.release();
        }
        // The voice player exists only if a clip was ever played.
        if (gMp != null) {
            gMp.stop();
            gMp.reset();
            gMp.release();
        }

        //sign-out of google-play-games-service account
        MyGameServices.disconnect();

        super.onDestroy();
    }

    /*檢查目前螢幕方向*/
    private void setupOrientation() {

        // Portrait is forced before measuring, and the code below swaps the values anyway if the
        // metrics still report a landscape size.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        gScreenWidth = metrics.widthPixels;
        gScreenHeight = metrics.heightPixels;
        //直向顯示, 寬度取較小值
        if (gScreenWidth > gScreenHeight) {
            // Swap, so the width is always the shorter side.
            int temp = gScreenWidth;
            gScreenWidth = gScreenHeight;
            gScreenHeight = temp;
        }

        // Example with px = 3, a 1080 x 2340 screen, no cutout or navigation bar, and an unpaid
        // install: gAdMobHeight = 180 and gAvailableHeight = 2340 - 0 - 75 - 180 - 0 = 2085 before
        // the ad cover space.
        gAdMobHeight = (gAppPayment) ? 0 : (int) (60 * px);
        gAvailableWidth = gScreenWidth;
        // The title height is left out on API 35 and later when there is a cutout, matching the
        // title bar removed in onCreate.
        gAvailableHeight = (gScreenHeight - baseModel.gCutoutHeight - (((Build.VERSION.SDK_INT >= 35) && (baseModel.gCutoutHeight > 0)) ? 0 : gTitleHeight) - gAdMobHeight - baseModel.gBottomNavigatorHeight);
        // Continuing the example, type 2 takes another 120 px and gives 1965, the height used in
        // the layout examples below.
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

        // Volume keys then adjust the music stream, which carries both the sound pool and the
        // background music.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // Create the Google Api Client with access to Games
        MyGameServices.initialGameService(this);
    }

    /*設定主要介面定義*/
    private void setMainView() {

        LayoutInflater inflater = LayoutInflater.from(this); //獲得LayoutInflater物件
        // Inflated without a parent and stored in mainLayout, so the restart can set the same tree
        // again.
        mainLayout = (RelativeLayout) inflater.inflate(R.layout.main, null);
        setContentView(mainLayout);
    }

    /*initial data*/
    private void initialData() {

        //FOR SOUNDPOOL
        soundPool = new SoundPool(SOUND_COUNT, AudioManager.STREAM_MUSIC, 0);
        // Sound numbers: 0 restart, 1 card throw, 2 drop-in prompt, 3 grab slap, 4 to 7 the animal
        // pictures, 8 the reward explosion.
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
        // Card sizes come from the screen width only. A 1080 px width gives a 162 x 216 user card,
        // an 81 x 108 computer card, and 54 px steps in both directions.
        gPersonCardHeight = gScreenWidth * 4 / 20;
        gComputerCardWidth = (int) (gPersonCardWidth * 0.5f);
        gComputerCardHeight = (int) (gPersonCardHeight * 0.5f);
        gComputerCardDistH = gPersonCardWidth / 3;
        gComputerCardDistV = gPersonCardHeight / 4;

        // With gAvailableHeight 1965 and a 216 px card, this is 1965 - 5 - 216 = 1744.
        gPersonOriginalY = (gAvailableHeight - 5 - gPersonCardHeight);
        // Arrow top with px = 3: 1744 - 30 - 81 - 96 = 1537.
        gUserPlayerArrowY = (int) (gPersonOriginalY - 10 * px - (gPersonCardWidth / 2.0f) - (32 * px));
        // Throw spot top with px = 3: (1965 - 216) / 2 - 108 - 30 = 736 after truncation, about
        // one card above the middle of the usable area.
        gThrowPageY = (int) (((gAvailableHeight - gPersonCardHeight) / 2.0f) - (gPersonCardHeight / 2.0f) - (10 * px));

        //get player's name
        if (gPlayerName[0].equals(""))
            gPlayerName[0] = getString(R.string.me);
        //get computer's name
        if (gPlayerName[1].equals(""))
            gPlayerName[1] = getString(R.string.player) + " 1";
        // Names loaded by readPreference are kept; only empty entries get the localized default
        // followed by the seat number.
        if (gPlayerName[2].equals(""))
            gPlayerName[2] = getString(R.string.player) + " 2";
        if (gPlayerName[3].equals(""))
            gPlayerName[3] = getString(R.string.player) + " 3";

        // Forces getAdMobAsyncTask to compute the banner width again.
        gAdMobWidth = 0; //顯示廣告 banner 時用
    }
	
	private void initialView(){
		// ll must be found before anything is added, because every view below goes into it.
		ll = (RelativeLayout)findViewById(R.id.mainContent);	//Layout ID設定
		fabLayout = (RelativeLayout)findViewById(R.id.fabLayout);
		gRandomImage = new ImageView(this);
		gRandomImage.setVisibility(View.INVISIBLE);
		// Square, one user card height on each side. computerPlay moves it to a random spot.
		ll.addView(gRandomImage, new LinearLayout.LayoutParams(gPersonCardHeight , gPersonCardHeight ));
		gPlayerHand = new ImageView[4];										//玩家手牌
		gPlayerHand[0] = (ImageView)findViewById(R.id.player_me_hand);
		gPlayerHand[1] = (ImageView)findViewById(R.id.player_1_hand);
		gPlayerHand[2] = (ImageView)findViewById(R.id.player_2_hand);
		gPlayerHand[3] = (ImageView)findViewById(R.id.player_3_hand);
		
		// Strip showing the rank to call. It comes from the layout, and initialView later gives it
		// its size and position above the throw spot.
		gShowMapCardView = (ImageView)findViewById(R.id.card_num);
		gShowMapCardLayout = (RelativeLayout)findViewById(R.id.cardMapNumber);
		gShowMapCardLayout.bringToFront();
		
		int _iMonthDay;
		int _iYear;
		// The date is formatted as yyyyMMdd, so the year is the first four characters and _iMonthDay
		// gets month and day together. For example, 20241225 gives a year of 2024 and _iMonthDay =
		// 1225.
		String _sCurrentDate = new SimpleDateFormat("yyyyMMdd").format(new Date());
		String _sTodayYear = _sCurrentDate.substring( 0 , 4 );
		String _sTodayMonthDay = _sCurrentDate.substring( 4 );
		_iYear = Integer.parseInt(_sTodayYear);
		// Years before a fixed minimum are raised to that minimum before being passed to
		// HolidayLayout.
		_iYear = (_iYear < 2015) ? 2015:_iYear;
		_iMonthDay = Integer.parseInt(_sTodayMonthDay);
		// The snow overlay needs gSnowEnable 1 or 3 and the sakura overlay 2 or 3. Both are only
		// created here; pokerRestart attaches them to the window.
		if(gSnowEnable==1 || gSnowEnable==3 ) se = new SnowEffect( this , gScreenWidth , gAvailableHeight , 100 , gSnowEnable==1 || gSnowEnable==3 , true );
		if(gSnowEnable==2 || gSnowEnable==3 ) sakuraView = new SakuraEffect( this , gScreenWidth , gAvailableHeight , gSnowEnable==2 || gSnowEnable==3 );
		HolidayLayout.showLayout(this, _iYear, _iMonthDay, gScreenWidth, gScreenHeight);
		
		// The drawer is set up before the faces; its width uses gScreenWidth from
		// setupOrientation.
		sidebarInitial();
		gFace = new ImageView[4];										//頭像
		gFaceBitmap = new Bitmap[4];									//頭像
		gFaceSize = new int [4][2];
		gFaceLoc = new int [4][2];
		gFaceOrderNum = new TextView[4];
		// User face: left edge 5 dp, bottom edge touching the top of the user's card row. With the
		// example sizes, y = 1965 - 5 - 216 - 162 = 1582.
		gFace[0] = new ImageView(this);									//自己
		gFace[0].setImageResource(R.drawable.person_face1);
		gFaceBitmap[0] = ((BitmapDrawable) gFace[0].getDrawable()).getBitmap();
		gFaceSize[0][0] = gFaceSize[0][1] = gPersonCardWidth;
		gFaceLoc[0][0] = (int)(5 * px);
		gFaceLoc[0][1] = gAvailableHeight - 5 - gPersonCardHeight - gFaceSize[0][1];
		ll.addView(gFace[0], ViewProcess.setRelativeLayoutParams( gFaceSize[0][0] , gFaceSize[0][1], gFaceLoc[0][0], gFaceLoc[0][1]));
		gFace[1] = new ImageView(this);
		gFace[1].setId(1);
		gFaceSize[1][0] = gFaceSize[1][1] = gComputerCardHeight;
		// The right seat's face sits below where its column of 13 cards ends. With the example
		// sizes, y = 15 + 108 + 54 * 14 = 879 and x = 1080 - 81 = 999.
		gFaceLoc[1][1] = 15 + gComputerCardHeight + gComputerCardDistV * 14;	//y軸位置
		gFaceLoc[1][0] = gScreenWidth - gComputerCardWidth;						//x軸位置
		gFaceBitmap[1] = getComputerPlayerCustomImage( 1 );
		gFace[1].setImageBitmap(gFaceBitmap[1]);
		ll.addView(gFace[1], ViewProcess.setRelativeLayoutParams( gFaceSize[1][0] , gFaceSize[1][1] , gFaceLoc[1][0], gFaceLoc[1][1]));
		gFace[2] = new ImageView(this);
		gFace[2].setId(2);
		gFaceSize[2][0] = gFaceSize[2][1] = gComputerCardHeight;
		// Top seat face in the top right corner, 10 px in from where the right column starts.
		gFaceLoc[2][0] = gScreenWidth - gComputerCardWidth - 10;								//x軸位置
		gFaceLoc[2][1] = 5;														//y軸位置
		gFaceBitmap[2] = getComputerPlayerCustomImage( 2 );
		gFace[2].setImageBitmap(gFaceBitmap[2]);
		ll.addView(gFace[2], ViewProcess.setRelativeLayoutParams( gFaceSize[2][0] , gFaceSize[2][1] , gFaceLoc[2][0], gFaceLoc[2][1]));
		gFace[3] = new ImageView(this);
		gFace[3].setId(3);
		gFaceSize[3][0] = gFaceSize[3][1] = gComputerCardHeight;
		// Left seat face in the top left corner.
		gFaceLoc[3][0] = 5;														//x軸位置
		gFaceLoc[3][1] = 5;														//y軸位置
		gFaceBitmap[3] = getComputerPlayerCustomImage( 3 );
		gFace[3].setImageBitmap(gFaceBitmap[3]);
		ll.addView(gFace[3], ViewProcess.setRelativeLayoutParams( gFaceSize[3][0] , gFaceSize[3][1] , gFaceLoc[3][0], gFaceLoc[3][1]));
		
		// 20 dp badges. Each is offset so it overlaps the lower corner of its face.
		int _iWidth = (int) (20 * px);
		int _iHeight = (int) (20 * px);
		for(int i=0 ; i<gFaceOrderNum.length ; i++){
			gFaceOrderNum[i] = new TextView(this);
			gFaceOrderNum[i].setBackgroundResource(R.drawable.layout_border);
			gFaceOrderNum[i].setPadding(0, 0, 0, 0);
			gFaceOrderNum[i].setGravity(Gravity.CENTER);
			gFaceOrderNum[i].setTextColor(Color.BLACK);
			gFaceOrderNum[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, px * 10);
		}
		ll.addView(gFaceOrderNum[0], ViewProcess.setRelativeLayoutParams( _iWidth , _iHeight , gFaceLoc[0][0] + gFaceSize[0][0] - _iWidth/3, gFaceLoc[0][1] + gFaceSize[0][1] - _iHeight ));
		ll.addView(gFaceOrderNum[1], ViewProcess.setRelativeLayoutParams( _iWidth , _iHeight , gFaceLoc[1][0] - _iWidth/2, gFaceLoc[1][1] + gFaceSize[1][1] - _iHeight/2 - (int)(4*px) ));
		ll.addView(gFaceOrderNum[2], ViewProcess.setRelativeLayoutParams( _iWidth , _iHeight , gFaceLoc[2][0] - _iWidth/2, gFaceLoc[2][1] + gFaceSize[2][1] - _iHeight/2 - (int)(4*px) ));
		ll.addView(gFaceOrderNum[3], ViewProcess.setRelativeLayoutParams( _iWidth , _iHeight , gFaceLoc[3][0] + gFaceSize[3][0] - _iWidth/2, gFaceLoc[3][1] + gFaceSize[3][1] - _iHeight/2 - (int)(4*px) ));
		gCollectCardsNum = new TextView(this);
		gCollectCardsNum.setBackgroundResource(R.drawable.layout_border);
		gCollectCardsNum.setPadding(0, 0, 0, 0);
		gCollectCardsNum.setGravity(Gravity.CENTER);
		gCollectCardsNum.setTextColor(Color.BLACK);
		gCollectCardsNum.setTextSize(TypedValue.COMPLEX_UNIT_PX, px * 13);
		// The label is five badge widths wide and centred by starting 2.5 widths left of the
		// middle. It sits 10 dp below the bottom of the thrown card; with px = 3 that is 300 px
		// wide at x = 390, y = 736 + 216 + 30 = 982.
		ll.addView(gCollectCardsNum, ViewProcess.setRelativeLayoutParams((int)( _iWidth * 5.0f ) , (int)(_iWidth*1.8f) , (int)(gAvailableWidth/2.0f-_iWidth*2.5f) , (int)(gThrowPageY + gPersonCardHeight + px * 10) ));
		gCollectCardsNum.setVisibility(View.INVISIBLE);
		
		gPlayerSayImage = new ImageView(this);
		// 1 x 1 placeholder. ShowPlayerSay gives it a real size and place each time it is used.
		ll.addView( gPlayerSayImage , ViewProcess.setRelativeLayoutParams( 1 , 1 , 1 , 1 ) );
		gPlayerSayImage.setVisibility(View.INVISIBLE);
		
		// On API 35 and later with a cutout, two half-width labels fill the cutout band. Otherwise
		// the title bar's parent gets the background image.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM && baseModel.gCutoutHeight > 0){
			if(gCutoutTextViewL==null){
				gCutoutTextViewL = new TextView(cts);
				gCutoutTextViewL.setGravity(Gravity.CENTER_VERTICAL);
				gCutoutTextViewL.setPadding((int)(10*px), 0, 0, 0);
				gCutoutTextViewL.setTypeface(null , Typeface.BOLD);
				gCutoutTextViewL.setTextSize(TypedValue.COMPLEX_UNIT_PX, px*17);
				gCutoutTextViewL.setShadowLayer(5, 0, 0, Color.WHITE);
				ll.addView(gCutoutTextViewL, ViewProcess.setRelativeLayoutParams(gScreenWidth/2 , baseModel.gCutoutHeight , 0 , 0 , 0 ));
			}
			if(gCutoutTextViewR==null){
				gCutoutTextViewR = new TextView(cts);
				gCutoutTextViewR.setGravity(Gravity.END|Gravity.CENTER_VERTICAL);
				gCutoutTextViewR.setPadding(0, 0, (int)(10*px), 0);
				gCutoutTextViewR.setTypeface(null , Typeface.BOLD);
				gCutoutTextViewR.setTextSize(TypedValue.COMPLEX_UNIT_PX, px*17);
				gCutoutTextViewR.setShadowLayer(5, 0, 0, Color.WHITE);
				ll.addView(gCutoutTextViewR, ViewProcess.setRelativeLayoutParams(gScreenWidth/2 , baseModel.gCutoutHeight , gScreenWidth/2 , 0 , 0 ));
			}
		}else{
			android.view.View titleView = getWindow().findViewById(android.R.id.title);
			View parent = (View) titleView.getParent();
			parent.setBackgroundResource(R.drawable.title_bg);
		}

		// addToolbarLayout creates gGetCardsIcon, which addToolbarEvent then wires to onClick, so
		// these two calls must stay in this order.
		addToolbarLayout();
		addToolbarEvent();
		PlayerOnClickEvent();
		ComputerPlayerOnClickEvent();
		
		// Card views are created once; later code only changes their images, positions and
		// visibility.
		gPage = new ImageView[53];						//撲克牌
		gPageDisplay = new boolean[53];
		for(int i=0 ; i<gPage.length ; i++){
			gPage[i] = new ImageView(this);
			gPage[i].setId(i);
			// Every card tap goes to this activity's onClick, which uses the view id as the card
			// number.
			gPage[i].setOnClickListener(this);
			ll.addView(gPage[i]);
			gPageDisplay[i] = false;
		}
		
		gWinner = -1;				//設定無冠軍
		// Must be filled before any random type pick can map a custom index to a stored picture.
		getCustomPictureSequenceList( gPageCustomSeqList );
		
		gCurrentPlayerArrow = new ImageView(this);
		gCurrentPlayerArrow.setVisibility(View.INVISIBLE);
		ll.addView(gCurrentPlayerArrow);
		
		//提示圖片
		gPromptImage = new ImageView(this);
		gPromptImage.setVisibility(View.INVISIBLE);
		// Covers the whole usable area, so prompts can cover the table.
		ll.addView(gPromptImage, new LinearLayout.LayoutParams( gAvailableWidth , gAvailableHeight ));

		//顯示牌數區塊位置，放在投牌位置上方
		int _iMapHeight = (int)(40 * px);
		// The strip is 40 dp tall and ends 10 dp above the throw spot. With px = 3 its top is 736
		// - 30 - 120 = 586.
		int _iMapY = (int)(gThrowPageY - px * 10 - _iMapHeight);
		gShowMapCardLayout.setLayoutParams(ViewProcess.setRelativeLayoutParams( gAvailableWidth , _iMapHeight , 0 , _iMapY ));

		//無需出牌也無需領牌的提示訊息，圖片比例 450:75，放在顯示牌數區塊上方置中
		int _iPromptWidth = (int)(gAvailableWidth / 1.65f);
		// Keeps the image's 450:75 ratio. For a 1080 px width it is 654 x 109 and its top is at
		// 586 - 30 - 109 = 447.
		int _iPromptHeight = (int)(_iPromptWidth * 75f / 450f);
		gNoThrowNoGetCardPrompt = new ImageView(this);
		gNoThrowNoGetCardPrompt.setImageResource(R.drawable.no_throw_no_get);
		gNoThrowNoGetCardPrompt.setVisibility(View.INVISIBLE);
		gNoThrowNoGetCardPrompt.setLayoutParams(ViewProcess.setRelativeLayoutParams( _iPromptWidth , _iPromptHeight , (int)((gAvailableWidth - _iPromptWidth) / 2.0f) , (int)(_iMapY - px * 10 - _iPromptHeight) ));
		ll.addView(gNoThrowNoGetCardPrompt);

		//玩家手牌圖示置於投牌位置中央
		for(int i=0 ; i<gPlayerHand.length ; i++){
			// Each hand icon is 180 dp square, centred horizontally on the screen and vertically
			// on the throw spot's top edge.
			gPlayerHand[i].setLayoutParams(ViewProcess.setRelativeLayoutParams( (int)(180 * px) , (int)(180 * px) , gScreenWidth / 2 - (int)(90 * px) , gThrowPageY - (int)(90 * px) ));
		}
	}

    //-------------------------------

    /**
     * 徹底重新設定
     */
    private void pokerRestart() {
        // A fresh deal may show the memory dialog once again.
        gFirstOomError = true;
        gShowMapCardLayout.setVisibility(View.INVISIBLE);
        gPlayerSayImage.setVisibility(View.INVISIBLE);
        // For each look, a stored choice of 0 means pick at random; any other choice maps to look
        // index choice - 1.
        if(PokerCard.gUserChooseCardStyle == 0) {
            prizeCardStyleSingleProcess(null, 0, 0, false);
        } else {
            PokerCard.gUserCardStyle = PokerCard.gUserChooseCardStyle - 1;
        }
        if(PokerCard.gUserChooseCardNum == 0) {
            prizeCardNumSingleProcess(null, 0, 0, false);
        } else {
            PokerCard.gUserCardNum = PokerCard.gUserChooseCardNum - 1;
        }
        if(PokerCard.gUserChooseCardType == 0) {
            prizeCardTypeSingleProcess(null, 0, 0, false);
        } else {
            PokerCard.gUserCardType = PokerCard.gUserChooseCardType - 1;
            // Applies the fixed style and number design for built-in type 3. Style and number were
            // already resolved above, so this override is the one that stays.
            CardTypeTraditionStyleNumSetup();
        }
        // Types 24 and up are custom pictures. Their bitmaps are loaded only when not already
        // held; a missing picture resets the type choice to random and shows a message.
        if (PokerCard.gUserCardType >= 24) {
            if (PokerCard.gCustomFileBitmap == null) {
                PokerCard.gCustomFileBitmap = PokerCard.getPokerCustomPicBitmap(getBaseContext(), gPreferenceDB, gVersion, PokerCard.gCustomFileSeq);
                if (PokerCard.gCustomFileBitmap == null) {
                    PokerCard.gUserChooseCardType = 0;
                    prizeCardTypeSingleProcess(null, 0, 0, false);
                    baseModel.showDialog(this, null, getString(R.string.message_custom_not_found));
                }
            }
            // The back image is fetched only once a front image exists and no back is held yet.
            if(PokerCard.gCustomFileBitmap != null && PokerCard.gCardBackgroundBitmap == null) {
                PokerCard.gCardBackgroundBitmap = PokerCard.getPokerCustomPicBackBitmap(getBaseContext(), gPreferenceDB, gVersion, PokerCard.gCustomFileSeq);
            }
        } else {
            // Built-in types always reload their back image.
            PokerCard.gCardBackgroundBitmap = PokerCard.getPokerCardBackgroundBitmap(getBaseContext(), PokerCard.gUserCardType);
        }
        if(PokerCard.gUserChooseFrontCanvas == 0) {
            // Random front canvas: 0 or 1.
            PokerCard.gUserFrontCanvas = (int)(Math.random() * 2);
        } else {
            PokerCard.gUserFrontCanvas = PokerCard.gUserChooseFrontCanvas - 1;
        }

        //電腦 AI 的威脅層級設定
        if (gCurrentScore < 0) gCurrentScore = 0;
        // Example: 2500 points give level 3. 7000 points give 8, which is shown in the title but
        // capped to 5 below.
        gAILevel = gCurrentScore / 1000 + 1;
        gAILevelShow = gAILevel;
        if (gAILevel > gAILevelSetup.length)
            gAILevel = gAILevelSetup.length;//最高等級

        for (int i = 0; i < 4; i++) {
            // Every seat starts with 13 cards, so the last index is 12.
            gPageOrder[i] = 12;
            gFaceOrderNum[i].setText("" + (gPageOrder[i] + 1));
        }

        //发牌
        List<Integer> checkNums = new ArrayList<Integer>();
        // Collects card numbers 0 to 51 and turns every card view to the current back image.
        for (int i = 0; i < 52; i++) {
            checkNums.add(i);
            if (PokerCard.gUserCardType < 24) {
                gPage[i].setImageBitmap(PokerCard.gCardBackgroundBitmap);
            } else {
                if (PokerCard.gCardBackgroundBitmap != null) {
                    gPage[i].setImageBitmap(PokerCard.gCardBackgroundBitmap);
                } else if (PokerCard.gCustomFileBitmap != null) {
                    gPage[i].setImageBitmap(PokerCard.gCustomFileBitmap);
                }
            }
            gPage[i].setVisibility(View.VISIBLE);
            gPageDisplay[i] = false;
        }

        // Empties all 50 slots of every seat, so no card from the last game remains.
        for (int i = 0; i <= 3; i++) for (int j = 0; j < gPageNum[i].length; j++) gPageNum[i][j] = -1;
        // Deals by drawing a random remaining number and removing it. The 52 numbers are therefore
        // split without repeats, 13 per seat.
        for (int i = 0; i <= 3; i++)
            for (int j = 0; j <= gPageOrder[i]; j++) {
                int pickIndex = (int) (Math.random() * checkNums.size());
                gPageNum[i][j] = checkNums.get(pickIndex);
                checkNums.remove(pickIndex);
            }
        for (int i = 0; i < 4; i++)
            for (int j = 0; j <= gPageOrder[i]; j++) {
                // Cards are positioned and raised in slot order, so later slots draw over earlier
                // ones.
                pageInitLocation(i, j);
                gPage[gPageNum[i][j]].bringToFront();
            }

        gFace[0].setImageResource(R.drawable.person_face1);
        showTitle();

        //reset fab refresh
        fabRefresh.setEnabled(false);
        // A skip-vote setting (0) is kept. Any other state returns to 1, so the next refresh shows
        // the vote again.
        if (gVoteDialogStatus != 0) gVoteDialogStatus = 1;

        // playMusic leaves the current track running when the index has not changed.
        playMusic(gMusicType);

        if (se != null) {
            try {
                // The overlay is attached on each deal. If it still has a parent, addContentView
                // throws and the empty catch ignores that.
                mainProgram.this.addContentView(se, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT,
                        LinearLayout.LayoutParams.FILL_PARENT));
            } catch (Exception e) {
            }
        }

        if (sakuraView != null) {
            try {
                mainProgram.this.addContentView(sakuraView, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT,
                        LinearLayout.LayoutParams.FILL_PARENT));
            } catch (Exception e) {
            }
        }

        // New explosion and broken-card overlays are attached to the window for each deal.
        gExplosionField = ExplosionField.attach2Window(this);
        gBrokenField = BrokenField.add2Window(mainProgram.this);
        // Game state for the new round: running, taps blocked until a turn opens, grab window
        // closed, pile cleared.
        gGameRunStatus = 1; // 遊戲正常啟動
        gAnimationRunningFlag = true;
        gCanGetCardStatus = 0;
        gNoThrowNoGetCardPromptFlag = false;
        PickCardsDataZero();

        //fabLayout置頂以避免被其它元件遮蔽
        fabLayout.bringToFront();
        // Allows the next restart request to go through.
        gGameRefreshing = false;

        // After 700 ms a prompt shows who starts, and 1500 ms later that seat gets its turn.
        handler.postDelayed(new Runnable() {//延遲後顯示由誰先出牌的提示，再開始出牌
            public void run() {
                if(gWinner == -1) {
                    ShowPromptImage(R.drawable.draw_from_starter, "scale");
                } else {
                    ShowPromptImage(R.drawable.draw_from_winner, "scale");
                }
                handler.postDelayed(new Runnable() {
                    public void run() {
                        // The last winner starts; on the first game the user starts.
                        gPlayer = gWinner == -1 ? 0 : gWinner;
                        showOrHidePlayer(gPlayer, true);
                        if(gPlayer == 0) {
                            personPlaySetup();
                        } else {
                            //轉換 fabRefresh 狀態
                            fabRefresh.setEnabled(false);
                            // A computer seat throws 500 ms later, on the UI thread.
                            new ComputerPlayAsyncTask().execute(500);
                        }
                    }
                }, 1500);
            }
        }, 700);
    }

    private void sidebarInitial() {
        slideMenuLayout = findViewById(R.id.slideMenuLayout);
        // Only the state callback does any work. When a closed drawer starts being dragged open,
        // the adapter is rebuilt so the rows are current.
        slideMenuLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View view, float v) {
            }

            @Override
            public void onDrawerOpened(View view) {
            }

            @Override
            public void onDrawerClosed(View view) {
            }

            @Override
            public void onDrawerStateChanged(int i) {
                if (i == DrawerLayout.STATE_DRAGGING && !slideMenuLayout.isDrawerOpen(slideMenuList))
                    setSidebarAdapter();
            }
        });
        slideMenuList = findViewById(R.id.slideMenuList);
        // The drawer list is 88% of the screen width.
        slideMenuList.getLayoutParams().width = (int) (gScreenWidth * 0.88f);
        slideMenuList.setBackgroundResource(R.drawable.slide_menu_bg);
        setSidebarAdapter();//設定抽屜內容的 adapter
        slideMenuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (slideMenuLayout.isDrawerOpen(slideMenuList))
                    slideMenuLayout.closeDrawer(slideMenuList);
                // Positions match the row order built in setSidebarAdapter. The empty row added
                // for unpaid installs falls to default and does nothing.
                switch (i) {
                    case 0://遊戲規則
                        ShowGameRuleMessage(false);
                        break;
                    case 1://牌面解析度
                        myChooseCardResolution();
                        break;
                    case 2://應用自訂圖片
                        // Applying a custom picture goes through the unlock check with the
                        // custom-picture cost.
                        prizeCardTypeSingleProcess(PokerCard.gCardTypeCustomFlag, 25, GameRule.gDefinePictureUnlockScore, true);
                        break;
                    case 3://選擇牌型
                        myChooseCardType();
                        break;
                    case 4://選擇牌風格
                        myChooseCardStyle();
                        break;
                    case 5://選擇牌數字樣式
                        myChooseCardNum();
                        break;
                    case 6://選擇牌面背景
                        myChooseCardStyleFrontCanvas();
                        break;
                    case 7://修改用戶暱稱
                        myDefinePlayer();
                        break;
                    case 8://世界排行榜;
                        ShowLeaderboard();
                        break;
                    case 9://連續出牌
                        myUserAutoThrowDailog();
                        break;
                    case 10://拖牌位置
                        myGetCardLocationDialog();
                        break;
                    case 11://顯示拖牌結果
                        myShowCheckResultDialog();
                        break;
                    case 12://拖牌特效
                        myGetCardBrokenEffectDialog();
                        break;
                    case 13://每次遊戲結束均顯示
                        myShowRefreshDialog();
                        break;
                    case 14://背景
                        changeBackgroundDialog();
                        break;
                    case 15://備份遊戲
                        myBackupGameInfo();
                        break;
                    case 16://更多遊戲
                        baseModel.myViewAllApp(mainProgram.this, 0);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void setSidebarAdapter() {
        // Four parallel lists with one entry per row: title, description, icon, and a badge
        // drawable (0 for none). Their order must match the switch in sidebarInitial.
        List<String> itemName = new ArrayList<>();
        List<String> itemDesc = new ArrayList<>();
        List<Integer> itemSurface = new ArrayList<>();
        List<Integer> itemId = new ArrayList<>();

        //Android 15 以上且有瀏海時，以換行留出頂端空間
        itemName.add(((Build.VERSION.SDK_INT >= 35) && (baseModel.gCutoutHeight > 0) ? "\n" : "") + getString(R.string.label_game_rule_desc));//遊戲規則
        itemSurface.add(R.drawable.question_mark);
        itemId.add(0);
        itemDesc.add(((Build.VERSION.SDK_INT >= 35) && (baseModel.gCutoutHeight > 0)) ? "\n" : "");
        itemName.add(getString(R.string.menu_card_resolution));//牌面解析度設定
        itemSurface.add(R.drawable.menu_card_resolution);
        itemId.add(R.drawable.favorites_hot);
        itemDesc.add(PokerCard.gCardHighResolutionFlag ? getString(R.string.label_card_resolution_high) + "\n" + getString(R.string.message_card_resolution_desc) : getString(R.string.label_card_resolution_low));
        itemName.add(getString(R.string.menu_card_type_custom_menu));//應用自訂圖片
        itemSurface.add(R.drawable.background_type_custom);
        // The custom-picture row shows a lock badge until it is unlocked or the install is paid.
        itemId.add(((PokerCard.gCardTypeCustomFlag[0] == 1) || gAppPayment) ? R.drawable.favorites_hot : R.drawable.lock);
        itemDesc.add(getString(R.string.label_pic_custom_desc));
        itemName.add(getString(R.string.menu_card_type));//選擇牌型
        itemSurface.add(R.drawable.menu_card_type);
        itemId.add(R.drawable.favorites_hot);
        // The string arrays are indexed by the stored choice, so each row names the current
        // selection, including "random" for 0.
        itemDesc.add(getString(PokerCard.gUserChooseCardTypeStr[PokerCard.gUserChooseCardType]));
        itemName.add(getString(R.string.menu_card_style));//選擇牌風格
        itemSurface.add(R.drawable.menu_card_style);
        itemId.add(R.drawable.favorites_hot);
        itemDesc.add(getString(PokerCard.gUserChooseCardStyleStr[PokerCard.gUserChooseCardStyle]));

        itemName.add(getString(R.string.menu_card_num));//選擇牌數字樣式
        itemSurface.add(R.drawable.menu_card_num);
        itemId.add(R.drawable.favorites_hot);
        itemDesc.add(getString(PokerCard.gUserChooseCardNumStr[PokerCard.gUserChooseCardNum]));

        itemName.add(getString(R.string.menu_card_front));//選擇牌面背景
        itemSurface.add(R.drawable.menu_card_front_canvas);
        itemId.add(0);
        itemDesc.add(getString(PokerCard.gUserChooseFrontCanvasStr[PokerCard.gUserChooseFrontCanvas]));
        itemName.add(getString(R.string.title_change_pepple));
        itemSurface.add(R.drawable.play_icon);
        itemId.add(R.drawable.favorites_hot);
        itemDesc.add(getString(R.string.title_change_pepple_desc));
        itemName.add(getString(R.string.label_world_leaderboard));//世界排行榜
        itemSurface.add(R.drawable.ic_insert_chart_red);
        itemId.add(0);
        itemDesc.add(getString(R.string.message_play_services_connecting_desc));
        itemName.add(getString(R.string.menu_user_auto_throw_card));//連續出牌
        itemSurface.add(R.drawable.auto_throw);
        itemId.add(0);
        itemDesc.add(getString(gUserAutoThrowCard == 1 ? R.string.button_enable : R.string.button_disable));
        itemName.add(getString(R.string.menu_get_card_location));//拖牌位置
        itemSurface.add(R.drawable.get_cards_normal);
        itemId.add(0);
        itemDesc.add(gGetCardsIconLocation == 0 ? getString(R.string.label_get_card_location_left) : (gGetCardsIconLocation == 1) ? getString(R.string.label_get_card_location_right) : getString(R.string.label_get_card_location_hide));
        itemName.add(getString(R.string.menu_show_get_card_result));//顯示執行結果
        itemSurface.add(R.drawable.view_detailed);
        itemId.add(0);
        itemDesc.add(getString(gShowCheckGetCardResultFlag ? R.string.label_show_get_card_result_yes : R.string.label_show_get_card_result_no));
        itemName.add(getString(R.string.menu_get_card_broken_effect));//拖牌特效
        itemSurface.add(R.drawable.broken_image);
        itemId.add(0);
        itemDesc.add(getString(gBrokenEffectFlag == 1 ? R.string.button_enable : R.string.button_disable));
        itemName.add(getString(R.string.label_restart_dialog));//每次遊戲結束是否顯示"重新開局"訊息
        itemSurface.add(R.drawable.menu_show_refresh_dialog);
        itemId.add(0);
        itemDesc.add(getString(gVoteDialogStatus != 0 ? R.string.label_restart_dialog_yes : R.string.label_restart_dialog_no));
        // Index into gBackgroundTypeStr for the current wallpaper type and mark colour.
        int bgId = WallpaperProcess.getBackgroundSetupIndex(WallpaperProcess.gBackgroundTypeReturnValue, gBackgroundAlphaMarkColor[0]);
        itemName.add(getString(R.string.menu_show_background));//背景顯示設定
        itemSurface.add(R.drawable.menu_show_background);
        itemId.add(0);
        itemDesc.add(getString(WallpaperProcess.gBackgroundTypeStr[bgId]));
        itemName.add(getString(R.string.label_backup_game));//備份遊戲
        itemSurface.add(R.drawable.ic_save_blue);
        itemId.add(0);
        itemDesc.add(getString(R.string.label_backup_game_desc2));
        itemName.add(getString(R.string.menu_view_all_app));//更多遊戲
        itemSurface.add(android.R.drawable.sym_def_app_icon);
        itemId.add(0);
        itemDesc.add("");
        // Unpaid installs get an extra empty row at the end.
        if (!gAppPayment) {
            itemName.add("");
            itemSurface.add(0);
            itemId.add(0);
            itemDesc.add("");
        }
        slideMenuList.setAdapter(new SidebarListAdapter(this, itemName, itemDesc, itemSurface, itemId));
    }

    private void PickCardsDataZero() {
        // Clears the pile state. It is called on every deal, after a pile has been collected, and
        // at game over.
        gPickCardIndex = 0;
        // -1 matches no card view id, so after this a card tap is treated as a throw attempt
        // rather than a grab.
        gActualThrowCardNum = -1;
        gActualThrowTotalCards.clear();
        gNeedMapCardNum = -1;
        gPlayerHandSequence.clear();
        gCollectCardsNum.setText(getString(R.string.label_desktop_card_nums) + " 0");
        gCollectCardsNum.setVisibility(View.INVISIBLE);
        gPlayerSayImage.setVisibility(View.INVISIBLE);
    }

    private void SortUserPokerCards(int pPlayer) {
        // For each slot j, every later slot k that sorts before it is swapped into j, so slot j
        // ends up holding the smallest remaining card.
        for (int j = 0; j <= gPageOrder[pPlayer]; j++) {
            for (int k = j; k <= gPageOrder[pPlayer]; k++) {
                // Sorts by rank first (card % 13), then by card number when ranks match, which
                // orders the same rank by suit block. For example, 14 (rank 1) comes before 2
                // (rank 2), and 1 comes before 14.
                if (gPageNum[pPlayer][k] % 13 < gPageNum[pPlayer][j] % 13) {
                    int temp = gPageNum[pPlayer][k];
                    gPageNum[pPlayer][k] = gPageNum[pPlayer][j];
                    gPageNum[pPlayer][j] = temp;
                } else {//作用在牌色不同
                    if (((gPageNum[pPlayer][k] % 13 == gPageNum[pPlayer][j] % 13) && (gPageNum[pPlayer][k] < gPageNum[pPlayer][j]))) {
                        int temp = gPageNum[pPlayer][k];
                        gPageNum[pPlayer][k] = gPageNum[pPlayer][j];
                        gPageNum[pPlayer][j] = temp;
                    }
                }
            }
        }
    }

    private void AnimationInitialAndStart(int pPlayer, int throwSite, ImageView iv) {
        // Spin and slide run together, and both last gThrowSpeed ms.
        if (gAnimRotateFlag[1] == 1) { // 決定是否翻轉; 0:不翻轉, 1:翻轉
            ObjectAnimator animRotate = ObjectAnimator.ofFloat(iv, "rotationY", 0f, 360f);
            animRotate.setDuration(gThrowSpeed);
            animRotate.start();
        }
        if (gAnimMoveFlag[1] == 1) { // 決定是否移動; 0:不移動, 1:移動
            // throwSite picks the starting offset from the landing spot: 0 starts below by the
            // distance to the user's row (1744 - 736 = 1008 px in the example), 1 half a screen to
            // the right, 2 half the usable height above, 3 half a screen to the left. throwPage
            // passes the seat that threw as this argument.
            float valueTo = 0f;
            if (throwSite == 0) // 自己
                valueTo = gPersonOriginalY - gThrowPageY;
            else if (throwSite == 1) // 右家
                valueTo = (float) gScreenWidth / 2;
            else if (throwSite == 2) // 對家(上)
                valueTo = ((float) gAvailableHeight / 2) * -1;
            else if (throwSite == 3) // 左家
                valueTo = ((float) gScreenWidth / 2) * -1;
            // Side seats animate translationX and the user and top seat animate translationY. Each
            // ends at 0, the card's laid-out position.
            ObjectAnimator animObj = ObjectAnimator.ofFloat(iv, throwSite == 1 || throwSite == 3 ? "translationX" : "translationY", valueTo, 0f);
            animObj.setDuration(gThrowSpeed);
            animObj.start();
        }
    }

	private void ShowPromptImage(int id, String animation_effect) {
		// The image is shown and raised above everything in ll before its animation starts.
		gPromptImage.setVisibility(View.VISIBLE);
		gPromptImage.bringToFront();
		gPromptImage.setImageResource(id);

		if (animation_effect.equals("scale")) {
		    // Built once and reused on every "scale" call. Its listener hides the image a
		    // second after it ends.
		    if (gPromptAnimation == null) {
			    Animation.AnimationListener al = new Animation.AnimationListener() {
					public void onAnimationEnd(Animation arg0) {
						handler.postDelayed(new Runnable() {
							public void run() {
								gPromptImage.setVisibility(View.GONE);
							}
						}, 1000);
					}
					public void onAnimationRepeat(Animation arg0) {
					}
					public void onAnimationStart(Animation arg0) {
					} 
			    };
		    	
			    // Shrinks from double size to normal around its centre in 500 ms, with an
			    // overshoot.
			    gPromptAnimation = new ScaleAnimation(2.0f, 1f, 2.0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			    gPromptAnimation.setInterpolator(new OvershootInterpolator());
			    gPromptAnimation.setDuration(500);
			    gPromptAnimation.setRepeatCount(0);
			    gPromptAnimation.setAnimationListener(al); 
		    }
		    
		    gPromptImage.setAnimation(gPromptAnimation);		    
		    gPromptAnimation.startNow();
		} else {
		    // Any other effect drops the image in from half the usable height above with a bounce.
		    // It plays sound 2 at the start and hides the image 1 s after the end.
		    Animation translateAnimation = new TranslateAnimation(0.0f, 0.0f, gAvailableHeight * -1 / 2, 0.0f);
		    translateAnimation.setInterpolator(new BounceInterpolator());
		    translateAnimation.setDuration(500);
		    translateAnimation.setRepeatCount(0);
			Animation.AnimationListener al = new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    if (gSoundEnable == 1)
                        soundPool.play(soundPoolMap.get(2), 1, 1, 0, 0, 1);
                }
                @Override
                public void onAnimationRepeat(Animation animation) {
                }
                @Override
                public void onAnimationEnd(Animation animation) {
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            gPromptImage.setVisibility(View.GONE);
                        }
                    }, 1000);
                }
            };
			translateAnimation.setAnimationListener(al);
		    gPromptImage.setAnimation(translateAnimation);
		    translateAnimation.startNow();
		}
	}

	private void ShowPlayerSay(int playerid, String action) {
		// "pass" and "get" only move the image beside the seat's face and keep its current
		// picture, while "add" and "continue" also set the picture. Any other action just shows
		// the image where it already is.
		gPlayerSayImage.setVisibility(View.VISIBLE);
		gPlayerSayImage.bringToFront();
		
		if (action.equals("pass") || action.equals("get")) {
			// Square of 1.5 computer card heights, e.g. 162 px with the example sizes.
			int x_distance = (int) (gComputerCardHeight * 1.5f);
			int y_distance = (int) (gComputerCardHeight * 1.5f);
			
			switch (playerid) {
			case 0: //you
				// Above the user's face and overlapping its right part. With the example sizes: x
				// = 15 + 129 = 144 and y = 1582 - 121 = 1461.
				gPlayerSayImage.setLayoutParams(ViewProcess.setRelativeLayoutParams(x_distance, y_distance, 
						gFaceLoc[playerid][0] + (gFaceSize[playerid][0] * 4 / 5), gFaceLoc[playerid][1] - (y_distance * 3 / 4)));
				break;
			case 1: //right
				gPlayerSayImage.setLayoutParams(ViewProcess.setRelativeLayoutParams(x_distance, y_distance, 
						gFaceLoc[playerid][0] - x_distance, gFaceLoc[playerid][1] + (gFaceSize[playerid][1] - y_distance) / 2));				
				break;
			case 2: //top
				gPlayerSayImage.setLayoutParams(ViewProcess.setRelativeLayoutParams(x_distance, y_distance,
						gFaceLoc[playerid][0] - x_distance, gFaceLoc[playerid][1] + gFaceSize[playerid][1]));				
				break;
			case 3: //left
				gPlayerSayImage.setLayoutParams(ViewProcess.setRelativeLayoutParams(x_distance, y_distance, 
						gFaceLoc[playerid][0] + gFaceSize[playerid][0], gFaceLoc[playerid][1] + gFaceSize[playerid][1]));				
				break;		
			}			
		} else {
			if (action.equals("add") || action.equals("continue")) {
				// Square of 1.3 user card widths, e.g. 210 px with the example sizes.
				int x_distance = (int) (gPersonCardWidth * 1.3f);
				int y_distance = (int) (gPersonCardWidth * 1.3f);
				
				if (action.equals("add")) {
					gPlayerSayImage.setImageResource(R.drawable.add_cards);
				} else if	(action.equals("continue")) {
					gPlayerSayImage.setImageResource(R.drawable.continue_game);				
				}
				
				switch (playerid) {
				case 0: //you
					// Centred horizontally on the arrow row above the user's cards.
					gPlayerSayImage.setLayoutParams(ViewProcess.setRelativeLayoutParams(x_distance, y_distance,
							(int) (gAvailableWidth / 2f - (x_distance / 2f)), gUserPlayerArrowY));				
					break;
				case 1: //right	
					gPlayerSayImage.setLayoutParams(ViewProcess.setRelativeLayoutParams(x_distance, y_distance,
							(int) (gAvailableWidth - gComputerCardWidth - (5 * px) - x_distance), (int) (gAvailableHeight / 2f - (y_distance / 2f))));				
					break;
				case 2: //top
					gPlayerSayImage.setLayoutParams(ViewProcess.setRelativeLayoutParams(x_distance, y_distance,
							(int) (gAvailableWidth / 2f - (x_distance / 2f)), (int) (gComputerCardHeight + (5 * px))));				
					break;
				case 3: //left
					gPlayerSayImage.setLayoutParams(ViewProcess.setRelativeLayoutParams(x_distance, y_distance,
							(int) (gComputerCardWidth + (5 * px)), (int) (gAvailableHeight / 2f - (y_distance / 2f))));				
					break;		
				}
					
			} 
		}
	}
	

	private void ComputerPlayerOnClickEvent() {
		// Only faces 1 to 3 get this listener; the user's face has its own in PlayerOnClickEvent.
		for (int icount = 1; icount <= 3; icount++) { //skip user
				gFace[icount].setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {					
						// The face id is the seat number set in initialView.
						if (gAppPayment || GameRule.gDefinePlayerUnlocked != 0)
							ComputerPlayerEditor(v.getId());
						else {								
							AlertDialog adialog = new AlertDialog.Builder(cts)
							.setTitle(getString(R.string.title_change_pepple))
							.setMessage(Html.fromHtml(getString(R.string.message_auto_unlock).replaceAll("yyy","<font color='#FF0000'>" + GameRule.gDefinePlayerAutoUnlockScore + "</font>").replaceAll("\n", "<br>") + 
									" \"" + getString(R.string.title_change_pepple) + "\"" +
													getString(R.string.message_auto_unlock2).replaceAll("xxx","<font color='#0000FF'>"+gCurrentScore+"</font>").replaceAll("\n", "<br>")))
							.setPositiveButton(getString(R.string.button_understand), new DialogInterface.OnClickListener() {
					        	public void onClick(DialogInterface dialog, int whichButton) {					        			
					        	}
							}).create();
							adialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
							adialog.show();
						}
					}
				});
		}
	}
	
	private void ComputerPlayerEditor(int playerId) {
		// Kept in a field because the picked image arrives through onActivityResult, which needs
		// to know the seat.
		gClickPlayerId = playerId;
		
		LayoutInflater inflater = LayoutInflater.from(mainProgram.this);
		final View textEntryView = inflater.inflate(R.layout.change_player_info, null);
		
		// Cleared so that OK stores an image only if one is cropped while this dialog is open.
		gPlayerCustomImageFlag[gClickPlayerId] = false;
		peopleImage = (ImageView) textEntryView.findViewById(R.id.peopleImage);
		peopleImage.setImageDrawable(gFace[gClickPlayerId].getDrawable());
		
		peopleImage.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Request code 3 leads to playerPhotoCut and then to a square crop, which is
				// written back into peopleImage.
				FileInfo.OpenChooseImageActivity(mainProgram.this, getString(R.string.label_select_pic), 3);
			}
		  });
		
		final EditText peopleName = (EditText) textEntryView.findViewById(R.id.peopleName);
		peopleName.setText(gPlayerName[gClickPlayerId]);
		
		final Spinner peopleVoice = (Spinner) textEntryView.findViewById(R.id.peopleVoice);
		peopleVoice.setSelection(gPlayerVoiceType[gClickPlayerId]);
		// The voice controls are hidden, but the OK handler still reads the spinner's preset
		// position.
		peopleVoice.setVisibility(View.GONE);
		
		textEntryView.findViewById(R.id.voicetextView).setVisibility(View.GONE);
		ImageView voice_play = (ImageView) textEntryView.findViewById(R.id.voicePlay);
		voice_play.setVisibility(View.GONE);
		
		new AlertDialog.Builder(cts)
			.setTitle(getString(R.string.title_change_pepple))
			.setView(textEntryView)
			.setPositiveButton(getString(R.string.button_ok), new DialogInterface.OnClickListener() {
	        	public void onClick(DialogInterface dialog, int whichButton) {
	        		gPlayerName[gClickPlayerId] = peopleName.getText().toString();
	        		gPlayerVoiceType[gClickPlayerId] = peopleVoice.getSelectedItemPosition();
	        		
					// A new face is stored in the seat's reserved row (-11, -12 or -13), replacing
					// any earlier one. It is then reloaded through getComputerPlayerCustomImage so
					// it gets rounded corners and a shadow.
					if (gPlayerCustomImageFlag[gClickPlayerId]) {
					
				        Drawable drawable = peopleImage.getDrawable();
				        Bitmap lBitmap = ((BitmapDrawable) drawable).getBitmap();
				
				        if (lBitmap != null)
				            {
				            int pic_seqno = ((gClickPlayerId == 2) ? -12 : ((gClickPlayerId == 3) ? -13 : -11));
				            dbPreferenceAdapter dbHelper = new dbPreferenceAdapter(getBaseContext(), gPreferenceDB, null, gVersion);
				            String whereClause = "pic_seq = " + pic_seqno;
				            dbHelper.deleteCutomPic(whereClause);	
				            dbHelper.insertCutomPic(pic_seqno, lBitmap);
				            dbHelper.close();
						    
						    gFaceBitmap[gClickPlayerId] = getComputerPlayerCustomImage(gClickPlayerId);
							gFace[gClickPlayerId].setImageBitmap(gFaceBitmap[gClickPlayerId]);
				            }
	        		}
	        	}
	        })
	        .setNeutralButton(getString(R.string.label_player_info_init), new DialogInterface.OnClickListener() {
	        	public void onClick(DialogInterface dialog, int whichButton) {
	        		// Reset: default name "player N" and default picture. The seat's stored row is
	        		// deleted, so the default is also used on the next launch.
	        		gPlayerName[gClickPlayerId] = getString(R.string.player) + " " + gClickPlayerId;
	        		if (gClickPlayerId == 1)
	        			gFaceBitmap[gClickPlayerId] = BitmapFactory.decodeResource(getResources(), R.drawable.player1);
	        		else if (gClickPlayerId == 2)
	        			gFaceBitmap[gClickPlayerId] = BitmapFactory.decodeResource(getResources(), R.drawable.player2);
	        		else if (gClickPlayerId == 3)
	        			gFaceBitmap[gClickPlayerId] = BitmapFactory.decodeResource(getResources(), R.drawable.player3);
				    
					gFace[gClickPlayerId].setImageBitmap(gFaceBitmap[gClickPlayerId]);
	        		
	        		int pic_seqno = ((gClickPlayerId == 2) ? -12 : ((gClickPlayerId == 3) ? -13 : -11));
            		dbPreferenceAdapter dbHelper = new dbPreferenceAdapter(getBaseContext(), gPreferenceDB, null, gVersion);
	        		String whereClause = "pic_seq = " + pic_seqno;
	        		dbHelper.deleteCutomPic(whereClause); 
	        		dbHelper.close();
	        		
	        	}
	        })
	        .setNegativeButton(getString(R.string.button_cancel), new DialogInterface.OnClickListener() {
	        	public void onClick(DialogInterface dialog, int whichButton) {
	        	}
	        })
			.show(); 
	}

	private void refreshVoteProcess() {
		// Status 0 restarts at once and status 1 opens the vote dialog. Statuses 2 (dialog up) and
		// 3 do nothing here.
		if (gVoteDialogStatus == 0) {
			gAnimationRunningFlag = true;
			gCurrentPlayerArrow.setVisibility(View.INVISIBLE);
										
			System.gc();
			
			if (gSoundEnable == 1)
				soundPool.play(soundPoolMap.get(0), 1, 1, 0, 0, 1);
    		
			// The guard keeps a second restart from starting while one is pending.
			if (!gGameRefreshing) {
				gGameRefreshing = true;
				new myRestartAsyncTask(mainProgram.this, getString(R.string.label_restart)).execute();
			}
						
		} else if (gVoteDialogStatus == 1) {	
			// Marks the dialog as showing; cancelling it with back returns the status to 1.
			gVoteDialogStatus = 2;
			
			LayoutInflater inflater = LayoutInflater.from(mainProgram.this);
			gVoteDialogView = inflater.inflate(R.layout.refresh_vote_v, null);
			
			ImageView img1 = (ImageView) gVoteDialogView.findViewById(R.id.player1_img);
			img1.setImageDrawable(gFace[1].getDrawable());
			
			ImageView img2 = (ImageView) gVoteDialogView.findViewById(R.id.player2_img);
			img2.setImageDrawable(gFace[2].getDrawable());
			
			ImageView img3 = (ImageView) gVoteDialogView.findViewById(R.id.player3_img);
			img3.setImageDrawable(gFace[3].getDrawable());
			
			TextView tv1 = (TextView) gVoteDialogView.findViewById(R.id.player1_name);
			tv1.setText(gPlayerName[1]);
			
			TextView tv2 = (TextView) gVoteDialogView.findViewById(R.id.player2_name);
			tv2.setText(gPlayerName[2]);
			
			TextView tv3 = (TextView) gVoteDialogView.findViewById(R.id.player3_name);
			tv3.setText(gPlayerName[3]);

			ad = new AlertDialog.Builder(cts)
			.setTitle(getString(R.string.label_refresh) + " ?")
			.setView(gVoteDialogView)
			.setOnCancelListener(new DialogInterface.OnCancelListener() {
				public void onCancel(DialogInterface arg0) {
					gVoteDialogStatus = 1;
				}
			}).show();
			
			// The votes are filled in after the dialog's view is laid out.
			gVoteDialogView.post(new Runnable() {
				public void run() {
				    int[] okarray = {R.string.label_refresh_ok1, R.string.label_refresh_ok2, R.string.label_refresh_ok3};
				    int[] noarray = {R.string.label_refresh_no1, R.string.label_refresh_no2, R.string.label_refresh_no3};

				    int yesCount = 0;
				    String say;
				    
					for (int icount = 0; icount < gVote.length; icount++) {
						// Each seat votes yes when a draw from 0 to 9 is 5 or more, i.e. half the
						// time.
						int vote_or_not = (int) (Math.random() * 10);
						gVote[icount] = (vote_or_not >= 5);

						if (gVote[icount]) {
							say = getString(okarray[(int) (Math.random() * okarray.length)]);
							((TextView) gVoteDialogView.findViewById(gPlayerSayId[icount])).setTextColor(Color.BLACK);
						} else {
							say = getString(noarray[(int) (Math.random() * noarray.length)]);
							((TextView) gVoteDialogView.findViewById(gPlayerSayId[icount])).setTextColor(Color.RED);
						}
						((TextView) gVoteDialogView.findViewById(gPlayerSayId[icount])).setText(say);
					
						if (gVote[icount])
							yesCount++;
					}
								
					// Two or three yes votes leave a single full-width button with the pass label.
					// Otherwise a cancel button is shown beside continue. Continue restarts in
					// both cases.
					if (yesCount >= 2) //no. of agree
					{
						((LinearLayout) (gVoteDialogView.findViewById(R.id.refresh_button_layout))).setWeightSum(1.0f);
						((TextView) (gVoteDialogView.findViewById(R.id.refresh_cancel_button))).setVisibility(View.GONE);
						
						((TextView) (gVoteDialogView.findViewById(R.id.refresh_continue_button))).setText(getString(R.string.label_refresh_pass));
					} else {
						((LinearLayout) (gVoteDialogView.findViewById(R.id.refresh_button_layout))).setWeightSum(2.0f);
						((TextView) (gVoteDialogView.findViewById(R.id.refresh_cancel_button))).setVisibility(View.VISIBLE);

						((TextView) (gVoteDialogView.findViewById(R.id.refresh_continue_button))).setText(getString(R.string.label_refresh_continue));
					}
					
					if (!((TextView) (gVoteDialogView.findViewById(R.id.refresh_continue_button))).hasOnClickListeners())
						{
						((TextView) (gVoteDialogView.findViewById(R.id.refresh_continue_button))).setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								// Acts only while the status is 2, so repeated taps start just one
								// restart. A checked hide box turns future refreshes into direct
								// restarts.
								if (gVoteDialogStatus == 2) {	
									if (((CheckBox) (gVoteDialogView.findViewById(R.id.vote_dialog_hide))).isChecked())
										gVoteDialogStatus = 0;
									else
										gVoteDialogStatus = 3;
									
									gAnimationRunningFlag = true;
									gCurrentPlayerArrow.setVisibility(View.INVISIBLE);
									
									new refreshVoteProcessAsyncTask().execute(0);
								}
							}
						});
					}
					
					if (!((TextView) (gVoteDialogView.findViewById(R.id.refresh_cancel_button))).hasOnClickListeners())
						{
			            ((TextView) (gVoteDialogView.findViewById(R.id.refresh_cancel_button))).setOnClickListener(new View.OnClickListener() {
			                public void onClick(View v) {
			                	gVoteDialogStatus = 1;
			                	ad.dismiss();
			                }
			            });
					}
				}
			});
		}
	}
	
	// Runs a restart behind the WaitingDialog base class. doInBackground only calls
	// publishProgress, so the actual work happens in onProgressUpdate.
	private class myRestartAsyncTask extends WaitingDialog {
	
	    public myRestartAsyncTask(Activity ctx, String msg) {
	    	super(ctx, msg);
	    }
	
	    @Override
		protected String doInBackground(String... params) {
	        publishProgress();  
	 	    	  
	        return null;
	    }

		@Override
	    protected void onProgressUpdate(String... item) {
			System.gc();
    		
			// The layout is set before pokerRestart so the restart works on a fresh view tree.
			// Replacing the content view also drops the overlays that gameOver added with
			// addContentView, so this must come before pokerRestart and the ad layout.
			setContentView(mainLayout);

			//重新開始進行發牌流程
			pokerRestart();
			// Adds a new ad container, which also moves fabLayout onto the new view tree.
			addAdMobLayout();
		}
	}

    //get AI computer face
    private Bitmap getComputerPlayerCustomImage(final int player)
    {
        // Custom faces for seats 1, 2 and 3 live in rows -11, -12 and -13. Any other seat number
        // falls back to -11.
        final int _id;

        //computer face icon -- custom
        switch(player)
        {
            case 2:
                _id = -12; //computer player 2 icon
                break;
            case 3:
                _id = -13; //computer player 3 icon
                break;
            default:
                _id = -11; //computer player 1 icon
                break;
        }
        // The result is stored in gFaceBitmap[player] as well as being returned.
        gFaceBitmap[player] = PokerCard.convertDbBlobToBitmap(this, gPreferenceDB, gVersion, _id, "pic_image");

        // A stored face gets rounded corners (20) and a shadow (10). Without one, the seat's
        // default picture is loaded from resources.
        if(gFaceBitmap[player] != null)
        {
            //AI computer image rounded processing
            gFaceBitmap[player] = RoundRadiusImage.generateRoundRadius(gFaceBitmap[player], 20);
            //AI computer image shadow processing
            gFaceBitmap[player] = ShadowImage.generateShadow(gFaceBitmap[player], 10);
        }
        else
        {
            //computer face icon -- default
            if(player == 1)
                gFaceBitmap[player] = BitmapFactory.decodeResource(getResources(), R.drawable.player1);
            else if(player == 2)
                gFaceBitmap[player] = BitmapFactory.decodeResource(getResources(), R.drawable.player2);
            else if(player == 3)
                gFaceBitmap[player] = BitmapFactory.decodeResource(getResources(), R.drawable.player3);
        }

        return gFaceBitmap[player];
    }

    //show title
    public void showTitle()
    {
        boolean isLight;

        // Cutout layout: dark text for wallpaper type 1 with mark colour 1 or for any type of 2
        // and up, light text otherwise. The left label shows the score and best score on two
        // lines, the right label the displayed AI level.
        if(Build.VERSION.SDK_INT >= 35 && baseModel.gCutoutHeight > 0)
        {
            //get background
            isLight = ((WallpaperProcess.gBackgroundTypeReturnValue == 1 && gBackgroundAlphaMarkColor[0] == 1)
                    || WallpaperProcess.gBackgroundTypeReturnValue >= 2);

            String htmlStr = "";
            //left display
            htmlStr = htmlStr + (isLight ? "<font color='#000000'>" : "<font color='#FFFFFF'>") + getString(R.string.label_title_score) + "</font>"
                    + (isLight ? "<font color='#0000FF'>" : "<font color='#00FFFF'>") + gCurrentScore + "</font><br>"
                    + (isLight ? "<font color='#000000'>" : "<font color='#FFFFFF'>") + getString(R.string.label_title_max_score2) + "</font>"
                    + (isLight ? "<font color='#0000FF'>" : "<font color='#00FFFF'>") + gMaxScore + "</font>";
            gCutoutTextViewL.setText(Html.fromHtml(htmlStr, Html.FROM_HTML_MODE_LEGACY));
            //right display
            htmlStr = "";
            htmlStr = htmlStr + (isLight ? "<font color='#000000'>" : "<font color='#FFFFFF'>") + getString(R.string.label_title_ai_level) + "</font>"
                    + (isLight ? "<font color='#0000FF'>" : "<font color='#00FFFF'>") + gAILevelShow + "</font>";
            gCutoutTextViewR.setText(Html.fromHtml(htmlStr, Html.FROM_HTML_MODE_LEGACY));
        }
        else
        {
            // Without the cutout labels, all three values go into the window title on one line.
            setTitle(Html.fromHtml(
                    "<font color='#000000'>" + getString(R.string.label_title_score) + "</font>"
                            + "<font color='#0000FF'>" + gCurrentScore + "</font> "
                            + "<font color='#000000'>" + getString(R.string.label_title_max_score) + "</font>"
                            + "<font color='#0000FF'>" + gMaxScore + "</font> "
                            + "<font color='#000000'>" + getString(R.string.label_title_ai_level) + "</font>"
                            + "<font color='#0000FF'>" + gAILevelShow + "</font>"));
        }
    }

    //page init location
    private int[] pageInitLocation(int player, int count)
    {
        // Places slot count of a seat and returns its x and y; the callers here ignore the return
        // value.
        int[] tempLocation = {0, 0};
        int distance = 0;

        switch(player)
        {
            case 0://person (bottom)
                //x location
                distance = (int) (((gScreenWidth - (2 * px) - (2 * px) - gPersonCardWidth) / gPageOrder[player]));
                tempLocation[0] = (int) ((2 * px) + (distance > (gPersonCardWidth + (2 * px)) ? (int) (gPersonCardWidth + (2 * px)) : distance) * (count));
                tempLocation[1] = gPersonOriginalY;
                gPage[gPageNum[player][count]].setLayoutParams(ViewProcess.setRelativeLayoutParams(gPersonCardWidth, gPersonCardHeight, tempLocation[0], tempLocation[1]));
                break;
            case 1://right
                // Right seat: with 13 cards or fewer, slot k sits 12 - k steps down, so slot 0 is
                // lowest (y = 10 + 108 + 648 = 766 in the example) and a short hand stays at the
                // bottom. Larger hands are squeezed into the same 12 steps.
                distance = gComputerCardDistV * (12 - count);
                tempLocation[0] = gScreenWidth - gComputerCardWidth;
                if(gPageOrder[player] <= 12)
                {
                    tempLocation[1] = 10 + gComputerCardHeight + distance;
                }
                else
                {
                    tempLocation[1] = 10 + gComputerCardHeight + (gComputerCardDistV * 12 * (gPageOrder[player] - count) / gPageOrder[player]);
                }
                gPage[gPageNum[player][count]].setLayoutParams(ViewProcess.setRelativeLayoutParams(gComputerCardWidth, gComputerCardHeight, tempLocation[0], tempLocation[1]));
                break;
            case 2://top
                // Top seat fans out leftwards from x = 1080 - 162 - 45 = 873 in the example, one
                // 54 px step per slot. More than 13 cards are squeezed into 12 steps.
                if(gPageOrder[player] <= 12)
                {
                    tempLocation[0] = gScreenWidth - (gComputerCardWidth * 2) - (int) (15 * px) - (gComputerCardDistH * count);
                }
                else
                {
                    tempLocation[0] = gScreenWidth - (gComputerCardWidth * 2) - (int) (15 * px) - (gComputerCardDistH * count * 12 / gPageOrder[player]);
                }
                tempLocation[1] = 5;
                gPage[gPageNum[player][count]].setLayoutParams(ViewProcess.setRelativeLayoutParams(gComputerCardWidth, gComputerCardHeight, tempLocation[0], tempLocation[1]));
                break;
            case 3://left
                tempLocation[0] = 5;
                // Left seat stacks downwards from y = 118, one step per slot, squeezed the same
                // way for large hands.
                if(gPageOrder[player] <= 12)
                {
                    tempLocation[1] = 10 + gComputerCardHeight + (count * gComputerCardDistV);
                }
                else
                {
                    tempLocation[1] = 10 + gComputerCardHeight + (count * gComputerCardDistV * 12 / gPageOrder[player]);
                }
                gPage[gPageNum[player][count]].setLayoutParams(ViewProcess.setRelativeLayoutParams(gComputerCardWidth, gComputerCardHeight, tempLocation[0], tempLocation[1]));
                break;
            default:
                break;
        }

        return tempLocation;
    }

    //set thrown card location
    private void pageThrowLocation(View _view, int totalCards, int count)
    {
        int tempXPosition;
        // Centres totalCards cards, spaced by a sixteenth of a card width, between the two side
        // columns. With one card in the example: (1080 - 162 - 162) / 2 + 81 = 459, so the card's
        // centre is at 540, the middle of the screen.
        tempXPosition = (gAvailableWidth - 2 * gComputerCardWidth
                - totalCards * gPersonCardWidth
                - (totalCards - 1) * (gPersonCardWidth / 16)) / 2
                + gComputerCardWidth
                + (count * (gPersonCardWidth + gPersonCardWidth / 16));
        _view.setLayoutParams(ViewProcess.setRelativeLayoutParams(gPersonCardWidth, gPersonCardHeight, tempXPosition, gThrowPageY));
    }

    //refresh player's pages
    private void RefreshPlayerPages(int player)
    {
        // Closes the -1 holes by pulling the next filled slot forward, e.g. [5, -1, 9, -1, ...]
        // becomes [5, 9, -1, ...].
        for(int i = 0; i < gPageNum[player].length; i++)
        {
            if(gPageNum[player][i] == -1)
            {
                //move cardNum
                for(int n = i + 1; n < gPageNum[player].length; n++)
                {
                    if(gPageNum[player][n] != -1)
                    {
                        gPageNum[player][i] = gPageNum[player][n];
                        gPageNum[player][n] = -1;
                        break;
                    }
                }
            }
        }
        /*
         * this page number
         */
        //count
        gPageOrder[player] = -1;
        // Counts the filled slots into gPageOrder: 1 for the example above and -1 for an empty
        // hand.
        for(int count = 0; count < gPageNum[player].length; count++)
        {
            if(gPageNum[player][count] != -1)
            {
                gPageOrder[player]++;
            }
        }
        //show the number of cards left
        gFaceOrderNum[player].setText(gPageOrder[player] + 1 + "");
        /*
         * RefreshPlayerPages pages
         */
        for(int count = 0; count <= gPageOrder[player]; count++)
        {
            // Re-lays every remaining card, so the hand closes up after a throw.
            if(gPageNum[player][count] != -1)
            {
                pageInitLocation(player, count);
            }
        }
    }

    //show or hidden player face
    private void showOrHidePlayer(int player, boolean isTurn)
    {
        //arrow size
        int arrowSize = (int) (32 * px);
        //face drop shadow
        int faceGrow = 24;

        // isTurn true points the arrow at the seat and, for computer seats, enlarges the face and
        // adds a blue shadow. false restores the face's size and saved bitmap. The user's seat has
        // no false branch.
        switch(player)
        {
            case 0:
                if(isTurn)
                {
                    gCurrentPlayerArrow.setVisibility(View.VISIBLE);
                    gCurrentPlayerArrow.setImageResource(R.drawable.arrow_down);
                    gCurrentPlayerArrow.setLayoutParams(ViewProcess.setRelativeLayoutParams(arrowSize, arrowSize, (int) (gAvailableWidth / 2.0F - (arrowSize / 2.0F)), gUserPlayerArrowY));
                }
                break;
            case 1:
                if(isTurn)
                {
                    // The face grows by faceGrow px in each dimension and shifts by faceGrow/2 so
                    // its center stays put. faceGrow is not scaled by px, unlike arrowSize.
                    gFace[player].setLayoutParams(ViewProcess.setRelativeLayoutParams(gFaceSize[player][0] + faceGrow, gFaceSize[player][1] + faceGrow, gFaceLoc[player][0] - faceGrow / 2, gFaceLoc[player][1] - faceGrow / 2));
                    ShadowImage.generateShadow(gFace[player], 20, Color.BLUE);
                    gCurrentPlayerArrow.setVisibility(View.VISIBLE);
                    gCurrentPlayerArrow.setImageResource(R.drawable.arrow_right);
                    // The right seat's arrow sits just left of the right card column, vertically
                    // centred in the usable area.
                    gCurrentPlayerArrow.setLayoutParams(ViewProcess.setRelativeLayoutParams(arrowSize, arrowSize, (int) (gAvailableWidth - gComputerCardWidth - (5 * px) - arrowSize), (int) (gAvailableHeight / 2.0F - (arrowSize / 2.0F))));
                }
                else
                {
                    gFace[player].setLayoutParams(ViewProcess.setRelativeLayoutParams(gFaceSize[player][0], gFaceSize[player][1], gFaceLoc[player][0], gFaceLoc[player][1]));
                    gFace[player].setImageBitmap(gFaceBitmap[player]);
                }
                break;
            case 2:
                if(isTurn)
                {
                    gFace[player].setLayoutParams(ViewProcess.setRelativeLayoutParams(gFaceSize[player][0] + faceGrow, gFaceSize[player][1] + faceGrow, gFaceLoc[player][0] - faceGrow / 2, gFaceLoc[player][1] - faceGrow / 2));
                    ShadowImage.generateShadow(gFace[player], 20, Color.BLUE);
                    gCurrentPlayerArrow.setVisibility(View.VISIBLE);
                    gCurrentPlayerArrow.setImageResource(R.drawable.arrow_up);
                    // The top seat's arrow is centred horizontally, just below the top card row.
                    gCurrentPlayerArrow.setLayoutParams(ViewProcess.setRelativeLayoutParams(arrowSize, arrowSize, (int) (gAvailableWidth / 2.0F - (arrowSize / 2.0F)), (int) (gComputerCardHeight + (5 * px))));
                }
                else
                {
                    gFace[player].setLayoutParams(ViewProcess.setRelativeLayoutParams(gFaceSize[player][0], gFaceSize[player][1], gFaceLoc[player][0], gFaceLoc[player][1]));
                    gFace[player].setImageBitmap(gFaceBitmap[player]);
                }
                break;
            case 3:
                if(isTurn)
                {
                    gFace[player].setLayoutParams(ViewProcess.setRelativeLayoutParams(gFaceSize[player][0] + faceGrow, gFaceSize[player][1] + faceGrow, gFaceLoc[player][0] - faceGrow / 2, gFaceLoc[player][1] - faceGrow / 2));
                    ShadowImage.generateShadow(gFace[player], 20, Color.BLUE);
                    gCurrentPlayerArrow.setVisibility(View.VISIBLE);
                    gCurrentPlayerArrow.setImageResource(R.drawable.arrow_left);
                    // The left seat's arrow sits just right of the left card column, vertically
                    // centred.
                    gCurrentPlayerArrow.setLayoutParams(ViewProcess.setRelativeLayoutParams(arrowSize, arrowSize, (int) (gComputerCardWidth + (5 * px)), (int) (gAvailableHeight / 2.0F - (arrowSize / 2.0F))));
                }
                else
                {
                    gFace[player].setLayoutParams(ViewProcess.setRelativeLayoutParams(gFaceSize[player][0], gFaceSize[player][1], gFaceLoc[player][0], gFaceLoc[player][1]));
                    gFace[player].setImageBitmap(gFaceBitmap[player]);
                }
                break;
            default:
                break;
        }
    }

    //computer choices a card and plays it
    private void computerPlay(int player)
    {
        // Draws 0 to 9. Draws of 0 to 3, i.e. 40% of turns, show a random picture at a random spot
        // with its sound; otherwise the picture is hidden.
        int tmpRandom = (int) (Math.random() * 10);
        if(tmpRandom <= 3)
        {
            //get random image index
            final int _imageNum = (int) (Math.random() * 5);
            gRandomImage.setImageResource(gRandImageResId[_imageNum]);
            //display the random image
            gRandomImage.setVisibility(View.VISIBLE);

            // The random position keeps the square picture inside the usable area.
            gRandomImage.setX((float) (Math.random() * (gAvailableWidth - gPersonCardHeight)));
            gRandomImage.setY((float) (Math.random() * (gAvailableHeight - gPersonCardHeight)));

            //play random ringtone
            if(gSoundEnable == 1)
            {
                // Picture index i plays sound i + 3.
                soundPool.play(soundPoolMap.get(_imageNum + 3), 1, 1, 0, 0, 1);
            }
        }
        else
        {
            gRandomImage.setVisibility(View.GONE);
        }

        // Every card in the hand is equally likely. It is played through the same throwPage path
        // the user's taps use.
        gPickCardIndex = (int) (Math.random() * (gPageOrder[player] + 1));
        gActualThrowCardNum = gPageNum[player][gPickCardIndex];
        throwPage(player);
    }

    //setup person play
    private void personPlaySetup()
    {
        // Opens the user's turn: refresh and grab are enabled, and clearing gAnimationRunningFlag
        // lets personPlay accept taps.
        fabRefresh.setEnabled(true);
        gGetCardsIcon.setEnabled(true);
        gGetCardsIcon.setImageResource(R.drawable.get_cards_button);
        gPickCardIndex = 0;
        gAnimationRunningFlag = false;
    }

    //select a card
    private void personPlay(ImageView _pick)
    {
        // Taps are ignored while an animation or a computer turn holds the flag.
        if(gAnimationRunningFlag)
            return;

        final int _cardNum = _pick.getId();
        // Only cards in the user's own hand match. Taps on computer cards find nothing and are
        // ignored.
        for(int i = 0; i <= gPageOrder[0]; i++)
        {
            if(_cardNum == gPageNum[0][i])
            {
                gPickCardIndex = i;
                gActualThrowCardNum = _cardNum;
                throwPage(gPlayer);
                break;
            }
        }
    }

    //throw a card
    private void throwPage(final int player)
    {
        // Blocks further taps and opens the grab window for this throw.
        gAnimationRunningFlag = true;
        gCanGetCardStatus = 1;

        //hide prompt tips if it is showing
        if(gNoThrowNoGetCardPromptFlag)
        {
            // Any earlier no-throw prompt is hidden and may be shown again.
            gNoThrowNoGetCardPrompt.setVisibility(View.INVISIBLE);
            gNoThrowNoGetCardPromptFlag = false;
        }

        /*
         * card point processing, and select a card type that should be thrown
         */
        gNeedMapCardNum++;
        // Calls the next rank, wrapping after K: -1 becomes 0 (A) on the first throw, and 12 goes
        // back to 0.
        if(gNeedMapCardNum > 12)
            gNeedMapCardNum = 0;
        showMapCardType(gNeedMapCardNum);

        /*
         * record throw card
         */
        gActualThrowTotalCards.add(gActualThrowCardNum);
        // The count label appears with the first card on the table.
        gCollectCardsNum.setVisibility(View.VISIBLE);
        gCollectCardsNum.setText(getString(R.string.label_desktop_card_nums) + " " + gActualThrowTotalCards.size());

        // Turns the card face up; e.g. card 40 is drawn as suit 3, rank 1.
        setViewPokerCardBitmap(gPage[gActualThrowCardNum], gActualThrowCardNum / 13, gActualThrowCardNum % 13, false);
        // Every thrown card goes to the single central spot and is raised, so the newest card
        // covers the rest.
        gPageDisplay[gActualThrowCardNum] = true;
        //to place the top
        gPage[gActualThrowCardNum].bringToFront(); //place card on top of others
        //set next gPageNum location
        pageThrowLocation(gPage[gActualThrowCardNum], 1, 0);
        //launch animation
        AnimationInitialAndStart(gThrowSpeed, player, gPage[gActualThrowCardNum]);
        //throwing card sound
        if(gSoundEnable == 1)
            soundPool.play(soundPoolMap.get(1), 1, 1, 0, 0, 1);
        //delay, not click twice
        handler.postDelayed(new Runnable()
                            {
                                // throwPageAfter runs 50 ms after the animation ends, so the card
                                // is in place before grabs start.
                                @Override
                                public void run()
                                {
                                    throwPageAfter(player);
                                }
                            },
                (gThrowSpeed) + 50
        );
    }

    //process throw card work after
    private void throwPageAfter(int player)
    {
        // Removes the thrown card from the hand. RefreshPlayerPages then closes the gap and
        // updates the badge.
        gPageNum[player][gPickCardIndex] = -1;
        //RefreshPlayerPages pages
        RefreshPlayerPages(player);

        for(int i = 1; i <= 3; i++)
        {
            //start a get-card task for each computer player
            int _needCardValue = gAILevelSetup[gAILevel - 1][0] + (int) (Math.random() * (gAILevelSetup[gAILevel - 1][1]));
            PlayerIsGetCard task = new PlayerIsGetCard(i, _needCardValue);
            task.executeOnExecutor(TASK_EXECUTOR, new Integer[]{0});
        }

        // Waits longer than any grab delay can be (base + extra + 100, i.e. 1250 ms at level 1)
        // before looking at who grabbed.
        int delay = gAILevelSetup[gAILevel - 1][0] + gAILevelSetup[gAILevel - 1][1] + 100;
        handler.postDelayed(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    // Nobody grabbed: the grab window closes and the turn passes
                                    // clockwise, wrapping from 3 to 0.
                                    if(gPlayerHandSequence.size() == 0)
                                    {
                                        gCanGetCardStatus = 0;
                                        //player next round
                                        int lastPlayer = gPlayer;
                                        gPlayer++;
                                        if(gPlayer > 3)
                                            gPlayer = 0;
                                        // continueNextPlayer checks lastPlayer for an empty hand,
                                        // which ends the game.
                                        continueNextPlayer(lastPlayer, gPlayer);
                                    }
                                    else
                                    {
                                        //broken effect at the last player's hand
                                        if(gBrokenEffectFlag == 1)
                                        {
                                            // The effect plays at the centre of the last grabber's
                                            // hand icon.
                                            int _lastPlayer = gPlayerHandSequence.get(gPlayerHandSequence.size() - 1);

                                            int x = (gPlayerHand[_lastPlayer].getLeft() + gPlayerHand[_lastPlayer].getRight()) / 2;
                                            int y = (gPlayerHand[_lastPlayer].getTop() + gPlayerHand[_lastPlayer].getBottom()) / 2;
                                            Point center = new Point(x, y);
                                            gBrokenField.broken(ll, center, 900, 0, true);
                                        }
                                        //thrown card matches the needed card: add the person player if missing
                                        if((gActualThrowCardNum % 13) == gNeedMapCardNum)
                                        {
                                            // On a matching card, the user is appended if absent.
                                            // A user who did not grab thus becomes the last,
                                            // slowest grabber and takes the pile.
                                            boolean _personIncluded = false;
                                            for(int _player : gPlayerHandSequence)
                                            {
                                                if(_player == 0)
                                                    _personIncluded = true;
                                            }
                                            if(!_personIncluded)
                                                gPlayerHandSequence.add(0);
                                        }

                                        //display facial expressions based on the number of cards
                                        if(gPlayerHandSequence.get(gPlayerHandSequence.size() - 1) == 0)
                                        {
                                            // The user's face reacts: one picture when the user is
                                            // the last grabber, otherwise one by pile size: up to
                                            // 5, 6 to 10, or more.
                                            gFace[0].setImageResource(R.drawable.person_face3);
                                        }
                                        else
                                        {
                                            int _temp = gActualThrowTotalCards.size();
                                            if(_temp <= 5)
                                                gFace[0].setImageResource(R.drawable.person_face1);
                                            else if(_temp >= 6 && _temp <= 10)
                                                gFace[0].setImageResource(R.drawable.person_face5);
                                            else
                                                gFace[0].setImageResource(R.drawable.person_face4);
                                        }
                                        //show hands after a wait
                                        ShowHandWaitTimeAsyncTask task = new ShowHandWaitTimeAsyncTask();
                                        // After 900 ms ShowHandWaitTimeAsyncTask resolves the
                                        // grab.
                                        task.executeOnExecutor(TASK_EXECUTOR, new Integer[]{900});
                                    }
                                }
                            },
                delay
        );
    }

	private void PersonVoicePlay(int pWhichScene) {
		// Builds the asset name prefix_name.mp3. For example, prefix m1508 with scene 1, run type
		// 1 and number 10 gives m1508_num_13.mp3, while number 11 gives num_1.
		gPlayerVoiceWhichScene = pWhichScene;
		// The player and its completion listener are created once and reused.
		if(gMp==null) {
			gMp=new MediaPlayer();
			gMp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {  //當該動作完成時可以呼叫一些function
				public void onCompletion(MediaPlayer mp) {
					PersonVoicePlayCompleteProcess(); //呼叫後續程序
				}
			});
		}
		// Reset before each new data source, since the player may still hold the last clip.
		gMp.reset();
		try {
			String pName="";
			if(gPlayerVoiceWhichScene==1) {
				if(gPlayerVoiceRunType==0) {
					pName="style_"+gPlayerVoiceFlowerColor;
				} else if(gPlayerVoiceRunType==1) {
					if(gPlayerVoiceNum<=10) {
						pName="num_"+(gPlayerVoiceNum+3);
					} else {
						pName="num_"+(gPlayerVoiceNum-10);
					}
				} else if(gPlayerVoiceRunType==2) {
					pName="type_"+gPlayerVoiceCardType;
				}
			} else if(gPlayerVoiceWhichScene==0) {
				pName="pass";
			} else {
				pName="example";
			}
			AssetFileDescriptor assetFileDescriptor = getAssets().openFd(gPlayerVoicePrefix[gVoicePlayType]+"_"+pName+".mp3");
			gMp.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
            assetFileDescriptor.close();
            gMp.prepare();
			gMp.start();
		} catch (Exception e) {
			// Any failure, such as a missing asset, goes to the same completion step as a finished
			// clip.
			PersonVoicePlayCompleteProcess();
		}
	}
	
	private void continueNextPlayer(int pCurPlayer, int pNextPlayer) {
		// An empty hand for the seat that just played ends the game. Otherwise that seat loses its
		// highlight and the next one gets it. A computer seat plays after 100 ms; the user plays
		// by tapping, or after 100 ms when auto-throw is on.
		if(gPageOrder[pCurPlayer]<0) {
			gameOver();       //遊戲結束
		} else {
			showOrHidePlayer(pCurPlayer, false);
			if(pCurPlayer==0) gFace[0].setImageResource(R.drawable.person_face1);
			this.gCanGetCardStatus=0;		//不可以要牌
			this.gPlayer=pNextPlayer;
			this.showOrHidePlayer(gPlayer,true);
			if(gPlayer>0) {
				fabRefresh.setEnabled(false);
				new ComputerPlayAsyncTask().execute(100);
			} else {
				if(gUserAutoThrowCard==0) {
					personPlaySetup();
				} else {
					new ComputerPlayAsyncTask().execute(100);
				}
			}
		}
	}
	
	private void showMapCardType(int pIndex) {
		// pIndex must be 0 to 12, the rank being called.
		gShowMapCardView.setImageResource(gCardNumImage[pIndex]);
		gShowMapCardLayout.setVisibility(View.VISIBLE);
	}
	
	private void ShowCheckGetCardResult(int pPlayer, boolean pGetCardFlag) {
		// Dialog about the seat that takes the pile: face, name, a random line (row 0 when the
		// grab was on a matching card, row 1 otherwise) and the result text.
		showOrHidePlayer(pPlayer, false);
    	View v = LayoutInflater.from(this).inflate(R.layout.get_card_say_v, null);
    	((ImageView)v.findViewById(R.id.get_player_img)).setImageDrawable(gFace[pPlayer].getDrawable());
    	((TextView)v.findViewById(R.id.get_player_name)).setText(gPlayerName[pPlayer]);
    	int pSayId=(int)(Math.random()*gGetPlayerSay[(pGetCardFlag==false)?1:0].length);
    	((TextView)v.findViewById(R.id.get_player_say)).setText(gGetPlayerSay[(pGetCardFlag==false)?1:0][pSayId]);
    	((TextView)v.findViewById(R.id.result_say)).setText(gGetResultSay[(pGetCardFlag==false)?1:0].replaceAll("xxx", gPlayerName[pPlayer]).replaceAll("yyy", gPlayerName[pPlayer]));
    	((CheckBox)v.findViewById(R.id.not_show_again)).setChecked(false);
    	// Held in an array so the dialog callbacks can write it.
    	final boolean[] pTempShowCheckGetCardResultFlag=new boolean[]{gShowCheckGetCardResultFlag};
    	final View vDialogView = v;
    	final int pGetCardsPlayer = pPlayer;
    	try {
    		ad=new AlertDialog.Builder(cts)
	        .setView(vDialogView)
			.setPositiveButton(getString(R.string.button_ok),
			new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,int which) {
					// OK and back both apply the do-not-show box and save only if the setting
					// changed. Then they hand the pile to this seat, which also plays next.
					pTempShowCheckGetCardResultFlag[0]=gShowCheckGetCardResultFlag; //先紀錄原來的設定為何
				  	if(((CheckBox)vDialogView.findViewById(R.id.not_show_again)).isChecked()) {
				  	   gShowCheckGetCardResultFlag =false;
			    	} else {
			    	   gShowCheckGetCardResultFlag =true;
			    	}
			    	if(pTempShowCheckGetCardResultFlag[0]!=gShowCheckGetCardResultFlag) {  //有設定值的不同,所以要呼叫設定值存檔
			    		savePreference();
			    	}
					ad.dismiss();
					AllThrowCardsToUserAnimation(pGetCardsPlayer,pGetCardsPlayer);
				}
			})
    		.setOnCancelListener(new DialogInterface.OnCancelListener() {    //發生於按手機的back鍵時使用
    		public void onCancel(DialogInterface arg0) {
    			pTempShowCheckGetCardResultFlag[0]=gShowCheckGetCardResultFlag; //先紀錄原來的設定為何
			  	if(((CheckBox)vDialogView.findViewById(R.id.not_show_again)).isChecked()) {
			  	   gShowCheckGetCardResultFlag =false;
		    	} else {
		    	   gShowCheckGetCardResultFlag =true;
		    	}
		    	if(pTempShowCheckGetCardResultFlag[0]!=gShowCheckGetCardResultFlag) {  //有設定值的不同,所以要呼叫設定值存檔
		    		savePreference();
		    	}
		    	AllThrowCardsToUserAnimation(pGetCardsPlayer,pGetCardsPlayer);
    		}
    		}).show();
        } catch(Exception e) {
        }
	}

    private void AllThrowCardsToUserAnimation(int pCardsToPlayer, final int pContinuePlayer) {
    	gShowMapCardLayout.setVisibility(View.INVISIBLE);
    	gCurrentPlayerArrow.setVisibility(View.INVISIBLE);
    	// Shows the "add" picture at the receiving seat and slides it 200 px in from the table
    	// side over 500 ms with a bounce.
    	ShowPlayerSay(pCardsToPlayer, "add");
    	TranslateAnimation tTranslate=null;
		if(pCardsToPlayer==0) {
			tTranslate=new TranslateAnimation(0,0,-200, 0);
		} else if(pCardsToPlayer==1) {
			tTranslate=new TranslateAnimation(-200,0,0, 0);
		} else if(pCardsToPlayer==2) {
			tTranslate=new TranslateAnimation(0,0,200, 0);
		} else if(pCardsToPlayer==3) {
			tTranslate=new TranslateAnimation(200,0,0, 0);
		}
		tTranslate.setInterpolator(bi);
		tTranslate.setDuration(500);
		tTranslate.setRepeatCount(0);
		gPlayerSayImage.setAnimation(tTranslate);
		tTranslate.startNow();
		//加入1.5秒暫停
		final int pCardsToPlayerLocal=pCardsToPlayer;
          // The hand-over itself waits 1.5 s so the picture can be seen.
          handler.postDelayed(new Runnable() {
          public void run() {
//  	  	  	動畫呈現結束
        	AllThrowCardsToUserAndContinueGame(pCardsToPlayerLocal, pContinuePlayer);
          }
          }, 1500);
	}

    private void AllThrowCardsToUserAndContinueGame(int pCardsToPlayer, int pContinuePlayer) {
    	//將所有丟過去的牌都丟到玩家手中
    	for(Integer pSinglePage:gActualThrowTotalCards) {
			// Appends each pile card after the seat's last slot, e.g. a seat whose last index is 3
			// fills slots 4, 5 and so on. The 50 slots can hold the whole deck.
			gPageNum[pCardsToPlayer][++gPageOrder[pCardsToPlayer]]=pSinglePage;
			// Face-up pile cards are turned back to the current back image.
			if(gPageDisplay[pSinglePage]==true) {
				if(PokerCard.gUserCardType<24) {   //代表是沒有顯示特殊效果的牌背
					gPage[pSinglePage].setImageBitmap(PokerCard.gCardBackgroundBitmap);
				} else {
					if(PokerCard.gCardBackgroundBitmap!=null) {      //代表有牌背用檔案資源
						gPage[pSinglePage].setImageBitmap(PokerCard.gCardBackgroundBitmap);
					} else if(PokerCard.gCustomFileBitmap!=null) {  //代表是自訂義的牌背
						gPage[pSinglePage].setImageBitmap(PokerCard.gCustomFileBitmap);
					}
				}
				gPageDisplay[pSinglePage]=false;
			}
    	}
		gFaceOrderNum[pCardsToPlayer].setText((gPageOrder[pCardsToPlayer]+1)+"");
		// Raises the seat's cards in slot order, then re-lays them.
		for(int i=0;i<=gPageOrder[pCardsToPlayer];i++) {
			gPage[gPageNum[pCardsToPlayer][i]].bringToFront();
		}
		for(int j=0;j<=gPageOrder[pCardsToPlayer];j++) {
			pageInitLocation(pCardsToPlayer,j);
		}
		PickCardsDataZero(); //將選牌的資料歸零
		
		// continueNextPlayer checks gPlayer, the seat that threw. If that throw emptied its hand,
		// the game ends here.
		continueNextPlayer(gPlayer, pContinuePlayer);
    }

    private void setGetCardsIconLocation(int pWhichDirection) {
		// The icon is 1.7 user card widths square, just above the arrow row. With px = 3 and a 162
		// px card it is 275 px, at x = 618 on the right or 186 on the left, and y = 1537 - 194 =
		// 1343.
		if(pWhichDirection==2) {  //就是不顯示
			gGetCardsIcon.setVisibility(View.INVISIBLE);
		} else {
			int pLocationX=0;
			if(pWhichDirection==1) {  //靠右
				pLocationX=(int)(gAvailableWidth/2f+16*px+10*px);
			} else if(pWhichDirection==0) {  //靠左
				pLocationX=(int)(gAvailableWidth/2f-16*px-10*px-gPersonCardWidth*1.7f);
			}
			gGetCardsIcon.setVisibility(View.VISIBLE);
			gGetCardsIcon.setLayoutParams(ViewProcess.setRelativeLayoutParams((int)(gPersonCardWidth*1.7f),(int)(gPersonCardWidth*1.7f),pLocationX,gUserPlayerArrowY-(int)(gPersonCardWidth*1.2f)));
		}
    }
    
    private void myUserAutoThrowDailog() {
		// Local dialog that only changes the field. The setting reaches the database with the next
		// savePreference.
		AlertDialog ad= new AlertDialog.Builder(cts)	
		.setTitle(getString(R.string.menu_user_auto_throw_card))
		.setPositiveButton(getString(R.string.button_enable),
		new	DialogInterface.OnClickListener() {
			public void	onClick(DialogInterface dialog,int which){
				gUserAutoThrowCard=1;
			}
		})
		.setNegativeButton(getString(R.string.button_disable),
		new	DialogInterface.OnClickListener(){
			public void	onClick(DialogInterface	dialog,int which) {
				gUserAutoThrowCard=0;
			}
		}).create();
        ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;		//設定滑入滑出
		ad.show(); //顯示
    }
    
    private void myGetCardLocationDialog() {
		CharSequence[] cs = new CharSequence[]{getString(R.string.label_get_card_location_left), getString(R.string.label_get_card_location_right)};
		ad=new AlertDialog.Builder(cts)	
		.setTitle(getString(R.string.menu_get_card_location))
		.setSingleChoiceItems(cs, gGetCardsIconLocation, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// The icon moves immediately; 2 (hidden) is not offered here.
				gGetCardsIconLocation=which;
				setGetCardsIconLocation(gGetCardsIconLocation);
				ad.dismiss();
			}
		})
		.create();
        ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;		//設定滑入滑出
        ad.show(); //顯示
    }
    
    private void myShowCheckResultDialog() {
		AlertDialog ad= new AlertDialog.Builder(cts)	
		.setTitle(getString(R.string.menu_show_get_card_result))
		.setPositiveButton(getString(R.string.label_show_get_card_result_yes),
		new	DialogInterface.OnClickListener() {
			public void	onClick(DialogInterface dialog,int which){
				gShowCheckGetCardResultFlag=true;
			}
		})
		.setNegativeButton(getString(R.string.label_show_get_card_result_no),
		new	DialogInterface.OnClickListener(){
			public void	onClick(DialogInterface	dialog,int which) {
				gShowCheckGetCardResultFlag=false;
			}
		}).create();
        ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;		//設定滑入滑出
		ad.show(); //顯示
    }
    
    private void myGetCardBrokenEffectDialog() {
		AlertDialog ad= new AlertDialog.Builder(cts)	
		.setTitle(getString(R.string.menu_get_card_broken_effect))
		.setPositiveButton(getString(R.string.button_enable),
		new	DialogInterface.OnClickListener() {
			public void	onClick(DialogInterface dialog,int which){
				gBrokenEffectFlag=1;
			}
		})
		.setNegativeButton(getString(R.string.button_disable),
		new	DialogInterface.OnClickListener(){
			public void	onClick(DialogInterface	dialog,int which) {
				gBrokenEffectFlag=0;
			}
		}).create();
        ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;		//設定滑入滑出
		ad.show(); //顯示
    }

    private void myShowRefreshDialog() {
		AlertDialog ad= new AlertDialog.Builder(cts)  //設定選項跳出的標題列
		.setTitle(getString(R.string.label_restart_dialog))
		.setMessage(getString(R.string.message_restart_dialog))
		.setPositiveButton(getString(R.string.label_restart_dialog_yes),
		new	DialogInterface.OnClickListener() {
			public void	onClick(DialogInterface dialog,int which){
				// 1 shows the vote on refresh; 0 restarts at once.
				gVoteDialogStatus=1;
			}
		})
		.setNegativeButton(getString(R.string.label_restart_dialog_no),
		new	DialogInterface.OnClickListener(){
			public void	onClick(DialogInterface	dialog,int which) {
				gVoteDialogStatus=0;
			}
		}).create();
        ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;		//設定滑入滑出
		ad.show(); //顯示
    }

    private void setViewPokerCardBitmap(ImageView pImageView, int pSuit, int pRank, boolean pCustomFileFlag) {
		// A null bitmap is handled like an OutOfMemoryError. The view still gets the null image,
		// and the first failure since the last deal saves settings and shows a return-home dialog.
		try {
			Bitmap pBitmap=null;
			if(pCustomFileFlag==false) {
				// Built-in looks draw from the type, style, number and canvas statics. Custom
				// looks draw over gCustomFileBitmap.
				pBitmap=PokerCard.getPokerCardBitmap(PokerCard.gUserCardType, PokerCard.gUserCardStyle, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas, pSuit, pRank, getBaseContext());
			} else {
				pBitmap=PokerCard.getPokerCardBitmap(PokerCard.gCustomFileBitmap, null, PokerCard.gUserCardStyle, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas, pSuit, pRank, getBaseContext());
			}
			boolean pOOM = false;
			if(pBitmap==null) pOOM=true;
			pImageView.setImageBitmap(pBitmap);
			if(pOOM==false) return;
		} catch(OutOfMemoryError	ooe)	{} //記憶體不足
		if(gFirstOomError==true) {
			gFirstOomError=false;
			savePreference();
			CommonDialog.AppWillBeReturnHome(this, gAskCloseFlag, getString(R.string.message_oom_error_for_pokercard));	//以確定型態顯示
		}
    }

	private void myChooseCardResolution() {
		View v = LayoutInflater.from(this).inflate(R.layout.card_resolution_layout, null);
		boolean myCurrentResolution = PokerCard.gCardHighResolutionFlag;
		// The shared resolution flag is switched to render each sample. It is then restored
		// after both samples are drawn, so a cancelled dialog keeps the old setting.
		PokerCard.gCardHighResolutionFlag=true;
		((ImageView)v.findViewById(R.id.resolutionHighImage)).setImageBitmap(PokerCard.getPokerCardResolutionSampleDrawable(PokerCard.gUserCardType, PokerCard.gUserCardStyle, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas, getBaseContext()));
		PokerCard.gCardHighResolutionFlag=false;
		((ImageView)v.findViewById(R.id.resolutionLowImage)).setImageBitmap(PokerCard.getPokerCardResolutionSampleDrawable(PokerCard.gUserCardType, PokerCard.gUserCardStyle, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas, getBaseContext()));
		PokerCard.gCardHighResolutionFlag=myCurrentResolution;
		v.findViewById(R.id.resolutionHigh).setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// Choosing a resolution sets the flag and redraws every card with the current
				// choices.
				PokerCard.gCardHighResolutionFlag=true;
				changeCardPicture(PokerCard.gUserChooseCardType, PokerCard.gCustomFileSeq);
				ad.dismiss();
			}
		});
		v.findViewById(R.id.resolutionLow).setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				PokerCard.gCardHighResolutionFlag=false;
				changeCardPicture(PokerCard.gUserChooseCardType, PokerCard.gCustomFileSeq);
				ad.dismiss();
			}
		});
		ad = new AlertDialog.Builder(cts)                     //設定選項
				.setTitle(getString(R.string.menu_card_resolution))
				.setView(v)
				.setNegativeButton(getString(R.string.button_cancel), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {               //取消後...不作任何事...
					}
				})
				.setOnCancelListener(new DialogInterface.OnCancelListener() {    //發生於按手機的back鍵時使用, 這是指只按back鍵取消的意思
					public void onCancel(DialogInterface arg0) {

					}
				}).create();
		ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;		//設定滑入滑出
		ad.show();  //跳出介面
	}

//------------------------------------------------------------------------------------------------------------------------------------------------------//        
    //----------------------//
    //Card Type Choice Dialog
    //----------------------//
//------------------------------------------------------------------------------------------------------------------------------------------------------//        
    private void myChooseCardType()
    {
        // Item i in this list is choice i, and items 1 to 24 show a sample of type i - 1. A state
        // of -1 marks a locked item, 1 the current choice and 0 the rest.
        ArrayList<PrizeIconItem> items = new ArrayList<PrizeIconItem>();
        
        items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardTypeStr[0]), null, 1, (PokerCard.gUserChooseCardType == 0 ? 1 : 0)));
        
        Drawable draw = PokerCard.getPokerCardSampleDrawable(0, PokerCard.gUserCardStyle, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas, 1, getBaseContext());
        items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardTypeStr[1]), draw, 1, (PokerCard.gUserChooseCardType == 1 ? 1 : 0)));
        
        draw = PokerCard.getPokerCardSampleDrawable(1, PokerCard.gUserCardStyle, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas, 1, getBaseContext());
        items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardTypeStr[2]), draw, 1, (PokerCard.gUserChooseCardType == 2 ? 1 : 0)));
        
        draw = PokerCard.getPokerCardSampleDrawable(2, PokerCard.gUserCardStyle, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas, 1, getBaseContext());
        items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardTypeStr[3]), draw, 1, (PokerCard.gUserChooseCardType == 3 ? 1 : 0)));
        
        draw = PokerCard.getPokerCardSampleDrawable(3, PokerCard.gUserCardStyle, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas, 1, getBaseContext());
        items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardTypeStr[4]), draw, 1, (PokerCard.gUserChooseCardType == 4 ? 1 : 0)));

        //----------------------//
        //Unlockable Deck Choice Items (-1 while still locked)
        //----------------------//
        draw = PokerCard.getPokerCardSampleDrawable(4, PokerCard.gUserCardStyle, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas, 1, getBaseContext());
        items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardTypeStr[5]), draw, 1, (PokerCard.gCardTypeNewYearFlag[0] == 0 ? -1 : (PokerCard.gUserChooseCardType == 5) ? 1 : 0)));
        draw = PokerCard.getPokerCardSampleDrawable(5, PokerCard.gUserCardStyle, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas, 1, getBaseContext());
        items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardTypeStr[6]), draw, 1, (PokerCard.gCardTypeSeaFlag[0] == 0 ? -1 : (PokerCard.gUserChooseCardType == 6) ? 1 : 0)));
        draw = PokerCard.getPokerCardSampleDrawable(6, PokerCard.gUserCardStyle, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas, 1, getBaseContext());
        items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardTypeStr[7]), draw, 1, (PokerCard.gCardTypeSnowFlag[0] == 0 ? -1 : (PokerCard.gUserChooseCardType == 7) ? 1 : 0)));
        draw = PokerCard.getPokerCardSampleDrawable(7, PokerCard.gUserCardStyle, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas, 1, getBaseContext());
        items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardTypeStr[8]), draw, 1, (PokerCard.gCardTypeEarthFlag[0] == 0 ? -1 : (PokerCard.gUserChooseCardType == 8) ? 1 : 0)));
        draw = PokerCard.getPokerCardSampleDrawable(8, PokerCard.gUserCardStyle, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas, 1, getBaseContext());
        items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardTypeStr[9]), draw, 1, (PokerCard.gCardTypeGalaxyFlag[0] == 0 ? -1 : (PokerCard.gUserChooseCardType == 9) ? 1 : 0)));
        draw = PokerCard.getPokerCardSampleDrawable(9, PokerCard.gUserCardStyle, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas, 1, getBaseContext());
        items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardTypeStr[10]), draw, 1, (PokerCard.gCardTypeFlowerFlag[0] == 0 ? -1 : (PokerCard.gUserChooseCardType == 10) ? 1 : 0)));
        draw = PokerCard.getPokerCardSampleDrawable(10, PokerCard.gUserCardStyle, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas, 1, getBaseContext());
        items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardTypeStr[11]), draw, 1, (PokerCard.gCardTypeSunflowerFlag[0] == 0 ? -1 : (PokerCard.gUserChooseCardType == 11) ? 1 : 0)));
        draw = PokerCard.getPokerCardSampleDrawable(11, PokerCard.gUserCardStyle, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas, 1, getBaseContext());
        items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardTypeStr[12]), draw, 1, (PokerCard.gCardTypeDandelionFlag[0] == 0 ? -1 : (PokerCard.gUserChooseCardType == 12) ? 1 : 0)));
        draw = PokerCard.getPokerCardSampleDrawable(12, PokerCard.gUserCardStyle, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas, 1, getBaseContext());
        items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardTypeStr[13]), draw, 1, (PokerCard.gCardTypeWaterdropletFlag[0] == 0 ? -1 : (PokerCard.gUserChooseCardType == 13) ? 1 : 0)));
        draw = PokerCard.getPokerCardSampleDrawable(13, PokerCard.gUserCardStyle, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas, 1, getBaseContext());
        items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardTypeStr[14]), draw, 1, (PokerCard.gCardTypeNightFlag[0] == 0 ? -1 : (PokerCard.gUserChooseCardType == 14) ? 1 : 0)));
        draw = PokerCard.getPokerCardSampleDrawable(14, PokerCard.gUserCardStyle, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas, 1, getBaseContext());
        items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardTypeStr[15]), draw, 1, (PokerCard.gCardTypeLight1Flag[0] == 0 ? -1 : (PokerCard.gUserChooseCardType == 15) ? 1 : 0)));
        draw = PokerCard.getPokerCardSampleDrawable(15, PokerCard.gUserCardStyle, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas, 1, getBaseContext());
        items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardTypeStr[16]), draw, 1, (PokerCard.gCardTypeLight2Flag[0] == 0 ? -1 : (PokerCard.gUserChooseCardType == 16) ? 1 : 0)));
        draw = PokerCard.getPokerCardSampleDrawable(16, PokerCard.gUserCardStyle, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas, 1, getBaseContext());
        items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardTypeStr[17]), draw, 1, (PokerCard.gCardTypeTaipei101Flag[0] == 0 ? -1 : (PokerCard.gUserChooseCardType == 17) ? 1 : 0)));
        draw = PokerCard.getPokerCardSampleDrawable(17, PokerCard.gUserCardStyle, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas, 1, getBaseContext());
        items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardTypeStr[18]), draw, 1, (PokerCard.gCardTypeTowerFlag[0] == 0 ? -1 : (PokerCard.gUserChooseCardType == 18) ? 1 : 0)));
        draw = PokerCard.getPokerCardSampleDrawable(18, PokerCard.gUserCardStyle, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas, 1, getBaseContext());
        items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardTypeStr[19]), draw, 1, (PokerCard.gCardTypeBalloonFlag[0] == 0 ? -1 : (PokerCard.gUserChooseCardType == 19) ? 1 : 0)));
        draw = PokerCard.getPokerCardSampleDrawable(19, PokerCard.gUserCardStyle, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas, 1, getBaseContext());
        items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardTypeStr[20]), draw, 1, (PokerCard.gCardTypeHotBalloonFlag[0] == 0 ? -1 : (PokerCard.gUserChooseCardType == 20) ? 1 : 0)));
        draw = PokerCard.getPokerCardSampleDrawable(20, PokerCard.gUserCardStyle, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas, 1, getBaseContext());
        items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardTypeStr[21]), draw, 1, (PokerCard.gCardTypeBeachWaveFlag[0] == 0 ? -1 : (PokerCard.gUserChooseCardType == 21) ? 1 : 0)));
        draw = PokerCard.getPokerCardSampleDrawable(21, PokerCard.gUserCardStyle, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas, 1, getBaseContext());
        items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardTypeStr[22]), draw, 1, (PokerCard.gCardTypeDubai01Flag[0] == 0 ? -1 : (PokerCard.gUserChooseCardType == 22) ? 1 : 0)));
        draw = PokerCard.getPokerCardSampleDrawable(22, PokerCard.gUserCardStyle, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas, 1, getBaseContext());
        items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardTypeStr[23]), draw, 1, (PokerCard.gCardTypeDubai02Flag[0] == 0 ? -1 : (PokerCard.gUserChooseCardType == 23) ? 1 : 0)));
        draw = PokerCard.getPokerCardSampleDrawable(23, PokerCard.gUserCardStyle, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas, 1, getBaseContext());
        items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardTypeStr[24]), draw, 1, (PokerCard.gCardTypeDubai03Flag[0] == 0 ? -1 : (PokerCard.gUserChooseCardType == 24) ? 1 : 0)));
        
        //Add Custom Card Type Item
        draw = null;
        // The custom item has no sample. It is open for paid installs or once unlocked.
        items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardTypeStr[25]), draw, 1, (gAppPayment || PokerCard.gCardTypeCustomFlag[0] != 0) ? ((PokerCard.gUserChooseCardType == 25) ? 1 : 0) : -1));
        
        ad = new AlertDialog.Builder(cts).setTitle(getString(R.string.menu_card_type))
        .setAdapter(new PrizeIconListDialogAdapter(this, android.R.layout.select_dialog_item, items, 0), new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                // The tapped row is identified by its label and passed on with its unlock flag and
                // cost. The first five rows are free and pass a null flag.
                String str = items.get(which).text;
                if(str.equals(getString(R.string.menu_card_type_rand)))
                    prizeCardTypeSingleProcess(null, 0, 0, true);
                else if(str.equals(getString(R.string.menu_card_type_yellow)))
                    prizeCardTypeSingleProcess(null, 1, 0, true);
                else if(str.equals(getString(R.string.menu_card_type_blue)))
                    prizeCardTypeSingleProcess(null, 2, 0, true);
                else if(str.equals(getString(R.string.menu_card_type_pink)))
                    prizeCardTypeSingleProcess(null, 3, 0, true);
                else if(str.equals(getString(R.string.menu_card_type_original)))
                    prizeCardTypeSingleProcess(null, 4, 0, true);
                else if(str.equals(getString(R.string.menu_card_type_chinese_new_year)))
                    prizeCardTypeSingleProcess(PokerCard.gCardTypeNewYearFlag, 5, GameRule.gGeneralUnlockScore, true);
                else if(str.equals(getString(R.string.menu_card_type_sea)))
                    prizeCardTypeSingleProcess(PokerCard.gCardTypeSeaFlag, 6, GameRule.gGeneralUnlockScore, true);
                else if(str.equals(getString(R.string.menu_card_type_snow)))
                    prizeCardTypeSingleProcess(PokerCard.gCardTypeSnowFlag, 7, GameRule.gGeneralUnlockScore, true);
                else if(str.equals(getString(R.string.menu_card_type_earth)))
                    prizeCardTypeSingleProcess(PokerCard.gCardTypeEarthFlag, 8, GameRule.gGeneralUnlockScore, true);
                else if(str.equals(getString(R.string.menu_card_type_galaxy)))
                    prizeCardTypeSingleProcess(PokerCard.gCardTypeGalaxyFlag, 9, GameRule.gGeneralUnlockScore, true);
                else if(str.equals(getString(R.string.menu_card_type_flower)))
                    prizeCardTypeSingleProcess(PokerCard.gCardTypeFlowerFlag, 10, GameRule.gGeneralUnlockScore, true);
                else if(str.equals(getString(R.string.menu_card_type_sunflower)))
                    prizeCardTypeSingleProcess(PokerCard.gCardTypeSunflowerFlag, 11, GameRule.gGeneralUnlockScore, true);
                else if(str.equals(getString(R.string.menu_card_type_dandelion)))
                    prizeCardTypeSingleProcess(PokerCard.gCardTypeDandelionFlag, 12, GameRule.gGeneralUnlockScore, true);
                else if(str.equals(getString(R.string.menu_card_type_waterdroplet)))
                    prizeCardTypeSingleProcess(PokerCard.gCardTypeWaterdropletFlag, 13, GameRule.gGeneralUnlockScore, true);
                else if(str.equals(getString(R.string.menu_card_type_night)))
                    prizeCardTypeSingleProcess(PokerCard.gCardTypeNightFlag, 14, GameRule.gGeneralUnlockScore, true);
                else if(str.equals(getString(R.string.menu_card_type_light1)))
                    prizeCardTypeSingleProcess(PokerCard.gCardTypeLight1Flag, 15, GameRule.gGeneralUnlockScore, true);
                else if(str.equals(getString(R.string.menu_card_type_light2)))
                    prizeCardTypeSingleProcess(PokerCard.gCardTypeLight2Flag, 16, GameRule.gGeneralUnlockScore, true);
                else if(str.equals(getString(R.string.menu_card_type_taipei101)))
                    prizeCardTypeSingleProcess(PokerCard.gCardTypeTaipei101Flag, 17, GameRule.gGeneralUnlockScore, true);
                else if(str.equals(getString(R.string.menu_card_type_tower)))
                    prizeCardTypeSingleProcess(PokerCard.gCardTypeTowerFlag, 18, GameRule.gGeneralUnlockScore, true);
                else if(str.equals(getString(R.string.menu_card_type_balloon)))
                    prizeCardTypeSingleProcess(PokerCard.gCardTypeBalloonFlag, 19, GameRule.gGeneralUnlockScore, true);
                else if(str.equals(getString(R.string.menu_card_type_hot_balloon)))
                    prizeCardTypeSingleProcess(PokerCard.gCardTypeHotBalloonFlag, 20, GameRule.gGeneralUnlockScore, true);
                else if(str.equals(getString(R.string.menu_card_type_beach_wave)))
                    prizeCardTypeSingleProcess(PokerCard.gCardTypeBeachWaveFlag, 21, GameRule.gGeneralUnlockScore, true);
                else if(str.equals(getString(R.string.menu_card_type_dubai01)))
                    prizeCardTypeSingleProcess(PokerCard.gCardTypeDubai01Flag, 22, GameRule.gGeneralUnlockScore, true);
                else if(str.equals(getString(R.string.menu_card_type_dubai02)))
                    prizeCardTypeSingleProcess(PokerCard.gCardTypeDubai02Flag, 23, GameRule.gGeneralUnlockScore, true);
                else if(str.equals(getString(R.string.menu_card_type_dubai03)))
                    prizeCardTypeSingleProcess(PokerCard.gCardTypeDubai03Flag, 24, GameRule.gGeneralUnlockScore, true);
                else if(str.equals(getString(R.string.menu_card_type_custom)))
                {
                    // Custom pictures use their own unlock cost.
                    prizeCardTypeSingleProcess(PokerCard.gCardTypeCustomFlag, 25, GameRule.gDefinePictureUnlockScore, true);
                }
            }
        }).create();ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default; ad.show();
    }
//------------------------------------------------------------------------------------------------------------------------------------------------------//        

    private void myChooseCardStyle() {
        // Same pattern as the type list: item i is choice i, item i from 1 on samples style i - 1,
        // and rows from 3 on stay locked until their flag is set.
        final List<PrizeIconItem> items = new ArrayList<PrizeIconItem>();
        items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[0]), null, 1, PokerCard.gUserChooseCardStyle == 0 ? 1
                : 0));

        Drawable drawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, 0, PokerCard.gUserCardNum,
                PokerCard.gUserFrontCanvas, 2, getBaseContext());
        items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[1]), drawable, 1,
                PokerCard.gUserChooseCardStyle == 1 ? 1 : 0));
        // 1-立体
        drawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, 1, PokerCard.gUserCardNum,
                PokerCard.gUserFrontCanvas, 2, getBaseContext());
        items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[2]), drawable, 1,
                PokerCard.gUserChooseCardStyle == 2 ? 1 : 0));
        // 2-火
        drawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, 2, PokerCard.gUserCardNum,
                PokerCard.gUserFrontCanvas, 2, getBaseContext());
        items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[3]), drawable, 1, PokerCard.gCardStyleFireFlag[0] == 0 ? -1
                : (PokerCard.gUserChooseCardStyle == 3 ? 1 : 0)));
        // 3-雪
        drawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, 3, PokerCard.gUserCardNum,
                PokerCard.gUserFrontCanvas, 2, getBaseContext());
        items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[4]), drawable, 1, PokerCard.gCardStyleSnowFlag[0] == 0 ? -1
                : (PokerCard.gUserChooseCardStyle == 4 ? 1 : 0)));
        // 4-大理石
        drawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, 4, PokerCard.gUserCardNum,
                PokerCard.gUserFrontCanvas, 2, getBaseContext());
        items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[5]), drawable, 1, PokerCard.gCardStyleMarbleFlag[0] == 0 ? -1
                : (PokerCard.gUserChooseCardStyle == 5 ? 1 : 0)));
        // 5-纸
        drawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, 5, PokerCard.gUserCardNum,
                PokerCard.gUserFrontCanvas, 2, getBaseContext());
        items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[6]), drawable, 1, PokerCard.gCardStylePaperFlag[0] == 0 ? -1
                : (PokerCard.gUserChooseCardStyle == 6 ? 1 : 0)));
        // 6-金属
        drawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, 6, PokerCard.gUserCardNum,
                PokerCard.gUserFrontCanvas, 2, getBaseContext());
        items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[7]), drawable, 1, PokerCard.gCardStyleMetalFlag[0] == 0 ? -1
                : (PokerCard.gUserChooseCardStyle == 7 ? 1 : 0)));
        // 7-Big平面
        drawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, 7, PokerCard.gUserCardNum,
                PokerCard.gUserFrontCanvas, 2, getBaseContext());
        items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[8]), drawable, 1, PokerCard.gCardStyleBigFlatFlag[0] == 0 ? -1
                : (PokerCard.gUserChooseCardStyle == 8 ? 1 : 0)));
        // 8-发光
        drawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, 8, PokerCard.gUserCardNum,
                PokerCard.gUserFrontCanvas, 2, getBaseContext());
        items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[9]), drawable, 1, PokerCard.gCardStyleLightFlag[0] == 0 ? -1
                : (PokerCard.gUserChooseCardStyle == 9 ? 1 : 0)));
        // 9-Big发光
        drawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, 9, PokerCard.gUserCardNum,
                PokerCard.gUserFrontCanvas, 2, getBaseContext());
        items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[10]), drawable, 1, PokerCard.gCardStyleBigLightFlag[0] == 0 ? -1
                : (PokerCard.gUserChooseCardStyle == 10 ? 1 : 0)));
        // 10-气泡
        drawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, 10, PokerCard.gUserCardNum,
                PokerCard.gUserFrontCanvas, 2, getBaseContext());
        items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[11]), drawable, 1, PokerCard.gCardStyleBubbleFlag[0] == 0 ? -1
                : (PokerCard.gUserChooseCardStyle == 11 ? 1 : 0)));
        // 11-镶嵌
        drawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, 11, PokerCard.gUserCardNum,
                PokerCard.gUserFrontCanvas, 2, getBaseContext());
        items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[12]), drawable, 1, PokerCard.gCardStyleInlayFlag[0] == 0 ? -1
                : (PokerCard.gUserChooseCardStyle == 12 ? 1 : 0)));
        // 12-美女1
        drawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, 12, PokerCard.gUserCardNum,
                PokerCard.gUserFrontCanvas, 2, getBaseContext());
        items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[13]), drawable, 1, PokerCard.gCardStyleBeauty1Flag[0] == 0 ? -1
                : (PokerCard.gUserChooseCardStyle == 13 ? 1 : 0)));
        // 13-美女2
        drawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, 13, PokerCard.gUserCardNum,
                PokerCard.gUserFrontCanvas, 2, getBaseContext());
        items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[14]), drawable, 1, PokerCard.gCardStyleBeauty2Flag[0] == 0 ? -1
                : (PokerCard.gUserChooseCardStyle == 14 ? 1 : 0)));
        // 14-美女Big1
        drawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, 14, PokerCard.gUserCardNum,
                PokerCard.gUserFrontCanvas, 2, getBaseContext());
        items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[15]), drawable, 1, PokerCard.gCardStyleBeautyBig1Flag[0] == 0 ? -1
                : (PokerCard.gUserChooseCardStyle == 15 ? 1 : 0)));
        // 15-美女Big2
        drawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, 15, PokerCard.gUserCardNum,
                PokerCard.gUserFrontCanvas, 2, getBaseContext());
        items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[16]), drawable, 1, PokerCard.gCardStyleBeautyBig2Flag[0] == 0 ? -1
                : (PokerCard.gUserChooseCardStyle == 16 ? 1 : 0)));
        // 16-小型镶嵌
        drawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, 16, PokerCard.gUserCardNum,
                PokerCard.gUserFrontCanvas, 2, getBaseContext());
        // Items 17 and 18 change label with the resolution flag, so the click handler accepts
        // either label.
        items.add(new PrizeIconItem(getString(PokerCard.gCardHighResolutionFlag ? R.string.menu_card_style_small_inlay_h:PokerCard.gUserChooseCardStyleStr[17]), drawable, 1, PokerCard.gCardStyleSmallInlayFlag[0] == 0 ? -1
                : (PokerCard.gUserChooseCardStyle == 17 ? 1 : 0)));

        // 17-小型发光
        drawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, 17, PokerCard.gUserCardNum,
                PokerCard.gUserFrontCanvas, 2, getBaseContext());
        items.add(new PrizeIconItem(getString(PokerCard.gCardHighResolutionFlag ?R.string.menu_card_style_stereoscopic_h:PokerCard.gUserChooseCardStyleStr[18]), drawable, 1, PokerCard.gCardStyleSmallLightFlag[0] == 0 ? -1
                : (PokerCard.gUserChooseCardStyle == 18 ? 1 : 0)));

        // 18-原版
        drawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, 18, PokerCard.gUserCardNum,
                PokerCard.gUserFrontCanvas, 2, getBaseContext());
        items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[19]), drawable, 1, PokerCard.gCardStyleOriginalFlag[0] == 0 ? -1
                : (PokerCard.gUserChooseCardStyle == 19 ? 1 : 0)));

        ad = new AlertDialog.Builder(cts)
                .setTitle(getString(R.string.menu_card_style))
                .setAdapter(
                        new PrizeIconListDialogAdapter(this,
                                android.R.layout.select_dialog_item, items,
                                0), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        final String item = items.get(which).text;
                        if (item.equals(getString(R.string.menu_card_type_rand)))
                            prizeCardStyleSingleProcess(null, 0, 0, true);
                        else if (item.equals(getString(R.string.menu_card_style_flat)))
                            prizeCardStyleSingleProcess(null, 1, 0, true);
                        else if (item.equals(getString(R.string.menu_card_style_stereoscopic)))
                            prizeCardStyleSingleProcess(null, 2, 0, true);
                        else if (item.equals(getString(R.string.menu_card_style_fire)))
                            prizeCardStyleSingleProcess(PokerCard.gCardStyleFireFlag, 3, GameRule.gGeneralUnlockScore, true);
                        else if (item.equals(getString(R.string.menu_card_style_snow)))
                            prizeCardStyleSingleProcess(PokerCard.gCardStyleSnowFlag, 4, GameRule.gGeneralUnlockScore, true);
                        else if (item.equals(getString(R.string.menu_card_style_marble)))
                            prizeCardStyleSingleProcess(PokerCard.gCardStyleMarbleFlag, 5, GameRule.gGeneralUnlockScore, true);
                        else if (item.equals(getString(R.string.menu_card_style_paper)))
                            prizeCardStyleSingleProcess(PokerCard.gCardStylePaperFlag, 6, GameRule.gGeneralUnlockScore, true);
                        else if (item.equals(getString(R.string.menu_card_style_metal)))
                            prizeCardStyleSingleProcess(PokerCard.gCardStyleMetalFlag, 7, GameRule.gGeneralUnlockScore, true);
                        else if (item.equals(getString(R.string.menu_card_style_big_flat)))
                            prizeCardStyleSingleProcess(PokerCard.gCardStyleBigFlatFlag, 8, GameRule.gGeneralUnlockScore, true);
                        else if (item.equals(getString(R.string.menu_card_style_light)))
                            prizeCardStyleSingleProcess(PokerCard.gCardStyleLightFlag, 9, GameRule.gGeneralUnlockScore, true);
                        else if (item.equals(getString(R.string.menu_card_style_big_light)))
                            prizeCardStyleSingleProcess(PokerCard.gCardStyleBigLightFlag, 10, GameRule.gGeneralUnlockScore, true);
                        else if (item.equals(getString(R.string.menu_card_style_bubble)))
                            prizeCardStyleSingleProcess(PokerCard.gCardStyleBubbleFlag, 11, GameRule.gGeneralUnlockScore, true);
                        else if (item.equals(getString(R.string.menu_card_style_inlay)))
                            prizeCardStyleSingleProcess(PokerCard.gCardStyleInlayFlag, 12, GameRule.gGeneralUnlockScore, true);
                        else if (item.equals(getString(R.string.menu_card_style_beauty1)))
                            prizeCardStyleSingleProcess(PokerCard.gCardStyleBeauty1Flag, 13, GameRule.gGeneralUnlockScore, true);
                        else if (item.equals(getString(R.string.menu_card_style_beauty2)))
                            prizeCardStyleSingleProcess(PokerCard.gCardStyleBeauty2Flag, 14, GameRule.gGeneralUnlockScore, true);
                        else if (item.equals(getString(R.string.menu_card_style_beauty_big1)))
                            prizeCardStyleSingleProcess(PokerCard.gCardStyleBeautyBig1Flag, 15, GameRule.gGeneralUnlockScore, true);
                        else if (item.equals(getString(R.string.menu_card_style_beauty_big2)))
                            prizeCardStyleSingleProcess(PokerCard.gCardStyleBeautyBig2Flag, 16, GameRule.gGeneralUnlockScore, true);
                        else if (item.equals(getString(R.string.menu_card_style_small_inlay)) || item.equals(getString(R.string.menu_card_style_small_inlay_h)))
                            prizeCardStyleSingleProcess(PokerCard.gCardStyleSmallInlayFlag, 17, GameRule.gGeneralUnlockScore, true);

                        else if (item.equals(getString(R.string.menu_card_style_small_light)) || item.equals(getString(R.string.menu_card_style_stereoscopic_h)))
                            prizeCardStyleSingleProcess(PokerCard.gCardStyleSmallLightFlag, 18, GameRule.gGeneralUnlockScore, true);
                        else if (item.equals(getString(R.string.menu_card_style_original)))
                            prizeCardStyleSingleProcess(PokerCard.gCardStyleOriginalFlag, 19, GameRule.gGeneralUnlockScore, true);
                    }
                }).create();
        ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
        ad.show();
    }
	
	///////////////Card Num///////////////
	private void myChooseCardNum(){
		// Item i is choice i and samples number design i - 1. Every item except random is gated by
		// its own unlock flag.
		ArrayList<PrizeIconItem> items = new ArrayList<PrizeIconItem>();
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[0]), null, 1, PokerCard.gUserChooseCardNum==0? 1:0));

		Drawable img = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, PokerCard.gUserCardStyle, 0, PokerCard.gUserFrontCanvas, 4, getBaseContext());
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[1]), img, 1, PokerCard.gCardNumBlackRedFlag[0]==0? -1:PokerCard.gUserChooseCardNum==1? 1:0));
		
		img = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, PokerCard.gUserCardStyle, 1, PokerCard.gUserFrontCanvas, 4, getBaseContext());
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[2]), img, 1, PokerCard.gCardNumBlackRedLightFlag[0]==0? -1:PokerCard.gUserChooseCardNum==2? 1:0));
		
		img = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, PokerCard.gUserCardStyle, 2, PokerCard.gUserFrontCanvas, 4, getBaseContext());
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[3]), img, 1, PokerCard.gCardNumBluePinkLightFlag[0]==0? -1:PokerCard.gUserChooseCardNum==3? 1:0));
		
		img = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, PokerCard.gUserCardStyle, 3, PokerCard.gUserFrontCanvas, 4, getBaseContext());
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[4]), img, 1, PokerCard.gCardNumBlueRedLightFlag[0]==0? -1:PokerCard.gUserChooseCardNum==4? 1:0));
		
		img = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, PokerCard.gUserCardStyle, 4, PokerCard.gUserFrontCanvas, 4, getBaseContext());
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[5]), img, 1, PokerCard.gCardNumBluePinkRomanFlag[0]==0? -1:PokerCard.gUserChooseCardNum==5? 1:0));
		
		img = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, PokerCard.gUserCardStyle, 5, PokerCard.gUserFrontCanvas, 4, getBaseContext());
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[6]), img, 1, PokerCard.gCardNumBluePinkCandyFlag[0]==0? -1:PokerCard.gUserChooseCardNum==6? 1:0));
		
		img = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, PokerCard.gUserCardStyle, 6, PokerCard.gUserFrontCanvas, 4, getBaseContext());
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[7]), img, 1, PokerCard.gCardNumBluePinkSugarFlag[0]==0? -1:PokerCard.gUserChooseCardNum==7? 1:0));
		
		img = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, PokerCard.gUserCardStyle, 7, PokerCard.gUserFrontCanvas, 4, getBaseContext());
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[8]), img, 1, PokerCard.gCardNumBluePinkBitmapFlag[0]==0? -1:PokerCard.gUserChooseCardNum==8? 1:0));
		
		img = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, PokerCard.gUserCardStyle, 8, PokerCard.gUserFrontCanvas, 4, getBaseContext());
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[9]), img, 1, PokerCard.gCardNumWhiteFlag[0]==0? -1:PokerCard.gUserChooseCardNum==9? 1:0));
		
		img = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, PokerCard.gUserCardStyle, 9, PokerCard.gUserFrontCanvas, 4, getBaseContext());
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[10]), img, 1, PokerCard.gCardNumBlackFlag[0]==0? -1:PokerCard.gUserChooseCardNum==10? 1:0));

		img = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, PokerCard.gUserCardStyle, 10, PokerCard.gUserFrontCanvas, 4, getBaseContext());
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[11]), img, 1, PokerCard.gCardNumBlueLightFlag[0]==0? -1:PokerCard.gUserChooseCardNum==11? 1:0));
		
		img = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, PokerCard.gUserCardStyle, 11, PokerCard.gUserFrontCanvas, 4, getBaseContext());
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[12]), img, 1, PokerCard.gCardNumPinkLightFlag[0]==0? -1:PokerCard.gUserChooseCardNum==12? 1:0));
		
		img = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, PokerCard.gUserCardStyle, 12, PokerCard.gUserFrontCanvas, 4, getBaseContext());
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[13]), img, 1, PokerCard.gCardNumRedLightFlag[0]==0? -1:PokerCard.gUserChooseCardNum==13? 1:0));

		img = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, PokerCard.gUserCardStyle, 13, PokerCard.gUserFrontCanvas, 4, getBaseContext());
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[14]), img, 1, PokerCard.gCardNumGreenLightFlag[0]==0? -1:PokerCard.gUserChooseCardNum==14? 1:0));
		
		img = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, PokerCard.gUserCardStyle, 14, PokerCard.gUserFrontCanvas, 4, getBaseContext());
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[15]), img, 1, PokerCard.gCardNumBlackYellowLightFlag[0]==0? -1:PokerCard.gUserChooseCardNum==15? 1:0));
		
		img = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, PokerCard.gUserCardStyle, 15, PokerCard.gUserFrontCanvas, 4, getBaseContext());
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[16]), img, 1, PokerCard.gCardNumBlackCyanLightFlag[0]==0? -1:PokerCard.gUserChooseCardNum==16? 1:0));
		
		img = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, PokerCard.gUserCardStyle, 16, PokerCard.gUserFrontCanvas, 4, getBaseContext());
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[17]), img, 1, PokerCard.gCardNumBlackGreenLightFlag[0]==0? -1:PokerCard.gUserChooseCardNum==17? 1:0));

		img = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, PokerCard.gUserCardStyle, 17, PokerCard.gUserFrontCanvas, 4, getBaseContext());
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[18]), img, 1, PokerCard.gCardNumBlueLightRomanFlag[0]==0? -1:PokerCard.gUserChooseCardNum==18? 1:0));
		
		img = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, PokerCard.gUserCardStyle, 18, PokerCard.gUserFrontCanvas, 4, getBaseContext());
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[19]), img, 1, PokerCard.gCardNumPinkLightRomanFlag[0]==0? -1:PokerCard.gUserChooseCardNum==19? 1:0));
		
		img = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, PokerCard.gUserCardStyle, 19, PokerCard.gUserFrontCanvas, 4, getBaseContext());
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[20]), img, 1, PokerCard.gCardNumBlueLightCandyFlag[0]==0? -1:PokerCard.gUserChooseCardNum==20? 1:0));
		
		img = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, PokerCard.gUserCardStyle, 20, PokerCard.gUserFrontCanvas, 4, getBaseContext());
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[21]), img, 1, PokerCard.gCardNumPinkLightCandyFlag[0]==0? -1:PokerCard.gUserChooseCardNum==21? 1:0));
		
		img = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, PokerCard.gUserCardStyle, 21, PokerCard.gUserFrontCanvas, 4, getBaseContext());
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[22]), img, 1, PokerCard.gCardNumBlueLightBitmapFlag[0]==0? -1:PokerCard.gUserChooseCardNum==22? 1:0));

		img = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, PokerCard.gUserCardStyle, 22, PokerCard.gUserFrontCanvas, 4, getBaseContext());
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[23]), img, 1, PokerCard.gCardNumPinkLightBitmapFlag[0]==0? -1:PokerCard.gUserChooseCardNum==23? 1:0));
		
		img = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, PokerCard.gUserCardStyle, 23, PokerCard.gUserFrontCanvas, 4, getBaseContext());
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[24]), img, 1, PokerCard.gCardNumBlueLightSugarFlag[0]==0? -1:PokerCard.gUserChooseCardNum==24? 1:0));
		
		img = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, PokerCard.gUserCardStyle, 24, PokerCard.gUserFrontCanvas, 4, getBaseContext());
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[25]), img, 1, PokerCard.gCardNumPinkLightSugarFlag[0]==0? -1:PokerCard.gUserChooseCardNum==25? 1:0));
		
		ad = new AlertDialog.Builder(cts)
		.setTitle(getString(R.string.menu_card_num))
		.setAdapter( new PrizeIconListDialogAdapter(this, android.R.layout.select_dialog_item, items, 0), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				String s = items.get(which).text;
				if(s.equals(getString(R.string.menu_card_type_rand))){
					prizeCardNumSingleProcess(null, 0, 0, true);
				}
				else if(s.equals(getString(R.string.menu_card_num_black_red))){
					prizeCardNumSingleProcess(PokerCard.gCardNumBlackRedFlag, 1, GameRule.gGeneralUnlockScore, true);
				}
				else if(s.equals(getString(R.string.menu_card_num_black_red_light))){
					prizeCardNumSingleProcess(PokerCard.gCardNumBlackRedLightFlag, 2, GameRule.gGeneralUnlockScore, true);
				}
				else if(s.equals(getString(R.string.menu_card_num_blue_pink_light))){
					prizeCardNumSingleProcess(PokerCard.gCardNumBluePinkLightFlag, 3, GameRule.gGeneralUnlockScore, true);
				}
				else if(s.equals(getString(R.string.menu_card_num_blue_red_light))){
					prizeCardNumSingleProcess(PokerCard.gCardNumBlueRedLightFlag, 4, GameRule.gGeneralUnlockScore, true);
				}
				else if(s.equals(getString(R.string.menu_card_num_blue_pink_roman))){
					prizeCardNumSingleProcess(PokerCard.gCardNumBluePinkRomanFlag, 5, GameRule.gGeneralUnlockScore, true);
				}
				else if(s.equals(getString(R.string.menu_card_num_blue_pink_canday))){
					prizeCardNumSingleProcess(PokerCard.gCardNumBluePinkCandyFlag, 6, GameRule.gGeneralUnlockScore, true);
				}
				else if(s.equals(getString(R.string.menu_card_num_blue_pink_sugar))){
					prizeCardNumSingleProcess(PokerCard.gCardNumBluePinkSugarFlag, 7, GameRule.gGeneralUnlockScore, true);
				}
				else if(s.equals(getString(R.string.menu_card_num_blue_pink_bitmap))){
					prizeCardNumSingleProcess(PokerCard.gCardNumBluePinkBitmapFlag, 8, GameRule.gGeneralUnlockScore, true);
				}
				else if(s.equals(getString(R.string.menu_card_num_white))){
					prizeCardNumSingleProcess(PokerCard.gCardNumWhiteFlag, 9, GameRule.gGeneralUnlockScore, true);
				}
				else if(s.equals(getString(R.string.menu_card_num_black))){
					prizeCardNumSingleProcess(PokerCard.gCardNumBlackFlag, 10, GameRule.gGeneralUnlockScore, true);
				}
				else if(s.equals(getString(R.string.menu_card_num_blue_light))){
					prizeCardNumSingleProcess(PokerCard.gCardNumBlueLightFlag, 11, GameRule.gGeneralUnlockScore, true);
				}
				else if(s.equals(getString(R.string.menu_card_num_pink_light))){
					prizeCardNumSingleProcess(PokerCard.gCardNumPinkLightFlag, 12, GameRule.gGeneralUnlockScore, true);
				}
				else if(s.equals(getString(R.string.menu_card_num_red_light))){
					prizeCardNumSingleProcess(PokerCard.gCardNumRedLightFlag, 13, GameRule.gGeneralUnlockScore, true);
				}
				else if(s.equals(getString(R.string.menu_card_num_green_light))){
					prizeCardNumSingleProcess(PokerCard.gCardNumGreenLightFlag, 14, GameRule.gGeneralUnlockScore, true);
				}
				else if(s.equals(getString(R.string.menu_card_num_black_yellow_light))){
					prizeCardNumSingleProcess(PokerCard.gCardNumBlackYellowLightFlag, 15, GameRule.gGeneralUnlockScore, true);
				}
				else if(s.equals(getString(R.string.menu_card_num_black_cyan_light))){
					prizeCardNumSingleProcess(PokerCard.gCardNumBlackCyanLightFlag, 16, GameRule.gGeneralUnlockScore, true);
				}
				else if(s.equals(getString(R.string.menu_card_num_black_green_light))){
					prizeCardNumSingleProcess(PokerCard.gCardNumBlackGreenLightFlag, 17, GameRule.gGeneralUnlockScore, true);
				}
				else if(s.equals(getString(R.string.menu_card_num_blue_light_roman))){
					prizeCardNumSingleProcess(PokerCard.gCardNumBlueLightRomanFlag, 18, GameRule.gGeneralUnlockScore, true);
				}
				else if(s.equals(getString(R.string.menu_card_num_pink_light_roman))){
					prizeCardNumSingleProcess(PokerCard.gCardNumPinkLightRomanFlag, 19, GameRule.gGeneralUnlockScore, true);
				}
				else if(s.equals(getString(R.string.menu_card_num_blue_light_candy))){
					prizeCardNumSingleProcess(PokerCard.gCardNumBlueLightCandyFlag, 20, GameRule.gGeneralUnlockScore, true);
				}
				else if(s.equals(getString(R.string.menu_card_num_pink_light_candy))){
					prizeCardNumSingleProcess(PokerCard.gCardNumPinkLightCandyFlag, 21, GameRule.gGeneralUnlockScore, true);
				}
				else if(s.equals(getString(R.string.menu_card_num_blue_light_bitmap))){
					prizeCardNumSingleProcess(PokerCard.gCardNumBlueLightBitmapFlag, 22, GameRule.gGeneralUnlockScore, true);
				}
				else if(s.equals(getString(R.string.menu_card_num_pink_light_bitmap))){
					prizeCardNumSingleProcess(PokerCard.gCardNumPinkLightBitmapFlag, 23, GameRule.gGeneralUnlockScore, true);
				}
				else if(s.equals(getString(R.string.menu_card_num_blue_light_sugar))){
					prizeCardNumSingleProcess(PokerCard.gCardNumBlueLightSugarFlag, 24, GameRule.gGeneralUnlockScore, true);
				}
				else if(s.equals(getString(R.string.menu_card_num_pink_light_sugar))){
					prizeCardNumSingleProcess(PokerCard.gCardNumPinkLightSugarFlag, 25, GameRule.gGeneralUnlockScore, true);
				}
			}
		})
		.create();
		ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
		ad.show();
	}
	
	private void myChooseCardStyleFrontCanvas(){
		final List<PrizeIconItem> menuItem = new ArrayList<PrizeIconItem>();
		Drawable cardDraw = null;
		
		// 0: random (no sample), 1 and 2: sample of each front canvas
		menuItem.add(new PrizeIconItem(getString(PokerCard.gUserChooseFrontCanvasStr[0]), null, 1, (PokerCard.gUserChooseFrontCanvas == 0)?1:0));
		for (int i = 1; i < 3; i++) {
			// Samples are always drawn with style 7, so only the canvas differs between them.
			cardDraw = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, 7, PokerCard.gUserCardNum, i - 1, 3, getBaseContext());
			menuItem.add(new PrizeIconItem(getString(PokerCard.gUserChooseFrontCanvasStr[i]), cardDraw, 1, (PokerCard.gUserChooseFrontCanvas == i)?1:0));
		}

		ad = new AlertDialog.Builder(cts)
			.setTitle(getString(R.string.menu_card_front))
			.setAdapter(new PrizeIconListDialogAdapter(this, android.R.layout.select_dialog_item, menuItem, 0), 
			    new DialogInterface.OnClickListener() {
			       public void onClick(DialogInterface dialog, int which) {
			    	   // The row position is the choice: 0 random, 1 and 2 for canvas 0 and 1.
			    	   PokerCard.gUserChooseFrontCanvas = which;
			    	   if(PokerCard.gUserChooseFrontCanvas == 0){
			    		   PokerCard.gUserFrontCanvas = (int)(Math.random() * 2);
			    	   }else{
			    		   PokerCard.gUserFrontCanvas = PokerCard.gUserChooseFrontCanvas - 1;
			    	   }
			    	   changeCardPicture(PokerCard.gUserChooseCardType, PokerCard.gCustomFileSeq);
			    	   ad.dismiss();
			       }
			       
			}).create();
		ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
		ad.show();
	}
	
	private void getCustomPictureSequenceList( List<Integer> pList ){
		// Refills the list from positive pic_seq rows only, so the face rows (-11 to -13) are left
		// out. With no rows the list stays empty.
		pList.clear();
		dbPreferenceAdapter dbPreference = new dbPreferenceAdapter(getBaseContext(), gPreferenceDB, null, gVersion);
    	String pSQL = "select pic_seq " +
    	    	" from preferenceSetupCustomPic " +
    	    	"where pic_seq > 0" +
    	    	" order by pic_seq";
    	Cursor cr = dbPreference.select(pSQL);

    	if(cr.getCount() > 0){
	        cr.moveToFirst();
	        do{
	    		pList.add(cr.getInt(cr.getColumnIndexOrThrow("pic_seq")));
	        }while(cr.moveToNext());
    	}
    	cr.close();
    	dbPreference.close();
	}
	
	// pValue holds the unlock flag (null for free items), pSelectedItem is the menu choice 0 to
	// 25, pPrizeNum the unlock cost, and pFinal requests a redraw and closes the list. Locked
	// items ask to spend score and return; unlocked ones set the choice, with 0 picking a random
	// allowed type.
	private void prizeCardTypeSingleProcess( final int[] pValue, final int pSelectedItem, final int pPrizeNum, boolean pFinal ){
		// check card type is unlocked
		if( !gAppPayment || pSelectedItem != 25 ){
			if((pValue != null) && (pValue[0] == 0)){
				// Not enough score: a dialog shows the score and the cost, and nothing changes.
				if( pPrizeNum > gCurrentScore ){
					AlertDialog ae = new AlertDialog.Builder(cts)
					.setTitle(getString(R.string.label_title_prize_exchange))
					.setMessage(Html.fromHtml(getString(R.string.message_prize_can_not_unlock).replace("xxx", "<font color='#0000FF'>" + gCurrentScore + "</font>").replace("yyy", "<font color='#FF0000'>" + pPrizeNum + "</font>").replaceAll("\n", "<br>")))
					.setPositiveButton(getString(R.string.button_understand), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) { // OK
						}
					})
					.create();
	
					ae.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
					ae.show();
					return;
				}
				
				AlertDialog ae = new AlertDialog.Builder(cts)
				.setTitle(getString(R.string.label_title_prize_exchange))
				.setMessage(Html.fromHtml(getString(R.string.message_prize_unlock).replace("xxx", "<font color='#0000FF'>" + gCurrentScore + "</font>").replace("yyy", "<font color='#FF0000'>" + pPrizeNum + "</font>").replaceAll("\n", "<br>")))
				.setPositiveButton(getString(R.string.button_ok), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) { // OK
						// Confirmed: the cost is taken from the score and the flag set to 1. Any
						// item other than custom is also applied as the new choice.
						gCurrentScore = gCurrentScore - pPrizeNum;
						pValue[0] = 1;
						// bypass card_custom
						if( pSelectedItem != 25 ){
							PokerCard.gUserChooseCardType = pSelectedItem;
							PokerCard.gUserCardType = PokerCard.gUserChooseCardType - 1;
						}
						changeCardPicture(pSelectedItem, -1);
						showTitle();
					}
				})
				.setNegativeButton(getString(R.string.button_cancel), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) { // Close
					}
				})
				.create();

				ae.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
				ae.show();
				return;
			} else if( pSelectedItem != 25 ) {
				PokerCard.gUserChooseCardType = pSelectedItem;
				int g_check_value = 0;
				// 0: choose a random card type
				if(PokerCard.gUserChooseCardType == 0){
					int tryCount = 0;
					// Keeps drawing until a type is accepted; g_check_value becomes 1 on
					// acceptance.
					while( g_check_value == 0 ){
						tryCount++;
						// after 7 tries, choose only among the built-in types
						if( tryCount < 8 ){
							// The first seven tries draw from all built-in types plus the saved
							// custom pictures.
							PokerCard.gUserCardType = (int)(Math.random()* ( PokerCard.gCard.length + gPageCustomSeqList.size() ));
						} else {
							// From the eighth try on only 0 to 5 are drawn, with 4 mapped to 5 and
							// 5 to 6, so the result is type 0, 1, 2, 3, 5 or 6.
							PokerCard.gUserCardType = (int)(Math.random()* 6 );
							if( PokerCard.gUserCardType == 5 ){
								PokerCard.gUserCardType = 6;
							} else if( PokerCard.gUserCardType == 4 ){
								PokerCard.gUserCardType = 5;
							}
						}
						
						// Types 0 to 3 are always accepted, except 3 during the first two
						// launches. Accepting one also applies CardTypeTraditionStyleNumSetup.
						if( PokerCard.gUserCardType <= 3 ){
							if(PokerCard.gUserCardType == 3 && g_time <= 2){
								continue;
							}
							g_check_value = 1;
							CardTypeTraditionStyleNumSetup();
							continue;
						}else if( PokerCard.gUserCardType >= 24 ){
							// custom image
							PokerCard.gCustomFileSeq = gPageCustomSeqList.get(PokerCard.gUserCardType - 24);
							PokerCard.gCustomFileBitmap = PokerCard.getPokerCustomPicBitmap(getBaseContext(), gPreferenceDB, gVersion, PokerCard.gCustomFileSeq);
							PokerCard.gCardBackgroundBitmap = PokerCard.getPokerCustomPicBackBitmap(getBaseContext(), gPreferenceDB, gVersion, PokerCard.gCustomFileSeq);
							g_check_value = 1;
							continue;
						}
						switch( PokerCard.gUserCardType ){
							case 4: // new year
								// Type 4 needs its unlock, more than two launches and a coin flip.
								if( PokerCard.gCardTypeNewYearFlag[0] != 1 || g_time <= 2 ){
									break;
								} else {
									// show the new year card with half chance
									int tmp_flag = (int)(Math.random()* 2);
									if( tmp_flag != 1 ){
										break;
									}
								}
								g_check_value = 1;
								break;
							case 5: // get sea
								if( PokerCard.gCardTypeSeaFlag[0] == 1 ){
									g_check_value = 1;
								}
								break;
							case 6: // get snow
								if( PokerCard.gCardTypeSnowFlag[0] == 1 ){
									g_check_value = 1;
								}
								break;
							case 7: // get earth
								if( PokerCard.gCardTypeEarthFlag[0] == 1 ){
									// Type 7 needs its unlock and a coin flip.
									int tmp_flag = (int)(Math.random()* 2);
									if( tmp_flag == 1 ){
										g_check_value = 1;
									}
								}
								break;
							case 8: // get galaxy
								if( PokerCard.gCardTypeGalaxyFlag[0] == 1 ){
									g_check_value = 1;
								}
								break;
							case 9: // get flower
								// Type 9 also needs a number design other than 0.
								if( PokerCard.gCardTypeFlowerFlag[0] == 1 && PokerCard.gUserCardNum != 0 ){
									g_check_value = 1;
								}
								break;
							case 10: // get sunflower
								if( PokerCard.gCardTypeSunflowerFlag[0] == 1 ){
									g_check_value = 1;
								}
								break;
							case 11: // get dandelion
								if( PokerCard.gCardTypeDandelionFlag[0] == 1 ){
									g_check_value = 1;
								}
								break;
							case 12: // get waterdroplet
								if( PokerCard.gCardTypeWaterdropletFlag[0] == 1 ){
									g_check_value = 1;
								}
								break;
							case 13: // get night
								if( PokerCard.gCardTypeNightFlag[0] == 1 ){
									g_check_value = 1;
								}
								break;
							case 14: // get light1
								if( PokerCard.gCardTypeLight1Flag[0] == 1 ){
									g_check_value = 1;
								}
								break;
							case 15: // get light2
								if( PokerCard.gCardTypeLight2Flag[0] == 1 ){
									g_check_value = 1;
								}
								break;
							case 16: // get taipei101
								if( PokerCard.gCardTypeTaipei101Flag[0] == 1 ){
									g_check_value = 1;
								}
								break;
							case 17: // get tower
								if( PokerCard.gCardTypeTowerFlag[0] == 1 ){
									g_check_value = 1;
								}
								break;
							case 18: // balloon
								if( PokerCard.gCardTypeBalloonFlag[0] == 1 ){
									g_check_value = 1;
								}
								break;
							case 19: // hot_balloon
								if( PokerCard.gCardTypeHotBalloonFlag[0] == 1 ){
									g_check_value = 1;
								}
								break;
							case 20: // beach_wave
								if( PokerCard.gCardTypeBeachWaveFlag[0] == 1 ){
									g_check_value = 1;
								}
								break;
							case 21: // dubai01
								if( PokerCard.gCardTypeDubai01Flag[0] == 1 ){
									g_check_value = 1;
								}
								break;
							case 22: // dubai02
								if( PokerCard.gCardTypeDubai02Flag[0] == 1 ){
									g_check_value = 1;
								}
								break;
							case 23: // dubai03
								if( PokerCard.gCardTypeDubai03Flag[0] == 1 ){
									g_check_value = 1;
								}
								break;
							default:
								break;
						}
					}
				} else {
					// A fixed choice maps to type choice - 1.
					PokerCard.gUserCardType = PokerCard.gUserChooseCardType - 1;
					CardTypeTraditionStyleNumSetup();
				}
			}
		}
		// With pFinal the cards are redrawn and the shared dialog closed. pokerRestart passes
		// false, so it only resolves the choice.
		if(pFinal == true ){
			changeCardPicture(pSelectedItem, -1);
			if( ad != null ){
				ad.dismiss();
			}
		}
	}
	
	private void CardTypeTraditionStyleNumSetup(){
		// For type 3, a random style choice becomes style 18 and a random number choice becomes
		// design 0. Fixed choices are kept.
		if(PokerCard.gUserCardType == 3){
   			if(PokerCard.gUserChooseCardStyle == 0){
   				PokerCard.gUserCardStyle = 18;
   			}
   			if(PokerCard.gUserChooseCardNum == 0){
   				PokerCard.gUserCardNum = 0;
   			}
		}		
	}
	
	// pSelectedItem is the type choice and pCustomSeq a custom picture seq or -1. Choices other
	// than 25 redraw at once. Choice 25 either loads the given picture or, with -1, opens the
	// image picker or the list of saved pictures.
	private void changeCardPicture( int pSelectedItem, int pCustomSeq ){
		// bypass card_custom
		if( pSelectedItem != 25 ){
			// change card background first, so we can update back paint immediately
			if(PokerCard.gUserCardType < 24){
				// The back image is reloaded first, so the loop below can use it for every
				// face-down card.
				PokerCard.gCardBackgroundBitmap = PokerCard.getPokerCardBackgroundBitmap(this, PokerCard.gUserCardType);
				for(int i = 0; i < 52; i++ ){
					if( gPageDisplay[i] == true ){
						if( gPage[i] != null ){
							setViewPokerCardBitmap(gPage[i], i / 13, i % 13, false);
						}
					}else{
						if( gPage[i] != null ){
							gPage[i].setImageBitmap(PokerCard.gCardBackgroundBitmap);
						}
					}
				}
			}else { // custom image
	   	    	// Custom types reached through a random pick redraw from the bitmaps already
	   	    	// loaded.
	   	    	changeCardPictureWithCustom();
			}
		} else {
			if( pCustomSeq != -1 ){
				try {
					// card_custom
					PokerCard.gCustomFileBitmap = PokerCard.getPokerCustomPicBitmap(this, gPreferenceDB, gVersion, pCustomSeq);
					PokerCard.gCardBackgroundBitmap = PokerCard.getPokerCustomPicBackBitmap(this, gPreferenceDB, gVersion, pCustomSeq);
					changeCardPictureWithCustom();
				} catch (Exception e) {
				}
			} else {
				dbPreferenceAdapter dbPreference = new dbPreferenceAdapter(this, gPreferenceDB, null, gVersion);
				// The count covers every row in the table, including the face rows.
				String pSQL = "select count(*) cnt from preferenceSetupCustomPic";
				Cursor cr = dbPreference.select(pSQL);
				cr.moveToFirst();
				final int vCount = cr.getInt(cr.getColumnIndexOrThrow("cnt"));
				cr.close();
				dbPreference.close();
				
				if( vCount == 0 ){
					// No rows: request code 1 opens the image picker to add a first picture.
					gPageCustomType = 0; // only append
					FileInfo.OpenChooseImageActivity(this, getString(R.string.label_select_pic), 1);
				} else {

					final List<IconItemWithDelete> items = new ArrayList<IconItemWithDelete>();
					final IconListDialogWithDeleteAdapter iconListAdapter = new IconListDialogWithDeleteAdapter(getBaseContext(),
							android.R.layout.select_dialog_item, items, 0);
					// The first row always offers a new picture; each saved picture follows with a
					// delete button.
					items.add(new IconItemWithDelete(getString(R.string.label_select_pic_new), null, null));
					dbPreference = new dbPreferenceAdapter(this, gPreferenceDB, null, gVersion);
					pSQL = 	"select pic_seq, pic_image, pic_image2 " +
					    	" from preferenceSetupCustomPic" +
					    	" where pic_seq >=0" +
					    	" order by pic_seq asc";
					cr = dbPreference.select(pSQL);
					Bitmap tmpBitmap = null, customPicBitmap = null;
					byte[] outImage = null, outImage2 = null;
							
					if(cr.getCount() > 0){
				        final int indexSEQ = cr.getColumnIndex("pic_seq");
				        final int indexIMG = cr.getColumnIndex("pic_image");
				        final int indexIMG2 = cr.getColumnIndex("pic_image2");
				        cr.moveToFirst();
					    if(cr != null){
					    	do {
					    		outImage2 = null;
					    		try {
						    		tmpBitmap = null;
						    		outImage = cr.getBlob(indexIMG);
						    		outImage2 = cr.getBlob(indexIMG2);
									// The front and back blobs become one bitmap. An
									// IllegalStateException while reading a row skips that row.
									customPicBitmap = PokerCard.getPokerCustomPicBitmap(outImage, outImage2);
								} catch (IllegalStateException e) {
									customPicBitmap = null;
								}
					    		if(customPicBitmap != null){
									// thumbnail is wider when a separate back image exists
									tmpBitmap = ImageChooseStyle.Adjust(customPicBitmap, 1, (int)(outImage2 == null ? (px * 64) : (px * 64 * 2) + (23)), (int)(px * 64));
									// The row text is the seq as a string, which the click handler
									// parses back into a number.
									items.add(new IconItemWithDelete(cr.getInt(indexSEQ) + "", new BitmapDrawable(getResources(), tmpBitmap), new View.OnClickListener() {
										
										@Override
										public void onClick(View v) {
											@SuppressWarnings("unchecked")
											Map<String, Object> map = (HashMap<String, Object>)v.getTag();
											dbPreferenceAdapter dbPreference = new dbPreferenceAdapter(getBaseContext(), gPreferenceDB, null, gVersion);
											// Deletes the row named in the view's tag and
											// refreshes gPageCustomSeqList. It then removes the
											// list entry at the tagged position and refreshes the
											// adapter.
											dbPreference.deleteCutomPic("pic_seq = " + map.get("id"));
											dbPreference.close();
											getCustomPictureSequenceList(gPageCustomSeqList);
											items.remove(Integer.parseInt(map.get("position")+""));
											iconListAdapter.notifyDataSetChanged();
										}
									}));
					    		}
					    	}while(cr.moveToNext());
					    }
					}
					cr.close();
					dbPreference.close();
			    	
					AlertDialog ae = new AlertDialog.Builder(cts)
					.setTitle(getString(R.string.menu_card_type_custom))
					.setAdapter(iconListAdapter, new DialogInterface.OnClickListener() {
					    public void onClick(DialogInterface dialog, int item) {
					    	String choose = items.get(item).text;
					    	if( choose.equals(getString(R.string.label_select_pic_new)) ){
					    		// Unpaid installs with 100 or more rows get a limit message
					    		// instead of the picker.
					    		if( !gAppPayment && ( gAppPayment || vCount >= 100 ) ){
									baseModel.showDialog(mainProgram.this, null, getString(R.string.message_free_custom_limit));
								} else {
									gPageCustomType = 0;
									FileInfo.OpenChooseImageActivity(mainProgram.this, getString(R.string.label_select_pic), 1);
								}
						    } else {
						    	// card_custom
						    	try {
			    			    	// Choice 25 is type 24. The picture's front and back are
			    			    	// loaded before the redraw.
			    			    	PokerCard.gUserChooseCardType = 25;	// custom image card
			    			    	PokerCard.gUserCardType = PokerCard.gUserChooseCardType - 1;
									PokerCard.gCustomFileSeq = Integer.parseInt(choose);
									PokerCard.gCustomFileBitmap = PokerCard.getPokerCustomPicBitmap(getBaseContext(), gPreferenceDB, gVersion, PokerCard.gCustomFileSeq);
									PokerCard.gCardBackgroundBitmap = PokerCard.getPokerCustomPicBackBitmap(getBaseContext(), gPreferenceDB, gVersion, PokerCard.gCustomFileSeq);
									// clear the list before redrawing the cards
									items.clear();
									iconListAdapter.clear();
	   	    			    		changeCardPictureWithCustom();
								} catch (Exception e) {}
					    	}
					    }
					})
					.setOnCancelListener(new DialogInterface.OnCancelListener() {
						
						@Override
						public void onCancel(DialogInterface dialog) {
	  	    			   	// Cancelling also clears the list and the adapter.
	  	    			   	items.clear();
	  	    			   	iconListAdapter.clear();
						}
					})
					.create();
	
					ae.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
					ae.show();
				}
			}
		}        		
	}

	private void changeCardPictureWithCustom(){
   	   	// Face-up cards are redrawn over the custom front. Face-down cards get the custom back, or
   	   	// the front when there is no back, and keep their image if neither is loaded.
   	   	for(int i = 0; i < 52; i++ ){
	   	   if( gPageDisplay[i] == true ){
	   			if( gPage[i] != null ){
	   				setViewPokerCardBitmap(gPage[i], i / 13, i % 13, true);
	   			}
	   		} else {
	   			if( gPage[i] != null ){
	   				if( PokerCard.gCardBackgroundBitmap != null ){
	   					gPage[i].setImageBitmap(PokerCard.gCardBackgroundBitmap);
	   				} else if( PokerCard.gCustomFileBitmap != null ) {
	   					gPage[i].setImageBitmap(PokerCard.gCustomFileBitmap);
	   				}
	   			}
	   		}
   	   }
	}

    // Request codes: 1 card picture picked; 3 face picked; 0, 2, or a crop with uCropType 2 means
    // the card picture was cropped; 4, or a crop with uCropType 4, means the face was cropped;
    // 1002 game service. Results other than RESULT_OK are ignored.
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                //使用者由相簿選擇自訂撲克牌背景圖時
                Uri uri = data.getData();
                // The picked picture goes on to a 75:110 crop.
                if (uri != null) {
                    //產生剪切圖片檔
                    customImagePhotoCut(uri);
                }
            } else if (requestCode == 3) {
                //使用者選擇由相簿來設定個人頭像圖片時;
                Uri uri = data.getData();
                if (uri != null) {
                    playerPhotoCut(uri, gClickPlayerId);
                }
            } else if (requestCode == 0 || requestCode == 2 || (requestCode == UCrop.REQUEST_CROP && uCropType == 2)) {
                //自訂撲克牌圖片裁切完成
                try {
                    if (data != null) {
                        //切換為自訂圖片背景
                        if (gPageCustomType <= 1) {
                            PokerCard.gUserChooseCardType = 25;
                            PokerCard.gUserCardType = PokerCard.gUserChooseCardType - 1;
                            PokerCard.gCustomFileBitmap = null;
                            File folderFile = null;
                            folderFile = FileInfo.getExternalAccessDir(this);
                            // Without an external folder the crop result comes from the intent's
                            // data extra; otherwise it is read from the file the crop wrote.
                            if (folderFile == null) {//如果找不到相關來源路徑
                                Bundle extras = data.getExtras();
                                if (extras != null) {
                                    PokerCard.gCustomFileBitmap = (Bitmap) extras.getParcelable("data");
                                }
                            } else {
                                PokerCard.gCustomFileBitmap = DecodeImage.decodeFile(folderFile.getAbsolutePath() + "/" + ".pokerHeartImg" + ".jpg", 0, 0);//圖檔置換
                            }
                            // No picture: back to a random type, with a message.
                            if (PokerCard.gCustomFileBitmap == null) {
                                //找不到圖檔，直接套用預設的撲克牌
                                PokerCard.gUserChooseCardType = 0;
                                prizeCardTypeSingleProcess(null, 0, 0, false);
                                //顯示錯誤訊息
                                baseModel.showDialog(this, null, getString(R.string.message_custom_not_found));
                                return;
                            }
                            //切換置頁圖檔用的圖
                            PokerCard.gCardBackgroundBitmap = PokerCard.gCustomFileBitmap;

                            //資料庫存檔
                            dbPreferenceAdapter pdbMethod = new dbPreferenceAdapter(this, gPreferenceDB, null, gVersion);
                            // Saved with the seq reserved by customImagePhotoCut; the seq list is
                            // then refreshed.
                            pdbMethod.insertCutomPic(PokerCard.gCustomFileSeq, PokerCard.gCustomFileBitmap);
                            pdbMethod.close();
                            getCustomPictureSequenceList(gPageCustomSeqList);
                            LayoutInflater li = LayoutInflater.from(cts);
                            final View v = li.inflate(R.layout.poker_pic_define, null);
                            ((ImageView) v.findViewById(R.id.poker_pic_foreground)).setImageBitmap(PokerCard.gCustomFileBitmap);
                            ImageView bg = (ImageView) (v.findViewById(R.id.poker_pic_background));
                            bg.setImageBitmap(PokerCard.gCustomFileBitmap);
                            //切換圖片
                            bg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Switches to back-replacement mode before picking again.
                                    gPageCustomType = 2;//改為修改狀態
                                    FileInfo.OpenChooseImageActivity(mainProgram.this, getString(R.string.label_select_pic), 1);
                                    ad.dismiss();
                                }
                            });
                            // This dialog cannot be cancelled. OK rounds the corners (10), adds a
                            // shadow (3) and uses the result for both sides.
                            ad = new AlertDialog.Builder(cts)
                                    .setTitle(getString(R.string.title_poker_define))
                                    .setView(v)
                                    .setCancelable(false)
                                    .setPositiveButton(getString(R.string.button_ok), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            //整合前背景
                                            PokerCard.gCustomFileBitmap = RoundRadiusImage.generateRoundRadius(PokerCard.gCustomFileBitmap, 10);
                                            PokerCard.gCustomFileBitmap = ShadowImage.generateShadow(PokerCard.gCustomFileBitmap, 3);
                                            PokerCard.gCardBackgroundBitmap = PokerCard.gCustomFileBitmap;
                                            changeCardPictureWithCustom();
                                        }
                                    }).create();
                            ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
                            ad.show();
                        } else {
                            //這邊一定是修改背景圖才會進來，所以直接執行修改程序
                            File folderFile = null;
                            // Back-replacement mode: the new back is read the same way and stored
                            // into the row of gCustomFileSeq. Both sides then get rounded corners
                            // and a shadow before the redraw.
                            folderFile = FileInfo.getExternalAccessDir(this);
                            if (folderFile == null) {//如果找不到相關來源路徑
                                Bundle extras = data.getExtras();
                                if (extras != null) {
                                    PokerCard.gCardBackgroundBitmap = (Bitmap) extras.getParcelable("data");
                                }
                            } else {
                                PokerCard.gCardBackgroundBitmap = DecodeImage.decodeFile(folderFile.getAbsolutePath() + "/" + ".pokerHeartImg" + ".jpg", 0, 0);//圖檔置換
                            }
                            //資料庫存檔
                            dbPreferenceAdapter pdbMethod = new dbPreferenceAdapter(this, gPreferenceDB, null, gVersion);
                            pdbMethod.updateCutomPic("pic_seq = " + PokerCard.gCustomFileSeq, null, PokerCard.gCardBackgroundBitmap);
                            pdbMethod.close();
                            //整合前背景
                            PokerCard.gCustomFileBitmap = RoundRadiusImage.generateRoundRadius(PokerCard.gCustomFileBitmap, 10);
                            PokerCard.gCustomFileBitmap = ShadowImage.generateShadow(PokerCard.gCustomFileBitmap, 3);
                            PokerCard.gCardBackgroundBitmap = RoundRadiusImage.generateRoundRadius(PokerCard.gCardBackgroundBitmap, 10);
                            PokerCard.gCardBackgroundBitmap = ShadowImage.generateShadow(PokerCard.gCardBackgroundBitmap, 3);
                            changeCardPictureWithCustom();
                        }
                    }
                } catch (Exception e) {
                    //忽略裁切結果讀取失敗
                }
            } else if (requestCode == 4 || (requestCode == UCrop.REQUEST_CROP && uCropType == 4)) {
                //玩家頭像裁切完成
                if (data != null) {
                    try {
                        Bitmap bitmap = null;
                        File folderFile = null;
                        folderFile = FileInfo.getExternalAccessDir(this);
                        if (folderFile == null) {//如果找不到相關來源路徑
                            Bundle extras = data.getExtras();
                            if (extras != null) {
                                bitmap = (Bitmap) extras.getParcelable("data");
                            }
                        } else {
                            bitmap = DecodeImage.decodeFile(folderFile.getAbsolutePath() + "/" + ".pokerHeartPlayer" + ".jpg", 0, 0);//圖檔置換
                        }
                        // A cropped face shows in the open editor and marks the seat for saving.
                        // Without one, the seat's default picture is shown.
                        if (bitmap != null) {
                            peopleImage.setImageBitmap(bitmap);
                            gPlayerCustomImageFlag[gClickPlayerId] = true;
                        } else {
                            switch (gClickPlayerId) {
                                case 1:
                                    peopleImage.setImageResource(R.drawable.player1);
                                    break;
                                case 2:
                                    peopleImage.setImageResource(R.drawable.player2);
                                    break;
                                case 3:
                                    peopleImage.setImageResource(R.drawable.player3);
                                    break;
                            }
                        }
                    } catch (Exception e) {
                        //忽略頭像讀取失敗
                    }
                }
            } else if (requestCode == 1002) {
                //遊戲服務的回傳結果交由底層程序處理
                MyGameServices.processOnActivityResult(cts, data);
            }
        }
    }

    private void customImagePhotoCut(Uri uri) {
        // Adding a picture reserves the next seq: the largest non-negative seq plus one, e.g.
        // saved seqs 1, 2 and 5 give 6.
        if (gPageCustomType == 0) {
            //新增時取得下一個自訂圖片序號
            dbPreferenceAdapter pdbMethod = new dbPreferenceAdapter(this, gPreferenceDB, null, gVersion);
            Cursor cursor = pdbMethod.select("select max(pic_seq) max_pic_seq from preferenceSetupCustomPic where pic_seq >= 0");
            PokerCard.gCustomFileSeq = 0;
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                if (cursor != null) {
                    do {
                        PokerCard.gCustomFileSeq = cursor.getInt(cursor.getColumnIndexOrThrow("max_pic_seq"));
                    } while (cursor.moveToNext());
                }
            }
            cursor.close();
            pdbMethod.close();
            PokerCard.gCustomFileSeq++;
        }
        File folderFile = FileInfo.getExternalAccessDir(this);
        // Without an external folder nothing happens. The crop keeps a 75:110 card ratio, at most
        // 150 x 220, and writes to a hidden file that onActivityResult reads back.
        if (folderFile != null) {
            uCropType = 2;
            //裁切成撲克牌的比例
            UCrop.of(uri, Uri.fromFile(new File(folderFile, ".pokerHeartImg.jpg")))
                    .withAspectRatio(75.0F, 110.0F).withMaxResultSize(150, 220).start(this);
        }
    }

    private void playerPhotoCut(Uri uri, int playerId) {
        // Square crop of at most 240 x 240. uCropType 4 sends the result to the face branch of
        // onActivityResult.
        File folderFile = FileInfo.getExternalAccessDir(this);
        if (folderFile != null) {
            uCropType = 4;
            //頭像裁切成正方形
            UCrop.of(uri, Uri.fromFile(new File(folderFile, ".pokerHeartPlayer.jpg")))
                    .withAspectRatio(1.0F, 1.0F).withMaxResultSize(240, 240).start(this);
        }
    }

    private void prizeCardStyleSingleProcess(final int[] pValue, final int pSelectedItem, final int pPrizeNum, boolean pChangeCard) {
        // Locked style: spend score if it covers the cost, otherwise explain why not. Unlocked or
        // free: set the choice, with 0 picking a random allowed style.
        if (pValue != null && pValue[0] == 0) {
            //尚未解鎖，以積分兌換
            if (gCurrentScore >= pPrizeNum) {
                AlertDialog dialog = new AlertDialog.Builder(cts)
                        .setTitle(getString(R.string.label_title_prize_exchange))
                        .setMessage(Html.fromHtml(getString(R.string.message_prize_unlock)
                                .replace("xxx", "<font color='#0000FF'>" + gCurrentScore + "</font>")
                                .replace("yyy", "<font color='#FF0000'>" + pPrizeNum + "</font>").replaceAll("\n", "<br>")))
                        .setPositiveButton(getString(R.string.button_ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Confirming takes the cost, unlocks the style, applies it,
                                // redraws and closes the style list.
                                gCurrentScore -= pPrizeNum;
                                pValue[0] = 1;
                                PokerCard.gUserChooseCardStyle = pSelectedItem;
                                PokerCard.gUserCardStyle = PokerCard.gUserChooseCardStyle - 1;
                                changeCardPicture(PokerCard.gUserChooseCardType, PokerCard.gCustomFileSeq);
                                showTitle();
                                ad.dismiss();
                            }
                        }).setNegativeButton(getString(R.string.button_cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                            }
                        }).create();
                dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
                dialog.show();
            } else {
                //積分不足
                AlertDialog dialog = new AlertDialog.Builder(cts)
                        .setTitle(getString(R.string.label_title_prize_exchange))
                        .setMessage(Html.fromHtml(getString(R.string.message_prize_can_not_unlock)
                                .replace("xxx", "<font color='#0000FF'>" + gCurrentScore + "</font>")
                                .replace("yyy", "<font color='#FF0000'>" + pPrizeNum + "</font>").replaceAll("\n", "<br>")))
                        .setPositiveButton(getString(R.string.button_understand), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                            }
                        }).create();
                dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
                dialog.show();
            }
        } else {
            PokerCard.gUserChooseCardStyle = pSelectedItem;
            if (PokerCard.gUserChooseCardStyle == 0) {
                //隨機挑選一個已解鎖的樣式，多次失敗後改由基本樣式中挑選
                int tryCount = 0;
                boolean found = false;
                do {
                    // The first seven tries draw from every style. After that only 0 to 4 are
                    // drawn (0 to 5 at high resolution), with 2, 3, 4 and 5 mapped to 4, 7, 9 and
                    // 18.
                    if (++tryCount < 8) {
                        PokerCard.gUserCardStyle = (int) (Math.random() * PokerCard.gCardStyle.length);
                    } else {
                        PokerCard.gUserCardStyle = (int) (Math.random() * (PokerCard.gCardHighResolutionFlag ? 6 : 5));
                        if (PokerCard.gUserCardStyle == 4) {
                            PokerCard.gUserCardStyle = 9;
                        } else if (PokerCard.gUserCardStyle == 3) {
                            PokerCard.gUserCardStyle = 7;
                        } else if (PokerCard.gUserCardStyle == 2) {
                            PokerCard.gUserCardStyle = 4;
                        } else if (PokerCard.gUserCardStyle == 5) {
                            PokerCard.gUserCardStyle = 18;
                        }
                    }
                    // Styles 0 and 1 are allowed after the first launch. The others need their
                    // unlock flag, and 4 also needs a later launch. continue draws again because
                    // the do-while condition is still true.
                    if (PokerCard.gUserCardStyle <= 1) {
                        if (g_time <= 1) {
                            continue;
                        }
                    } else {
                        switch (PokerCard.gUserCardStyle) {
                            case 2:
                                if (PokerCard.gCardStyleFireFlag[0] == 1) {
                                    break;
                                }
                                continue;
                            case 3:
                                if (PokerCard.gCardStyleSnowFlag[0] == 1) {
                                    break;
                                }
                                continue;
                            case 4:
                                if (PokerCard.gCardStyleMarbleFlag[0] == 1 && g_time > 1) {
                                    break;
                                }
                                continue;
                            case 5:
                                if (PokerCard.gCardStylePaperFlag[0] == 1) {
                                    break;
                                }
                                continue;
                            case 6:
                                if (PokerCard.gCardStyleMetalFlag[0] == 1) {
                                    break;
                                }
                                continue;
                            case 7:
                                if (PokerCard.gCardStyleBigFlatFlag[0] == 1) {
                                    break;
                                }
                                continue;
                            case 8:
                                if (PokerCard.gCardStyleLightFlag[0] == 1) {
                                    break;
                                }
                                continue;
                            case 9:
                                if (PokerCard.gCardStyleBigLightFlag[0] == 1) {
                                    break;
                                }
                                continue;
                            case 10:
                                if (PokerCard.gCardStyleBubbleFlag[0] == 1) {
                                    break;
                                }
                                continue;
                            case 11:
                                if (PokerCard.gCardStyleInlayFlag[0] == 1) {
                                    break;
                                }
                                continue;
                            case 12:
                                if (PokerCard.gCardStyleBeauty1Flag[0] == 1) {
                                    break;
                                }
                                continue;
                            case 13:
                                if (PokerCard.gCardStyleBeauty2Flag[0] == 1) {
                                    break;
                                }
                                continue;
                            case 14:
                                if (PokerCard.gCardStyleBeautyBig1Flag[0] == 1) {
                                    break;
                                }
                                continue;
                            case 15:
                                if (PokerCard.gCardStyleBeautyBig2Flag[0] == 1) {
                                    break;
                                }
                                continue;
                            case 16:
                                if (PokerCard.gCardStyleSmallInlayFlag[0] == 1) {
                                    break;
                                }
                                continue;
                            case 17:
                                if (PokerCard.gCardStyleSmallLightFlag[0] == 1) {
                                    break;
                                }
                                continue;
                            case 18:
                                // In a random pick, style 18 also needs high resolution, since
                                // gUserChooseCardStyle is 0 here.
                                if (PokerCard.gCardStyleOriginalFlag[0] == 1
                                        && (PokerCard.gCardHighResolutionFlag || PokerCard.gUserChooseCardStyle != 0)) {
                                    break;
                                }
                                continue;
                            default:
                                continue;
                        }
                    }
                    found = true;
                } while (!found);
            } else {
                // A fixed choice maps to style choice - 1.
                PokerCard.gUserCardStyle = PokerCard.gUserChooseCardStyle - 1;
            }
            // When pChangeCard is false, only the selection state changes; the picture is not
            // redrawn and `ad` is not touched.
            if (pChangeCard) {
                changeCardPicture(PokerCard.gUserChooseCardType, PokerCard.gCustomFileSeq);
                ad.dismiss();
            }
        }
    }

    private void prizeCardNumSingleProcess(final int[] pValue,
                                           final int pSelectedItem, final int pPrizeNum, final boolean pChangeCard) {
        // Free or unlocked: set the choice and return. Otherwise continue to the unlock dialogs
        // below.
        if (pValue == null || pValue[0] != 0) {
            PokerCard.gUserChooseCardNum = pSelectedItem;
            if (PokerCard.gUserChooseCardNum == 0) {
                // pick random card faces until an unlocked one is found
                int lCount = 0;
                boolean lDone = false;
                do {
                    lCount++;
                    boolean lFound = false;
                    // The first seven tries draw from all designs. After that only 0, 2 or 8 are
                    // possible (1 maps to 2, 2 to 8).
                    if (lCount < 8) {
                        PokerCard.gUserCardNum = (int) (Math.random() * PokerCard.gCardNum.length);
                    } else {
                        PokerCard.gUserCardNum = (int) (Math.random() * 3);
                        if (PokerCard.gUserCardNum == 2) PokerCard.gUserCardNum = 8;
                        else if (PokerCard.gUserCardNum == 1) PokerCard.gUserCardNum = 2;
                    }
                    if (PokerCard.gUserCardNum > -1) {
                        // Design k is accepted only when its own unlock flag is 1; indexes without
                        // a case are rejected.
                        switch (PokerCard.gUserCardNum) {
                            case 0:
                                if (PokerCard.gCardNumBlackRedFlag[0] == 1) {
                                    lFound = true;
                                }
                                break;
                            case 1:
                                if (PokerCard.gCardNumBlackRedLightFlag[0] == 1) {
                                    lFound = true;
                                }
                                break;
                            case 2:
                                if (PokerCard.gCardNumBluePinkLightFlag[0] == 1) {
                                    lFound = true;
                                }
                                break;
                            case 3:
                                if (PokerCard.gCardNumBlueRedLightFlag[0] == 1) {
                                    lFound = true;
                                }
                                break;
                            case 4:
                                if (PokerCard.gCardNumBluePinkRomanFlag[0] == 1) {
                                    lFound = true;
                                }
                                break;
                            case 5:
                                if (PokerCard.gCardNumBluePinkCandyFlag[0] == 1) {
                                    lFound = true;
                                }
                                break;
                            case 6:
                                if (PokerCard.gCardNumBluePinkSugarFlag[0] == 1) {
                                    lFound = true;
                                }
                                break;
                            case 7:
                                if (PokerCard.gCardNumBluePinkBitmapFlag[0] == 1) {
                                    lFound = true;
                                }
                                break;
                            case 8:
                                if (PokerCard.gCardNumWhiteFlag[0] == 1) {
                                    lFound = true;
                                }
                                break;
                            case 9:
                                if (PokerCard.gCardNumBlackFlag[0] == 1) {
                                    lFound = true;
                                }
                                break;
                            case 10:
                                if (PokerCard.gCardNumBlueLightFlag[0] == 1) {
                                    lFound = true;
                                }
                                break;
                            case 11:
                                if (PokerCard.gCardNumPinkLightFlag[0] == 1) {
                                    lFound = true;
                                }
                                break;
                            case 12:
                                if (PokerCard.gCardNumRedLightFlag[0] == 1) {
                                    lFound = true;
                                }
                                break;
                            case 13:
                                if (PokerCard.gCardNumGreenLightFlag[0] == 1) {
                                    lFound = true;
                                }
                                break;
                            case 14:
                                if (PokerCard.gCardNumBlackYellowLightFlag[0] == 1) {
                                    lFound = true;
                                }
                                break;
                            case 15:
                                if (PokerCard.gCardNumBlackCyanLightFlag[0] == 1) {
                                    lFound = true;
                                }
                                break;
                            case 16:
                                if (PokerCard.gCardNumBlackGreenLightFlag[0] == 1) {
                                    lFound = true;
                                }
                                break;
                            case 17:
                                if (PokerCard.gCardNumBlueLightRomanFlag[0] == 1) {
                                    lFound = true;
                                }
                                break;
                            case 18:
                                if (PokerCard.gCardNumPinkLightRomanFlag[0] == 1) {
                                    lFound = true;
                                }
                                break;
                            case 19:
                                if (PokerCard.gCardNumBlueLightCandyFlag[0] == 1) {
                                    lFound = true;
                                }
                                break;
                            case 20:
                                if (PokerCard.gCardNumPinkLightCandyFlag[0] == 1) {
                                    lFound = true;
                                }
                                break;
                            case 21:
                                if (PokerCard.gCardNumBlueLightBitmapFlag[0] == 1) {
                                    lFound = true;
                                }
                                break;
                            case 22:
                                if (PokerCard.gCardNumPinkLightBitmapFlag[0] == 1) {
                                    lFound = true;
                                }
                                break;
                            case 23:
                                if (PokerCard.gCardNumBlueLightSugarFlag[0] == 1) {
                                    lFound = true;
                                }
                                break;
                            case 24:
                                if (PokerCard.gCardNumPinkLightSugarFlag[0] == 1) {
                                    lFound = true;
                                }
                                break;
                            default:
                                break;
                        }
                    } else lFound = true;
                    if (lFound) lDone = true;
                } while (lDone == false);
            } else {
                PokerCard.gUserCardNum = PokerCard.gUserChooseCardNum - 1;
            }
            if (pChangeCard) {
                changeCardPicture(PokerCard.gUserChooseCardType, PokerCard.gCustomFileSeq);
                ad.dismiss();
            }
            return;
        }
        // Locked: the same spend-or-explain dialogs as for the other look types.
        if (gCurrentScore >= pPrizeNum) {
            AlertDialog lDialog = new AlertDialog.Builder(cts)
                    .setTitle(getString(R.string.label_title_prize_exchange))
                    .setMessage(Html.fromHtml(getString(R.string.message_prize_unlock)
                            .replace("xxx", "<font color='#0000FF'>" + gCurrentScore + "</font>")
                            .replace("yyy", "<font color='#FF0000'>" + pPrizeNum + "</font>")
                            .replaceAll("\n", "<br>")))
                    .setPositiveButton(getString(R.string.button_ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            gCurrentScore -= pPrizeNum;
                            pValue[0] = 1;
                            PokerCard.gUserChooseCardNum = pSelectedItem;
                            PokerCard.gUserCardNum = PokerCard.gUserChooseCardNum - 1;
                            changeCardPicture(PokerCard.gUserChooseCardType, PokerCard.gCustomFileSeq);
                            showTitle();
                            ad.dismiss();
                        }
                    })
                    .setNegativeButton(getString(R.string.button_cancel), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    })
                    .create();
            lDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
            lDialog.show();
        } else {
            AlertDialog lDialog =
                    new AlertDialog.Builder(cts)
                            .setTitle(getString(R.string.label_title_prize_exchange))
                            .setMessage(Html.fromHtml(getString(R.string.message_prize_can_not_unlock)
                                    .replace("xxx", "<font color='#0000FF'>" + gCurrentScore + "</font>")
                                    .replace("yyy", "<font color='#FF0000'>" + pPrizeNum + "</font>")
                                    .replaceAll("\n", "<br>")))
                            .setPositiveButton(getString(R.string.button_understand), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                }
                            })
                            .create();
            lDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
            lDialog.show();
        }
    }

    private void myDefinePlayer() {

        // One dialog for all four seats. The user's row is fixed; the others can be edited only
        // when unlocked or paid.
        View lLayout = LayoutInflater.from(cts).inflate(R.layout.change_player_all, null);
        // Cleared so that only faces cropped during this dialog are saved.
        for (int ctr = 0; ctr < 4; ctr++)
            gPlayerCustomImageFlag[ctr] = false;
        final ImageView peopleImage0 = (ImageView) lLayout.findViewById(R.id.peopleImage0);
        peopleImage0.setImageDrawable(gFace[0].getDrawable());
        peopleImage0.setEnabled((GameRule.gDefinePlayerUnlocked == 1 || gAppPayment));
        peopleImage0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baseModel.showDialog(cts, getString(R.string.dialog_title_info), getString(R.string.me_not_edit));
            }
        });
        final EditText peopleName0 = (EditText) lLayout.findViewById(R.id.peopleName0);
        peopleName0.setText(getString(R.string.me));
        peopleName0.setEnabled(false);
        final Spinner sp0 = (Spinner) lLayout.findViewById(R.id.peopleVoice0);
        sp0.setSelection(gPlayerVoiceType[0]);
        sp0.setEnabled((GameRule.gDefinePlayerUnlocked == 1 || gAppPayment));
        sp0.setVisibility(View.GONE);
        ImageView voice0 = (ImageView) lLayout.findViewById(R.id.voicePlay0);
        voice0.setEnabled((GameRule.gDefinePlayerUnlocked == 1 || gAppPayment));
        voice0.setVisibility(View.GONE);

        final ImageView peopleImage1 = (ImageView) lLayout.findViewById(R.id.peopleImage1);
        peopleImage1.setImageDrawable(gFace[1].getDrawable());
        peopleImage1.setEnabled((GameRule.gDefinePlayerUnlocked == 1 || gAppPayment));
        peopleImage1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each face tap records the seat and the image view that the crop result should
                // fill.
                gClickPlayerId = 1;
                peopleImage = peopleImage1;
                FileInfo.OpenChooseImageActivity(mainProgram.this, getString(R.string.label_select_pic), 3);
            }
        });
        final EditText peopleName1 = (EditText) lLayout.findViewById(R.id.peopleName1);
        peopleName1.setText(gPlayerName[1]);
        peopleName1.setEnabled((GameRule.gDefinePlayerUnlocked == 1 || gAppPayment));
        final Spinner sp1 = (Spinner) lLayout.findViewById(R.id.peopleVoice1);
        sp1.setSelection(gPlayerVoiceType[1]);
        sp1.setEnabled((GameRule.gDefinePlayerUnlocked == 1 || gAppPayment));
        sp1.setVisibility(View.GONE);
        ImageView voice1 = (ImageView) lLayout.findViewById(R.id.voicePlay1);
        voice1.setEnabled((GameRule.gDefinePlayerUnlocked == 1 || gAppPayment));
        voice1.setVisibility(View.GONE);

        final ImageView peopleImage2 = (ImageView) lLayout.findViewById(R.id.peopleImage2);
        peopleImage2.setImageDrawable(gFace[2].getDrawable());
        peopleImage2.setEnabled((GameRule.gDefinePlayerUnlocked == 1 || gAppPayment));
        peopleImage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gClickPlayerId = 2;
                peopleImage = peopleImage2;
                FileInfo.OpenChooseImageActivity(mainProgram.this, getString(R.string.label_select_pic), 3);
            }
        });
        final EditText peopleName2 = (EditText) lLayout.findViewById(R.id.peopleName2);
        peopleName2.setText(gPlayerName[2]);
        peopleName2.setEnabled((GameRule.gDefinePlayerUnlocked == 1 || gAppPayment));
        final Spinner sp2 = (Spinner) lLayout.findViewById(R.id.peopleVoice2);
        sp2.setSelection(gPlayerVoiceType[2]);
        sp2.setEnabled((GameRule.gDefinePlayerUnlocked == 1 || gAppPayment));
        sp2.setVisibility(View.GONE);
        ImageView voice2 = (ImageView) lLayout.findViewById(R.id.voicePlay2);
        voice2.setEnabled((GameRule.gDefinePlayerUnlocked == 1 || gAppPayment));
        voice2.setVisibility(View.GONE);

        final ImageView peopleImage3 = (ImageView) lLayout.findViewById(R.id.peopleImage3);
        peopleImage3.setImageDrawable(gFace[3].getDrawable());
        peopleImage3.setEnabled((GameRule.gDefinePlayerUnlocked == 1 || gAppPayment));
        peopleImage3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gClickPlayerId = 3;
                peopleImage = peopleImage3;
                FileInfo.OpenChooseImageActivity(mainProgram.this, getString(R.string.label_select_pic), 3);
            }
        });
        final EditText peopleName3 = (EditText) lLayout.findViewById(R.id.peopleName3);
        peopleName3.setText(gPlayerName[3]);
        peopleName3.setEnabled((GameRule.gDefinePlayerUnlocked == 1 || gAppPayment));
        final Spinner sp3 = (Spinner) lLayout.findViewById(R.id.peopleVoice3);
        sp3.setSelection(gPlayerVoiceType[3]);
        sp3.setEnabled((GameRule.gDefinePlayerUnlocked == 1 || gAppPayment));
        sp3.setVisibility(View.GONE);
        ImageView voice3 = (ImageView) lLayout.findViewById(R.id.voicePlay3);
        voice3.setEnabled((GameRule.gDefinePlayerUnlocked == 1 || gAppPayment));
        voice3.setVisibility(View.GONE);

        // Locked: shows the unlock score in red and the current score. Unlocked: hides the lock
        // image.
        if (GameRule.gDefinePlayerUnlocked != 1 && gAppPayment == false) {
            TextView tv = (TextView) lLayout.findViewById(R.id.descTextView);
            String lDesc = getString(R.string.message_auto_unlock);
            lDesc = lDesc.replaceAll("yyy", "<font color='#FF0000'>" + GameRule.gDefinePlayerAutoUnlockScore + "</font>");
            lDesc = lDesc.replaceAll("\n", "<br>");
            lDesc += getString(R.string.message_auto_unlock3).replaceAll("xxx", "<font color='#FF0000'>" + gCurrentScore + "</font>").replaceAll("\n", "<br>");
            tv.setText(Html.fromHtml(lDesc));
        } else {
            TextView tv = (TextView) lLayout.findViewById(R.id.descTextView);
            tv.setText(getString(R.string.label_click_image_to_edit_player));
            View lockimg = lLayout.findViewById(R.id.lockPeopleEditImage);
            lockimg.setVisibility(View.GONE);
        }

        final CheckBox peopleVoiceCheck = (CheckBox) lLayout.findViewById(R.id.peopleVoiceCheck);
        peopleVoiceCheck.setChecked(gPlayerVoiceFlag);
        peopleVoiceCheck.setVisibility(View.GONE);
        final AlertDialog.Builder adb = new AlertDialog.Builder(cts)
                .setTitle(getString(R.string.title_change_pepple)).setView(lLayout);
        // OK exists only when editing is allowed. It saves the names, the voice settings from the
        // hidden controls, and any new faces into the seat rows.
        if (GameRule.gDefinePlayerUnlocked == 1 || gAppPayment) {
            adb.setPositiveButton(getString(R.string.button_ok),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            gPlayerName[1] = peopleName1.getText().toString();
                            gPlayerName[2] = peopleName2.getText().toString();
                            gPlayerName[3] = peopleName3.getText().toString();
                            gPlayerVoiceFlag = peopleVoiceCheck.isChecked();
                            gPlayerVoiceType[0] = sp0.getSelectedItemPosition();
                            gPlayerVoiceType[1] = sp1.getSelectedItemPosition();
                            gPlayerVoiceType[2] = sp2.getSelectedItemPosition();
                            gPlayerVoiceType[3] = sp3.getSelectedItemPosition();
                            dbPreferenceAdapter db = new dbPreferenceAdapter(getBaseContext(), gPreferenceDB,
                                    null, gVersion);
                            if (gPlayerCustomImageFlag[1]) {
                                Bitmap lBitmap;
                                lBitmap = ((BitmapDrawable) peopleImage1.getDrawable()).getBitmap();
                                if (lBitmap != null) {
                                    db.deleteCutomPic("pic_seq = -11");
                                    db.insertCutomPic(-11, lBitmap);
                                    gFaceBitmap[1] = getComputerPlayerCustomImage(1);
                                    gFace[1].setImageBitmap(gFaceBitmap[1]);
                                }
                            }
                            if (gPlayerCustomImageFlag[2]) {
                                Bitmap lBitmap;
                                lBitmap = ((BitmapDrawable) peopleImage2.getDrawable()).getBitmap();
                                if (lBitmap != null) {
                                    db.deleteCutomPic("pic_seq = -12");
                                    db.insertCutomPic(-12, lBitmap);
                                    gFaceBitmap[2] = getComputerPlayerCustomImage(2);
                                    gFace[2].setImageBitmap(gFaceBitmap[2]);
                                }
                            }
                            if (gPlayerCustomImageFlag[3]) {
                                Bitmap lBitmap;
                                lBitmap = ((BitmapDrawable) peopleImage3.getDrawable()).getBitmap();
                                if (lBitmap != null) {
                                    db.deleteCutomPic("pic_seq = -13");
                                    db.insertCutomPic(-13, lBitmap);
                                    gFaceBitmap[3] = getComputerPlayerCustomImage(3);
                                    gFace[3].setImageBitmap(gFaceBitmap[3]);
                                }
                            }
                            db.close();
                        }
                    });
        }
        // The dismiss works because ad holds this dialog by the time the button can be pressed.
        adb.setNegativeButton(GameRule.gDefinePlayerUnlocked == 1 || gAppPayment ? getString(R.string.button_cancel) : getString(R.string.button_understand),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        ad.dismiss();
                    }
                });
        ad = adb.create();
        ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
        ad.show();
    }
    
    // 出牌速度的選擇（SeekBar 的位置對應各個速度）
	private void myThrowSpeed()
    {
    	// Maps the stored speed to a bar position: 100, 300, 500, 750, 1000, 1500 and 2000 ms are
    	// positions 0 to 6. Any other value starts at position 2.
    	int	i=2;
    	
        // --------------------參數設定-------------------↓
        switch (gThrowSpeed)
        {
	        case 100: //gThrowSpeed : 100
	        	
	        	i=0;
	        	break;
	        
	        case 300: // gThrowSpeed : 300
	
	        	i=1;
	        	break;
	
	        case 500: // gThrowSpeed : 500
	
	        	i=2;
	        	break;
	        	
	        case 750: // gThrowSpeed : 750
	        	
	        	i=3;
	        	break;
	        	
	        case 1000: // gThrowSpeed : 1000
	        	
	        	i=4;
	        	break;
	        	
	        case 1500: // gThrowSpeed : 1500
	        	
	        	i=5;
	        	break;
	        	
	        case 2000: // gThrowSpeed : 2000
	        	
	        	i=6;
	        	break;
        }
        // --------------------參數設定-------------------↑
        
    	LayoutInflater inflater = LayoutInflater.from(mainProgram.this);
        final View editTextGroup = inflater.inflate(R.layout.choose_speed, null);
        
        final TextView speedNum = (TextView)editTextGroup.findViewById(R.id.speedNum);
        speedNum.setText((gThrowSpeed/1000f) + " sec");

        final SeekBar sb = (SeekBar)editTextGroup.findViewById(R.id.seekBar1);
        sb.setProgress(i);
        sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
		{
        	@Override
			public void onStopTrackingTouch(SeekBar seekBar) {}
			
        	@Override
			public void onStartTrackingTouch(SeekBar seekBar) {}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser)
			{
				// The label follows the bar while dragging; the speed itself changes only on OK.
				int i;
				
				switch (progress)
		        {
			        case 0:
			        	
			        	i=100;
			        	break;
			        
			        case 1:
			
			        	i=300;
			        	break;
			
			        case 2:

			        	i=500;
			        	break;
			        	
			        case 3:
			        	
			        	i=750;
			        	break;
			        	
			        case 4:
			        	
			        	i=1000;
			        	break;
			        	
			        case 5:
			        	
			        	i=1500;
			        	break;
			        	
			        case 6:
			        	
			        	i=2000;
			        	break;
			        	
			        default :
			        	
			        	i=500;
			        	break;
		        }
				
				speedNum.setText((i/1000f) + " sec");
			}
		});

        AlertDialog ad = new AlertDialog.Builder(cts)
            .setTitle(getString(R.string.menu_speed))
            .setView(editTextGroup)

            .setPositiveButton(getString(R.string.button_ok), new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface arg0, int arg1)
                {
		            switch (sb.getProgress())
		            {
		            	case 0:
		            			gThrowSpeed = 100;
		            			break;
		            			
		            	case 1:
			            		gThrowSpeed = 300;
			            		break;
			            		
		            	case 2:
		            			gThrowSpeed = 500;
		            			break;
		            			
		            	case 3:
		            			gThrowSpeed = 750;
		            			break;
		            			
		            	case 4:
		            			gThrowSpeed = 1000;
		            			break;
		            			
		            	case 5:
		            			gThrowSpeed = 1500;
		            			break;
		            			
		            	case 6:
		            			gThrowSpeed = 2000;
		            			break;
		            			
		            	default:
		            			break;
		            }
                }
            })

            .setNegativeButton(getString(R.string.button_cancel), new DialogInterface.OnClickListener()
            {  
                public void onClick(DialogInterface arg0, int arg1)
                {
                    ;
                }
            })

            .create();

        ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
        
        ad.show();
    }

    // 排行榜的計算與顯示
    private void ShowLeaderboard()
    {
    	// Submits gCurrentScore and opens the leaderboard through MyGameServices.
    	final String pLeaderboardID = getString(R.string.leaderboard);
    	
    	final String pShareMessage = getString(R.string.app_name);
    	
		MyGameServices.SubmitScoreAndShowLeaderboard(
    							this,
    							cts, 
    							pLeaderboardID, 
    							pShareMessage,
    							gCurrentScore);
    }
    
    // 遊戲資料的備份（存檔）與讀取
    private void myBackupGameInfo()
    {
		LayoutInflater inflater = LayoutInflater.from(mainProgram.this);
        final View editTextGroup = inflater.inflate(R.layout.game_backup, null);
        
        LinearLayout gameBackupSave = (LinearLayout)editTextGroup.findViewById(R.id.gameBackupSave);
        gameBackupSave.setOnClickListener(new View.OnClickListener()
    	{
			public void onClick(View v)
			{
				// Builds the backup list: the score under the leaderboard id, then one lock/unlock
				// entry per achievement id, each tied to one unlock flag.
				List<String> metadataList = new ArrayList<String>();
				
				MyGameServices.addBackupInfo(metadataList, "leaderboard", getString(R.string.leaderboard_2), gCurrentScore + "");
				
				MyGameServices.addBackupInfo(metadataList, "archieve", getString(R.string.achievement), (PokerCard.gCardTypeNightFlag[0]==0)?"lock":"unlock");
				MyGameServices.addBackupInfo(metadataList, "archieve", getString(R.string.achievement_2), (PokerCard.gCardTypeLight1Flag[0]==0)?"lock":"unlock");
				MyGameServices.addBackupInfo(metadataList, "archieve", getString(R.string.achievement_3), (PokerCard.gCardTypeLight2Flag[0]==0)?"lock":"unlock");
				MyGameServices.addBackupInfo(metadataList, "archieve", getString(R.string.achievement_4), (PokerCard.gCardTypeTaipei101Flag[0]==0)?"lock":"unlock");
				MyGameServices.addBackupInfo(metadataList, "archieve", getString(R.string.achievement_5), (PokerCard.gCardTypeTowerFlag[0]==0)?"lock":"unlock");
				MyGameServices.addBackupInfo(metadataList, "archieve", getString(R.string.achievement_6), (PokerCard.gCardTypeBalloonFlag[0]==0)?"lock":"unlock");
				MyGameServices.addBackupInfo(metadataList, "archieve", getString(R.string.achievement_7), (PokerCard.gCardTypeHotBalloonFlag[0]==0)?"lock":"unlock");
				MyGameServices.addBackupInfo(metadataList, "archieve", getString(R.string.achievement_8), (PokerCard.gCardTypeBeachWaveFlag[0]==0)?"lock":"unlock");
				MyGameServices.addBackupInfo(metadataList, "archieve", getString(R.string.achievement_9), (PokerCard.gCardTypeDubai01Flag[0]==0)?"lock":"unlock");
				MyGameServices.addBackupInfo(metadataList, "archieve", getString(R.string.achievement_10), (PokerCard.gCardTypeDubai02Flag[0]==0)?"lock":"unlock");
				MyGameServices.addBackupInfo(metadataList, "archieve", getString(R.string.achievement_11), (PokerCard.gCardTypeDubai03Flag[0]==0)?"lock":"unlock");
				MyGameServices.addBackupInfo(metadataList, "archieve", getString(R.string.achievement_12), (PokerCard.gCardTypeCustomFlag[0]==0)?"lock":"unlock");
				
				MyGameServices.addBackupInfo(metadataList, "archieve", getString(R.string.achievement_13), (PokerCard.gCardStyleFireFlag[0]==0)?"lock":"unlock");
				MyGameServices.addBackupInfo(metadataList, "archieve", getString(R.string.achievement_14), (PokerCard.gCardStyleSnowFlag[0]==0)?"lock":"unlock");
				MyGameServices.addBackupInfo(metadataList, "archieve", getString(R.string.achievement_15), (PokerCard.gCardStylePaperFlag[0]==0)?"lock":"unlock");
				MyGameServices.addBackupInfo(metadataList, "archieve", getString(R.string.achievement_16), (PokerCard.gCardStyleMetalFlag[0]==0)?"lock":"unlock");
				MyGameServices.addBackupInfo(metadataList, "archieve", getString(R.string.achievement_17), (PokerCard.gCardStyleBigLightFlag[0]==0)?"lock":"unlock");
				MyGameServices.addBackupInfo(metadataList, "archieve", getString(R.string.achievement_18), (PokerCard.gCardStyleBubbleFlag[0]==0)?"lock":"unlock");
				MyGameServices.addBackupInfo(metadataList, "archieve", getString(R.string.achievement_19), (PokerCard.gCardStyleSmallInlayFlag[0]==0)?"lock":"unlock");
				MyGameServices.addBackupInfo(metadataList, "archieve", getString(R.string.achievement_20), (PokerCard.gCardStyleSmallLightFlag[0]==0)?"lock":"unlock");
				MyGameServices.addBackupInfo(metadataList, "archieve", getString(R.string.achievement_21), (PokerCard.gCardStyleBeauty1Flag[0]==0)?"lock":"unlock");
				MyGameServices.addBackupInfo(metadataList, "archieve", getString(R.string.achievement_22), (PokerCard.gCardStyleBeauty2Flag[0]==0)?"lock":"unlock");
				MyGameServices.addBackupInfo(metadataList, "archieve", getString(R.string.achievement_23), (PokerCard.gCardStyleBeautyBig1Flag[0]==0)?"lock":"unlock");
				MyGameServices.addBackupInfo(metadataList, "archieve", getString(R.string.achievement_24), (PokerCard.gCardStyleBeautyBig2Flag[0]==0)?"lock":"unlock");
				
				MyGameServices.addBackupInfo(metadataList, "archieve", getString(R.string.achievement_25), (PokerCard.gCardNumBlackFlag[0]==0)?"lock":"unlock");
				MyGameServices.addBackupInfo(metadataList, "archieve", getString(R.string.achievement_26), (PokerCard.gCardNumGreenLightFlag[0]==0)?"lock":"unlock");
				MyGameServices.addBackupInfo(metadataList, "archieve", getString(R.string.achievement_27), (PokerCard.gCardNumBlackYellowLightFlag[0]==0)?"lock":"unlock");
				MyGameServices.addBackupInfo(metadataList, "archieve", getString(R.string.achievement_28), (PokerCard.gCardNumBlackCyanLightFlag[0]==0)?"lock":"unlock");
				MyGameServices.addBackupInfo(metadataList, "archieve", getString(R.string.achievement_29), (PokerCard.gCardNumBlackGreenLightFlag[0]==0)?"lock":"unlock");
				MyGameServices.addBackupInfo(metadataList, "archieve", getString(R.string.achievement_30), (PokerCard.gCardNumBlueLightRomanFlag[0]==0)?"lock":"unlock");
				MyGameServices.addBackupInfo(metadataList, "archieve", getString(R.string.achievement_31), (PokerCard.gCardNumPinkLightRomanFlag[0]==0)?"lock":"unlock");
				MyGameServices.addBackupInfo(metadataList, "archieve", getString(R.string.achievement_32), (PokerCard.gCardNumBlueLightCandyFlag[0]==0)?"lock":"unlock");
				MyGameServices.addBackupInfo(metadataList, "archieve", getString(R.string.achievement_33), (PokerCard.gCardNumPinkLightCandyFlag[0]==0)?"lock":"unlock");
				MyGameServices.addBackupInfo(metadataList, "archieve", getString(R.string.achievement_34), (PokerCard.gCardNumBlueLightBitmapFlag[0]==0)?"lock":"unlock");
				MyGameServices.addBackupInfo(metadataList, "archieve", getString(R.string.achievement_35), (PokerCard.gCardNumPinkLightBitmapFlag[0]==0)?"lock":"unlock");
				MyGameServices.addBackupInfo(metadataList, "archieve", getString(R.string.achievement_36), (PokerCard.gCardNumBlueLightSugarFlag[0]==0)?"lock":"unlock");
				MyGameServices.addBackupInfo(metadataList, "archieve", getString(R.string.achievement_37), (PokerCard.gCardNumPinkLightSugarFlag[0]==0)?"lock":"unlock");
				
				MyGameServices.backupGameInfoSave(mainProgram.this, cts, metadataList);
				
				ad.dismiss();
			}
    	});
        
        LinearLayout gameBackupRead = (LinearLayout)editTextGroup.findViewById(R.id.gameBackupRead);
        gameBackupRead.setOnClickListener(new View.OnClickListener()
    	{
			public void onClick(View v)
			{
				// Asks the game service for the saved score and achievements, then waits on the
				// executor until both reads have finished.
				List<String> keys = new ArrayList<String>();
				keys.add( getString(R.string.leaderboard_2));
				
				MyGameServices.backupGameInfoRead(mainProgram.this, cts, keys);
				
				new backupGameInfoReadWaitingAsyncTask().executeOnExecutor(TASK_EXECUTOR, 0);
				
				ad.dismiss();
			}
    	});
        
        ad = new AlertDialog.Builder(cts)
            .setTitle(getString(R.string.label_backup_game))
            .setView(editTextGroup)
            .setPositiveButton(getString(R.string.button_cancel), new DialogInterface.OnClickListener()
            {  
            	@Override
            	public void onClick(DialogInterface arg0, int arg1)
                {
                    ;
                }
            })
            .create();

        ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
        
        ad.show();
    }
    
    // 顯示遊戲規則的相關訊息
    private void ShowGameRuleMessage(final boolean pStartFlag)
    {
    	// Rules dialog. With pStartFlag (first launch) both OK and back start the first deal and
    	// add the ad layout.
    	new AlertDialog.Builder(cts)
		.setTitle(getString(R.string.label_game_rule_desc))
		.setMessage(Html.fromHtml(
                "<b>規則說明，如下：</b><br><br>" +
                "<b>1)</b> 將 52 張牌平均分給每位玩家。<br><br>"+
                "<b>2)</b> " +
		                   "第一位玩家丟牌，且喊出 <font color='#FF0000'>A</font>，" +
		                   "下一位玩家丟牌，則喊出 <font color='#FF0000'>2</font>，" +
		                   ".....，若喊到 <font color='#FF0000'>K</font>，則下一位玩家重新由 <font color='#FF0000'>A</font> 開始喊。<br><br>"+
		          "<b>3)</b> " +
		                   "<font color='#0000FF'>" +
                           	  "當玩家丟出的牌，與喊的牌相同，則要迅速拍擊該牌（抓牌）" +
		                   "</font>，" +
		                   "<font color='#FF0000'>" +
		                      "最後拍牌者，牌面上所有牌歸此玩家，且由此玩家繼續開始" +
		                   "</font>（從 A 開始喊）。<br><br>"+
                "<b>4)</b> " +
		                   "<font color='#0000FF'>" +
                              "當玩家丟出的牌，與喊的牌不同，則不能拍牌" +
		                   "</font>，" +
		                   "若這時候有<font color='#FF0000'>某些玩家誤拍牌，同樣地，最後拍牌者，" +
		                   "牌面上所有牌歸此玩家，且由此玩家繼續開始" +
		                   "</font>（從 A 開始喊）。<br><br>"+
                "<b>5)</b> " +
		          "這個遊戲主要是看玩家們的反應能力，而最先把牌丟完的人，就是贏家了。"
		))
		.setPositiveButton(getString(R.string.button_understand), new DialogInterface.OnClickListener()
	    {
	        public void onClick(DialogInterface arg0, int arg1)
	        {
		          if (pStartFlag)
		          {
			    	  pokerRestart();
			    	  
			    	  addAdMobLayout();
		          }
	        }
	    })
	    .setOnCancelListener(new DialogInterface.OnCancelListener()
	    {
			@Override
			public void onCancel(DialogInterface dialog)
			{
				if (pStartFlag)
				{
		    	  pokerRestart();
		    	  
		    	  addAdMobLayout();
				}
			}
		})
		.show();
    }

    private void gameOver(){
        // 0 marks the game as over. onStop only turns 1 into -1 and onStart only -1 into 1, so the
        // value stays 0 until pokerRestart sets 1.
        gGameRunStatus=0;

        // Hides all 53 card views.
        for (int i=0; i<=52;i++) gPage[i].setVisibility(View.GONE);
        gShowMapCardLayout.setVisibility(View.INVISIBLE);
        gCurrentPlayerArrow.setVisibility(View.INVISIBLE);

        PickCardsDataZero();

        LinearLayout pLinearLayout = new LinearLayout(this);
        pLinearLayout.setBackgroundColor(0xeaffffff);
        pLinearLayout.setOrientation(LinearLayout.VERTICAL);

        RelativeLayout rl = new RelativeLayout(this);
        LinearLayout playerInfo = new LinearLayout(this);
        playerInfo.setOrientation(LinearLayout.VERTICAL);

        // Sizes come from the user card width. A 162 px card gives 91 px top spacing, 40 px text,
        // 80 px row text and 120 px for the restart label.
        int positionTop=(int)(gPersonCardWidth/2.0f)+10;
        float defaultTextSizePX=(int)(gPersonCardWidth/4.0f);
        int defaultBtnTextSizePX=(int)(defaultTextSizePX*2);
        int defaultNumberTextSizePX=(int)(defaultTextSizePX*3);

        ImageView[] faceImage=new ImageView[4];
        TextView[] txtVPlay=new TextView[5];
        // bestPlayer holds the fewest remaining cards, worstPlayer the most
        int bestPlayer = 0;
        int min = 1000;
        int worstPlayer = 0;
        int max = 0;
        // Scans seats 3 down to 0. With <= the lowest seat wins a tie for fewest cards; with > the
        // highest seat keeps a tie for most cards.
        for (int i=3;i>=0;i--){
            int remainCardCount = gPageOrder[i];
            if (remainCardCount<=min){
                min=remainCardCount;
                bestPlayer=i;
            }
            if (remainCardCount>max) {
                max=remainCardCount;
                worstPlayer=i;
            }
        }

        // Rows show seats 1, 2 and 3 first, then the user.
        int[] naturalFaceIndex = { 1,2,3,0 };
        for (int i=0;i<4;i++){
            faceImage[naturalFaceIndex[i]]=new ImageView(this);
            // User face: a default picture, another when the user holds the most cards, and a
            // third when the user won; the win picture takes precedence.
            if (naturalFaceIndex[i]>0) {
                faceImage[naturalFaceIndex[i]].setImageBitmap(gFaceBitmap[naturalFaceIndex[i]]);
            }else {
                faceImage[naturalFaceIndex[i]].setImageResource(R.drawable.person_face2);
                if (worstPlayer==0){
                    faceImage[naturalFaceIndex[i]].setImageResource(R.drawable.person_face3);
                }
                if (bestPlayer==0){
                    faceImage[naturalFaceIndex[i]].setImageResource(R.drawable.person_face6);
                }
            }
            rl.addView(faceImage[naturalFaceIndex[i]], ViewProcess.setRelativeLayoutParams(gPersonCardWidth,gPersonCardWidth,10,positionTop+(10+gPersonCardHeight)*i));
            txtVPlay[i]=new TextView(this);
            txtVPlay[i].setTextSize(TypedValue.COMPLEX_UNIT_PX,defaultBtnTextSizePX);
            if (naturalFaceIndex[i]==bestPlayer) {
                // The winner's row gets the winner label, and that seat starts the next game. The
                // other rows show the remaining cards times 5, e.g. 4 cards read 5x4=20.
                gWinner=bestPlayer;
                txtVPlay[i].setText(getString(R.string.winner));
            }else{
                int remainCards=gPageOrder[naturalFaceIndex[i]]+1;
                txtVPlay[i].setText("剩 "+remainCards+" 張：5x"+remainCards+"="+(5*remainCards));
            }
            if (naturalFaceIndex[i]==0){
                txtVPlay[i].setTextColor(bestPlayer==0?Color.BLUE:Color.RED);
            }else{
                txtVPlay[i].setTextColor(0xff888888);
            }
            rl.addView(txtVPlay[i],ViewProcess.setRelativeLayoutParams(-1,gPersonCardWidth,20+gPersonCardWidth,positionTop+(10+gPersonCardHeight)*i));
        }
        pLinearLayout.addView(rl);

        txtVPlay[txtVPlay.length-1] = new TextView(this);
        txtVPlay[txtVPlay.length-1].setTextSize(TypedValue.COMPLEX_UNIT_PX,defaultBtnTextSizePX);
        txtVPlay[txtVPlay.length-1].setText(" ");
        playerInfo.addView(txtVPlay[txtVPlay.length-1]);

        // Each remaining card is worth 5 points
        gAddScore=0;
        // If the user won, the user gains 5 per card left in each computer hand, e.g. 3, 5 and 2
        // cards show 15 + 25 + 10 = 50. Otherwise the user loses 5 per own card left, e.g. 6 cards
        // give -30.
        if (bestPlayer==0) {
            TextView txInfo=new TextView(this);
            txInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSizePX);
            txInfo.setTextColor(0xff888888);

            int minusCard;
            String strResult="  ";
            for (int i=1;i<=3;i++){
                minusCard=(gPageOrder[i]+1);
                gAddScore+=minusCard*5;
                if (i!=3) strResult+=minusCard*5+" + ";
                else strResult+=minusCard*5+" = ";
            }
            strResult+=gAddScore;
            txInfo.setText(strResult);
            playerInfo.addView(txInfo);
        }else{
            TextView txInfo=new TextView(this);
            txInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX,defaultTextSizePX);
            txInfo.setTextColor(0xff888888);
            txInfo.setText(" ");
            playerInfo.addView(txInfo);
            gAddScore-=(gPageOrder[0]+1)*5;
        }

        // The best score is checked against score plus gain before the gain is applied.
        if (gCurrentScore+gAddScore>gMaxScore){
            gMaxScore=gCurrentScore+gAddScore;
        }

        LinearLayout score = new LinearLayout(this);
        score.setOrientation(LinearLayout.HORIZONTAL);

        TextView txtCurrentScore = new TextView(this);
        txtCurrentScore.setTextSize(TypedValue.COMPLEX_UNIT_PX,defaultBtnTextSizePX);
        // Blue for a gain and red for a loss; the operator shows the sign and the amount is shown
        // as an absolute value.
        txtCurrentScore.setTextColor(gAddScore>=0? 0xff5555ff:0xffff5555);
        txtCurrentScore.setText(" "+gCurrentScore);
        score.addView(txtCurrentScore);

        TextView txtOp = new TextView(this);
        txtOp.setTextSize(TypedValue.COMPLEX_UNIT_PX,defaultBtnTextSizePX);
        txtOp.setText(gAddScore>=0? "+":"-");
        score.addView(txtOp);

        gTvAddScore = new TextView(this);
        gTvAddScore.setTextSize(TypedValue.COMPLEX_UNIT_PX,defaultBtnTextSizePX);
        gTvAddScore.setTextColor(gAddScore>=0? 0xff5555ff:0xffff5555);
        gTvAddScore.setText(""+Math.abs(gAddScore));
        score.addView(gTvAddScore);

        TextView txtEqual = new TextView(this);
        txtEqual.setTextSize(TypedValue.COMPLEX_UNIT_PX,defaultBtnTextSizePX);
        txtEqual.setText("=");
        score.addView(txtEqual);

        gCurrentScore+=gAddScore;

        gTvNewScore = new TextView(this);
        gTvNewScore.setTextSize(TypedValue.COMPLEX_UNIT_PX,defaultBtnTextSizePX);
        gTvNewScore.setTextColor(gAddScore<0?0xffff5555:0xff5555ff);
        gTvNewScore.setText(""+gCurrentScore);
        score.addView(gTvNewScore);

        playerInfo.addView(score);
        pLinearLayout.addView(playerInfo);

        boolean leastScoreReached=true;
        // Below the start score, the shortfall is added back in an extra red line (e.g. 80 + 20 =
        // 100), and the score is set to the start score.
        if (gCurrentScore<gStartScore){
            leastScoreReached=false;

            LinearLayout score2 = new LinearLayout(this);
            score2.setOrientation(LinearLayout.HORIZONTAL);

            TextView txtCurrentScore2 = new TextView(this);
            txtCurrentScore2.setTextSize(TypedValue.COMPLEX_UNIT_PX,defaultBtnTextSizePX);
            txtCurrentScore2.setTextColor(0xffff5555);
            txtCurrentScore2.setText(""+gCurrentScore);
            score2.addView(txtCurrentScore2);

            TextView txtOp2 = new TextView(this);
            txtOp2.setTextSize(TypedValue.COMPLEX_UNIT_PX,defaultBtnTextSizePX);
            txtOp2.setText("+");
            score2.addView(txtOp2);

            TextView txtAddScore2 = new TextView(this);
            txtAddScore2.setTextSize(TypedValue.COMPLEX_UNIT_PX,defaultBtnTextSizePX);
            txtAddScore2.setTextColor(0xffff5555);
            txtAddScore2.setText(""+(gStartScore-gCurrentScore));
            score2.addView(txtAddScore2);

            TextView txtEqual2 = new TextView(this);
            txtEqual2.setTextSize(TypedValue.COMPLEX_UNIT_PX,defaultBtnTextSizePX);
            txtEqual2.setText("=");
            score2.addView(txtEqual2);

            gCurrentScore=gStartScore;

            TextView txtNewScore2 = new TextView(this);
            txtNewScore2.setTextSize(TypedValue.COMPLEX_UNIT_PX,defaultBtnTextSizePX);
            txtNewScore2.setTextColor(0xffff5555);
            txtNewScore2.setText(gCurrentScore+" ("+getString(R.string.label_least_min_score)+")");
            score2.addView(txtNewScore2);

            pLinearLayout.addView(score2);
        }

        // Seat editing unlocks, or locks again, depending on the new score.
        if (gCurrentScore>=GameRule.gDefinePlayerAutoUnlockScore){
            GameRule.gDefinePlayerUnlocked=1;
        }else{
            GameRule.gDefinePlayerUnlocked=0;
        }

        LinearLayout LinearLayoutRestart = new LinearLayout(this);
        LinearLayoutRestart.setBackgroundColor(0x33ffffff);
        LinearLayoutRestart.setPadding(0, 0, (int)(8*px), 0);
        LinearLayoutRestart.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
        LinearLayoutRestart.setOrientation(LinearLayout.VERTICAL);

        // The reward button appears only after a loss that did not hit the floor. A rewarded ad
        // then refunds the loss.
        if (gAddScore<0&&leastScoreReached) {
            gRewardImage = new ImageView(this);
            gRewardImage.setBackgroundResource(R.drawable.reward_button);
            gRewardImage.setImageResource( (gAddScore>=0)? R.drawable.reward_x2:R.drawable.reward_0 );
            gRewardImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mainProgram.this.OpenAskShowRewardDialog();
                }
            });
            LinearLayoutRestart.addView(gRewardImage, (int)(90*px+20*px),(int)(50*px) );
        }

        final Button btnRestart = new Button(this);
        btnRestart.setBackgroundColor(0x00ffffff);
        btnRestart.setTextColor(0x55000000);
        btnRestart.setText(getString(R.string.button_reset));
        btnRestart.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultNumberTextSizePX);
        btnRestart.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
        btnRestart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                restartFromGameOver();
            }
        });
        LinearLayoutRestart.addView(btnRestart);

        // Tapping anywhere on this overlay restarts, just as the button does.
        LinearLayoutRestart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                restartFromGameOver();
            }
        });

        // Both overlays cover the usable height plus the cutout band. A restart replaces the
        // content view, which removes them.
        addContentView(pLinearLayout,new LinearLayout.LayoutParams(gScreenWidth, gAvailableHeight+baseModel.gCutoutHeight));
        addContentView(LinearLayoutRestart,new LinearLayout.LayoutParams(gScreenWidth, gAvailableHeight+baseModel.gCutoutHeight));

        // The new score and unlocks are saved at once.
        savePreference();
    }

    private void restartFromGameOver() {
        // Plays the restart sound and starts a single restart task.
        System.gc();
        if (gSoundEnable==1) soundPool.play(soundPoolMap.get(0), 1, 1, 0, 0, 1);
        if (!gGameRefreshing) {
            gGameRefreshing=true;
            new myRestartAsyncTask(mainProgram.this,getString(R.string.label_restart)).execute();
        }
    }

    private void getDefault(){
        // Reads the launch settings from the intent. Sound and snow default to off when the extras
        // are absent.
        gAdMobKeyword=getIntent().getStringExtra("admobKeyword");
        gAppTestMode=getIntent().getBooleanExtra("appTestMode", false);
        gAppPayment=getIntent().getBooleanExtra("appPayment", false);
        gAdMobNotShowScore=getIntent().getIntExtra("admobNotShowScore", -1);
        // One dp in pixels, e.g. 3 on a density-3 screen. The 25 dp title height follows from it.
        px = TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP, 1, this.getResources().getDisplayMetrics() );
        gTitleHeight = (int)(px*25);

        // Takes the second-to-last package segment. "studio.norvavel.iPokerHeart.free" yields
        // "iPokerHeart" and the preference name "appuser_iPokerHeart".
        String strAppName = getPackageName().substring(0, getPackageName().lastIndexOf("."));
        gAppName = strAppName;
        gAppName = strAppName.substring(strAppName.lastIndexOf(".")+1);
        try {
            // If the lookup fails, gVersion keeps its default of 1.
            gVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (Exception e) {
        }
        gPreferenceDB = "appuser_"+gAppName;

        gMusicType=getIntent().getIntExtra("musicType", 2);
        gSoundEnable=getIntent().getIntExtra("soundEnable", 0);
        int voiceEnable=getIntent().getIntExtra("voiceEnable", 0);
        gPlayerVoiceFlag=((voiceEnable==1)? true:false);
        gSnowEnable = getIntent().getIntExtra("snowEnable", 0);
        gSnowAutoStartYear = getIntent().getIntExtra("snowStartYear", 2012);
        gChineseNewYearAutoStartYear = getIntent().getIntExtra("chNewYearStartYear", 2012);
        gSwitchAnimator=getIntent().getIntExtra("switchAnimator", 0);
        gAdsCoverType=getIntent().getIntExtra("coverAdsType", 0);

        gBackgroundType=getIntent().getIntExtra("backgroundType", 1);
        // readPreference overwrites the alpha when a settings row exists; the mark colour is not
        // read from the row.
        gBackgroundAlpha[0]=getIntent().getIntExtra("backgroundAlpha", 180);
        gBackgroundAlphaMarkColor[0]=getIntent().getIntExtra("backgroundAlphaMarkColor", 1);
    }

    private void readPreference() {
        // read preference data from preferenceSetup table
        dbPreferenceAdapter dbPreference = new dbPreferenceAdapter(this, gPreferenceDB, null, gVersion);
        // Every row of preferenceSetup is read in turn, so the last row wins. savePreference
        // inserts a row only when the table is empty.
        Cursor cur = dbPreference.select("select * from preferenceSetup");
        // With no row, the field defaults and the PokerCard and GameRule statics stay as they are.
        if (cur.getCount() > 0) {
            cur.moveToFirst();

            // read all data
            if (cur != null) {
                do {
                    // usage counter
                    g_time = cur.getInt(cur.getColumnIndexOrThrow("time"));
                    gAdMobKeywordDate = cur.getString(cur.getColumnIndexOrThrow("get_admob_date"));
                    // Select the card mode
                    PokerCard.gUserChooseCardType = cur.getInt(cur.getColumnIndexOrThrow("card_type"));
                    // Background opacity
                    gBackgroundAlpha[0] = cur.getInt(cur.getColumnIndexOrThrow("background_alpha"));
                    // Select the card style
                    PokerCard.gUserChooseCardStyle = cur.getInt(cur.getColumnIndexOrThrow("card_style"));
                    //Adjustments card front appearance
                    PokerCard.gUserChooseFrontCanvas = cur.getInt(cur.getColumnIndexOrThrow("card_front_canvas"));
                    // Select the card number deck
                    PokerCard.gUserChooseCardNum = cur.getInt(cur.getColumnIndexOrThrow("card_num"));
                    gScoreType = cur.getInt(cur.getColumnIndexOrThrow("score_type"));
                    gIsScore = cur.getInt(cur.getColumnIndexOrThrow("is_score"));
                    gMaxScore = cur.getInt(cur.getColumnIndexOrThrow("max_score"));
                    gCurrentScore = cur.getInt(cur.getColumnIndexOrThrow("current_score"));
                    // 是否為高解析度
                    PokerCard.gCardHighResolutionFlag = (cur.getInt(cur.getColumnIndexOrThrow("card_resolution")) == 1);
                    // read card type unlocked status
                    PokerCard.gCardTypeNewYearFlag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_type_newyear_unlock"));
                    PokerCard.gCardTypeSeaFlag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_type_sea_unlock"));
                    PokerCard.gCardTypeSnowFlag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_type_snow_unlock"));
                    PokerCard.gCardTypeEarthFlag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_type_earth_unlock"));
                    PokerCard.gCardTypeGalaxyFlag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_type_galaxy_unlock"));
                    PokerCard.gCardTypeFlowerFlag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_type_flower_unlock"));
                    PokerCard.gCardTypeSunflowerFlag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_type_sunflower_unlock"));
                    PokerCard.gCardTypeDandelionFlag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_type_dandelion_unlock"));
                    PokerCard.gCardTypeWaterdropletFlag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_type_waterdroplet_unlock"));
                    PokerCard.gCardTypeNightFlag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_type_night_unlock"));
                    PokerCard.gCardTypeLight1Flag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_type_light1_unlock"));
                    PokerCard.gCardTypeLight2Flag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_type_light2_unlock"));
                    PokerCard.gCardTypeTaipei101Flag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_type_taipei101_unlock"));
                    PokerCard.gCardTypeTowerFlag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_type_tower_unlock"));
                    PokerCard.gCardTypeBalloonFlag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_type_balloon_unlock"));
                    PokerCard.gCardTypeHotBalloonFlag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_type_hot_balloon_unlock"));
                    PokerCard.gCardTypeBeachWaveFlag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_type_beach_wave_unlock"));
                    PokerCard.gCardTypeDubai01Flag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_type_dubai1_unlock"));
                    PokerCard.gCardTypeDubai02Flag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_type_dubai2_unlock"));
                    PokerCard.gCardTypeDubai03Flag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_type_dubai3_unlock"));
                    PokerCard.gCardTypeCustomFlag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_type_custom_unlock"));
                    PokerCard.gCustomFileSeq = cur.getInt(cur.getColumnIndexOrThrow("card_type_custom_pic_seq"));
                    // read style unlocked status
                    PokerCard.gCardStyleFireFlag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_style_fire_unlock"));
                    PokerCard.gCardStyleSnowFlag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_style_snow_unlock"));
                    PokerCard.gCardStyleMarbleFlag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_style_marble_unlock"));
                    PokerCard.gCardStylePaperFlag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_style_paper_unlock"));
                    PokerCard.gCardStyleMetalFlag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_style_metal_unlock"));
                    PokerCard.gCardStyleBigFlatFlag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_style_big_flat_unlock"));
                    PokerCard.gCardStyleLightFlag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_style_light_unlock"));
                    PokerCard.gCardStyleBigLightFlag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_style_big_light_unlock"));
                    PokerCard.gCardStyleBubbleFlag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_style_bubble_unlock"));
                    PokerCard.gCardStyleInlayFlag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_style_inlay_unlock"));
                    PokerCard.gCardStyleSmallInlayFlag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_style_small_inlay_unlock"));
                    PokerCard.gCardStyleSmallLightFlag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_style_small_light_unlock"));

                    PokerCard.gCardStyleBeauty1Flag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_style_beauty1_unlock"));
                    PokerCard.gCardStyleBeauty2Flag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_style_beauty2_unlock"));
                    PokerCard.gCardStyleBeautyBig1Flag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_style_beauty_big1_unlock"));
                    PokerCard.gCardStyleBeautyBig2Flag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_style_beauty_big2_unlock"));

                    // read number unlocked status
                    PokerCard.gCardNumBlueLightRomanFlag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_num_blue_light_roman_unlock"));
                    PokerCard.gCardNumPinkLightRomanFlag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_num_pink_light_roman_unlock"));
                    PokerCard.gCardNumBlueLightBitmapFlag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_num_blue_light_bitmap_unlock"));
                    PokerCard.gCardNumPinkLightBitmapFlag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_num_pink_light_bitmap_unlock"));
                    PokerCard.gCardNumBlueLightCandyFlag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_num_blue_light_candy_unlock"));
                    PokerCard.gCardNumPinkLightCandyFlag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_num_pink_light_candy_unlock"));
                    PokerCard.gCardNumBlueLightSugarFlag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_num_blue_light_sugar_unlock"));
                    PokerCard.gCardNumPinkLightSugarFlag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_num_pink_light_sugar_unlock"));
                    PokerCard.gCardNumBlackFlag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_num_black_unlock"));

                    PokerCard.gCardNumBlueLightFlag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_num_blue_light_unlock"));
                    PokerCard.gCardNumPinkLightFlag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_num_pink_light_unlock"));
                    PokerCard.gCardNumRedLightFlag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_num_red_light_unlock"));
                    PokerCard.gCardNumGreenLightFlag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_num_green_light_unlock"));
                    PokerCard.gCardNumBlackYellowLightFlag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_num_blank_yellow_light_unlock"));
                    PokerCard.gCardNumBlackCyanLightFlag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_num_black_cyan_light_unlock"));
                    PokerCard.gCardNumBlackGreenLightFlag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_num_blank_green_light_unlock"));
                    PokerCard.gCardNumBluePinkLightFlag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_num_blue_pink_light_unlock"));
                    PokerCard.gCardNumBlueRedLightFlag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_num_blue_red_light_unlock"));

                    PokerCard.gCardNumBluePinkRomanFlag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_num_blue_pink_roman_unlock"));
                    PokerCard.gCardNumBluePinkCandyFlag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_num_blue_pink_candy_unlock"));
                    PokerCard.gCardNumBluePinkSugarFlag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_num_blue_pink_sugar_unlock"));
                    PokerCard.gCardNumBluePinkBitmapFlag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_num_blue_pink_bitmap_unlock"));
                    PokerCard.gCardNumBlackRedLightFlag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_num_black_red_light_unlock"));
                    PokerCard.gCardNumWhiteFlag[0] = cur.getInt(cur.getColumnIndexOrThrow("card_num_white_unlock"));
                    // player name
                    gPlayerName[1] = cur.getString(cur.getColumnIndexOrThrow("player1_name"));
                    gPlayerName[2] = cur.getString(cur.getColumnIndexOrThrow("player2_name"));
                    gPlayerName[3] = cur.getString(cur.getColumnIndexOrThrow("player3_name"));
                    gPlayerVoiceType[0] = cur.getInt(cur.getColumnIndexOrThrow("player0_voice"));
                    gPlayerVoiceType[1] = cur.getInt(cur.getColumnIndexOrThrow("player1_voice"));
                    gPlayerVoiceType[2] = cur.getInt(cur.getColumnIndexOrThrow("player2_voice"));
                    gPlayerVoiceType[3] = cur.getInt(cur.getColumnIndexOrThrow("player3_voice"));
                    gThrowSpeed = cur.getInt(cur.getColumnIndexOrThrow("throw_speed"));
                    gVoteDialogStatus = cur.getInt(cur.getColumnIndexOrThrow("vote_dialog_status"));
                    gAdMobNotShowScore = cur.getInt(cur.getColumnIndexOrThrow("ads_not_show_score"));
                    gAdMobInterstitialShowFlag = cur.getInt(cur.getColumnIndexOrThrow("ads_interstitial_show"));
                    gAdMobRewardTotalCnt = cur.getInt(cur.getColumnIndexOrThrow("ads_reward_total_cnt"));
                    gShowCheckGetCardResultFlag = (cur.getInt(cur.getColumnIndexOrThrow("show_check_cow_result")) == 1);
                    gUserAutoThrowCard = cur.getInt(cur.getColumnIndexOrThrow("user_auto_throw_card"));
                    gGetCardsIconLocation = cur.getInt(cur.getColumnIndexOrThrow("get_cards_icon_location"));
                    gBrokenEffectFlag = cur.getInt(cur.getColumnIndexOrThrow("broken_effect_flag"));
                    GameRule.gGeneralUnlockScore = cur.getInt(cur.getColumnIndexOrThrow("unlock_general_score"));
                    GameRule.gDefinePictureUnlockScore = cur.getInt(cur.getColumnIndexOrThrow("unlock_define_pic_score"));
                    GameRule.gDefinePlayerAutoUnlockScore = cur.getInt(cur.getColumnIndexOrThrow("unlock_define_user_score"));
                } while (cur.moveToNext());
            }
        }
        cur.close();

        // add the usage time
        ++g_time;

        // if the MobAdKeyword date is empty, store the current date
        if (gAdMobKeywordDate == null || gAdMobKeywordDate.equals("")) {
            // Fills an empty keyword date with today's date.
            SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
            gAdMobKeywordDate = df.format(new Date());
        }

        // location 2 falls back to 0
        if ( gGetCardsIconLocation == 2 ) {
            // A stored hidden icon is turned back to the left position.
            gGetCardsIconLocation = 0;
        }

        if(gCurrentScore < gStartScore) {
            // A score below the start value, such as 0 on a first run, is raised to it.
            gCurrentScore = gStartScore;
        }

        // unlock DefinePlayer
        if(gCurrentScore >= GameRule.gDefinePlayerAutoUnlockScore) {
            // Seat editing follows the score compared with the auto-unlock threshold.
            GameRule.gDefinePlayerUnlocked = 1;
        } else {
            GameRule.gDefinePlayerUnlocked = 0;
        }

        // close dbPreference
        dbPreference.close();
    }

    //將目前的資料寫回參數檔案，供下次開程式使用
    private void savePreference() {
        dbPreferenceAdapter dao = new dbPreferenceAdapter(mainProgram.this, gPreferenceDB, null, gVersion);
        // Writes one full settings row: an insert when the table is empty, otherwise an update.
        Cursor cursor = dao.select("select * from preferenceSetup");

        // Picks up any wallpaper change made through WallpaperProcess before writing.
        gBackgroundType = WallpaperProcess.gBackgroundTypeReturnValue;

        if (cursor.getCount() == 0) {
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
            // The same values in the same order as the insert.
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
        cursor.close();
        dao.close();
    }

    //設定動作按鈕位置
    private void addToolbarLayout() {
        int MyWidth, MyHeight;

        MyWidth = this.gAvailableWidth;
        // The floating area spans the width less 10 dp and reaches down to just above the user's
        // cards: 1965 - 15 - 216 - 15 = 1719 px in the example, plus the cutout band on API 35 and
        // later with a cutout.
        MyHeight = (int) (this.gAvailableHeight - px * 5 - this.gPersonCardHeight - px * 5);

        fabMenu = (FloatingActionMenu) findViewById(R.id.fabMenu);

        fabLayout.getLayoutParams().width = MyWidth - (int) (10 * px);
        fabLayout.getLayoutParams().height = MyHeight + (Build.VERSION.SDK_INT >= 35 && baseModel.gCutoutHeight > 0 ? baseModel.gCutoutHeight : 0);

        // The grab button is created here and added to ll.
        gGetCardsIcon = new ImageView(this);
        ll.addView(gGetCardsIcon);
        setGetCardsIconLocation(gGetCardsIconLocation);
    }

    private void addToolbarEvent() {
        // Opening the menu swaps its icon and raises the layout above the cards.
        fabMenu.setOnMenuToggleListener(new FloatingActionMenu.OnMenuToggleListener() {
            @Override
            public void onMenuToggle(boolean opened) {
                if (opened) {
                    fabMenu.getMenuIconView().setImageResource(R.drawable.fab_add);
                    fabLayout.bringToFront();
                } else {
                    fabMenu.getMenuIconView().setImageResource(R.drawable.fab_menu);
                }

            }
        });

        // The three buttons and the grab icon all go to onClick, which tells them apart by
        // reference.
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
        // Builds a full-screen container aligned to the bottom and lifted by the navigation bar
        // height, and moves fabLayout into it.
        LinearLayout AdMobLyout = new LinearLayout(this);

        AdMobLyout.setOrientation(LinearLayout.VERTICAL);
        AdMobLyout.setGravity(Gravity.CENTER | Gravity.BOTTOM);
        AdMobLyout.setPadding(0, 0, 0, baseModel.gBottomNavigatorHeight);

        addToolbarLayoutOnAdMob(AdMobLyout);//加入工具列動作按鈕

        // Unpaid installs get a placeholder image with the banner's height. Paid installs stop
        // after the container is added.
        if (!gAppPayment) {
            //以ImageView顯示廣告版面

            ImageView Placard = new ImageView(this);
            StartAppProcess.setAdMobBackground(Placard);

            LinearLayout.LayoutParams FullMatch = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, gAdMobHeight);
            Placard.setLayoutParams(FullMatch);

            AdMobLyout.addView(Placard);
        }

        LinearLayout.LayoutParams Allmatches = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        addContentView(AdMobLyout, Allmatches);

        if (gAppPayment)
            return;

        // The real banner is requested only outside test mode and with a network connection.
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
        if (!testMode)
            new getAdMobAsyncTask().executeOnExecutor(TASK_EXECUTOR, new Integer[]{0});
    }

	private class getAdMobAsyncTask extends AsyncTask<Integer,Integer,String> {
		String vAdMobKeyword = "";
		@Override
		protected String doInBackground(Integer... values) {
			// The unit id comes from the intent keyword, or else from gAdMobKeywordUrl. The fetch
			// relaxes StrictMode for this thread.
			if (gAdMobKeyword != null && !gAdMobKeyword.equals(""))
				vAdMobKeyword = gAdMobKeyword;
			else if (!gAdMobKeywordUrl.equals("")) {
				StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
				StrictMode.setThreadPolicy(policy);

				vAdMobKeyword = Network.getContentFromHtml(gAdMobKeywordUrl, true).toString();
			}

			// Returns its first argument as text. 0, which every caller here passes, builds a
			// plain request; anything else adds the non-personalized flag.
			return String.valueOf(values[0]);
		}

		@Override
		 protected void onPostExecute(String result) {
			// Content containing "Error" is skipped, so no banner is added.
			if (vAdMobKeyword.indexOf("Error")>-1) return;
			if (vAdMobKeyword!=null && !vAdMobKeyword.equals("")) {
				gAdMobKeyword = vAdMobKeyword;

				AdView adView = null;
				AdRequest adRequest;

				Bundle extras;
				LinearLayout layout = new LinearLayout(mainProgram.this);
				layout.setOrientation(LinearLayout.VERTICAL);
				layout.setGravity(Gravity.BOTTOM);
				layout.setPadding(0, 0, 0, baseModel.gBottomNavigatorHeight);

				if (result == null || result.equals("0")) {
					extras = new Bundle();
					extras.putString("max_ad_content_rating", "T");
					adRequest = new AdRequest
							.Builder()
							.addNetworkExtrasBundle(AdMobAdapter.class, extras)
							.build();
				} else {
					extras = new Bundle();
					extras.putString("npa", "1");
					extras.putString("max_ad_content_rating", "T");
					adRequest = new AdRequest
							.Builder()
							.addNetworkExtrasBundle(AdMobAdapter.class, extras)
							.build();
				}

				adView = new AdView(mainProgram.this);
				adView.setAdUnitId(gAdMobKeyword);
				// The banner is gAdMobWidth dp wide and 60 dp tall. It is loaded and added as
				// another bottom-aligned overlay.
				if (gAdMobWidth == 0) {
					DisplayMetrics outMetrics = new DisplayMetrics ();
					getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
					gAdMobWidth = (int)(gScreenWidth / outMetrics.density);
				}
				adView.setAdSize(new AdSize(gAdMobWidth, 60));

				//使用剛剛編輯好的廣告需求來進行廣告載入
				adView.loadAd(adRequest);

				layout.addView(adView);
				addContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
			}
		}
	}

	private void changeMusicAndBackgroundDialog() {
		View layout = LayoutInflater.from(this).inflate(R.layout.music_background_setup, null);

		LinearLayout music_main_setup = layout.findViewById(R.id.music_main_setup);
		// Each entry closes this dialog, then opens the music or the background dialog.
		music_main_setup.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				ad.dismiss();
				changeMusicDialog();
			}
		});

		LinearLayout background_main_setup = layout.findViewById(R.id.background_main_setup);
		background_main_setup.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				ad.dismiss();
				changeBackgroundDialog();
			}
		});

		ad = new AlertDialog
			.Builder(cts)
			.setTitle(getString(R.string.func_music_backgroud))
			.setView(layout)
			.setPositiveButton(getString(R.string.button_cancel), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {}
		}).create();
		ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;   //加入動畫
		ad.show();
	}

	private void changeMusicDialog() {
		CharSequence[] musicList = new CharSequence[MyMusic.gMusicTypeStr.length];
		// Single-choice list of MyMusic track names, starting at the current track.
		for (int i=0;i<musicList.length;i++) musicList[i] = getString(MyMusic.gMusicTypeStr[i]);
		ad = new AlertDialog
			.Builder(cts)
			.setTitle(getString(R.string.title_change_music))
			.setSingleChoiceItems(musicList, gMusicType, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int item) {
					playMusic(item);
					ad.dismiss();
				}
			})
			.create()
			;
		ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;   //加入動畫
		ad.show();
	}

	private void playMusic(int vMusicNum) {
		//如果目前有音樂是在播放的，不要重新開始，避免過度消耗資源
		if (MyMusic.mp != null) {
			// A running track is kept when the same index is asked for again, except index 1,
			// which always restarts. For example, playing 2 and asking for 2 does nothing.
			if (vMusicNum != 1 && vMusicNum == gMusicType) {
				return;
			}
		}

		gMusicType = vMusicNum;
		MyMusic.playMusic(getBaseContext(), vMusicNum);
	}

	private void changeBackgroundDialog() {
		// The alpha and mark colour arrays are passed, so WallpaperProcess works on the same
		// holders this activity reads. The string names this activity's showTitle method.
		WallpaperProcess.openBackgroundDialog(this
			, cts
			, WallpaperProcess.gBackgroundTypeReturnValue
			, gBackgroundAlphaMarkColor
			, gBackgroundAlpha
			, ll
			, gSoundEnable
			, soundPool
			, soundPoolMap
			, "showTitle"
			, null
		);
	}

	private void changeBackgroundType(int type, boolean saveValue) {
		// Stores the type and applies it to ll with the current alpha values; the saveValue flag
		// is passed through.
		gBackgroundType = type;
		WallpaperProcess.changeBackgroundType(
				this
				, ll
				, type
				, gBackgroundAlpha
				, gBackgroundAlphaMarkColor
				, saveValue
				, false
		);
	}

	@Override
	public void onClick(View view) {
		// Grab icon: while a grab window is open, the user grabs at once with no delay. Otherwise
		// the no-throw prompt is shown, once until the next throw.
		if (view == gGetCardsIcon) {
			if (gCanGetCardStatus == 1) {
				new PlayerIsGetCard(0, 0).executeOnExecutor(TASK_EXECUTOR, 0);
			} else {
				if (!gNoThrowNoGetCardPromptFlag) {
					gNoThrowNoGetCardPrompt.setVisibility(View.VISIBLE);
					gNoThrowNoGetCardPromptFlag = true;
				}
			}
		} else if (view == fabSetup) {
			// The setup button toggles the drawer, rebuilding its rows before opening.
			fabMenu.close(true);
			if (slideMenuLayout.isDrawerOpen(slideMenuList)) {
				slideMenuLayout.closeDrawer(slideMenuList);
			} else {
				setSidebarAdapter();
				slideMenuLayout.openDrawer(slideMenuList);
			}
		} else if (view == fabMusic) {
			fabMenu.close(true);
			changeMusicAndBackgroundDialog();
		} else if (view == fabRefresh) {
			fabMenu.close(true);
			refreshVoteProcess();
		} else if (view.getId() == gActualThrowCardNum) {
			// A tap on the card just thrown counts as a grab, the same as the grab icon.
			if (gCanGetCardStatus == 1 ) {
				new PlayerIsGetCard(0, 0).executeOnExecutor(TASK_EXECUTOR, 0);
			} else {
				if (!gNoThrowNoGetCardPromptFlag) {
					gNoThrowNoGetCardPrompt.setVisibility(View.VISIBLE);
					gNoThrowNoGetCardPromptFlag = true;
				}
			}
			return;
		} else {
			// Any other card view is a throw attempt; personPlay checks that it belongs to the
			// user.
			personPlay((ImageView) view);
			return;
		}

	}

	//對於 Google Reward 每日一獎的起始設定
	private void addAdMobRewardedVideoAd() {
		// Only sets the rewarded unit id from resources when none is set.
		if  (gAdMobRewardKeyword == null) {
			gAdMobRewardKeyword = getString(R.string.ads_reward_keyword);
		}
	}

	//開始執行每日一獎的動作
	private void OpenAskShowRewardDialog() {
		// Test mode does nothing. Without a network an offline message is shown; otherwise the
		// rewarded ad is loaded and shown.
		if (gAppTestMode)
			return;

		ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		if (!Network.checkNetworkStatus(connectivity)) {
			//尚未連線上網路
			baseModel.showDialog(cts, getString(R.string.dialog_title_info), getString((gAddScore >=0 ? R.string.message_network_offline_reward : R.string.message_network_offline_reward_0)));
			return;
		}

		loadRewardedVideoAd();
	}

	//載入獎勵廣告，載入完成後立即播放
	private void loadRewardedVideoAd() {
		// Reset so that a dismissed ad without a reward can be told apart from a finished one.
		gAdMobRewardNum = 0;

		//進度顯示對話窗，顯示目前讀取進度
		gAdsLoadingProgressDialog = ProgressDialog.show(
				cts,
				getString(R.string.label_reawrd_progress_title),
				getString(R.string.label_reawrd_progress_loading),
				true,
				false
		);

		//廣告要看完之後才能拿到獎勵
		Bundle extras = new Bundle();
		// Requests are limited to the T content rating.
		extras.putString("max_ad_content_rating", "T");
		AdRequest adRequest = new AdRequest
				.Builder()
				.addNetworkExtrasBundle(AdMobAdapter.class, extras)
				.build();

		RewardedAd.load(this, gAdMobRewardKeyword, adRequest, new RewardedAdLoadCallback() {
			@Override
			public void onAdFailedToLoad(LoadAdError adError) {
				mRewardedAd = null;
				// A load failure closes the progress dialog and shows a message.
				gAdsLoadingProgressDialog.dismiss();
				baseModel.showDialog(cts, getString(R.string.dialog_title_info), getString(R.string.message_reawrd_load_failure));
			}

			@Override
			public void onAdLoaded(RewardedAd rewardedAd) {
				mRewardedAd = rewardedAd;
				gAdsLoadingProgressDialog.dismiss();

				if (mRewardedAd != null) {
					mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback(){
						@Override
						public void onAdClicked() {
							// Called when a click is recorded for an ad.
						}

						@Override
						public void onAdDismissedFullScreenContent() {
							// Set the ad reference to null so you don't show the ad a second time.
							mRewardedAd = null;
							// On dismissal the reward is applied only if onUserEarnedReward
							// recorded an amount above 0. Otherwise a not-finished message is
							// shown.
							if (gAdMobRewardNum>0) {
								afterRewardViewedProcess();
							} else {
								baseModel.showDialog(cts, getString(R.string.dialog_title_info), getString(R.string.message_reawrd_no_finish));
							}
						}

						@Override
						public void onAdFailedToShowFullScreenContent(AdError adError) {
							// Called when ad fails to show.
							mRewardedAd = null;
						}

						@Override
						public void onAdImpression() {
							// Called when an impression is recorded for an ad.
						}

						@Override
						public void onAdShowedFullScreenContent() {
							// Called when ad is shown.
						}
					});

					mRewardedAd.show(mainProgram.this, new OnUserEarnedRewardListener() {
						@Override
						public void onUserEarnedReward(RewardItem rewardItem) {
							// Records the amount; the score change waits for the dismissal
							// callback.
							gAdMobRewardNum = rewardItem.getAmount();
						}
					});
				}
			}
		});
	}

	//在對話窗收到關閉廣告事件後才要執行的內容
	private void afterRewardViewedProcess() {
		// Counts the view and plays the explosion sound.
		gAdMobRewardTotalCnt++;
		if (gSoundEnable == 1) {
			soundPool.play(soundPoolMap.get(8), 1, 1, 0, 0, 1);
		}

		// A gain is added once more, doubling it, and the label shows twice the gain. A loss is
		// subtracted back instead: -30 restores 30 points and the label shows 0.
		if (gAddScore>=0) {
			gCurrentScore += gAddScore;
			if (gCurrentScore > gMaxScore) {
				gMaxScore = gCurrentScore;
			}
			gTvAddScore.setText(""+(gAddScore*2));
			gTvNewScore.setText(""+gCurrentScore);
		} else {
			gCurrentScore -= gAddScore;
			gTvAddScore.setText("0");
			gTvNewScore.setText(""+gCurrentScore);
		}

		// Hides the reward button, so it cannot be used twice for the same game.
		if (gRewardImage!=null)
			gRewardImage.setVisibility(View.GONE);
		//將設定值寫到檔案中，以便下一次直接執行
		savePreference();
	}

	//載入插頁廣告；如旗標為 true，則在載入完成後立刻播放
	private void loadInterstitialAd(boolean showAfterLoaded) {
		// With showAfterLoaded, a progress dialog covers the load and the ad is shown as soon as
		// it arrives.
		gShowAdsAfterLoadedFlag = showAfterLoaded;
		if (gShowAdsAfterLoadedFlag) {
			gAdsLoadingProgressDialog = ProgressDialog.show(
					cts,
					getString(R.string.label_interstitial_progress_title),
					Html.fromHtml(getString(R.string.label_interstitial_progress_loading)),
					true,
					false
			);
		}

		AdRequest adRequest = new AdRequest.Builder().build();

		InterstitialAd.load(this, getString(R.string.ads_interstitial_keyword), adRequest, new InterstitialAdLoadCallback() {
			@Override
			public void onAdLoaded(InterstitialAd interstitialAd) {
				mInterstitialAd = interstitialAd;
				// The activity finishes when the ad is shown, when it fails to show, or when it
				// fails to load. Dismissing the ad only resumes the music.
				mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
					@Override
					public void onAdDismissedFullScreenContent() {
						mInterstitialAd = null;
						//廣告關閉後，繼續播放音樂
						if (MyMusic.mp != null) {
							MyMusic.mp.start();
						}
					}

					@Override
					public void onAdFailedToShowFullScreenContent(AdError adError) {
						mInterstitialAd = null;
						GameOverProcessAfterShowAds();
					}

					@Override
					public void onAdShowedFullScreenContent() {
						//播放廣告時，暫停音樂
						if (MyMusic.mp != null && MyMusic.mp.isPlaying()) {
							MyMusic.mp.pause();
						}
						MyMusic.gAllowCheckMusicFlag = false;
						GameOverProcessAfterShowAds();
					}

					@Override
					public void onAdClicked() {
					}

					@Override
					public void onAdImpression() {
					}
				});

				if (gShowAdsAfterLoadedFlag) {
					if (gAdsLoadingProgressDialog != null) {
						gAdsLoadingProgressDialog.dismiss();
					}
					mInterstitialAd.show(mainProgram.this);
				}
			}

			@Override
			public void onAdFailedToLoad(LoadAdError loadAdError) {
				mInterstitialAd = null;
				if (gAdsLoadingProgressDialog != null) {
					gAdsLoadingProgressDialog.dismiss();
				}
				GameOverProcessAfterShowAds();
			}
		});
	}

	//廣告播放之後，不再詢問而直接結束遊戲
	private void GameOverProcessAfterShowAds() {
		// With the flag false, onStop skips pausing the music and back press finishes without
		// asking. Then the status is set to 0 and the activity finishes.
		gAskCloseFlag[0] = false;
		gGameRunStatus = 0;
		finish();
	}

	// Empty: finished clips and clip failures both end here with nothing more to do.
	private void PersonVoicePlayCompleteProcess() {
	}

	private void PlayerOnClickEvent() {
		// The user's own face only explains that the user's entry is not edited.
		gFace[0].setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				baseModel.showDialog(cts, getString(R.string.dialog_title_info), getString(R.string.me_not_edit));
			}
		});
	}

	private void addToolbarLayoutOnAdMob(final ViewGroup parent) {
		// fabLayout leaves the table (or, after a restart, the dropped container) for parent.
		((ViewGroup) fabLayout.getParent()).removeView(fabLayout);
		// A view can have only one parent, so fabLayout is removed before being added to the new
		// container.
		parent.addView(fabLayout);
	}

	private class refreshVoteProcessAsyncTask extends AsyncTask<Integer, Integer, String> {
		@Override
		protected void onPreExecute() {
			// Runs on the UI thread before the wait. It gives each no-voter a random complaint
			// (index 0 to 11) and starts the restart.
			int[] getPlayersAngryId = { R.string.label_refresh_angry1,
										R.string.label_refresh_angry2,
										R.string.label_refresh_angry3,
										R.string.label_refresh_angry4,
										R.string.label_refresh_angry5,
										R.string.label_refresh_angry6,
										R.string.label_refresh_angry7,
										R.string.label_refresh_angry8,
										R.string.label_refresh_angry9,
										R.string.label_refresh_angry10,
										R.string.label_refresh_angry11,
										R.string.label_refresh_angry12 };

			//沒有投票同意的玩家，隨機說一句抱怨的話
			for (int i=0;i<gVote.length;i++) {
               if (!gVote[i]) {
					String vMessage = getString(getPlayersAngryId[(int)(Math.random() * 12)]);

					TextView vTextView = gVoteDialogView.findViewById(gPlayerSayId[i]);
					vTextView.setText(vMessage);
				}
			}
			System.gc();
			if (!gGameRefreshing) {
				gGameRefreshing = true;
				new myRestartAsyncTask(mainProgram.this, getString(R.string.label_restart)).execute();
			}
		}

		@Override
		protected String doInBackground(Integer... values) {
			try {
				// Waits 250 ms; onPostExecute then closes the vote dialog and plays the restart
				// sound.
				Thread.sleep(250);
			} catch (InterruptedException e) {

			}

			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			ad.dismiss();
			if (gSoundEnable == 1) {
				soundPool.play(soundPoolMap.get(0), 1, 1, 0, 0, 1);
			}
		}
	}


    private class backupGameInfoReadWaitingAsyncTask extends AsyncTask<Integer, Integer, String> {
        @Override
        protected String doInBackground(Integer... arg0) {
            // wait until both the achievement and leaderboard backups have been read
            while (!(MyGameServices.gBackupReadArchieveFinished & MyGameServices.gBackupReadLeaderboardFinished)) {
                try
                {
                // Polls once a second. With &, both flags are always evaluated.
                Thread.sleep(1000);
            } catch (Exception e) {
            }
            }
            return null;
        }

        protected void onPostExecute(String result) {
            Toast.makeText(mainProgram.this, getString(R.string.message_play_services_readed), Toast.LENGTH_LONG).show();
            // Achievement entries set the matching unlock flag: 0 for "lock" and 1 for anything
            // else.
            for (Map<String, String> t : MyGameServices.gBackupList) {
                if (!t.get("type").equals("leaderboard")) {
                    final String iid = t.get("id");
                    if (iid.equals(getString(R.string.achievement))) {
                        PokerCard.gCardTypeNightFlag[0] = t.get("val").equals("lock") ? 0 : 1;
                    } else if (iid.equals(getString(R.string.achievement_2))) {
                        PokerCard.gCardTypeLight1Flag[0] = t.get("val").equals("lock") ? 0 : 1;
                    } else if (iid.equals(getString(R.string.achievement_3))) {
                        PokerCard.gCardTypeLight2Flag[0] = t.get("val").equals("lock") ? 0 : 1;
                    } else if (iid.equals(getString(R.string.achievement_4))) {
                        PokerCard.gCardTypeTaipei101Flag[0] = t.get("val").equals("lock") ? 0 : 1;
                    } else if (iid.equals(getString(R.string.achievement_5))) {
                        PokerCard.gCardTypeTowerFlag[0] = t.get("val").equals("lock") ? 0 : 1;
                    } else if (iid.equals(getString(R.string.achievement_6))) {
                        PokerCard.gCardTypeBalloonFlag[0] = t.get("val").equals("lock") ? 0 : 1;
                    } else if (iid.equals(getString(R.string.achievement_7))) {
                        PokerCard.gCardTypeHotBalloonFlag[0] = t.get("val").equals("lock") ? 0 : 1;
                    } else if (iid.equals(getString(R.string.achievement_8))) {
                        PokerCard.gCardTypeBeachWaveFlag[0] = t.get("val").equals("lock") ? 0 : 1;
                    } else if (iid.equals(getString(R.string.achievement_9))) {
                        PokerCard.gCardTypeDubai01Flag[0] = t.get("val").equals("lock") ? 0 : 1;
                    } else if (iid.equals(getString(R.string.achievement_10))) {
                        PokerCard.gCardTypeDubai02Flag[0] = t.get("val").equals("lock") ? 0 : 1;
                    } else if (iid.equals(getString(R.string.achievement_11))) {
                        PokerCard.gCardTypeDubai03Flag[0] = t.get("val").equals("lock") ? 0 : 1;
                    } else if (iid.equals(getString(R.string.achievement_12))) {
                        PokerCard.gCardTypeCustomFlag[0] = t.get("val").equals("lock") ? 0 : 1;
                    } else if (iid.equals(getString(R.string.achievement_13))) {
                        PokerCard.gCardStyleFireFlag[0] = t.get("val").equals("lock") ? 0 : 1;
                    } else if (iid.equals(getString(R.string.achievement_14))) {
                        PokerCard.gCardStyleSnowFlag[0] = t.get("val").equals("lock") ? 0 : 1;
                    } else if (iid.equals(getString(R.string.achievement_15))) {
                        PokerCard.gCardStylePaperFlag[0] = t.get("val").equals("lock") ? 0 : 1;
                    } else if (iid.equals(getString(R.string.achievement_16))) {
                        PokerCard.gCardStyleMetalFlag[0] = t.get("val").equals("lock") ? 0 : 1;
                    } else if (iid.equals(getString(R.string.achievement_17))) {
                        PokerCard.gCardStyleBigLightFlag[0] = t.get("val").equals("lock") ? 0 : 1;
                    } else if (iid.equals(getString(R.string.achievement_18))) {
                        PokerCard.gCardStyleBubbleFlag[0] = t.get("val").equals("lock") ? 0 : 1;
                    } else if (iid.equals(getString(R.string.achievement_19))) {
                        PokerCard.gCardStyleSmallInlayFlag[0] = t.get("val").equals("lock") ? 0 : 1;
                    } else if (iid.equals(getString(R.string.achievement_20))) {
                        PokerCard.gCardStyleSmallLightFlag[0] = t.get("val").equals("lock") ? 0 : 1;
                    } else if (iid.equals(getString(R.string.achievement_21))) {
                        PokerCard.gCardStyleBeauty1Flag[0] = t.get("val").equals("lock") ? 0 : 1;
                    } else if (iid.equals(getString(R.string.achievement_22))) {
                        PokerCard.gCardStyleBeauty2Flag[0] = t.get("val").equals("lock") ? 0 : 1;
                    } else if (iid.equals(getString(R.string.achievement_23))) {
                        PokerCard.gCardStyleBeautyBig1Flag[0] = t.get("val").equals("lock") ? 0 : 1;
                    } else if (iid.equals(getString(R.string.achievement_24))) {
                        PokerCard.gCardStyleBeautyBig2Flag[0] = t.get("val").equals("lock") ? 0 : 1;
                    } else if (iid.equals(getString(R.string.achievement_25))) {
                        PokerCard.gCardNumBlackFlag[0] = t.get("val").equals("lock") ? 0 : 1;
                    } else if (iid.equals(getString(R.string.achievement_26))) {
                        PokerCard.gCardNumGreenLightFlag[0] = t.get("val").equals("lock") ? 0 : 1;
                    } else if (iid.equals(getString(R.string.achievement_27))) {
                        PokerCard.gCardNumBlackYellowLightFlag[0] = t.get("val").equals("lock") ? 0 : 1;
                    } else if (iid.equals(getString(R.string.achievement_28))) {
                        PokerCard.gCardNumBlackCyanLightFlag[0] = t.get("val").equals("lock") ? 0 : 1;
                    } else if (iid.equals(getString(R.string.achievement_29))) {
                        PokerCard.gCardNumBlackGreenLightFlag[0] = t.get("val").equals("lock") ? 0 : 1;
                    } else if (iid.equals(getString(R.string.achievement_30))) {
                        PokerCard.gCardNumBlueLightRomanFlag[0] = t.get("val").equals("lock") ? 0 : 1;
                    } else if (iid.equals(getString(R.string.achievement_31))) {
                        PokerCard.gCardNumPinkLightRomanFlag[0] = t.get("val").equals("lock") ? 0 : 1;
                    } else if (iid.equals(getString(R.string.achievement_32))) {
                        PokerCard.gCardNumBlueLightCandyFlag[0] = t.get("val").equals("lock") ? 0 : 1;
                    } else if (iid.equals(getString(R.string.achievement_33))) {
                        PokerCard.gCardNumPinkLightCandyFlag[0] = t.get("val").equals("lock") ? 0 : 1;
                    } else if (iid.equals(getString(R.string.achievement_34))) {
                        PokerCard.gCardNumBlueLightBitmapFlag[0] = t.get("val").equals("lock") ? 0 : 1;
                    } else if (iid.equals(getString(R.string.achievement_35))) {
                        PokerCard.gCardNumPinkLightBitmapFlag[0] = t.get("val").equals("lock") ? 0 : 1;
                    } else if (iid.equals(getString(R.string.achievement_36))) {
                        PokerCard.gCardNumBlueLightSugarFlag[0] = t.get("val").equals("lock") ? 0 : 1;
                    } else if (iid.equals(getString(R.string.achievement_37))) {
                        PokerCard.gCardNumPinkLightSugarFlag[0] = t.get("val").equals("lock") ? 0 : 1;
                    }
                } else {
                    // The leaderboard value is reduced modulo 10,000,000, e.g. 12345678 becomes
                    // 2345678, and a negative result is ignored. Then the floor, the best score,
                    // the seat unlock and the title are updated. Nothing is saved here.
                    int restoredScore = Integer.parseInt(t.get("val"))  % 10000000;
                    if (restoredScore >= 0) {
                        gCurrentScore = restoredScore;
                }
                    if (gCurrentScore < gStartScore) {
                        gCurrentScore = gStartScore;
                    }
                    if (gCurrentScore > gMaxScore) {
                        gMaxScore = gCurrentScore;
                    }
                        if (gCurrentScore >= GameRule.gDefinePlayerAutoUnlockScore) {
                        GameRule.gDefinePlayerUnlocked = 1;
                    } else {
                        GameRule.gDefinePlayerUnlocked = 0;
                    }
                    showTitle();
                }
            }
        }
    }

    private class ShowHandWaitTimeAsyncTask extends AsyncTask<Integer, Integer, String> {
        @Override
        protected String doInBackground(Integer... arg0) {
            try
            {
                // Sleeps for the given time (900 ms from throwPageAfter) off the UI thread.
                Thread.sleep(arg0[0]);
            } catch (Exception e) {
            }
            return null;
        }

        protected void onPostExecute(String result) {
            // Closes the grab window and explodes every grabber's hand icon, latest first.
            gCanGetCardStatus = 0;
            gExplosionField.clear();
            for (int idx = gPlayerHandSequence.size() - 1; idx >= 0; idx--) {
                if (gPlayerHandSequence.get(idx)< gPlayerHand.length) {
                    gExplosionField.explode(gPlayerHand[gPlayerHandSequence.get(idx)], true, false);
                }
            }
            handler.postDelayed(new Runnable() {
                public void run() {
                    // One second later the last grabber takes the pile: through the result dialog,
                    // or straight to the hand-over when that dialog is turned off.
                    int idx = gPlayerHandSequence.size() - 1;
                    if (gShowCheckGetCardResultFlag == true) {
                        if (gActualThrowCardNum % 13 == gNeedMapCardNum) {
                            ShowCheckGetCardResult(gPlayerHandSequence.get(idx), true);
                        } else {
                            ShowCheckGetCardResult(gPlayerHandSequence.get(idx), false);
                        }
                    } else {
                        AllThrowCardsToUserAnimation(gPlayerHandSequence.get(idx), gPlayerHandSequence.get(idx));
                    }
                        // The sequence is cleared after the receiving seat has been read from it.
                        gPlayerHandSequence.clear();
                }
            }, 1000);

        }
    }

    private class PlayerIsGetCard extends AsyncTask<Integer, Integer, String> {
        /**
         * vPlayer is the seat and gDelayTime the reaction time in ms (0 for the user).
         */
        private int vPlayer, gDelayTime;

        public PlayerIsGetCard(int pPlayer, int pDelayTime) {
            this.vPlayer = pPlayer;
            this.gDelayTime = pDelayTime;
        }

        @Override
        protected String doInBackground(Integer... arg0) {
            if (gDelayTime > 0) {
                try
                {
                    Thread.sleep(gDelayTime);
                } catch (Exception e) {
                }
            }
            return null;
        }

        protected void onPostExecute(String result) {
            // A computer always grabs a matching card. On a non-matching card it grabs by mistake
            // only when a random value below its delay is within the level's threshold, the pile
            // holds at most [3] cards, and it holds 8 to 13 cards. For example, level 1 with a
            // 1000 ms delay gives 78 / 1000, about 8%.
            if (vPlayer != 0 && gActualThrowCardNum % 13 != gNeedMapCardNum
                    && (((int) (Math.random() * gDelayTime))
                    > gAILevelSetup[gAILevel - 1][2] ||
                    gActualThrowTotalCards.size() > gAILevelSetup[gAILevel - 1][3] ||
                    gPageOrder[vPlayer] < 7 || gPageOrder[vPlayer] > 12)) {
                return;
            }
            // The user's grab is always recorded. Each grab shows the seat's hand icon and plays
            // the slap sound.
            gPlayerHand[vPlayer].setVisibility(View.VISIBLE);
            gPlayerHand[vPlayer].bringToFront();
            gPlayerHandSequence.add(vPlayer);
            if (gSoundEnable == 1) {
            soundPool.play(soundPoolMap.get(3), 1, 1, 0, 0, 1);
            }
        }
    }

    private class ComputerPlayAsyncTask extends AsyncTask<Integer, Integer, String> {
        @Override
        protected String doInBackground(Integer... arg0) { //背景作業
            // Sleeps the given delay, and keeps sleeping while gGameRunStatus is -1, so no
            // computer move happens while the activity is stopped.
            while (true) { //遊戲狀態為-1時持續等待
                try
                {
                    Thread.sleep(arg0[0]); //arg0[0]:延遲毫秒數
                } catch (Exception e) {
                }
                if (gGameRunStatus != -1) {
                    break;
                }
            }
            return null;
        }

        protected void onPostExecute(String result) { //背景做完要做的事
            // The current seat then throws, on the UI thread.
            computerPlay(gPlayer);
        }
    }
}
