package studio.norvavel.iPokerHeart.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.clans.fab.FloatingActionButton;
import java.util.List;
import studio.norvavel.iPokerHeart.free.poker.PokerCard;
import studio.norvavel.library.dialog.CommonDialog;
import studio.norvavel.library.view.ViewProcess;

public class mainProgram extends Activity implements View.OnClickListener {
    //整個遊戲主要控制程式區
	private float px = 1;
	private FloatingActionButton fabRefresh;
	/**
	 * A one-element array lets the dialog helper change this flag through the shared reference.
	 */
	private final boolean[] gAskCloseFlag=new boolean[]{true};	//判斷是否要關閉時要跳出詢問
	private ContextThemeWrapper cts = new ContextThemeWrapper(this, android.R.style.Theme_Holo_Light);
	private boolean gFirstOomError = true;
	Handler handler;		//動畫
	BounceInterpolator bi;	//彈跳動畫
	private AlertDialog ad;
	private MediaPlayer gMp;
	//某些session變數
	private List<Integer> gActualThrowTotalCards;		//實際丟出的牌
	private int gBrokenEffectFlag;
	private int gCanGetCardStatus;						//可以要牌的指標
	                                                    //0=不能要牌
	private boolean[] gPageDisplay;						//指定某張牌是否為正面顯示
	private int gGetCardsIconLocation;					//要牌icon位置
	private int gPlayer;								//哪個player玩牌
	private int gPersonCardWidth;					       //本人牌大小
	private int gAvailableWidth;							//可用寬度
	private int gUserPlayerArrowY;
	private int gVoteDialogStatus;                     //是否要重開
                                                        //1=要重開
                                                        //0=不重開
	private int gUserAutoThrowCard;					//是否要使用者自已丟牌,還是要電腦自已丟牌
	private boolean gShowCheckGetCardResultFlag;

	private ImageView[] gPage;			                 //全部的玩家的牌page
	private ImageView[] gFace;			                 //顯示各家電腦特質選項
	private TextView[] gFaceOrderNum;		     //標出各家手中有幾張牌的文字
	private ImageView gCurrentPlayerArrow;
	private ImageView gGetCardsIcon;
	private ImageView gPlayerSayImage;
	private View gShowMapCardLayout;
	private ImageView gShowMapCardView;
	private final int[] gPageOrder;							//每位player手上最後一張牌在gPageNum中的index
//每位player手上的牌的順序
//使用例:gPageNum[player][gPageOrder[player]],這是指該player真正手上最後一張的牌page
//而gPageNum[player][0],就指該player手上第一張牌的page
	private final int[][] gPageNum;
	private final String[][] gGetPlayerSay;
	private int gVoicePlayType;
	private int gPlayerVoiceWhichScene;
	//0-pass的音效
	//1-依牌播放的音效
	private int gPlayerVoiceRunType;
	//0=花色
	//1=數字
	//2=牌型
	private int gPlayerVoiceNum;
	private int gPlayerVoiceCardType;
	private int gPlayerVoiceFlowerColor;
	private String[] gPlayerName;
	private String[] gPlayerVoicePrefix;
	private final String[] gGetResultSay;
	
	private final int[] gCardNumImage;

	private void PersonVoicePlay(int pWhichScene) {
		gPlayerVoiceWhichScene = pWhichScene;
		if(gMp==null) {
			gMp=new MediaPlayer();
			gMp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {  //當該動作完成時可以呼叫一些function
				public void onCompletion(MediaPlayer mp) {
					PersonVoicePlayCompleteProcess(); //呼叫後續程序
				}
			});
		}
		// The single player is reused across clips, so it must be reset to idle before
		// setDataSource accepts a new file.
		gMp.reset();
		try {
			String pName="";
			if(gPlayerVoiceWhichScene==1) {
				if(gPlayerVoiceRunType==0) {
					pName="style_"+gPlayerVoiceFlowerColor;
				} else if(gPlayerVoiceRunType==1) {
					if(gPlayerVoiceNum<=10) {
						// Maps the voice number to a file suffix, e.g. 0 gives num_3 and 10 gives
						// num_13, while 11 gives num_1 and 12 gives num_2.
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
            // The player keeps its own handle once the data source is set, so the asset descriptor
            // can be closed before prepare.
            assetFileDescriptor.close();
            gMp.prepare();
			gMp.start();
		} catch (Exception e) {
			// Any failure, such as a missing asset, still runs the completion step, so the turn
			// flow never waits on a clip that will not play.
			PersonVoicePlayCompleteProcess();
		}
	}
	
	private void continueNextPlayer(int pCurPlayer, int pNextPlayer) {
		// A negative order means the player who just moved has no cards left, so the game ends
		// instead of passing the turn.
		if(gPageOrder[pCurPlayer]<0) {
			gameOver();       //遊戲結束
		} else {
			showOrHidePlayer(pCurPlayer, false);
			if(pCurPlayer==0) gFace[0].setImageResource(R.drawable.person_face1);
			this.gCanGetCardStatus=0;		//不可以要牌
			this.gPlayer=pNextPlayer;
			this.showOrHidePlayer(gPlayer,true);
			// Computer seats always play through the delayed task, with the refresh button
			// disabled. Seat 0 plays by hand only when auto-throw is 0.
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
	private class ComputerPlayAsyncTask extends AsyncTask<Integer, Integer, String> {
        protected String doInBackground(Integer... pDelay) {  //背景作業
			// Sleeps at least once, then keeps sleeping while gGameRunStatus is -1.
			do {
				try{
					Thread.sleep(pDelay[0]);
				} catch(Exception e) {}
			} while(gGameRunStatus==-1);   //遊戲狀態為-1時持續等待
			return null;
        }
        protected void onPostExecute(String data) {  //背景做完要做的事
			// gPlayer is read when the wait ends, not when the task was started.
			computerPlay(gPlayer);
        }
      }
	
	private void showMapCardType(int pIndex) {
		gShowMapCardView.setImageResource(gCardNumImage[pIndex]);
		gShowMapCardLayout.setVisibility(View.VISIBLE);
	}
	
	private void ShowCheckGetCardResult(int pPlayer, boolean pGetCardFlag) {
		showOrHidePlayer(pPlayer, false);
    	View v = LayoutInflater.from(this).inflate(R.layout.get_card_say_v, null);
    	((ImageView)v.findViewById(R.id.get_player_img)).setImageDrawable(gFace[pPlayer].getDrawable());
    	((TextView)v.findViewById(R.id.get_player_name)).setText(gPlayerName[pPlayer]);
    	// The random index falls in 0 to length-1 of the chosen phrase list.
    	int pSayId=(int)(Math.random()*gGetPlayerSay[(pGetCardFlag==false)?1:0].length);
    	((TextView)v.findViewById(R.id.get_player_say)).setText(gGetPlayerSay[(pGetCardFlag==false)?1:0][pSayId]);
    	((TextView)v.findViewById(R.id.result_say)).setText(gGetResultSay[(pGetCardFlag==false)?1:0].replaceAll("xxx", gPlayerName[pPlayer]).replaceAll("yyy", gPlayerName[pPlayer]));
    	((CheckBox)v.findViewById(R.id.not_show_again)).setChecked(false);
    	final boolean[] pTempShowCheckGetCardResultFlag=new boolean[]{gShowCheckGetCardResultFlag};
    	final View vDialogView = v;
    	final int pGetCardsPlayer = pPlayer;
    	try {
    		ad=new AlertDialog.Builder(cts)
	        .setView(vDialogView)
			.setPositiveButton(getString(R.string.button_ok),
			new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,int which) {
					// Preferences are saved only when the checkbox changed the flag, in both the
					// OK and back-key paths.
					pTempShowCheckGetCardResultFlag[0]=gShowCheckGetCardResultFlag; //先紀錄原來的設定為何
				  	if(((CheckBox)vDialogView.findViewById(R.id.not_show_again)).isChecked()) {
				  	   gShowCheckGetCardResultFlag =false;
			    	} else {
			    	   gShowCheckGetCardResultFlag =true;
			    	}
			    	if(pTempShowCheckGetCardResultFlag[0]!=gShowCheckGetCardResultFlag) {  //有設定值的不同,所以要呼叫設定值存檔
			    		savePreference();
			    	}
					// The back-key path has no dismiss call because cancelling already closes the
					// dialog. Both paths then go on to the same animation.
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
    	ShowPlayerSay(pCardsToPlayer, "add");
    	TranslateAnimation tTranslate=null;
		// Only players 0 to 3 get an animation; any other value leaves tTranslate null and the
		// next line throws. The bubble starts 200 pixels off on that player's side and slides back
		// into place.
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
          // The 1500 ms wait outlasts the 500 ms slide, so cards move only after the bubble
          // settles.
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
			// gPageOrder holds the index of a player's last card, so -1 means an empty hand. The
			// pre-increment moves to the next free slot before writing, e.g. a hand of 5 cards has
			// order 4 and the new card lands in slot 5.
			gPageNum[pCardsToPlayer][++gPageOrder[pCardsToPlayer]]=pSinglePage;
			// Face-up thrown cards are turned face down as they join the hand.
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
		// The count shown is order + 1, because the order is an index, not a size.
		gFaceOrderNum[pCardsToPlayer].setText((gPageOrder[pCardsToPlayer]+1)+"");
		// Raising the cards in hand order leaves each later card drawn above the earlier ones.
		// Positions are set in a second pass, after the stacking order is final.
		for(int i=0;i<=gPageOrder[pCardsToPlayer];i++) {
			gPage[gPageNum[pCardsToPlayer][i]].bringToFront();
		}
		for(int j=0;j<=gPageOrder[pCardsToPlayer];j++) {
			pageInitLocation(pCardsToPlayer,j);
		}
		PickCardsDataZero(); //將選牌的資料歸零
		
		// gPlayer is still the player who acted, so an empty hand for that player ends the game
		// here.
		continueNextPlayer(gPlayer, pContinuePlayer);
    }

    private void setGetCardsIconLocation(int pWhichDirection) {
		// The value 2 hides the icon. Otherwise 0 is left and 1 is right, matching the list index
		// in the location dialog.
		if(pWhichDirection==2) {  //就是不顯示
			gGetCardsIcon.setVisibility(View.INVISIBLE);
		} else {
			int pLocationX=0;
			if(pWhichDirection==1) {  //靠右
				// Places the icon just right of center, e.g. width 1000, px 1 and card width 100
				// give x 526.
				pLocationX=(int)(gAvailableWidth/2f+16*px+10*px);
			} else if(pWhichDirection==0) {  //靠左
				// Places the icon just left of center, also subtracting its width of 1.7 card
				// widths, e.g. 500 - 26 - 170 = 304.
				pLocationX=(int)(gAvailableWidth/2f-16*px-10*px-gPersonCardWidth*1.7f);
			}
			gGetCardsIcon.setVisibility(View.VISIBLE);
			// The icon is 1.7 card widths square. Its top sits 1.2 card widths above the user
			// arrow.
			gGetCardsIcon.setLayoutParams(ViewProcess.setRelativeLayoutParams((int)(gPersonCardWidth*1.7f),(int)(gPersonCardWidth*1.7f),pLocationX,gUserPlayerArrowY-(int)(gPersonCardWidth*1.2f)));
		}
    }
    
    private void myUserAutoThrowDailog() {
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
        // The window animation is set after create and before show, so it applies when the dialog
        // opens.
        ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;		//設定滑入滑出
		ad.show(); //顯示
    }
    
    private void myGetCardLocationDialog() {
		CharSequence[] cs = new CharSequence[]{getString(R.string.label_get_card_location_left), getString(R.string.label_get_card_location_right)};
		ad=new AlertDialog.Builder(cts)	
		.setTitle(getString(R.string.menu_get_card_location))
		.setSingleChoiceItems(cs, gGetCardsIconLocation, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// The chosen list index is stored directly as the direction, 0 for left and 1 for
				// right.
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

    private void setViewPokerCardBitmap(ImageView pImageView, int pUserCardType, int pUserCardStyle, boolean pCustomFileFlag) {
		try {
			Bitmap pBitmap=null;
			if(pCustomFileFlag==false) {
				pBitmap=PokerCard.getPokerCardBitmap(PokerCard.gUserCardType, PokerCard.gUserCardStyle, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas, pUserCardType, pUserCardStyle, getBaseContext());
			} else {
				pBitmap=PokerCard.getPokerCardBitmap(PokerCard.gCustomFileBitmap, null, PokerCard.gUserCardStyle, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas, pUserCardType, pUserCardStyle, getBaseContext());
			}
			boolean pOOM = false;
			// A null bitmap is treated the same as an OutOfMemoryError. The view is still given
			// the null before the handling below.
			if(pBitmap==null) pOOM=true;
			pImageView.setImageBitmap(pBitmap);
			if(pOOM==false) return;
		} catch(OutOfMemoryError	ooe)	{} //記憶體不足
		// Only the first failure saves preferences and shows the return-home message; later
		// failures fall through silently.
		if(gFirstOomError==true) {
			gFirstOomError=false;
			savePreference();
			CommonDialog.AppWillBeReturnHome(this, gAskCloseFlag, getString(R.string.message_oom_error_for_pokercard));	//以確定型態顯示
		}
    }

	private void myChooseCardResolution() {
		View v = LayoutInflater.from(this).inflate(R.layout.card_resolution_layout, null);
		boolean myCurrentResolution = PokerCard.gCardHighResolutionFlag;
		// The shared resolution flag is switched to render each sample. It is then restored at
		// 408, so a cancelled dialog keeps the old setting.
		PokerCard.gCardHighResolutionFlag=true;
		((ImageView)v.findViewById(R.id.resolutionHighImage)).setImageBitmap(PokerCard.getPokerCardResolutionSampleDrawable(PokerCard.gUserCardType, PokerCard.gUserCardStyle, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas, getBaseContext()));
		PokerCard.gCardHighResolutionFlag=false;
		((ImageView)v.findViewById(R.id.resolutionLowImage)).setImageBitmap(PokerCard.getPokerCardResolutionSampleDrawable(PokerCard.gUserCardType, PokerCard.gUserCardStyle, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas, getBaseContext()));
		PokerCard.gCardHighResolutionFlag=myCurrentResolution;
		v.findViewById(R.id.resolutionHigh).setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				PokerCard.gCardHighResolutionFlag=true;
				// Redraws the cards with the current card type and custom file under the new
				// resolution.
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
	
}
