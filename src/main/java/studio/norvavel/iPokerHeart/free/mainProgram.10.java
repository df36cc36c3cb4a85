package studio.norvavel.iPokerHeart.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import studio.norvavel.iPokerHeart.free.poker.PokerCard;
import studio.norvavel.library.file.FileInfo;
import studio.norvavel.library.iconListDialog.IconListDialogWithDeleteAdapter;
import studio.norvavel.library.iconListDialog.PrizeIconListDialogAdapter;
import studio.norvavel.library.item.IconItemWithDelete;
import studio.norvavel.library.item.PrizeIconItem;
import studio.norvavel.model.Bitmap.ImageChooseStyle;
import studio.norvavel.model.baseModel;

public class mainProgram extends Activity implements View.OnClickListener{
	private boolean gAppPayment;
	private ImageView[] gPage;
	private boolean[] gPageDisplay;
	private int gVersion = 1;
	private String gPreferenceDB = null;
	private float px = 1.0F;
	private int g_time = 0;

	private ContextThemeWrapper cts = new ContextThemeWrapper(this, android.R.style.Theme_Holo_Light);
	private AlertDialog ad = null;

	private int gCurrentScore = 100;

	private List<Integer> gPageCustomSeqList = new ArrayList<Integer>();
	private int gPageCustomType = 0; //0:add image
	
	/**
	 * Builds the front canvas menu. Entry 0 is random with no sample, and the current choice is
	 * marked in the menu.
	 */
	private void myChooseCardStyleFrontCanvas(){
		final List<PrizeIconItem> menuItem = new ArrayList<PrizeIconItem>();
		Drawable cardDraw = null;
		
		// 0: random (no sample), 1 and 2: sample of each front canvas
		menuItem.add(new PrizeIconItem(getString(PokerCard.gUserChooseFrontCanvasStr[0]), null, 1, (PokerCard.gUserChooseFrontCanvas == 0)?1:0));
		for (int i = 1; i < 3; i++) {
			// Menu entry i shows a sample of front canvas i - 1.
			cardDraw = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, 7, PokerCard.gUserCardNum, i - 1, 3, getBaseContext());
			menuItem.add(new PrizeIconItem(getString(PokerCard.gUserChooseFrontCanvasStr[i]), cardDraw, 1, (PokerCard.gUserChooseFrontCanvas == i)?1:0));
		}

		ad = new AlertDialog.Builder(cts)
			.setTitle(getString(R.string.menu_card_front))
			.setAdapter(new PrizeIconListDialogAdapter(this, android.R.layout.select_dialog_item, menuItem, 0), 
			    new DialogInterface.OnClickListener() {
			       public void onClick(DialogInterface dialog, int which) {
			    	   PokerCard.gUserChooseFrontCanvas = which;
			    	   if(PokerCard.gUserChooseFrontCanvas == 0){
			    		   // A random front canvas is 0 or 1, matching the two samples in the
			    		   // menu.
			    		   PokerCard.gUserFrontCanvas = (int)(Math.random() * 2);
			    	   }else{
			    		   PokerCard.gUserFrontCanvas = PokerCard.gUserChooseFrontCanvas - 1;
			    	   }
			    	   changeCardPicture(PokerCard.gUserChooseCardType, PokerCard.gCustomFileSeq);
			    	   ad.dismiss();
			       }
			       
			}).create();
		// The animation must be set on the created window before show() for it to apply.
		ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
		ad.show();
	}
	
	/**
	 * Refills pList with the stored custom picture sequences above 0, in ascending order. Any
	 * earlier contents are dropped.
	 */
	private void getCustomPictureSequenceList( List<Integer> pList ){
		pList.clear();
		dbPreferenceAdapter dbPreference = new dbPreferenceAdapter(getBaseContext(), gPreferenceDB, null, gVersion);
    	String pSQL = "select pic_seq " +
    	    	" from preferenceSetupCustomPic " +
    	    	"where pic_seq > 0" +
    	    	" order by pic_seq";
    	Cursor cr = dbPreference.select(pSQL);

    	// Rows are read only when the cursor has some, so an empty table leaves the list empty
    	// after the clear.
    	if(cr.getCount() > 0){
	        cr.moveToFirst();
	        do{
	    		pList.add(cr.getInt(cr.getColumnIndexOrThrow("pic_seq")));
	        }while(cr.moveToNext());
    	}
    	cr.close();
    	dbPreference.close();
	}
	
	private void prizeCardTypeSingleProcess( final int[] pValue, final int pSelectedItem, final int pPrizeNum, boolean pFinal ){
		// check card type is unlocked
		if( !gAppPayment || pSelectedItem != 25 ){
			if((pValue != null) && (pValue[0] == 0)){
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
						gCurrentScore = gCurrentScore - pPrizeNum;
						// Writing through the array marks the type unlocked in the array the
						// caller passed in, not in a copy.
						pValue[0] = 1;
						// bypass card_custom
						if( pSelectedItem != 25 ){
							PokerCard.gUserChooseCardType = pSelectedItem;
							// Choice 0 means random, so types sit one below their choice index:
							// choice 5 gives type 4.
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
					int tmp_seed = 0;
					while( g_check_value == 0 ){
						tmp_seed++;
						// after 7 tries, choose only among the built-in types
						if( tmp_seed < 8 ){
							// Types from gCard.length upward stand for stored custom pictures, so
							// each one added to gPageCustomSeqList widens the random range by one
							// slot.
							PokerCard.gUserCardType = (int)(Math.random()* ( PokerCard.gCard.length + gPageCustomSeqList.size() ));
						} else {
							// The fallback draws 0..5 and remaps 4 to 5 and 5 to 6, so it yields
							// only 0, 1, 2, 3, 5 or 6 and never the new year type. Types 0 to 2
							// are always accepted, so the loop keeps ending.
							PokerCard.gUserCardType = (int)(Math.random()* 6 );
							if( PokerCard.gUserCardType == 5 ){
								PokerCard.gUserCardType = 6;
							} else if( PokerCard.gUserCardType == 4 ){
								PokerCard.gUserCardType = 5;
							}
						}
						
						if( PokerCard.gUserCardType <= 3 ){
							// Type 3 is rejected while g_time is 2 or less.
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
								// The new year type needs both its flag and g_time above 2, then
								// passes on half the draws.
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
								// Flower is rejected when gUserCardNum is 0.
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
					// A fixed choice maps to type choice minus 1, as when unlocking.
					PokerCard.gUserCardType = PokerCard.gUserChooseCardType - 1;
					CardTypeTraditionStyleNumSetup();
				}
			}
		}
		// Only the final call redraws and closes the open menu dialog.
		if(pFinal == true ){
			changeCardPicture(pSelectedItem, -1);
			if( ad != null ){
				ad.dismiss();
			}
		}
	}
	
	/**
	 * Type 3 forces card style 18 and card number 0, but only for the settings the user left on
	 * choice 0.
	 */
	private void CardTypeTraditionStyleNumSetup(){
		if(PokerCard.gUserCardType == 3){
   			if(PokerCard.gUserChooseCardStyle == 0){
   				PokerCard.gUserCardStyle = 18;
   			}
   			if(PokerCard.gUserChooseCardNum == 0){
   				PokerCard.gUserCardNum = 0;
   			}
		}		
	}
	
	private void changeCardPicture( int pSelectedItem, int pCustomSeq ){
		// bypass card_custom
		if( pSelectedItem != 25 ){
			// change card background first, so we can update back paint immediately
			if(PokerCard.gUserCardType < 24){
				PokerCard.gCardBackgroundBitmap = PokerCard.getPokerCardBackgroundBitmap(this, PokerCard.gUserCardType);
				// Cards are indexed 0..51 as 13 per suit: i = 27 draws suit 2, rank 1.
				for(int i = 0; i < 52; i++ ){
					// Face-up cards are redrawn in the new type, and face-down cards get the new
					// back bitmap.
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
				String pSQL = "select count(*) cnt from preferenceSetupCustomPic";
				Cursor cr = dbPreference.select(pSQL);
				cr.moveToFirst();
				final int vCount = cr.getInt(cr.getColumnIndexOrThrow("cnt"));
				cr.close();
				dbPreference.close();
				
				// With no stored pictures, the image chooser opens directly. Custom type 0 means
				// the result is appended as a new picture.
				if( vCount == 0 ){
					gPageCustomType = 0; // only append
					FileInfo.OpenChooseImageActivity(this, getString(R.string.label_select_pic), 1);
				} else {

					final List<IconItemWithDelete> items = new ArrayList<IconItemWithDelete>();
					final IconListDialogWithDeleteAdapter iconListAdapter = new IconListDialogWithDeleteAdapter(getBaseContext(),
							android.R.layout.select_dialog_item, items, 0);
					// The first row is the "new picture" entry, which a pick detects by its text.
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
									customPicBitmap = PokerCard.getPokerCustomPicBitmap(outImage, outImage2);
								} catch (IllegalStateException e) {
									customPicBitmap = null;
								}
					    		if(customPicBitmap != null){
									// thumbnail is wider when a separate back image exists
									tmpBitmap = ImageChooseStyle.Adjust(customPicBitmap, 1, (int)(outImage2 == null ? (px * 64) : (px * 64 * 2) + (23)), (int)(px * 64));
									// The label is the pic_seq as text. A pick is matched on this
									// text and parsed back to a number.
									items.add(new IconItemWithDelete(cr.getInt(indexSEQ) + "", new BitmapDrawable(getResources(), tmpBitmap), new View.OnClickListener() {
										
										@Override
										public void onClick(View v) {
											@SuppressWarnings("unchecked")
											Map<String, Object> map = (HashMap<String, Object>)v.getTag();
											dbPreferenceAdapter dbPreference = new dbPreferenceAdapter(getBaseContext(), gPreferenceDB, null, gVersion);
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
					    		// This blocks adding only when the app is unpaid and at least 100
					    		// pictures are stored. vCount is counted before the dialog opens,
					    		// so deletions made in it do not lower the limit.
					    		if( !gAppPayment && ( gAppPayment || vCount >= 100 ) ){
									baseModel.showDialog(mainProgram.this, null, getString(R.string.message_free_custom_limit));
								} else {
									gPageCustomType = 0;
									FileInfo.OpenChooseImageActivity(mainProgram.this, getString(R.string.label_select_pic), 1);
								}
						    } else {
						    	// card_custom
						    	try {
			    			    	// Choice 25 maps to type 24, the first custom type.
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
	  	    			   	// Cancelling also empties the list, so no stale rows remain in the
	  	    			   	// adapter.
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

	/**
	 * Redraws every card for a custom picture. Face-down cards show the custom back if one exists,
	 * otherwise the front picture, and are left as they are when both are null.
	 */
	private void changeCardPictureWithCustom(){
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
}
