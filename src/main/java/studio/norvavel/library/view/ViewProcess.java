package studio.norvavel.library.view;

import android.widget.RelativeLayout;

public class ViewProcess {

	/** Size w x h placed at left margin x and top margin y. */
	public static RelativeLayout.LayoutParams setRelativeLayoutParams(int w, int h, int x, int y) {
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(w, h);
		lp.leftMargin = x;
		lp.topMargin = y;
		return lp;
	}

	/** As above, with a right margin too. */
	public static RelativeLayout.LayoutParams setRelativeLayoutParams(int w, int h, int x, int y, int right) {
		RelativeLayout.LayoutParams lp = setRelativeLayoutParams(w, h, x, y);
		lp.rightMargin = right;
		return lp;
	}
}
