package studio.norvavel.model.Bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class DecodeImage {
	/**
	 * Reads a picture file; width and height 0 give full size, otherwise it is sampled down to
	 * about width x height. Null when the file cannot be read.
	 */
	public static Bitmap decodeFile(String path, int width, int height) {
		if (width <= 0 || height <= 0)
			return BitmapFactory.decodeFile(path);
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, opts);
		if (opts.outWidth <= 0 || opts.outHeight <= 0)
			return null;
		int sample = 1;
		while (opts.outWidth / (sample * 2) >= width && opts.outHeight / (sample * 2) >= height)
			sample *= 2;
		opts.inJustDecodeBounds = false;
		opts.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, opts);
	}
}
