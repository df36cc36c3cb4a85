package studio.norvavel.iPokerHeart.free;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import java.util.ArrayList;

import studio.norvavel.iPokerHeart.free.poker.GameRule;
import studio.norvavel.iPokerHeart.free.poker.PokerCard;
import studio.norvavel.library.iconListDialog.PrizeIconListDialogAdapter;
import studio.norvavel.library.item.PrizeIconItem;

/**
 * Main activity, which also serves as the click listener for its views. The part here builds the
 * card type choice dialog.
 */
public class mainProgram extends Activity implements View.OnClickListener
{
    /**
     * Only read here. When true, the custom card type row is offered even while
     * gCardTypeCustomFlag[0] is still zero.
     */
    private boolean gAppPayment;
    /**
     * Wraps this activity in the Holo Light theme, so dialogs built from it use that theme
     * whatever the activity's own theme is.
     */
    private ContextThemeWrapper cts = new ContextThemeWrapper(this, android.R.style.Theme_Holo_Light);
    /**
     * Holds the last card type dialog built by myChooseCardType; each call replaces it.
     */
    private AlertDialog ad;
//------------------------------------------------------------------------------------------------------------------------------------------------------//        
    //----------------------//
    //Card Type Choice Dialog
    //----------------------//
//------------------------------------------------------------------------------------------------------------------------------------------------------//        
    private void myChooseCardType()
    {
        // Shows all 26 card types, 0 to 25, with the current one marked and locked ones flagged,
        // and hands the tapped type to prizeCardTypeSingleProcess. The list is rebuilt on every
        // call, so lock flags and the current choice are read fresh each time the dialog opens.
        ArrayList<PrizeIconItem> items = new ArrayList<PrizeIconItem>();
        
        // The last PrizeIconItem argument is the row state: 1 marks the current
        // gUserChooseCardType and 0 any other open type. Row order is the type number, so the item
        // at list position n is type n and uses label gUserChooseCardTypeStr[n]. Row 0 has no
        // sample picture and gets a null drawable.
        items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardTypeStr[0]), null, 1, (PokerCard.gUserChooseCardType == 0 ? 1 : 0)));
        
        // The sample index runs one behind the list position because row 0 has no sample. For
        // example, sample 0 belongs to type 1 and sample 23 to type 24. Inserting a row means
        // shifting the label index, the sample index and the compared type number together.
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
        // Each deck's lock flag is read at index 0 only. A zero there makes the state -1, whatever
        // gUserChooseCardType is. Otherwise the state is 1 for the current type and 0 for the
        // rest, as in the always-open rows above.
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
        // Unlike the other decks, the custom row is open when gAppPayment is set or when its own
        // flag is nonzero, and it never shows a sample picture. The state is -1 only when both are
        // off.
        items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardTypeStr[25]), draw, 1, (gAppPayment || PokerCard.gCardTypeCustomFlag[0] != 0) ? ((PokerCard.gUserChooseCardType == 25) ? 1 : 0) : -1));
        
        // The dialog is built on cts so it takes the Holo Light theme, and the reference is kept
        // in ad. The adapter gets the same items list that onClick reads back. The window
        // animation is set on the attributes after create() and before show(), so it applies when
        // the dialog first opens.
        ad = new AlertDialog.Builder(cts).setTitle(getString(R.string.menu_card_type))
        .setAdapter(new PrizeIconListDialogAdapter(this, android.R.layout.select_dialog_item, items, 0), new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                // The choice is found by comparing the tapped row's label with each menu string,
                // not by the position in which. So every label in PokerCard.gUserChooseCardTypeStr
                // must equal one of the R.string.menu_card_type_* texts below, or the tap does
                // nothing. If two labels have the same text, the first matching branch wins.
                String str = items.get(which).text;
                // Types 0 to 4 pass no flag array and a score of 0, since their rows are never
                // marked locked. The number passed in each branch is the same type number used for
                // that row's state above.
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
                    // Only the custom type uses gDefinePictureUnlockScore. Every other unlockable
                    // deck passes gGeneralUnlockScore.
                    prizeCardTypeSingleProcess(PokerCard.gCardTypeCustomFlag, 25, GameRule.gDefinePictureUnlockScore, true);
                }
            }
        }).create();Window wi = ad.getWindow(); WindowManager.LayoutParams wl = wi.getAttributes(); wl.windowAnimations = R.style.DialogAnimations_Default; ad.show();
    }
//------------------------------------------------------------------------------------------------------------------------------------------------------//        
}
