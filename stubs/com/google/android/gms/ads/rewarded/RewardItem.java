// Stand-in for the Google Mobile Ads SDK's RewardItem: the amount a watched rewarded ad pays.
package com.google.android.gms.ads.rewarded;

public class RewardItem {
	private final int gAmount;

	public RewardItem(int amount) {
		gAmount = amount;
	}

	public int getAmount() {
		return gAmount;
	}
}
