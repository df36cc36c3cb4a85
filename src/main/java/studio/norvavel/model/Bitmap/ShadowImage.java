package studio.norvavel.model.Bitmap;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

public class ShadowImage {
	/** The picture with a soft dark shadow border of size px on every side. */
	public static Bitmap generateShadow(Bitmap src, int size) {
		return glow(src, size, 0x80000000);
	}

	/**
	 * Replaces the view's picture with a copy glowing in colour round its edge; the caller puts
	 * the plain picture back.
	 */
	public static void generateShadow(ImageView view, int size, int colour) {
		Bitmap src = ((BitmapDrawable) view.getDrawable()).getBitmap();
		view.setImageBitmap(glow(src, size, colour));
	}

	// the picture over a blurred copy of its outline in colour
	private static Bitmap glow(Bitmap src, int size, int colour) {
		Bitmap out = Bitmap.createBitmap(src.getWidth() + size * 2, src.getHeight() + size * 2, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(out);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(colour);
		paint.setMaskFilter(new BlurMaskFilter(size, BlurMaskFilter.Blur.NORMAL));
		Bitmap alpha = src.extractAlpha();
		canvas.drawBitmap(alpha, size, size, paint);
		alpha.recycle();
		canvas.drawBitmap(src, size, size, null);
		return out;
	}
}
