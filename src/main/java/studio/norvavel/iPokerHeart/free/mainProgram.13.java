package studio.norvavel.iPokerHeart.free;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Html;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import studio.norvavel.iPokerHeart.free.poker.PokerCard;
import studio.norvavel.library.home.MyGameServices;

public class mainProgram extends Activity implements View.OnClickListener
{
	/**
	 * Holo Light wrapper used for every dialog here and passed to the game-service calls.
	 */
	private ContextThemeWrapper cts = new ContextThemeWrapper(this, android.R.style.Theme_Holo_Light);
	
	/**
	 * Score starts at 100. It is submitted to the leaderboard and written into backups.
	 */
	private int gCurrentScore = 100; // 用來放目前的score的數字
	
    private int gThrowSpeed;                // 用來放目前的出牌速度

    private AlertDialog ad;
    
    private ExecutorService TASK_EXECUTOR;
    
    // 出牌速度的選擇（SeekBar 的位置對應各個速度）
	private void myThrowSpeed()
    {
    	// Start at position 2, the 500 step, so a speed outside the seven listed values still
    	// places the slider mid-range.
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
        // Milliseconds shown as seconds, for example 750 becomes "0.75 sec" and 100 becomes "0.1
        // sec".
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
				// Display only; the chosen speed is stored when OK is pressed.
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
			        	
			        // Unknown positions are labelled as 500 ms, matching the starting position of
			        // 2.
			        default :
			        	
			        	i=500;
			        	break;
		        }
				
				speedNum.setText((i/1000f) + " sec");
			}
		});

        // Only the OK button commits a speed. Dragging the slider just relabels it, and Cancel or
        // dismissing the dialog leaves gThrowSpeed as it was. This local dialog is separate from
        // the field ad used by the backup dialog.
        AlertDialog ad = new AlertDialog.Builder(cts)
            .setTitle(getString(R.string.menu_speed))
            .setView(editTextGroup)

            .setPositiveButton(getString(R.string.button_ok), new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface arg0, int arg1)
                {
		            // Same index-to-speed table as the other two switches: 0..6 map to 100, 300,
		            // 500, 750, 1000, 1500, 2000. Any other position leaves the current speed
		            // unchanged.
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

        // Set after create() and before show() so the animation applies when the dialog appears.
        ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
        
        ad.show();
    }

    // 排行榜的計算與顯示
    private void ShowLeaderboard()
    {
    	// Leaderboard ID and share text both come from string resources.
    	final String pLeaderboardID = getString(R.string.leaderboard);
    	
    	final String pShareMessage = getString(R.string.app_name);
    	
		// Submits the current score and opens the leaderboard in one call.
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
			// This reads the field ad when clicked, not when the listener is attached. The field
			// is assigned below before show(), so the dismiss at the end closes this dialog.
			public void onClick(View v)
			{
				List<String> metadataList = new ArrayList<String>();
				
				// The score is stored as text, for example 100 becomes "100". Its key,
				// leaderboard_2, is the same key requested when reading the backup.
				MyGameServices.addBackupInfo(metadataList, "leaderboard", getString(R.string.leaderboard_2), gCurrentScore + "");
				
				// A flag whose element 0 is 0 is saved as "lock", and any other value as "unlock".
				// Entries run from achievement to achievement_37, each paired with one card flag,
				// so reordering breaks that pairing.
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
				
				// All 38 entries are added before saving, so one call sends the complete list.
				MyGameServices.backupGameInfoSave(mainProgram.this, cts, metadataList);
				
				ad.dismiss();
			}
    	});
        
        LinearLayout gameBackupRead = (LinearLayout)editTextGroup.findViewById(R.id.gameBackupRead);
        gameBackupRead.setOnClickListener(new View.OnClickListener()
    	{
			public void onClick(View v)
			{
				// Only the score key is requested when reading.
				List<String> keys = new ArrayList<String>();
				keys.add( getString(R.string.leaderboard_2));
				
				MyGameServices.backupGameInfoRead(mainProgram.this, cts, keys);
				
				// Started right after the read request, on TASK_EXECUTOR, with argument 0.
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
    	// Html.fromHtml renders the bold, line-break and font-color tags in the rule text. Red
    	// marks the called card and who takes the pile, and blue marks when slapping is allowed.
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
		          // With pStartFlag set, the game restarts before the ad layout is added.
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
				// Cancelling, for example with Back, does the same as the OK button, so a game
				// started through this dialog begins either way.
				if (pStartFlag)
				{
		    	  pokerRestart();
		    	  
		    	  addAdMobLayout();
				}
			}
		})
		.show();
    }
    
}
