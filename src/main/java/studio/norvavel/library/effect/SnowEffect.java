/*
 * Keeps a fixed set of flakes that onDraw moves down, sways sideways and wraps back to the top,
 * rescheduling itself every 30 ms while enabled; after setSnowDisabled the next draw returns
 * before drawing or rescheduling.
 */
package studio.norvavel.library.effect;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import studio.norvavel.library.R;

/**
 * Snowflakes falling over a width x height area, redrawn every 30 ms until setSnowDisabled().
 */
public class SnowEffect extends View {
	private final Drawable[] gPics;
	// per flake: x, y, size, speed, picture index, sway phase
	private final float[][] gFlakes;
	private final int gWidth, gHeight;
	private final boolean gSway;
	private boolean gEnabled;

	public SnowEffect(Context context, int width, int height, int flakes, boolean enabled, boolean sway) {
		super(context);
		gWidth = width;
		gHeight = height;
		gEnabled = enabled;
		gSway = sway;
		gPics = new Drawable[] { context.getDrawable(R.drawable.snow), context.getDrawable(R.drawable.snow2),
				context.getDrawable(R.drawable.snow3), context.getDrawable(R.drawable.snow5) };
		// Sizes and speeds are in dp: a flake is 6 to 20 dp and falls 1 to 4 dp per frame, so at
		// density 2 that is 12 to 40 px and 2 to 8 px.
		float d = getResources().getDisplayMetrics().density;
		gFlakes = new float[flakes][];
		for (int i = 0; i < flakes; i++) {
			gFlakes[i] = new float[] { (float) Math.random() * width, (float) Math.random() * height,
					(6 + (float) Math.random() * 14) * d, (1 + (float) Math.random() * 3) * d,
					(int) (Math.random() * gPics.length), (float) (Math.random() * Math.PI * 2) };
		}
	}

	public void setSnowDisabled() {
		gEnabled = false;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (!gEnabled)
			return;
		for (float[] f : gFlakes) {
			f[1] += f[3];
			// The phase grows 0.05 per frame, so one full sway takes about 126 frames, roughly 3.8
			// s at the 30 ms pace.
			f[5] += 0.05f;
			// a flake that left the bottom starts again above the top
			if (f[1] > gHeight) {
				// Starting at minus its size puts the whole flake above the top edge before it
				// falls back in.
				f[1] = -f[2];
				f[0] = (float) Math.random() * gWidth;
			}
			int x = (int) (f[0] + (gSway ? Math.sin(f[5]) * f[2] : 0));
			Drawable pic = gPics[(int) f[4]];
			pic.setBounds(x, (int) f[1], x + (int) f[2], (int) (f[1] + f[2]));
			pic.draw(canvas);
		}
		postInvalidateDelayed(30);
	}
}
