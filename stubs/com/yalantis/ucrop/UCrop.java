// Stand-in for the uCrop library's UCrop: starts UCropActivity, which crops the picture's centre.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Packs source, output, ratio and maximum size into an intent for UCropActivity, started with
 * request code 69; unlike uCrop, no crop screen appears.
 */
public class UCrop {
	public static final int REQUEST_CROP = 69;

	static final String EXTRA_ASPECT_X = "ucrop.AspectRatioX";
	static final String EXTRA_ASPECT_Y = "ucrop.AspectRatioY";
	static final String EXTRA_MAX_WIDTH = "ucrop.MaxSizeX";
	static final String EXTRA_MAX_HEIGHT = "ucrop.MaxSizeY";
	static final String EXTRA_OUTPUT = "ucrop.OutputUri";

	private final Intent gIntent = new Intent();

	private UCrop(Uri source, Uri destination) {
		gIntent.setData(source);
		gIntent.putExtra(EXTRA_OUTPUT, destination);
	}

	public static UCrop of(Uri source, Uri destination) {
		return new UCrop(source, destination);
	}

	public UCrop withAspectRatio(float x, float y) {
		gIntent.putExtra(EXTRA_ASPECT_X, x);
		gIntent.putExtra(EXTRA_ASPECT_Y, y);
		return this;
	}

	public UCrop withMaxResultSize(int width, int height) {
		gIntent.putExtra(EXTRA_MAX_WIDTH, width);
		gIntent.putExtra(EXTRA_MAX_HEIGHT, height);
		return this;
	}

	public void start(Activity activity) {
		gIntent.setClass(activity, UCropActivity.class);
		activity.startActivityForResult(gIntent, REQUEST_CROP);
	}
}
