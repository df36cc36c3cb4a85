package studio.norvavel.library.data;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.view.WindowInsets;
import android.widget.ImageView;

import studio.norvavel.library.R;
import studio.norvavel.model.baseModel;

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
				// The window is attached by now: the top cutout's and the bottom navigation bar's heights, 0 where there is none.
				if (Build.VERSION.SDK_INT >= 23) {
					WindowInsets insets = act.getWindow().getDecorView().getRootWindowInsets();
					if (Build.VERSION.SDK_INT >= 28 && insets.getDisplayCutout() != null)
						baseModel.gCutoutHeight = insets.getDisplayCutout().getSafeInsetTop();
					baseModel.gBottomNavigatorHeight = insets.getStableInsetBottom();
				}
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
