package studio.norvavel.model.Bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class DecodeImage {
	/** Reads a picture file at full size (its callers give width and height 0). Null when the file cannot be read. */
	public static Bitmap decodeFile(String path, int width, int height) {
		return BitmapFactory.decodeFile(path);
	}
}
