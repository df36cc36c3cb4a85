package studio.norvavel.library.effect.flower;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import studio.norvavel.library.R;

/**
 * Petals drifting down and turning over a width x height area, redrawn every 30 ms until
 * setSakuraDisabled().
 */
public class SakuraEffect extends View {
	private static final int PETALS = 30;
	private final Drawable[] gPics;
	// per petal: x, y, size, fall speed, drift speed, angle, spin, picture index
	private final float[][] gPetals = new float[PETALS][];
	private final int gWidth, gHeight;
	private boolean gEnabled;

	public SakuraEffect(Context context, int width, int height, boolean enabled) {
		super(context);
		gWidth = width;
		gHeight = height;
		gEnabled = enabled;
		gPics = new Drawable[] { context.getDrawable(R.drawable.petal_1), context.getDrawable(R.drawable.petal_2) };
		float d = getResources().getDisplayMetrics().density;
		for (int i = 0; i < PETALS; i++) {
			gPetals[i] = new float[] { (float) Math.random() * width, (float) Math.random() * height,
					(10 + (float) Math.random() * 14) * d, (1 + (float) Math.random() * 2) * d,
					((float) Math.random() - 0.3f) * d, (float) Math.random() * 360,
					(float) Math.random() * 4 - 2, (int) (Math.random() * gPics.length) };
		}
	}

	public void setSakuraDisabled() {
		gEnabled = false;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (!gEnabled)
			return;
		for (float[] p : gPetals) {
			p[1] += p[3];
			p[0] += p[4];
			p[5] += p[6];
			// a petal that left the area starts again above the top
			if (p[1] > gHeight || p[0] < -p[2] || p[0] > gWidth) {
				p[1] = -p[2];
				p[0] = (float) Math.random() * gWidth;
			}
			Drawable pic = gPics[(int) p[7]];
			pic.setBounds((int) p[0], (int) p[1], (int) (p[0] + p[2]), (int) (p[1] + p[2]));
			canvas.save();
			canvas.rotate(p[5], p[0] + p[2] / 2, p[1] + p[2] / 2);
			pic.draw(canvas);
			canvas.restore();
		}
		postInvalidateDelayed(30);
	}
}
