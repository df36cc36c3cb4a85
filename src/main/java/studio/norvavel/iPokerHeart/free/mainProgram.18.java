package studio.norvavel.iPokerHeart.free;

import android.app.Activity;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import studio.norvavel.iPokerHeart.free.poker.GameRule;
import studio.norvavel.iPokerHeart.free.poker.PokerCard;
import studio.norvavel.library.effect.explosion.ExplosionField;
import studio.norvavel.library.home.MyGameServices;

public class mainProgram extends Activity implements View.OnClickListener {
    private HashMap<Integer, Integer> soundPoolMap;
    private SoundPool soundPool;

    private int gStartScore = 100;
    private int gMaxScore = 100;
    private int gCurrentScore = 100;

    private int gPlayer;

        private final int[] gPageOrder;
        private int gNeedMapCardNum, gActualThrowCardNum;
        private List<Integer> gActualThrowTotalCards;
    private ImageView[] gPlayerHand;
    private List<Integer> gPlayerHandSequence;
    private ExplosionField gExplosionField;
    private int gCanGetCardStatus;


    private int gAILevel;
    private final int[][] gAILevelSetup;
        private boolean gShowCheckGetCardResultFlag;
        private int gGameRunStatus;
        private int gSoundEnable;

    Handler handler;


    /**
     * Waits for the game-services backup to be read, then applies unlock flags and restores the
     * score.
     */
    private class backupGameInfoReadWaitingAsyncTask extends AsyncTask<Integer, Integer, String> {
        @Override
        protected String doInBackground(Integer... arg0) {
            // wait until both the achievement and leaderboard backups have been read
            while (!(MyGameServices.gBackupReadArchieveFinished & MyGameServices.gBackupReadLeaderboardFinished)) {
                try
                {
                Thread.sleep(1000);
            } catch (Exception e) {
            }
            }
            return null;
        }

        /**
         * Runs on the UI thread, which is what permits the Toast, the flag updates and
         * showTitle().
         */
        protected void onPostExecute(String result) {
            Toast.makeText(mainProgram.this, getString(R.string.message_play_services_readed), Toast.LENGTH_LONG).show();
            for (Map<String, String> t : MyGameServices.gBackupList) {
                // Every entry not typed "leaderboard" is treated as an achievement. Ids matching
                // none of the branches are ignored.
                if (!t.get("type").equals("leaderboard")) {
                    final String iid = t.get("id");
                    if (iid.equals(getString(R.string.achievement))) {
                        // The value "lock" maps to 0. Any other value counts as unlocked (1).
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
                    // Keeps the last seven digits of the stored score, e.g. 12345678 becomes
                    // 2345678. A negative value stays negative under Java's %, so the check below
                    // skips it. Integer.parseInt throws if "val" is not a whole number.
                    int idx3 = Integer.parseInt(t.get("val"))  % 10000000;
                    if (idx3 >= 0) {
                        gCurrentScore = idx3;
                }
                    // The restored score is never allowed below the starting score.
                    if (gCurrentScore < gStartScore) {
                        gCurrentScore = gStartScore;
                    }
                    // gMaxScore only ever grows here.
                    if (gCurrentScore > gMaxScore) {
                        gMaxScore = gCurrentScore;
                    }
                        // Recomputed for each leaderboard entry, so a low score can set the player
                        // back to locked.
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

    /**
     * Sleeps for arg0[0] milliseconds, then explodes the raised hands and resolves who took the
     * card.
     */
    private class ShowHandWaitTimeAsyncTask extends AsyncTask<Integer, Integer, String> {
        @Override
        protected String doInBackground(Integer... arg0) {
            try
            {
                // An interrupt only ends the wait early and is otherwise ignored.
                Thread.sleep(arg0[0]);
            } catch (Exception e) {
            }
            return null;
        }

        protected void onPostExecute(String result) {
            // Reset before the explosions start.
            gCanGetCardStatus = 0;
            gExplosionField.clear();
            // Walks the sequence from newest to oldest. Entries beyond the hand array get no
            // explosion.
            for (int idx = gPlayerHandSequence.size() - 1; idx >= 0; idx--) {
                if (gPlayerHandSequence.get(idx)< gPlayerHand.length) {
                    gExplosionField.explode(gPlayerHand[gPlayerHandSequence.get(idx)], true, false);
                }
            }
            handler.postDelayed(new Runnable() {
                public void run() {
                    // Only the last player added to the sequence is judged. The sequence must not
                    // be empty when this runs.
                    int idx = gPlayerHandSequence.size() - 1;
                    if (gShowCheckGetCardResultFlag == true) {
                        // Compares the card number modulo 13 against the needed number, e.g. 27 %
                        // 13 = 1.
                        if (gActualThrowCardNum % 13 == gNeedMapCardNum) {
                            ShowCheckGetCardResult(gPlayerHandSequence.get(idx), true);
                        } else {
                            ShowCheckGetCardResult(gPlayerHandSequence.get(idx), false);
                        }
                    } else {
                        AllThrowCardsToUserAnimation(gPlayerHandSequence.get(idx), gPlayerHandSequence.get(idx));
                    }
                        // Clearing happens a second after the explosions, so any player added
                        // during that delay is discarded too.
                        gPlayerHandSequence.clear();
                }
            }, 1000);

        }
    }

    /**
     * Shows player vPlayer's hand after gDelayTime milliseconds, unless a computer player decides
     * not to take the card.
     */
    private class PlayerIsGetCard extends AsyncTask<Integer, Integer, String> {
        private int vPlayer, gDelayTime;

        public PlayerIsGetCard(int vp, int gr) {
            this.vPlayer = vp;
            this.gDelayTime = gr;
        }

        @Override
        protected String doInBackground(Integer... arg0) {
            // A zero or negative delay skips the sleep entirely.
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
            // Player 0 always takes the card. A computer player always takes a matching card. On a
            // non-matching card it skips if any of these holds: a random draw in [0, gDelayTime)
            // exceeds the level's column 2, more cards have been thrown than column 3 allows, or
            // its page order lies outside 7..12. gAILevel must be at least 1.
            if (vPlayer != 0 && gActualThrowCardNum % 13 != gNeedMapCardNum
                    && (((int) (Math.random() * gDelayTime))
                    > gAILevelSetup[gAILevel - 1][2] ||
                    gActualThrowTotalCards.size() > gAILevelSetup[gAILevel - 1][3] ||
                    gPageOrder[vPlayer] < 7 || gPageOrder[vPlayer] > 12)) {
                return;
            }
            gPlayerHand[vPlayer].setVisibility(View.VISIBLE);
            gPlayerHand[vPlayer].bringToFront();
            // The order of addition records which hand arrived last.
            gPlayerHandSequence.add(vPlayer);
            if (gSoundEnable == 1) {
            // Sound 3 plays at full volume on both channels, with no loop and at normal rate.
            soundPool.play(soundPoolMap.get(3), 1, 1, 0, 0, 1);
            }
        }
    }

    /**
     * Sleeps arg0[0] milliseconds between checks, so there is always at least one interval of
     * delay, even when not paused.
     */
    private class ComputerPlayAsyncTask extends AsyncTask<Integer, Integer, String> {
        @Override
        protected String doInBackground(Integer... arg0) {
            // keep waiting while the game is paused
            while (true) {
                try
                {
                    Thread.sleep(arg0[0]);
                } catch (Exception e) {
                }
                // -1 marks the paused state. Any other value lets the computer move.
                if (gGameRunStatus != -1) {
                    break;
                }
            }
            return null;
        }

        protected void onPostExecute(String result) {
            // Reads gPlayer when the wait ends, not when the task was started.
            computerPlay(gPlayer);
        }
    }
}
