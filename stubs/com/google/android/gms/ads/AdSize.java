// Stand-in for the Google Mobile Ads SDK's AdSize: a width and height in dp.
package com.google.android.gms.ads;

public class AdSize {
	private final int gWidth;
	private final int gHeight;

	public AdSize(int width, int height) {
		gWidth = width;
		gHeight = height;
	}

	public int getWidth() {
		return gWidth;
	}

	public int getHeight() {
		return gHeight;
	}
}
