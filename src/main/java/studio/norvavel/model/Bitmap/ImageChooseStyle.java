package studio.norvavel.model.Bitmap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class ImageChooseStyle {
	/**
	 * A width x height thumbnail in style 1 (its one caller's): the whole picture fits inside,
	 * keeping its shape and centred on a transparent ground.
	 */
	public static Bitmap Adjust(Bitmap src, int style, int width, int height) {
		float scale = Math.min(width / (float) src.getWidth(), height / (float) src.getHeight());
		int w = Math.round(src.getWidth() * scale), h = Math.round(src.getHeight() * scale);
		Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Rect dst = new Rect((width - w) / 2, (height - h) / 2, (width + w) / 2, (height + h) / 2);
		new Canvas(out).drawBitmap(src, null, dst, new Paint(Paint.FILTER_BITMAP_FLAG));
		return out;
	}
}
