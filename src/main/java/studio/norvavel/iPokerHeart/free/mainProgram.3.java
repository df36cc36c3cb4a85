package studio.norvavel.iPokerHeart.free;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.github.clans.fab.FloatingActionButton;
import java.util.ArrayList;
import java.util.List;

import studio.norvavel.iPokerHeart.free.poker.GameRule;
import studio.norvavel.iPokerHeart.free.poker.PokerCard;
import studio.norvavel.library.effect.SnowEffect;
import studio.norvavel.library.effect.broken.BrokenField;
import studio.norvavel.library.effect.explosion.ExplosionField;
import studio.norvavel.library.effect.flower.SakuraEffect;
import studio.norvavel.library.sidebar.SidebarListAdapter;
import studio.norvavel.libraryDialog.WallpaperProcess;
import studio.norvavel.model.baseModel;

public class mainProgram extends Activity implements View.OnClickListener {

    private int gScreenWidth, gAvailableHeight;
    private RelativeLayout fabLayout;
    private FloatingActionButton fabRefresh;
    private ImageView[] gPage;
    private boolean[] gPageDisplay;
    private final int[] gPageOrder;
    private final int[][] gPageNum;
    private ImageView[] gFace;
    private TextView[] gFaceOrderNum;

    private DrawerLayout slideMenuLayout;
    private ListView slideMenuList;
    private boolean gAppPayment;//目前已否付款購買本程式完整版?:true-是;false-否
    private int gVersion = 1;
    private String gPreferenceDB = null;
    private final int[] gBackgroundAlphaMarkColor = new int[]{1};
    private int gMusicType = 2;
    private SnowEffect se = null;
    private SakuraEffect sakuraView = null;
    private int gCurrentScore = 100, gAILevel, gAILevelShow;
    private boolean gFirstOomError = true;
    private final int[][] gAILevelSetup;
    private int gPlayer;//玩家(0) or 電腦
    private int gNeedMapCardNum;//牌色的位置
    private int gActualThrowCardNum;//實際桌面出牌數量
    private List<Integer> gActualThrowTotalCards;//目前桌面累計出牌的集合
    private List<Integer> gPlayerHandSequence;//每個玩家的牌順
    private int gPersonOriginalY;//用來推算自己出牌的動畫起始位置
    private int gThrowPageY, gUserAutoThrowCard;//出牌位置; 是否連續出牌
    private TextView gCollectCardsNum;//目前桌面牌數
    private ImageView gPlayerSayImage;//用來顯示目前用戶所說的內容
    private View gShowMapCardLayout;
    private int gCanGetCardStatus;
    private boolean gNoThrowNoGetCardPromptFlag;
    private boolean gShowCheckGetCardResultFlag;
    private int gWinner;//上輪贏的扯旗者
    private int gPickCardIndex; // 撿牌操作針
    private int gGetCardsIconLocation;//拖牌圖示位置: 0-左, 1-右, 其它-隱藏
    private int gVoteDialogStatus;
    private int gThrowSpeed;//出牌動畫時間
    private ExplosionField gExplosionField;
    private BrokenField gBrokenField;

    private final int[] gAnimRotateFlag;//動畫是否旋轉
    private final int[] gAnimMoveFlag;//動畫是否移動
    private boolean gAnimationRunningFlag;//是否有動畫正在執行
    private int gBrokenEffectFlag;//1 - 表示畫出運動結束時牌所須特效

    private int gGameRunStatus;//-1：未開始, 1:開始
    private boolean gGameRefreshing;

    Handler handler;

    private class ComputerPlayAsyncTask extends AsyncTask<Integer, Integer, String> {
        @Override
        protected String doInBackground(Integer... params) {
            do {
                try {
                    // Always sleeps at least once for params[0] ms. It keeps sleeping while
                    // gGameRunStatus is -1, so the computer never moves before a round has
                    // started.
                    Thread.sleep(params[0]);
                } catch (Exception e) {
                }
            } while (gGameRunStatus == -1);//params[0]:延遲毫秒數
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the UI thread and reads gPlayer when the wait ends, not when the task was
            // created.
            computerPlay(gPlayer);
        }
    }

    //-------------------------------

    /**
     * 徹底重新設定
     */
    private void pokerRestart() {
        gFirstOomError = true;
        gShowMapCardLayout.setVisibility(View.INVISIBLE);
        gPlayerSayImage.setVisibility(View.INVISIBLE);
        // A stored choice of 0 is resolved by the SingleProcess call. Any other choice selects
        // index choice - 1. The same rule applies to the card number and card type below.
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
            CardTypeTraditionStyleNumSetup();
        }
        if (PokerCard.gUserCardType >= 24) {
            // The custom bitmap is loaded once and reused on later restarts. If it cannot be
            // found, the type choice is reset to 0 and a type is picked again before the dialog is
            // shown.
            if (PokerCard.gCustomFileBitmap == null) {
                PokerCard.gCustomFileBitmap = PokerCard.getPokerCustomPicBitmap(getBaseContext(), gPreferenceDB, gVersion, PokerCard.gCustomFileSeq);
                if (PokerCard.gCustomFileBitmap == null) {
                    PokerCard.gUserChooseCardType = 0;
                    prizeCardTypeSingleProcess(null, 0, 0, false);
                    baseModel.showDialog(this, null, getString(R.string.message_custom_not_found));
                }
            }
            // The custom back image is loaded only once the custom face has loaded and no back
            // image is held yet.
            if(PokerCard.gCustomFileBitmap != null && PokerCard.gCardBackgroundBitmap == null) {
                PokerCard.gCardBackgroundBitmap = PokerCard.getPokerCustomPicBackBitmap(getBaseContext(), gPreferenceDB, gVersion, PokerCard.gCustomFileSeq);
            }
        } else {
            PokerCard.gCardBackgroundBitmap = PokerCard.getPokerCardBackgroundBitmap(getBaseContext(), PokerCard.gUserCardType);
        }
        if(PokerCard.gUserChooseFrontCanvas == 0) {
            // A choice of 0 picks canvas 0 or 1 at random.
            PokerCard.gUserFrontCanvas = (int)(Math.random() * 2);
        } else {
            PokerCard.gUserFrontCanvas = PokerCard.gUserChooseFrontCanvas - 1;
        }

        //電腦 AI 的威脅層級設定
        if (gCurrentScore < 0) gCurrentScore = 0;
        // One level per 1000 points, starting at 1. For example, 2500 gives level 3. gAILevelShow
        // keeps the uncapped level for display, while gAILevel is clamped to the number of rows in
        // gAILevelSetup. Negative scores were already raised to 0.
        gAILevel = gCurrentScore / 1000 + 1;
        gAILevelShow = gAILevel;
        if (gAILevel > gAILevelSetup.length)
            gAILevel = gAILevelSetup.length;//最高等級

        for (int i = 0; i < 4; i++) {
            // 12 is the last index of a 13-card hand. The face label shows the count, 13.
            gPageOrder[i] = 12;
            gFaceOrderNum[i].setText("" + (gPageOrder[i] + 1));
        }

        //发牌
        List<Integer> checkNums = new ArrayList<Integer>();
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

        // Clears every slot to -1 first, because each row of gPageNum may be longer than the 13
        // slots dealt below.
        for (int i = 0; i <= 3; i++) for (int j = 0; j < gPageNum[i].length; j++) gPageNum[i][j] = -1;
        for (int i = 0; i <= 3; i++)
            for (int j = 0; j <= gPageOrder[i]; j++) {
                // Deals without replacement: each pick removes the card from checkNums, so no card
                // repeats. Four hands of gPageOrder[i] + 1 = 13 cards use up all 52, leaving
                // checkNums empty.
                int pickIndex = (int) (Math.random() * checkNums.size());
                gPageNum[i][j] = checkNums.get(pickIndex);
                checkNums.remove(pickIndex);
            }
        for (int i = 0; i < 4; i++)
            for (int j = 0; j <= gPageOrder[i]; j++) {
                pageInitLocation(i, j);
                // Raised in deal order, so later cards overlay earlier ones within a hand.
                gPage[gPageNum[i][j]].bringToFront();
            }

        gFace[0].setImageResource(R.drawable.person_face1);
        showTitle();

        //reset fab refresh
        fabRefresh.setEnabled(false);
        // A status of 0 means the restart dialog is switched off, so it stays 0. Any other status
        // is reset to 1.
        if (gVoteDialogStatus != 0) gVoteDialogStatus = 1;

        playMusic(gMusicType);

        if (se != null) {
            // Any exception from adding the effect view is ignored. One case is a view that
            // already has a parent from an earlier round.
            try {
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

        gExplosionField = ExplosionField.attach2Window(this);
        gBrokenField = BrokenField.add2Window(mainProgram.this);
        // This is set before any ComputerPlayAsyncTask starts, so that task's wait loop sleeps
        // only once.
        gGameRunStatus = 1; // 遊戲正常啟動
        gAnimationRunningFlag = true;
        gCanGetCardStatus = 0;
        gNoThrowNoGetCardPromptFlag = false;
        PickCardsDataZero();

        //fabLayout置頂以避免被其它元件遮蔽
        fabLayout.bringToFront();
        gGameRefreshing = false;

        handler.postDelayed(new Runnable() {//延遲後顯示由誰先出牌的提示，再開始出牌
            public void run() {
                if(gWinner == -1) {
                    ShowPromptImage(R.drawable.draw_from_starter, "scale");
                } else {
                    ShowPromptImage(R.drawable.draw_from_winner, "scale");
                }
                handler.postDelayed(new Runnable() {
                    public void run() {
                        // With no previous winner (-1), player 0 leads. The first move happens
                        // about 2200 ms after restart (700 + 1500).
                        gPlayer = gWinner == -1 ? 0 : gWinner;
                        showOrHidePlayer(gPlayer, true);
                        if(gPlayer == 0) {
                            personPlaySetup();
                        } else {
                            //轉換 fabRefresh 狀態
                            fabRefresh.setEnabled(false);
                            new ComputerPlayAsyncTask().execute(500);
                        }
                    }
                }, 1500);
            }
        }, 700);
    }

    private void sidebarInitial() {
        slideMenuLayout = findViewById(R.id.slideMenuLayout);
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
                // The menu is rebuilt when a drag starts on a closed drawer, so its descriptions
                // show the current settings.
                if (i == DrawerLayout.STATE_DRAGGING && !slideMenuLayout.isDrawerOpen(slideMenuList))
                    setSidebarAdapter();
            }
        });
        slideMenuList = findViewById(R.id.slideMenuList);
        // The drawer is 88% of the screen width. For example, 1080 px gives 950 px.
        slideMenuList.getLayoutParams().width = (int) (gScreenWidth * 0.88f);
        slideMenuList.setBackgroundResource(R.drawable.slide_menu_bg);
        setSidebarAdapter();//設定抽屜內容的 adapter
        slideMenuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (slideMenuLayout.isDrawerOpen(slideMenuList))
                    slideMenuLayout.closeDrawer(slideMenuList);
                // Positions follow the order in which setSidebarAdapter adds items, so the two
                // must be changed together. The extra blank item shown when the full version is
                // not paid falls to default.
                switch (i) {
                    case 0://遊戲規則
                        ShowGameRuleMessage(false);
                        break;
                    case 1://牌面解析度
                        myChooseCardResolution();
                        break;
                    case 2://應用自訂圖片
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
        String versionStr = "";

        // The four lists are read in parallel, so every item must add exactly one entry to each,
        // in the same order.
        List<String> itemName = new ArrayList<>();
        List<String> itemDesc = new ArrayList<>();
        List<Integer> itemSurface = new ArrayList<>();
        List<Integer> itemId = new ArrayList<>();

        //Android 15 以上且有瀏海時，以換行留出頂端空間
        itemName.add(((Build.VERSION.SDK_INT >= 35) && (baseModel.gCutoutHeight > 0) ? "\n" : "") + getString(R.string.label_game_rule_desc));//遊戲規則
        itemSurface.add(R.drawable.question_mark);
        itemId.add(0);
        versionStr = (((Build.VERSION.SDK_INT >= 35) && (baseModel.gCutoutHeight > 0)) ? "\n" : "");
        itemDesc.add(versionStr);
        itemName.add(getString(R.string.menu_card_resolution));//牌面解析度設定
        itemSurface.add(R.drawable.menu_card_resolution);
        itemId.add(R.drawable.favorites_hot);
        itemDesc.add(PokerCard.gCardHighResolutionFlag ? getString(R.string.label_card_resolution_high) + "\n" + getString(R.string.message_card_resolution_desc) : getString(R.string.label_card_resolution_low));
        itemName.add(getString(R.string.menu_card_type_custom_menu));//應用自訂圖片
        itemSurface.add(R.drawable.background_type_custom);
        // Shows the lock badge unless custom pictures are unlocked (flag 1) or the full version is
        // paid.
        itemId.add(((PokerCard.gCardTypeCustomFlag[0] == 1) || gAppPayment) ? R.drawable.favorites_hot : R.drawable.lock);
        itemDesc.add(getString(R.string.label_pic_custom_desc));
        itemName.add(getString(R.string.menu_card_type));//選擇牌型
        itemSurface.add(R.drawable.menu_card_type);
        itemId.add(R.drawable.favorites_hot);
        // The string arrays are indexed directly by the stored choices, so each choice must stay
        // within its array's range.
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
        // Maps the background type and alpha mark color to an index into gBackgroundTypeStr.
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
        // The unpaid version gets one blank trailing row.
        if (!gAppPayment) {
            itemName.add("");
            itemSurface.add(0);
            itemId.add(0);
            itemDesc.add("");
        }
        slideMenuList.setAdapter(new SidebarListAdapter(this, itemName, itemDesc, itemSurface, itemId));
    }

    private void PickCardsDataZero() {
        gPickCardIndex = 0;
        // -1 means nothing has been thrown or mapped yet.
        gActualThrowCardNum = -1;
        gActualThrowTotalCards.clear();
        gNeedMapCardNum = -1;
        gPlayerHandSequence.clear();
        gCollectCardsNum.setText(getString(R.string.label_desktop_card_nums) + " 0");
        gCollectCardsNum.setVisibility(View.INVISIBLE);
        gPlayerSayImage.setVisibility(View.INVISIBLE);
    }

    private void SortUserPokerCards(int gPlayer) {
        for (int j2 = 0; j2 <= gPageOrder[gPlayer]; j2++) {
            for (int k2 = j2; k2 <= gPageOrder[gPlayer]; k2++) {
                // Sorts by rank first (card % 13), then by card number when ranks match, which
                // orders the same rank by suit block. For example, 14 (rank 1) comes before 2
                // (rank 2), and 1 comes before 14. The gPlayer parameter shadows the field.
                if (gPageNum[gPlayer][k2] % 13 < gPageNum[gPlayer][j2] % 13) {
                    int ye = gPageNum[gPlayer][k2];
                    gPageNum[gPlayer][k2] = gPageNum[gPlayer][j2];
                    gPageNum[gPlayer][j2] = ye;
                } else {//作用在牌色不同
                    if (((gPageNum[gPlayer][k2] % 13 == gPageNum[gPlayer][j2] % 13) && (gPageNum[gPlayer][k2] < gPageNum[gPlayer][j2]))) {
                        int ye = gPageNum[gPlayer][k2];
                        gPageNum[gPlayer][k2] = gPageNum[gPlayer][j2];
                        gPageNum[gPlayer][j2] = ye;
                    }
                }
            }
        }
    }

    private void AnimationInitialAndStart(int gPlayer, int throwSite, ImageView iv) {
        // Makes a full 360-degree turn in the same time as the move, so the card ends unrotated.
        if (gAnimRotateFlag[1] == 1) { // 決定是否翻轉; 0:不翻轉, 1:翻轉
            ObjectAnimator animRotate = ObjectAnimator.ofFloat(iv, "rotationY", 0f, 360f);
            animRotate.setDuration(gThrowSpeed);
            animRotate.start();
        }
        if (gAnimMoveFlag[1] == 1) { // 決定是否移動; 0:不移動, 1:移動
            float valueTo = 0f;
            if (throwSite == 0) // 自己
                valueTo = gPersonOriginalY - gThrowPageY;
            else if (throwSite == 1) // 右家
                valueTo = (float) gScreenWidth / 2;
            else if (throwSite == 2) // 對家(上)
                valueTo = ((float) gAvailableHeight / 2) * -1;
            else if (throwSite == 3) // 左家
                valueTo = ((float) gScreenWidth / 2) * -1;
            // Each card starts offset toward its owner's seat and animates to 0, so it always ends
            // at its laid-out throw position. Any throwSite outside 0 to 3 leaves the offset at 0,
            // so nothing visibly moves.
            ObjectAnimator animObj = ObjectAnimator.ofFloat(iv, throwSite == 1 || throwSite == 3 ? "translationX" : "translationY", valueTo, 0f);
            animObj.setDuration(gThrowSpeed);
            animObj.start();
        }
    }
}
