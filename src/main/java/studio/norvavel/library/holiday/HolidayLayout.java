package studio.norvavel.library.holiday;

import android.app.Activity;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import studio.norvavel.library.R;

public class HolidayLayout {
	private static final int FIRST_YEAR = 2015;
	/** Chinese New Year's day (MMdd) from 2015 on. */
	private static final int[] CHINESE_NEW_YEAR = {219, 208, 128, 216, 205, 125, 212, 201, 122, 210, 129, 217, 206, 126, 213, 203};
	private static final int SHOW_TIME = 3000;

	/** On New Year's Day or Chinese New Year shows a greeting over the screen for a moment. */
	public static void showLayout(Activity act, int year, int monthDay, int w, int h) {
		int res = 0;
		if (monthDay == 101) {
			res = R.drawable.happy_new_year_1;
		} else {
			int i = year - FIRST_YEAR;
			if (i >= 0 && i < CHINESE_NEW_YEAR.length && CHINESE_NEW_YEAR[i] == monthDay)
				res = R.drawable.happy_new_year_chinese_1;
		}
		if (res == 0) return;

		final ImageView iv = new ImageView(act);
		iv.setImageResource(res);
		iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
		// The decor view holds the title and the content, so the picture lies over everything.
		final ViewGroup decor = (ViewGroup) act.getWindow().getDecorView();
		decor.addView(iv, new FrameLayout.LayoutParams(w, h));
		new Handler().postDelayed(new Runnable() {
			public void run() {
				decor.removeView(iv);
			}
		}, SHOW_TIME);
	}
}
