// Stand-in for the Google Mobile Ads SDK's InterstitialAd: loads at once on the main thread, shows nothing. No network.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

public class InterstitialAd {
	private FullScreenContentCallback gCallback;

	public static void load(Context context, String adUnitId, AdRequest adRequest, final InterstitialAdLoadCallback loadCallback) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				loadCallback.onAdLoaded(new InterstitialAd());
			}
		});
	}

	public void setFullScreenContentCallback(FullScreenContentCallback callback) {
		gCallback = callback;
	}

	//shown and closed at once
	public void show(Activity activity) {
		if (gCallback != null) {
			gCallback.onAdShowedFullScreenContent();
			gCallback.onAdDismissedFullScreenContent();
		}
	}
}
