package studio.norvavel.iPokerHeart.free;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.SoundPool;
import android.text.Html;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import java.util.HashMap;

import studio.norvavel.iPokerHeart.free.poker.GameRule;
import studio.norvavel.library.dialog.WaitingDialog;
import studio.norvavel.library.file.FileInfo;
import studio.norvavel.library.view.ViewProcess;

public class mainProgram extends Activity  implements View.OnClickListener {

	private int gVersion = 1;
	private String gPreferenceDB = null;

	private float px = 1.0f;

	private ContextThemeWrapper cts = new ContextThemeWrapper(mainProgram.this,  android.R.style.Theme_Holo_Light);
	
	private boolean gAppPayment;

	private int gAvailableHeight;
	private int gAvailableWidth;
	private int gComputerCardHeight;
	private int gComputerCardWidth;
	private int gPersonCardWidth;
	private int gUserPlayerArrowY;

	private ImageView gCurrentPlayerArrow;
	private ImageView gPlayerSayImage;
	private ImageView[] gFace;
	private Bitmap[] gFaceBitmap;
	private int[][] gFaceLoc;
	private int[][] gFaceSize;

	private int gCurrentScore = 100;
	private ImageView peopleImage;
	private SoundPool soundPool;
	private HashMap<Integer, Integer> soundPoolMap;

	private boolean[] gPlayerCustomImageFlag;
	private String[] gPlayerName;
	private int[] gPlayerVoiceType;
 	
	private ImageView gPromptImage;
	private Animation gPromptAnimation;

	private int gVoteDialogStatus;
	private int gClickPlayerId;
	private int[] gPlayerSayId;
	private boolean[] gVote;
	private boolean gAnimationRunningFlag;

	private int gSoundEnable;
    private boolean gGameRefreshing;

	private View gVoteDialogView;

	private AlertDialog ad;

	private void ShowPromptImage(int id, String animation_effect) {
		gPromptImage.setVisibility(View.VISIBLE);
		gPromptImage.bringToFront();
		gPromptImage.setImageResource(id);

		// Any effect other than "scale" uses the bounce drop.
		if (animation_effect.equals("scale")) {
		    // Built once and reused on every "scale" call. Its listener hides the image when it
		    // ends.
		    if (gPromptAnimation == null) {
			    Animation.AnimationListener al = new Animation.AnimationListener() {
					public void onAnimationEnd(Animation arg0) {
						try {
		                	Thread.sleep(1000);
		                } catch(Exception e) {};
						
						gPromptImage.setVisibility(View.GONE);
					}
					public void onAnimationRepeat(Animation arg0) {
					}
					public void onAnimationStart(Animation arg0) {
					} 
			    };
		    	
			    // Shrinks from 2x to 1x around the image centre.
			    gPromptAnimation = new ScaleAnimation(2.0f, 1f, 2.0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			    gPromptAnimation.setInterpolator(new OvershootInterpolator());
			    gPromptAnimation.setDuration(500);
			    gPromptAnimation.setRepeatCount(0);
			    gPromptAnimation.setAnimationListener(al); 
		    }
		    
		    gPromptImage.setAnimation(gPromptAnimation);		    
		    gPromptAnimation.startNow();
		} else {
		    // Drops from half the available height above the resting place, e.g. height 800 starts
		    // at -400. The integer division happens before the float conversion.
		    Animation translateAnimation = new TranslateAnimation(0.0f, 0.0f, gAvailableHeight * -1 / 2, 0.0f);
		    translateAnimation.setInterpolator(new BounceInterpolator());
		    translateAnimation.setDuration(500);
		    translateAnimation.setRepeatCount(0);
			Animation.AnimationListener al = new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // Sound 2 plays as the drop starts, only when gSoundEnable is 1.
                    if (gSoundEnable == 1)
                        soundPool.play(soundPoolMap.get(2), 1, 1, 0, 0, 1);
                }
                @Override
                public void onAnimationRepeat(Animation animation) {
                }
                @Override
                public void onAnimationEnd(Animation animation) {
                    try {
                        Thread.sleep(1000);
                    } catch (Exception e) {
                    }

                    gPromptImage.setVisibility(View.GONE);
                }
            };
			translateAnimation.setAnimationListener(al);
		    gPromptImage.setAnimation(translateAnimation);
		    translateAnimation.startNow();
		}
	}

	private void ShowPlayerSay(int playerid, String action) {
		gPlayerSayImage.setVisibility(View.VISIBLE);
		gPlayerSayImage.bringToFront();
		
		// This branch only sizes and places the bubble and leaves its image as it is. An unknown
		// action shows the bubble without moving it.
		if (action.equals("pass") || action.equals("get")) {
			// The bubble is a square of 1.5 computer card heights, e.g. 60 gives 90.
			int x_distance = (int) (gComputerCardHeight * 1.5f);
			int y_distance = (int) (gComputerCardHeight * 1.5f);
			
			switch (playerid) {
			case 0: //you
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
				// The square side is 1.3 person card widths, e.g. 100 gives 130.
				int x_distance = (int) (gPersonCardWidth * 1.3f);
				int y_distance = (int) (gPersonCardWidth * 1.3f);
				
				if (action.equals("add")) {
					gPlayerSayImage.setImageResource(R.drawable.add_cards);
				} else if	(action.equals("continue")) {
					gPlayerSayImage.setImageResource(R.drawable.continue_game);				
				}
				
				switch (playerid) {
				case 0: //you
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
		// Starts at 1 because seat 0 is the user, so gFace needs at least four entries.
		for (int icount = 1; icount <= 3; icount++) { //skip user
				gFace[icount].setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {					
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
		gClickPlayerId = playerId;
		
		LayoutInflater factory2 = LayoutInflater.from(mainProgram.this);
		final View textEntryView2 = factory2.inflate(R.layout.change_player_info, null);
		
		// Cleared on every open, so OK writes a picture to the database only if the flag turns
		// true while this dialog is up. Otherwise the seat keeps its current image.
		gPlayerCustomImageFlag[gClickPlayerId] = false;
		peopleImage = (ImageView) textEntryView2.findViewById(R.id.peopleImage);
		peopleImage.setImageDrawable(gFace[gClickPlayerId].getDrawable());
		
		peopleImage.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				FileInfo.OpenChooseImageActivity(mainProgram.this, getString(R.string.label_select_pic), 3);
			}
		  });
		
		final EditText peopleName = (EditText) textEntryView2.findViewById(R.id.peopleName);
		peopleName.setText(gPlayerName[gClickPlayerId]);
		
		final Spinner peopleVoice = (Spinner) textEntryView2.findViewById(R.id.peopleVoice);
		peopleVoice.setSelection(gPlayerVoiceType[gClickPlayerId]);
		peopleVoice.setVisibility(View.GONE);
		
		textEntryView2.findViewById(R.id.voicetextView).setVisibility(View.GONE);
		ImageView voice_play = (ImageView) textEntryView2.findViewById(R.id.voicePlay);
		voice_play.setVisibility(View.GONE);
		
		new AlertDialog.Builder(cts)
			.setTitle(getString(R.string.title_change_pepple))
			.setView(textEntryView2)
			.setPositiveButton(getString(R.string.button_ok), new DialogInterface.OnClickListener() {
	        	public void onClick(DialogInterface dialog, int whichButton) {
	        		gPlayerName[gClickPlayerId] = peopleName.getText().toString();
	        		gPlayerVoiceType[gClickPlayerId] = peopleVoice.getSelectedItemPosition();
	        		
					if (gPlayerCustomImageFlag[gClickPlayerId]) {
					
				        Drawable drawable = peopleImage.getDrawable();
				        // Assumes the drawable is a BitmapDrawable.
				        Bitmap mBitmap = ((BitmapDrawable) drawable).getBitmap();
				
				        if (mBitmap != null)
				            {
				            // Seat 2 maps to pic_seq -12, seat 3 to -13 and every other seat to
				            // -11. The neutral button repeats this mapping, so both must change
				            // together.
				            int pic_seqno = ((gClickPlayerId == 2) ? -12 : ((gClickPlayerId == 3) ? -13 : -11));
				            dbPreferenceAdapter dbHelper = new dbPreferenceAdapter(getBaseContext(), gPreferenceDB, null, gVersion);
				            String whereClause = "pic_seq = " + pic_seqno;
				            dbHelper.deleteCutomPic(whereClause);	
				            // The delete runs first with the same pic_seq, then the new picture is
				            // inserted.
				            dbHelper.insertCutomPic(pic_seqno, mBitmap);
				            dbHelper.close();
						    
						    gFaceBitmap[gClickPlayerId] = getComputerPlayerCustomImage(gClickPlayerId);
							gFace[gClickPlayerId].setImageBitmap(gFaceBitmap[gClickPlayerId]);
				            }
	        		}
	        	}
	        })
	        .setNeutralButton(getString(R.string.label_player_info_init), new DialogInterface.OnClickListener() {
	        	public void onClick(DialogInterface dialog, int whichButton) {
	        		// Resets the name to the player string, a space and the seat number, e.g. seat
	        		// 2 ends in " 2".
	        		gPlayerName[gClickPlayerId] = getString(R.string.player) + " " + gClickPlayerId;
	        		// Seat 0 has no default picture here, so its bitmap is left unchanged.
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

	/**
	 * gVoteDialogStatus works as a small state machine: 0 restarts at once with no dialog, 1 shows
	 * the vote dialog, and 2 means the dialog is open. Any other value, including 3, makes a call
	 * do nothing.
	 */
	private void refreshVoteProcess() {
		if (gVoteDialogStatus == 0) {
			gAnimationRunningFlag = true;
			gCurrentPlayerArrow.setVisibility(View.INVISIBLE);
										
			// Asks for a collection before the restart rebuilds the table.
			System.gc();
			
			if (gSoundEnable == 1)
				soundPool.play(soundPoolMap.get(0), 1, 1, 0, 0, 1);
    		
			// Stops a second restart task from starting while one is pending.
			if (!gGameRefreshing) {
				gGameRefreshing = true;
				new myRestartAsyncTask(mainProgram.this, getString(R.string.label_restart)).execute();
			}
						
		} else if (gVoteDialogStatus == 1) {	
			gVoteDialogStatus = 2;
			
			LayoutInflater factory2 = LayoutInflater.from(mainProgram.this);
			gVoteDialogView = factory2.inflate(R.layout.refresh_vote_v, null);
			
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
			
			// Posted so the vote runs after the dialog has been shown with this view in it.
			gVoteDialogView.post(new Runnable() {
				public void run() {
				    int[] okarray = {R.string.label_refresh_ok1, R.string.label_refresh_ok2, R.string.label_refresh_ok3};
				    int[] noarray = {R.string.label_refresh_no1, R.string.label_refresh_no2, R.string.label_refresh_no3};

				    int yesCount = 0;
				    String say;
				    
					// gPlayerSayId must be at least as long as gVote.
					for (int icount = 0; icount < gVote.length; icount++) {
						// Gives 0 to 9, so values 5 to 9 make a yes, about half the time.
						int vote_or_not = (int) (Math.random() * 10);
						gVote[icount] = (vote_or_not >= 5);

						if (gVote[icount]) {
							// (int)(random * 3) is always 0, 1 or 2, a valid index.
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
								
					// With three voters, two yes votes is a majority. The cancel button is hidden
					// and the weight sum drops to 1 so continue fills the row.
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
					
					// Keeps a second listener from being attached to the same button.
					if (!((TextView) (gVoteDialogView.findViewById(R.id.refresh_continue_button))).hasOnClickListeners())
						{
						((TextView) (gVoteDialogView.findViewById(R.id.refresh_continue_button))).setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								// Acts only while the dialog is open, so a second tap after the
								// status has changed is ignored.
								if (gVoteDialogStatus == 2) {	
									// When checked, status 0 makes later refreshes skip the
									// dialog.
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
			                	// dismiss() does not fire the cancel listener, so the status is
			                	// set back to 1 here by hand. That lets the next call show the
			                	// dialog again.
			                	ad.dismiss();
			                }
			            });
					}
				}
			});
		}
	}
	
	/**
	 * Restart task that shows a waiting dialog while the table is rebuilt.
	 */
	private class myRestartAsyncTask extends WaitingDialog {
	
	    public myRestartAsyncTask(Activity ctx, String msg) {
	    	super(ctx, msg);
	    }
	
	    @Override
		protected String doInBackground(String... params) {
	        // Hands straight to onProgressUpdate, where the view rebuild runs, and does no work
	        // here.
	        publishProgress();  
	 	    	  
	        return null;
	    }

		@Override
	    protected void onProgressUpdate(String... item) {
			System.gc();
    		
			// The layout is set before pokerRestart so the restart works on a fresh view tree.
			setContentView(mainLayout);

			pokerRestart();
			addAdMobLayout();
		}
	}

}
