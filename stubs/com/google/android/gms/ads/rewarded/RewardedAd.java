// Stand-in for the Google Mobile Ads SDK's RewardedAd: loads at once on the main thread, pays one reward item. No network.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {
	private FullScreenContentCallback gCallback;

	public static void load(Context context, String adUnitId, AdRequest adRequest, final RewardedAdLoadCallback loadCallback) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				loadCallback.onAdLoaded(new RewardedAd());
			}
		});
	}

	public void setFullScreenContentCallback(FullScreenContentCallback callback) {
		gCallback = callback;
	}

	//shown, watched to the end (one reward item) and closed at once
	public void show(Activity activity, OnUserEarnedRewardListener listener) {
		if (gCallback != null) gCallback.onAdShowedFullScreenContent();
		listener.onUserEarnedReward(new RewardItem(1));
		if (gCallback != null) gCallback.onAdDismissedFullScreenContent();
	}
}
