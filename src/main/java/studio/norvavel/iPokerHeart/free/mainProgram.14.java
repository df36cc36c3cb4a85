package studio.norvavel.iPokerHeart.free;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.SoundPool;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import java.util.HashMap;

import studio.norvavel.iPokerHeart.free.poker.GameRule;
import studio.norvavel.library.dialog.WaitingDialog;
import studio.norvavel.library.view.ViewProcess;
import studio.norvavel.model.baseModel;

public class mainProgram extends Activity implements View.OnClickListener {
    private SoundPool soundPool;
    private HashMap<Integer, Integer> soundPoolMap;
    private String gAppName = null;
    private int gVersion = 1;
    private String gPreferenceDB = null;
    private String gAdMobKeyword = null;
    private boolean gAppTestMode;
    private boolean gAppPayment;
    private int gAdMobNotShowScore;
    private float px = 1;
    private int gTitleHeight;

    private int gBackgroundType = 1;
    /**
     * Held in one-element final arrays so the value can change while the array reference stays
     * fixed.
     */
    private final int[] gBackgroundAlpha = new int[] { 180 };
    private final int[] gBackgroundAlphaMarkColor = new int[] { 1 };
    private int gSoundEnable;
    private int gMusicType = 2;
    private int gSnowEnable = 0;
    private int gSnowAutoStartYear = 2012;
    private int gChineseNewYearAutoStartYear = 2012;
    private int gSwitchAnimator = 1;
    private boolean gPlayerVoiceFlag;

    private int gScreenWidth;
    private int gPersonCardWidth;
    private int gPersonCardHeight;
    private ImageView[] gPage;
    private Bitmap[] gFaceBitmap;
    private int gAvailableHeight;

    private int gAddScore = 0;
    private View gShowMapCardLayout;
    private ImageView gCurrentPlayerArrow;
    private int gCurrentScore = 100;
    private int gStartScore = 100;
    private int gAdsCoverType = 0;
    private int gMaxScore = 100;
    private int gWinner;
    private int gGameRunStatus;

    private TextView gTvAddScore = null;
    private TextView gTvNewScore = null;
    private ImageView gRewardImage = null;
    private boolean gGameRefreshing;
    private final int[] gPageOrder;

    private class myRestartAsyncTask extends WaitingDialog {
        public myRestartAsyncTask(Activity mActivity,String strTitle){
            super(mActivity, strTitle);
        }
        /**
         * This does no work itself and only publishes progress, so the view rebuild runs in
         * onProgressUpdate.
         */
        protected String doInBackground(String... param) {
            publishProgress();
            return null;
        }
        protected void onProgressUpdate(String... output) {
            System.gc();
            // Replacing the content view also drops the overlays that gameOver added with
            // addContentView, so this must come before pokerRestart and the ad layout.
            setContentView(mainLayout);
            pokerRestart();
            addAdMobLayout();
        }
    }

    private void gameOver(){
        gGameRunStatus=0;

        // Hides 53 card views, so gPage needs at least 53 entries.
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

        // Sizes scale with card width. A width of 80 px gives positionTop 50, base text 20, button
        // text 40 and number text 60.
        int positionTop=(int)(gPersonCardWidth/2.0f)+10;
        float defaultTextSizePX=(int)(gPersonCardWidth/4.0f);
        int defaultBtnTextSizePX=(int)(defaultTextSizePX*2);
        int defaultNumberTextSizePX=(int)(defaultTextSizePX*3);

        ImageView[] faceImage=new ImageView[4];
        TextView[] txtVPlay=new TextView[5];
        // bestPlayer holds the fewest remaining cards, secondPlayer the most
        int bestPlayer = 0;
        int min = 1000;
        int secondPlayer = 0;
        int max = 0;
        // Scanning down from index 3 means a tie for fewest cards goes to the lowest index, so
        // player 0 wins ties. A tie for most cards keeps the highest index, because the test is a
        // strict >.
        for (int i=3;i>=0;i--){
            int remainCardCount = gPageOrder[i];
            if (remainCardCount<=min){
                min=remainCardCount;
                bestPlayer=i;
            }
            if (remainCardCount>max) {
                max=remainCardCount;
                secondPlayer=i;
            }
        }

        // Rows are laid out as players 1, 2, 3, then player 0 last. txtVPlay is indexed by row,
        // not by player.
        int[] naturalFaceIndex = { 1,2,3,0 };
        for (int i=0;i<4;i++){
            faceImage[naturalFaceIndex[i]]=new ImageView(this);
            if (naturalFaceIndex[i]>0) {
                faceImage[naturalFaceIndex[i]].setImageBitmap(gFaceBitmap[naturalFaceIndex[i]]);
            }else {
                // Later calls override this one, so the winner face beats the most-cards face.
                faceImage[naturalFaceIndex[i]].setImageResource(R.drawable.person_face2);
                if (secondPlayer==0){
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
                gWinner=bestPlayer;
                txtVPlay[i].setText(getString(R.string.winner));
            }else{
                // gPageOrder holds one less than the cards left. A value of 4 shows 5 cards worth
                // 25.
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

        // The fifth slot is a blank spacer line above the score details, not a player row.
        txtVPlay[txtVPlay.length-1] = new TextView(this);
        txtVPlay[txtVPlay.length-1].setTextSize(TypedValue.COMPLEX_UNIT_PX,defaultBtnTextSizePX);
        txtVPlay[txtVPlay.length-1].setText(" ");
        playerInfo.addView(txtVPlay[txtVPlay.length-1]);

        // Each remaining card is worth 5 points
        gAddScore=0;
        if (bestPlayer==0) {
            TextView txInfo=new TextView(this);
            txInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSizePX);
            txInfo.setTextColor(0xff888888);

            int minusCard;
            String strResult="  ";
            // When player 0 wins, the opponents' cards are summed. gPageOrder values 2, 4, 0 give
            // "  15 + 25 + 5 = 45".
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
            // When player 0 loses, only its own cards count against it. A gPageOrder of 6 gives
            // -35.
            gAddScore-=(gPageOrder[0]+1)*5;
        }

        // The best score is checked before gCurrentScore is updated, so the sum is written out
        // here.
        if (gCurrentScore+gAddScore>gMaxScore){
            gMaxScore=gCurrentScore+gAddScore;
        }

        LinearLayout score = new LinearLayout(this);
        score.setOrientation(LinearLayout.HORIZONTAL);

        TextView txtCurrentScore = new TextView(this);
        txtCurrentScore.setTextSize(TypedValue.COMPLEX_UNIT_PX,defaultBtnTextSizePX);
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
        // The score never stays below gStartScore. With a start of 100 and a result of 70, a
        // second line shows 70 + 30 = 100 and the score resets. The reward offer is then withheld.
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

        // The unlock is decided from the score after the floor reset, and it can be revoked as
        // well as granted.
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

        // The reward button appears only after a loss that still left the score at or above the
        // start score.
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

        // The button and the whole overlay both restart the game, so the guard in
        // restartFromGameOver is what stops a second restart.
        LinearLayoutRestart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                restartFromGameOver();
            }
        });

        // Both overlays cover the available height plus the cutout height, so they sit over the
        // whole game area.
        addContentView(pLinearLayout,new LinearLayout.LayoutParams(gScreenWidth, gAvailableHeight+baseModel.gCutoutHeight));
        addContentView(LinearLayoutRestart,new LinearLayout.LayoutParams(gScreenWidth, gAvailableHeight+baseModel.gCutoutHeight));

        // The new score is saved as soon as the round ends, before any restart.
        savePreference();
    }

    private void restartFromGameOver() {
        System.gc();
        if (gSoundEnable==1) soundPool.play(soundPoolMap.get(0), 1, 1, 0, 0, 1);
        // Repeated taps still play the sound, but only the first one starts a restart task.
        if (!gGameRefreshing) {
            gGameRefreshing=true;
            new myRestartAsyncTask(mainProgram.this,getString(R.string.label_restart)).execute();
        }
    }

    private void getDefault(){
        gAdMobKeyword=getIntent().getStringExtra("admobKeyword");
        gAppTestMode=getIntent().getBooleanExtra("appTestMode", false);
        gAppPayment=getIntent().getBooleanExtra("appPayment", false);
        gAdMobNotShowScore=getIntent().getIntExtra("admobNotShowScore", -1);
        // px is pixels per dp, so 25 dp becomes the title height in pixels.
        px = TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP, 1, this.getResources().getDisplayMetrics() );
        gTitleHeight = (int)(px*25);

        // Takes the second-to-last package segment. "studio.norvavel.iPokerHeart.free" yields
        // "iPokerHeart" and the preference name "appuser_iPokerHeart".
        String strAppName = getPackageName().substring(0, getPackageName().lastIndexOf("."));
        gAppName = strAppName;
        gAppName = strAppName.substring(strAppName.lastIndexOf(".")+1);
        // If the lookup fails, gVersion keeps its initial value of 1.
        try {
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
        // The intent default of 0 replaces the field's initial value of 1 whenever the extra is
        // absent.
        gSwitchAnimator=getIntent().getIntExtra("switchAnimator", 0);
        gAdsCoverType=getIntent().getIntExtra("coverAdsType", 0);

        gBackgroundType=getIntent().getIntExtra("backgroundType", 1);
        gBackgroundAlpha[0]=getIntent().getIntExtra("backgroundAlpha", 180);
        gBackgroundAlphaMarkColor[0]=getIntent().getIntExtra("backgroundAlphaMarkColor", 1);
    }

}
