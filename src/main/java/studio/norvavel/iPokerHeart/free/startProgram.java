/*
 * Launch activity that, when created, passes itself, the home activity class and its about text,
 * among other arguments, to the library start routine.
 */
package studio.norvavel.iPokerHeart.free;

import android.app.Activity;
import android.os.Bundle;

import studio.norvavel.library.data.StartAppProcess;

public class startProgram extends Activity {
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		StartAppProcess.run(this,homeProgram.class,false,
	    		"ca-app-pub-0000000000000000/0000000000",-1,
	    		getString(R.string.about),
	    		false);
	}

}
