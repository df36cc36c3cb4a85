package studio.norvavel.library.effect.explosion;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A transparent layer over the window content where views burst into particles of their own
 * colours.
 */
public class ExplosionField extends View {
	private static final long DURATION = 1000;
	private static final int GRID = 15;
	private final List<Burst> gBursts = new ArrayList<Burst>();
	private final Paint gPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private static class Burst {
		long start;
		// per particle: x, y, x speed, y speed, gravity, radius, colour
		List<float[]> particles = new ArrayList<float[]>();
	}

	public ExplosionField(Context context) {
		super(context);
	}

	/** Adds a new field over the activity's content and returns it. */
	public static ExplosionField attach2Window(Activity activity) {
		ViewGroup root = (ViewGroup) activity.findViewById(Window.ID_ANDROID_CONTENT);
		ExplosionField field = new ExplosionField(activity);
		root.addView(field, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		return field;
	}

	/**
	 * Bursts the view. With hide the view itself is hidden at once (GONE when gone is set,
	 * otherwise INVISIBLE); its size and alpha are left as they were, so VISIBLE shows it again.
	 */
	public void explode(View view, boolean hide, boolean gone) {
		int w = view.getWidth(), h = view.getHeight();
		if (w > 0 && h > 0) {
			Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			view.draw(new Canvas(bmp));
			int[] from = new int[2], to = new int[2];
			view.getLocationInWindow(from);
			getLocationInWindow(to);
			Burst b = new Burst();
			float step = Math.max(w, h) / (float) GRID;
			for (float y = step / 2; y < h; y += step) {
				for (float x = step / 2; x < w; x += step) {
					int c = bmp.getPixel((int) x, (int) y);
					if (Color.alpha(c) == 0)
						continue;
					double a = Math.random() * Math.PI * 2;
					float s = (float) Math.random() * Math.max(w, h);
					b.particles.add(new float[] { from[0] - to[0] + x, from[1] - to[1] + y, (float) Math.cos(a) * s,
							(float) Math.sin(a) * s - h / 2f, h * 1.5f, step * (0.3f + (float) Math.random() * 0.5f), c });
				}
			}
			bmp.recycle();
			b.start = SystemClock.uptimeMillis();
			gBursts.add(b);
			invalidate();
		}
		if (hide)
			view.setVisibility(gone ? View.GONE : View.INVISIBLE);
	}

	/** Drops every running burst. */
	public void clear() {
		gBursts.clear();
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		long now = SystemClock.uptimeMillis();
		for (Iterator<Burst> it = gBursts.iterator(); it.hasNext();) {
			Burst b = it.next();
			float t = (now - b.start) / (float) DURATION;
			if (t >= 1) {
				it.remove();
				continue;
			}
			for (float[] p : b.particles) {
				int c = (int) p[6];
				gPaint.setColor(c);
				gPaint.setAlpha((int) (Color.alpha(c) * (1 - t)));
				canvas.drawCircle(p[0] + p[2] * t, p[1] + p[3] * t + p[4] * t * t, p[5] * (1 - t / 2), gPaint);
			}
		}
		if (!gBursts.isEmpty())
			postInvalidateOnAnimation();
	}
}
