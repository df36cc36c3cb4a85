package studio.norvavel.iPokerHeart.free;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.View;
import java.util.ArrayList;

import studio.norvavel.iPokerHeart.free.poker.GameRule;
import studio.norvavel.iPokerHeart.free.poker.PokerCard;
import studio.norvavel.library.iconListDialog.PrizeIconListDialogAdapter;
import studio.norvavel.library.item.PrizeIconItem;

/**
 * The options dialog uses the Holo Light theme through the wrapper in cts, whatever theme the
 * activity itself has.
 */
public class mainProgram extends Activity implements View.OnClickListener{
	
	private ContextThemeWrapper cts = new ContextThemeWrapper(this, android.R.style.Theme_Holo_Light);
	
	private AlertDialog ad;
	
	///////////////Card Num///////////////
	private void myChooseCardNum(){
		// Row i of this list pairs with gUserChooseCardNumStr[i] and with selection value i (0 to
		// 25). The click handler passes that same value back, so rows cannot be reordered or added
		// without updating all three.
		ArrayList<PrizeIconItem> items = new ArrayList<PrizeIconItem>();
		// The random row has a null image and no flag test, so its state is only ever 1 or 0.
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[0]), null, 1, PokerCard.gUserChooseCardNum==0? 1:0));

		// The sample index lags the row index by one because row 0 has no image. For example, row
		// 1 shows sample 0 and row 25 shows sample 24.
		Drawable img = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, PokerCard.gUserCardStyle, 0, PokerCard.gUserFrontCanvas, 4, getBaseContext());
		// The fourth argument is -1 when the first element of the row's flag array is 0. Otherwise
		// it is 1 for the current gUserChooseCardNum and 0 for the rest. Only element [0] of each
		// flag array is read.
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
		// The display state of this row uses gCardNumWhiteFlag.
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
		
		// Each call builds a new dialog and overwrites ad, so ad refers only to the most recent
		// one.
		ad = new AlertDialog.Builder(cts)
		.setTitle(getString(R.string.menu_card_num))
		.setAdapter( new PrizeIconListDialogAdapter(this, android.R.layout.select_dialog_item, items, 0), new DialogInterface.OnClickListener() {
			// `items` is read inside this listener, so it must stay effectively final and must not
			// be reassigned after the dialog is built.
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The branch is chosen by comparing the tapped row's text with string resources,
				// not by using `which`. Each gUserChooseCardNumStr entry must therefore return the
				// same text as its R.string key below. A row whose text matches no key does
				// nothing. If two keys gave the same text, the first branch would win.
				String s = items.get(which).text;
				if(s.equals(getString(R.string.menu_card_type_rand))){
					// A null flag array and a zero score go with the random choice (value 0).
					prizeCardNumSingleProcess(null, 0, 0, true);
				}
				else if(s.equals(getString(R.string.menu_card_num_black_red))){
					// Every other row passes its own flag array, its row value and
					// GameRule.gGeneralUnlockScore. The last argument is always true here.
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
					// Like the random row, this click passes no flag array and a zero score.
					prizeCardNumSingleProcess(null, 9, 0, true);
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
		// The animation style has to be set on the created dialog's window before show() for it to
		// apply to this showing.
		ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
		ad.show();
	}
}
