package studio.norvavel.iPokerHeart.free;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.media.SoundPool;
import android.os.Build;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.clans.fab.FloatingActionButton;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import studio.norvavel.iPokerHeart.free.poker.PokerCard;
import studio.norvavel.library.effect.broken.BrokenField;
import studio.norvavel.library.view.ViewProcess;
import studio.norvavel.libraryDialog.WallpaperProcess;
import studio.norvavel.model.Bitmap.RoundRadiusImage;
import studio.norvavel.model.Bitmap.ShadowImage;
import studio.norvavel.model.baseModel;

public class mainProgram extends Activity implements View.OnClickListener
{
    private int gVersion = 1;

    private String gPreferenceDB = null;

    private int gThrowPageY; //throw page y position
    private int gScreenWidth; //screen w pixels
    private int gAvailableWidth; //available w pixels
    private int gAvailableHeight; //available h pixels

    private TextView gCutoutTextViewL;
    private TextView gCutoutTextViewR;

    private float px = 1.0F; //convert dp to px parameters

    //background WallpaperProcess
    private final int[] gBackgroundAlphaMarkColor = {1};

    private int gMaxScore = 100; //max score

    private int gCurrentScore = 100; //current score

    private ImageView gGetCardsIcon; //get cards icon
    private FloatingActionButton fabRefresh; //re-play button
    private ImageView gNoThrowNoGetCardPrompt; //no throw no get card image prompt
    private boolean gNoThrowNoGetCardPromptFlag; //no throw no get card flag

    private ImageView gCurrentPlayerArrow; //current player arrow image
    private int gUserPlayerArrowY; //user player arrow position

    private int gPersonOriginalY; //person original y position
    private int gPersonCardWidth; //person card w pixels
    private int gPersonCardHeight; //person card h pixels

    private ImageView[] gFace; //player faces
    private int[][] gFaceLoc;
    private int[][] gFaceSize;
    private Bitmap[] gFaceBitmap;

    private int gActualThrowCardNum; //actual throw card number
    private int gPickCardIndex; //click card index
    private int gPlayer; //player, 0:person 1:computer 2:computer 3:computer

    private int gComputerCardWidth; //computer card w pixels
    private int gComputerCardHeight; //computer card h pixels
    private int gComputerCardDistH; //horizontal distance
    private int gComputerCardDistV; //vertical distance

    private ImageView[] gPage; //card views
    private ImageView[] gPlayerHand;

    private TextView[] gFaceOrderNum;
    private TextView gCollectCardsNum;
    /**
     * Holds the index of each player's last held card, not the count; -1 means the hand is empty.
     */
    private final int[] gPageOrder;
    private boolean[] gPageDisplay;

    /**
     * Each slot holds a card number, or -1 for an empty slot; RefreshPlayerPages keeps held cards
     * packed at the front.
     */
    private final int[][] gPageNum;
    private int[] gRandImageResId; //random image file id

    private ImageView gRandomImage; //random image display

    private int gCanGetCardStatus;

    /**
     * Ranges 0..12 and is advanced before each throw.
     */
    private int gNeedMapCardNum; //card rank that should be thrown next
    private List<Integer> gActualThrowTotalCards; //actual throw total cards
    /**
     * Players who reacted to the current card, in order; the last entry gets the effect and drives
     * the face choice.
     */
    private List<Integer> gPlayerHandSequence;

    private BrokenField gBrokenField;
    private int gBrokenEffectFlag; //broken effect on off flag

    //sound pool
    private SoundPool soundPool;
    private HashMap<Integer, Integer> soundPoolMap;

    private int gAILevel; //computer play level
    private int gAILevelShow; //computer play level for display
    /**
     * One row per level: [0] is the base wait and [1] the random range added to it.
     */
    private final int[][] gAILevelSetup;
    private int gThrowSpeed; //throw animation speed

    private int gSoundEnable; //1:enable 0:disable

    private boolean gAnimationRunningFlag; //animation flag

    private RelativeLayout ll;

    Handler handler;

    private ExecutorService TASK_EXECUTOR;

    //get AI computer face
    private Bitmap getComputerPlayerCustomImage(final int player)
    {
        // Ids -11..-13 select stored custom faces for players 1..3; any other player falls back to
        // -11.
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
        // The result is kept in gFaceBitmap so showOrHidePlayer can put it back after a turn.
        gFaceBitmap[player] = PokerCard.convertDbBlobToBitmap(this, gPreferenceDB, gVersion, _id, "pic_image");

        // Only a stored image gets rounding (20) and shadow (10); bundled drawables are used as
        // decoded. With no stored image, any player other than 1-3 is left null.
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
        // Light backgrounds get black and blue text, dark ones white and cyan. Type 1 counts as
        // light only when the mark color is 1; type 2 and up always do.
        boolean isLight;

        // On API 35 and up with a cutout, text is split into views on each side of it. The flagged
        // Html.fromHtml form needs API 24, which this check covers.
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
            // The title bar always uses fixed black and blue.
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
        int[] tempLocation = {0, 0};
        int distance = 0;

        switch(player)
        {
            case 0://person (bottom)
                //x location
                distance = (int) (((gScreenWidth - (2 * px) - (2 * px) - gPersonCardWidth) / gPageOrder[player]));
                // Card step is the smaller of the share and one card plus 2 dp. For example, with
                // screen 1080, px 3 and card width 150, 13 cards give 918/12 = 76, so x = 6 + 76 *
                // count. Three cards give 459, capped to 156.
                tempLocation[0] = (int) ((2 * px) + (distance > (gPersonCardWidth + (2 * px)) ? (int) (gPersonCardWidth + (2 * px)) : distance) * (count));
                tempLocation[1] = gPersonOriginalY;
                gPage[gPageNum[player][count]].setLayoutParams(ViewProcess.setRelativeLayoutParams(gPersonCardWidth, gPersonCardHeight, tempLocation[0], tempLocation[1]));
                break;
            case 1://right
                // Count 0 sits lowest in the right column, and each later card is one step higher.
                distance = gComputerCardDistV * (12 - count);
                tempLocation[0] = (int) (gScreenWidth - gComputerCardWidth);
                // gPageOrder is the last index, so up to 13 cards take full steps.
                if(gPageOrder[player] <= 12)
                {
                    tempLocation[1] = (int) (10 + gComputerCardHeight + distance);
                }
                else
                {
                    // Past 13 cards, the 12 steps are shared out so the column keeps its length.
                    // Multiplying before dividing keeps precision; for example, gPageOrder 24 and
                    // count 12 give distV * 12 * 12 / 24 = 6 steps.
                    tempLocation[1] = (int) (10 + gComputerCardHeight + (gComputerCardDistV * 12 * (gPageOrder[player] - count) / gPageOrder[player]));
                }
                gPage[gPageNum[player][count]].setLayoutParams(ViewProcess.setRelativeLayoutParams(gComputerCardWidth, gComputerCardHeight, tempLocation[0], tempLocation[1]));
                break;
            case 2://top
                if(gPageOrder[player] <= 12)
                {
                    // The top row runs leftward from a start that leaves two card widths plus 15
                    // dp at the right.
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
                if(gPageOrder[player] <= 12)
                {
                    // The left column runs downward from just below the top row.
                    tempLocation[1] = (int) (10 + gComputerCardHeight + (count * gComputerCardDistV));
                }
                else
                {
                    tempLocation[1] = (int) (10 + gComputerCardHeight + (count * gComputerCardDistV * 12 / gPageOrder[player]));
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
        // Centers totalCards between the two side columns with a gap of width/16. For example,
        // available width 1080, computer width 100 and person width 160 with one card give (1080 -
        // 200 - 160) / 2 + 100 = 460.
        tempXPosition = (int) ((gAvailableWidth - 2 * gComputerCardWidth
                - totalCards * gPersonCardWidth
                - (totalCards - 1) * (int) (gPersonCardWidth / 16)) / 2)
                + gComputerCardWidth
                + (count * (int) (gPersonCardWidth + (int) (gPersonCardWidth / 16)));
        _view.setLayoutParams(ViewProcess.setRelativeLayoutParams(gPersonCardWidth, gPersonCardHeight, tempXPosition, gThrowPageY));
    }

    //refresh player's pages
    private void RefreshPlayerPages(int player)
    {
        for(int i = 0; i < gPageNum[player].length; i++)
        {
            // Each gap takes the next held card after it and leaves a gap in its place, so held
            // cards end packed at the front in their original order. For example, [5,-1,9,-1,2]
            // becomes [5,9,2,-1,-1].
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
        // Counting from -1 leaves the index of the last held card, so the label below adds 1 back.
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
        int a = (int) (32 * px);
        //face drop shadow
        int b = 24;

        switch(player)
        {
            case 0:
                if(isTurn)
                {
                    gCurrentPlayerArrow.setVisibility(View.VISIBLE);
                    gCurrentPlayerArrow.setImageResource(R.drawable.arrow_down);
                    gCurrentPlayerArrow.setLayoutParams(ViewProcess.setRelativeLayoutParams(a, a, (int) (gAvailableWidth / 2.0F - (a / 2.0F)), gUserPlayerArrowY));
                }
                break;
            case 1:
                if(isTurn)
                {
                    // The face grows by b px in each dimension and shifts by b/2 so its center
                    // stays put. b is not scaled by px, unlike the arrow size a.
                    gFace[player].setLayoutParams(ViewProcess.setRelativeLayoutParams(gFaceSize[player][0] + b, gFaceSize[player][1] + b, gFaceLoc[player][0] - (int) (b / 2), gFaceLoc[player][1] - (int) (b / 2)));
                    ShadowImage.generateShadow(gFace[player], 20, Color.BLUE);
                    gCurrentPlayerArrow.setVisibility(View.VISIBLE);
                    gCurrentPlayerArrow.setImageResource(R.drawable.arrow_right);
                    gCurrentPlayerArrow.setLayoutParams(ViewProcess.setRelativeLayoutParams(a, a, (int) (gAvailableWidth - gComputerCardWidth - (5 * px) - a), (int) (gAvailableHeight / 2.0F - (a / 2.0F))));
                }
                else
                {
                    gFace[player].setLayoutParams(ViewProcess.setRelativeLayoutParams(gFaceSize[player][0], gFaceSize[player][1], gFaceLoc[player][0], gFaceLoc[player][1]));
                    // Resets size and image from the bitmap cached by
                    // getComputerPlayerCustomImage.
                    gFace[player].setImageBitmap(gFaceBitmap[player]);
                }
                break;
            case 2:
                if(isTurn)
                {
                    gFace[player].setLayoutParams(ViewProcess.setRelativeLayoutParams(gFaceSize[player][0] + b, gFaceSize[player][1] + b, gFaceLoc[player][0] - (int) (b / 2), gFaceLoc[player][1] - (int) (b / 2)));
                    ShadowImage.generateShadow(gFace[player], 20, Color.BLUE);
                    gCurrentPlayerArrow.setVisibility(View.VISIBLE);
                    gCurrentPlayerArrow.setImageResource(R.drawable.arrow_up);
                    gCurrentPlayerArrow.setLayoutParams(ViewProcess.setRelativeLayoutParams(a, a, (int) (gAvailableWidth / 2.0F - (a / 2.0F)), (int) (gComputerCardHeight + (5 * px))));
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
                    gFace[player].setLayoutParams(ViewProcess.setRelativeLayoutParams(gFaceSize[player][0] + b, gFaceSize[player][1] + b, gFaceLoc[player][0] - (int) (b / 2), gFaceLoc[player][1] - (int) (b / 2)));
                    ShadowImage.generateShadow(gFace[player], 20, Color.BLUE);
                    gCurrentPlayerArrow.setVisibility(View.VISIBLE);
                    gCurrentPlayerArrow.setImageResource(R.drawable.arrow_left);
                    gCurrentPlayerArrow.setLayoutParams(ViewProcess.setRelativeLayoutParams(a, a, (int) (gComputerCardWidth + (5 * px)), (int) (gAvailableHeight / 2.0F - (a / 2.0F))));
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
        int tmpRandom = (int) (Math.random() * 10);
        // Values 0..9 make this a 4-in-10 chance.
        if(tmpRandom <= 3)
        {
            //get random image index
            final int _imageNum = (int) (Math.random() * 5);
            gRandomImage.setImageResource(gRandImageResId[_imageNum]);
            //display the random image
            gRandomImage.setVisibility(View.VISIBLE);

            // The random position stays within the available area less one card height on each
            // axis.
            gRandomImage.setX((float) (Math.random() * (gAvailableWidth - gPersonCardHeight)));
            gRandomImage.setY((float) (Math.random() * (gAvailableHeight - gPersonCardHeight)));

            //play random ringtone
            if(gSoundEnable == 1)
            {
                soundPool.play(soundPoolMap.get(_imageNum + 3), 1, 1, 0, 0, 1);
            }
        }
        else
        {
            gRandomImage.setVisibility(View.GONE);
        }

        // Any held card is equally likely; the player must hold at least one, so gPageOrder >= 0.
        final int index = (int) (Math.random() * (gPageOrder[player] + 1));
        gPickCardIndex = index;
        gActualThrowCardNum = gPageNum[player][gPickCardIndex];
        throwPage(player);
    }

    //setup person play
    private void personPlaySetup()
    {
        fabRefresh.setEnabled(true);
        gGetCardsIcon.setEnabled(true);
        gGetCardsIcon.setImageResource(R.drawable.get_cards_button);
        gPickCardIndex = 0;
        gAnimationRunningFlag = false;
    }

    //select a card
    private void personPlay(ImageView _pick)
    {
        if(gAnimationRunningFlag)
            return;

        // Card views carry their card number as view id, and only slots 0..gPageOrder[0] are
        // searched.
        final int _view = _pick.getId();
        for(int i = 0; i <= gPageOrder[0]; i++)
        {
            if(_view == gPageNum[0][i])
            {
                gPickCardIndex = i;
                gActualThrowCardNum = _view;
                throwPage(gPlayer);
                break;
            }
        }
    }

    //throw a card
    private void throwPage(final int player)
    {
        // This stays true until personPlaySetup clears it, so personPlay ignores taps during the
        // throw and the reaction wait.
        gAnimationRunningFlag = true;
        gCanGetCardStatus = 1;

        //hide prompt tips if it is showing
        if(gNoThrowNoGetCardPromptFlag)
        {
            gNoThrowNoGetCardPrompt.setVisibility(View.INVISIBLE);
            gNoThrowNoGetCardPromptFlag = false;
        }

        /*
         * card point processing, and select a card type that should be thrown
         */
        gNeedMapCardNum++;
        if(gNeedMapCardNum > 12)
            gNeedMapCardNum = 0;
        showMapCardType(gNeedMapCardNum);

        /*
         * record throw card
         */
        gActualThrowTotalCards.add(gActualThrowCardNum);
        gCollectCardsNum.setVisibility(View.VISIBLE);
        gCollectCardsNum.setText(getString(R.string.label_desktop_card_nums) + " " + gActualThrowTotalCards.size());

        // Card numbers split as number / 13 for suit and number % 13 for rank; for example, 27
        // gives suit 2, rank 1.
        setViewPokerCardBitmap(gPage[gActualThrowCardNum], gActualThrowCardNum / 13, gActualThrowCardNum % 13, false);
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
                                @Override
                                public void run()
                                {
                                    // This runs gThrowSpeed + 50 ms after the throw, which is the
                                    // animation argument plus a margin.
                                    throwPageAfter(player);
                                }
                            },
                (gThrowSpeed) + 50
        );
    }

    //process throw card work after
    private void throwPageAfter(int player)
    {
        // The slot must be cleared before compacting, because RefreshPlayerPages finds gaps by -1
        // and gPickCardIndex still points at the slot chosen in personPlay or computerPlay.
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

        // The largest value any task above can draw is row[0] + row[1] - 1, so this delay stays
        // over it by at least 100.
        int delay = gAILevelSetup[gAILevel - 1][0] + gAILevelSetup[gAILevel - 1][1] + 100;
        handler.postDelayed(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    // An empty list means no player reacted to this card, so the
                                    // turn passes to the next seat, wrapping 3 back to 0.
                                    if(gPlayerHandSequence.size() == 0)
                                    {
                                        gCanGetCardStatus = 0;
                                        //player next round
                                        int lastPlayer = gPlayer;
                                        gPlayer++;
                                        if(gPlayer > 3)
                                            gPlayer = 0;
                                        continueNextPlayer(lastPlayer, gPlayer);
                                    }
                                    else
                                    {
                                        //broken effect at the last player's hand
                                        if(gBrokenEffectFlag == 1)
                                        {
                                            // The effect centers on the hand view of the last
                                            // entry, read before the person may be appended below.
                                            int _tmpIndex = gPlayerHandSequence.get(gPlayerHandSequence.size() - 1);

                                            int x = (gPlayerHand[_tmpIndex].getLeft() + gPlayerHand[_tmpIndex].getRight()) / 2;
                                            int y = (gPlayerHand[_tmpIndex].getTop() + gPlayerHand[_tmpIndex].getBottom()) / 2;
                                            Point center = new Point(x, y);
                                            gBrokenField.broken(ll, center, 900, 0, true);
                                        }
                                        //thrown card matches the needed card: add the person player if missing
                                        if((gActualThrowCardNum % 13) == gNeedMapCardNum)
                                        {
                                            boolean _flag = false;
                                            for(int _CardIndex : gPlayerHandSequence)
                                            {
                                                if(_CardIndex == 0)
                                                    _flag = true;
                                            }
                                            if(!_flag)
                                                gPlayerHandSequence.add(0);
                                        }

                                        //display facial expressions based on the number of cards
                                        if(gPlayerHandSequence.get(gPlayerHandSequence.size() - 1) == 0)
                                        {
                                            gFace[0].setImageResource(R.drawable.person_face3);
                                        }
                                        else
                                        {
                                            // Otherwise the face follows the pile size: 1-5 cards
                                            // give face1, 6-10 give face5, and 11 or more give
                                            // face4.
                                            int _temp = gActualThrowTotalCards.size();
                                            if(_temp <= 5)
                                                gFace[0].setImageResource(R.drawable.person_face1);
                                            else if(_temp >= 6 && _temp <= 10)
                                                gFace[0].setImageResource(R.drawable.person_face5);
                                            else
                                                gFace[0].setImageResource(R.drawable.person_face4);
                                        }
                                        //show hands after a wait
                                        ShowHandWaitTimeAsyncTask task995 = new ShowHandWaitTimeAsyncTask();
                                        task995.executeOnExecutor(TASK_EXECUTOR, new Integer[]{900});
                                    }
                                }
                            },
                delay
        );
    }
}
