/*
 * Home-screen activity that, once set up, keeps flashing six hand images at random places around
 * the edges of the screen. Each start posts a delayed kickoff that launches one background task
 * per hand. Each task shows its hand at a random size and spot, sleeps off the main thread, then
 * hides the hand and schedules a new task for the same view. The run flag and start counter are
 * shared by the lifecycle methods and the tasks, and they end every chain after onStop or a newer
 * onStart. Preferences are also written to a table when it already holds a row.
 */
package studio.norvavel.iPokerHeart.free;

import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import studio.norvavel.library.home.HomeBasic;
import studio.norvavel.library.view.ViewProcess;

public class homeProgram extends HomeBasic {
	private ImageView[] gPlayerHand=null;
	private boolean gActivityRunFlag=true;
	private int gStartCount=0; // one per onStart; only the chains of the latest start go on
	Handler handler=new Handler();
	/**
	 * With three threads and six hands, three tasks wait in the queue. Their hands are already
	 * visible from the constructor, so they stay on screen longer than their sampled sleep.
	 */
	private ExecutorService TASK_EXECUTOR=Executors.newFixedThreadPool(3);
	
	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	getDefault();
    	setupDB(new dbPreferenceAdapter(this,gPreferenceDB, null, gVersion));

    	//voice support
    	gVoiceSupportFlag=false;
		
		setupDestClass(mainProgram.class);

        super.onCreate(savedInstanceState);
    }
    
    protected void onStart(){
    	super.onStart();
		gActivityRunFlag=true;
		gStartCount++;

		// The kickoff is posted 210 ms later instead of run now, so onStop can still remove it if
		// the activity stops first.
		handler.postDelayed(new Runnable(){
	   		 public void run(){
	   			// The views are looked up once and reused on every later start.
	   			if(gPlayerHand==null){
					gPlayerHand=new ImageView[6];
					gPlayerHand[0]=(ImageView) findViewById(R.id.hand_blue);
					gPlayerHand[1]=(ImageView) findViewById(R.id.hand_cyan);
					gPlayerHand[2]=(ImageView) findViewById(R.id.hand_green);
					gPlayerHand[3]=(ImageView) findViewById(R.id.hand_purple);
					gPlayerHand[4]=(ImageView) findViewById(R.id.hand_red);
					gPlayerHand[5]=(ImageView) findViewById(R.id.hand_yellow);
		    	}

	   			for (int i=0; i<gPlayerHand.length; i++) {
	   				new ShowHandImageAsyncTask(gPlayerHand[i]).executeOnExecutor(TASK_EXECUTOR,0);
	   			}
	   		 }
		 },210);
    }
    
    protected void onStop(){
    	gActivityRunFlag=false;
    	// Removes the pending kickoff and any pending relaunch runnables. Tasks already in flight
    	// are stopped from relaunching by the flag instead.
    	handler.removeCallbacksAndMessages(null);
    	super.onStop();
    }

    protected void onDestroy(){
    	// Interrupts sleeping tasks, and their catch ends the wait early.
    	TASK_EXECUTOR.shutdownNow();
    	super.onDestroy();
    }

    protected void savePreference(){
    	super.savePreference();

    	dbPreferenceAdapter dbPreference=new dbPreferenceAdapter(this,gPreferenceDB, null, gVersion);
		// The update runs only when preferenceSetup already has a row. On an empty table nothing
		// is written.
		Cursor c=dbPreference.select("select 1 from preferenceSetup");
		if (c.getCount()>0) {
			dbPreference.simpleUpdate("",gBackgroundType,gBackgroundAlpha[0],gBackgroundAlphaMarkColor[0],gMusicType,gSoundEnable,
					gSnowEnable,gSnowAutoStartYear, gChineseNewYearAutoStartYear, gSwitchAnimator, gAdsCoverType);
		}
		c.close();
		dbPreference.close();
	}

    private class ShowHandImageAsyncTask extends AsyncTask<Integer, Integer, String>{
    	private ImageView iv;
    	/**
    	 * Captured when the task is built, so each task remembers the start whose chain it belongs
    	 * to.
    	 */
    	private int startCount=gStartCount;

	   	public ShowHandImageAsyncTask(ImageView pImageView){
	   		iv=pImageView;
    		iv.setVisibility(View.VISIBLE);

    		// n is 0 to 3 and picks the left, top, right or bottom region.
    		int n=(int)(Math.random()*4);
			// For example, on a 1080-wide screen the width is 216 + up to 269, so it falls between
			// 216 and 485 pixels.
			int imageWidth=(int)(gScreenWidth/5+Math.random()*gScreenWidth/4);
			int imageHeight=(int)(gScreenHeight/6+Math.random()*gScreenHeight/5);
			if (n==0) { //left random
				// The x range is the left third minus the image width. With 1080 and 300 that is 0
				// to 59, and for images wider than 360 it turns negative.
				iv.setLayoutParams(ViewProcess.setRelativeLayoutParams(imageWidth, imageHeight, (int)(Math.random()*(gScreenWidth/3-imageWidth)),(int)(Math.random()*(gScreenHeight-imageHeight))));
			} else if (n==1) { //top random
				ImageView appTitle=(ImageView) findViewById(R.id.appTitle);
				int top=appTitle.getTop();
				// The y range runs from 0 up to the title's current top minus the image height.
				iv.setLayoutParams(ViewProcess.setRelativeLayoutParams(imageWidth, imageHeight, (int)(Math.random()*(gScreenWidth-imageWidth)),(int)(Math.random()*(top-imageHeight))));
			} else if (n==2) { //right random
				iv.setLayoutParams(ViewProcess.setRelativeLayoutParams(imageWidth, imageHeight, (int)(gScreenWidth*2/3+Math.random()*(gScreenWidth/3-imageWidth)),(int)(Math.random()*(gScreenHeight-imageHeight))));
			}  else if (n==3) { //bottom random
				TextView rankButton=(TextView) findViewById(R.id.rankButton);
				int top=rankButton.getBottom();
				int bottomLength=(gScreenHeight-top);
				// Unlike the other branches, the y range from the button's bottom to the screen
				// height does not subtract the image height.
				iv.setLayoutParams(ViewProcess.setRelativeLayoutParams(imageWidth, imageHeight, (int)(Math.random()*(gScreenWidth-imageWidth)),(int)(top+Math.random()*bottomLength)));
			}
    	}
	      
    	@Override
   		protected String doInBackground(Integer... index) {
   			// The task sleeps 2000 to 7999 ms.
   			long sleepTimer=2000+(int)(Math.random()*6000);
   			try {
				Thread.sleep(sleepTimer);
			} catch (Exception e) {
				// an interrupted wait just ends early
			}
   			return null;
   	  	}

   		protected void onPostExecute(String result) {
   			iv.setVisibility(View.GONE);
   			// A hand's chain ends once onStop clears the flag, or once a later start has begun
   			// chains of its own. A task already sleeping still hides its hand.
   			if(gActivityRunFlag && startCount==gStartCount){
	   			// The next task for this view starts 1000 to 3499 ms later, and it goes through
	   			// the handler so onStop can cancel it.
	   			int randomTime=(int)(1000+Math.random()*2500);
	   			handler.postDelayed(new Runnable(){
	   				public void run(){
	   					new ShowHandImageAsyncTask(iv).executeOnExecutor(TASK_EXECUTOR,0);
	   				}
	   		   },randomTime);
   			}
 	  	}
	}
}
