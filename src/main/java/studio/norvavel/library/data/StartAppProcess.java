package studio.norvavel.library.data;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.widget.ImageView;

import studio.norvavel.library.R;

public class StartAppProcess {
	private static final int START_DELAY = 1500; //啟動畫面顯示時間(ms)

	/** Shows the start picture, then opens the home with the app's settings and closes the launcher. */
	public static void run(final Activity act, final Class<?> homeClass, final boolean appPayment, final String adMobKeyword,
			final int adMobNotShowScore, final String about, final boolean appTestMode) {
		act.setContentView(R.layout.start_canvas);
		ImageView startImage = (ImageView) act.findViewById(R.id.start_image);
		startImage.setImageResource(R.drawable.start_image);

		new Handler().postDelayed(new Runnable() {
			public void run() {
				if (act.isFinishing()) return;
				Intent intent = new Intent(act, homeClass);
				intent.putExtra("appPayment", appPayment);
				intent.putExtra("admobKeyword", adMobKeyword);
				intent.putExtra("admobNotShowScore", adMobNotShowScore);
				intent.putExtra("about", about);
				intent.putExtra("appTestMode", appTestMode);
				act.startActivity(intent);
				act.finish();
			}
		}, START_DELAY);
	}

	/** The look of the ad strip before an ad fills it. */
	public static void setAdMobBackground(ImageView placard) {
		placard.setBackgroundColor(0xff303030);
	}
}
