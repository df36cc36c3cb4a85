// Stand-in for the uCrop library's crop screen: crops the centre to the ratio, scales down, writes a JPEG, no UI.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Unlike uCrop's crop screen, shows nothing and lets the user choose nothing: it cuts the centred
 * part with the asked ratio, scales it to fit the maximum size, writes a quality-90 JPEG to the
 * output, and finishes at once with RESULT_OK, or RESULT_CANCELED on any failure.
 */
public class UCropActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent in = getIntent();
		Uri output = in.getParcelableExtra(UCrop.EXTRA_OUTPUT);
		try {
			Bitmap src = decode(in.getData(), in.getIntExtra(UCrop.EXTRA_MAX_WIDTH, 0), in.getIntExtra(UCrop.EXTRA_MAX_HEIGHT, 0));
			int w = src.getWidth(), h = src.getHeight();
			float ax = in.getFloatExtra(UCrop.EXTRA_ASPECT_X, 0), ay = in.getFloatExtra(UCrop.EXTRA_ASPECT_Y, 0);
			//the centre part with the asked ratio
			int cw = w, ch = h;
			if (ax > 0 && ay > 0) {
				if (w * ay > h * ax) cw = Math.max(1, Math.round(h * ax / ay));
				else ch = Math.max(1, Math.round(w * ay / ax));
			}
			Bitmap out = Bitmap.createBitmap(src, (w - cw) / 2, (h - ch) / 2, cw, ch);
			//no larger than the maximum size
			float scale = 1;
			int mw = in.getIntExtra(UCrop.EXTRA_MAX_WIDTH, 0), mh = in.getIntExtra(UCrop.EXTRA_MAX_HEIGHT, 0);
			if (mw > 0) scale = Math.min(scale, (float) mw / cw);
			if (mh > 0) scale = Math.min(scale, (float) mh / ch);
			if (scale < 1) out = Bitmap.createScaledBitmap(out, Math.max(1, (int) (cw * scale)), Math.max(1, (int) (ch * scale)), true);

			OutputStream os = "file".equals(output.getScheme()) ? new FileOutputStream(output.getPath()) : getContentResolver().openOutputStream(output);
			try {
				if (!out.compress(Bitmap.CompressFormat.JPEG, 90, os)) throw new Exception("compress");
			} finally {
				os.close();
			}
			setResult(RESULT_OK, new Intent().setData(output));
		} catch (Exception e) {
			setResult(RESULT_CANCELED);
		}
		finish();
	}

	//decodes the picture, read at a power-of-two reduction that stays above twice the maximum size
	private Bitmap decode(Uri source, int maxWidth, int maxHeight) throws Exception {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		try (InputStream is = getContentResolver().openInputStream(source)) {
			BitmapFactory.decodeStream(is, null, opts);
		}
		int sample = 1;
		if (maxWidth > 0 && maxHeight > 0) {
			while (opts.outWidth / (sample * 2) >= maxWidth * 2 && opts.outHeight / (sample * 2) >= maxHeight * 2) sample *= 2;
		}
		opts = new BitmapFactory.Options();
		opts.inSampleSize = sample;
		Bitmap bitmap;
		try (InputStream is = getContentResolver().openInputStream(source)) {
			bitmap = BitmapFactory.decodeStream(is, null, opts);
		}
		if (bitmap == null) throw new Exception("decode");
		return bitmap;
	}
}
