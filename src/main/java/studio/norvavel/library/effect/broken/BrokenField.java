package studio.norvavel.library.effect.broken;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * A transparent layer over the window content that shows a short crack radiating from a point.
 */
public class BrokenField extends View {
	private static final int RAYS = 10;
	private final Paint gDark = new Paint(Paint.ANTI_ALIAS_FLAG), gLight = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Path gPath;
	private long gStart, gDuration;
	private boolean gFade;

	public BrokenField(Context context) {
		super(context);
		float d = getResources().getDisplayMetrics().density;
		gDark.setStyle(Paint.Style.STROKE);
		gDark.setStrokeWidth(3 * d);
		gDark.setColor(Color.DKGRAY);
		gLight.setStyle(Paint.Style.STROKE);
		gLight.setStrokeWidth(1.5f * d);
		gLight.setColor(Color.WHITE);
	}

	/** Adds a new field over the activity's content and returns it. */
	public static BrokenField add2Window(Activity activity) {
		ViewGroup root = (ViewGroup) activity.findViewById(Window.ID_ANDROID_CONTENT);
		BrokenField field = new BrokenField(activity);
		root.addView(field, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		return field;
	}

	/**
	 * Shows a crack centred on center (in parent's coordinates) after delay ms, for duration ms;
	 * with fade it fades out over that time. A new crack replaces the previous one.
	 */
	public void broken(View parent, Point center, int duration, int delay, boolean fade) {
		int[] from = new int[2], to = new int[2];
		parent.getLocationInWindow(from);
		getLocationInWindow(to);
		float cx = center.x + from[0] - to[0], cy = center.y + from[1] - to[1];
		float len = 120 * getResources().getDisplayMetrics().density;
		Path path = new Path();
		float[] ringX = new float[RAYS], ringY = new float[RAYS];
		for (int i = 0; i < RAYS; i++) {
			double a = Math.PI * 2 * i / RAYS + Math.random() * 0.4;
			path.moveTo(cx, cy);
			// each ray bends a little at three joints
			for (int k = 1; k <= 3; k++) {
				double r = len * k / 3 * (0.7 + Math.random() * 0.6), b = a + (Math.random() - 0.5) * 0.3;
				float x = cx + (float) (Math.cos(b) * r), y = cy + (float) (Math.sin(b) * r);
				path.lineTo(x, y);
				if (k == 1) {
					ringX[i] = x;
					ringY[i] = y;
				}
			}
		}
		// a ring joining the first joints
		path.moveTo(ringX[RAYS - 1], ringY[RAYS - 1]);
		for (int i = 0; i < RAYS; i++)
			path.lineTo(ringX[i], ringY[i]);
		gPath = path;
		gStart = SystemClock.uptimeMillis() + delay;
		gDuration = Math.max(duration, 1);
		gFade = fade;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (gPath == null)
			return;
		long now = SystemClock.uptimeMillis();
		if (now < gStart) {
			postInvalidateDelayed(gStart - now);
			return;
		}
		float t = (now - gStart) / (float) gDuration;
		if (t >= 1) {
			gPath = null;
			return;
		}
		int alpha = gFade ? (int) (255 * (1 - t)) : 255;
		gDark.setAlpha(alpha);
		gLight.setAlpha(alpha);
		canvas.drawPath(gPath, gDark);
		canvas.drawPath(gPath, gLight);
		postInvalidateOnAnimation();
	}
}
