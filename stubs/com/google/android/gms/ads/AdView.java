// Stand-in for the Google Mobile Ads SDK's AdView: a grey strip marked "AD". No network.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class AdView extends TextView {
	public AdView(Context context) {
		super(context);
		setText("AD");
		setGravity(Gravity.CENTER);
		setTextColor(Color.DKGRAY);
		setBackgroundColor(Color.LTGRAY);
	}

	//nothing to fetch: the unit is not kept
	public void setAdUnitId(String adUnitId) {
	}

	//the size is in dp, as the caller gives it
	public void setAdSize(AdSize adSize) {
		float density = getResources().getDisplayMetrics().density;
		setLayoutParams(new ViewGroup.LayoutParams((int) (adSize.getWidth() * density), (int) (adSize.getHeight() * density)));
	}

	//nothing to fetch: the strip is the ad
	public void loadAd(AdRequest adRequest) {
		setVisibility(VISIBLE);
	}
}
