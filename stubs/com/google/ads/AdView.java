/*
 * Stand-in for the ad SDK (com.google.ads), which is not part of this app: an ad service is not
 * rebuilt here, so no ad is fetched or shown.
 */
package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/** A grey banner-sized box marked "Ad" where the banner would be. */
public class AdView extends TextView implements Ad {
	public AdView(Activity activity, AdSize size, String adUnitId) {
		super(activity);
		float d = activity.getResources().getDisplayMetrics().density;
		setMinimumHeight((int) (size.height * d));
		setGravity(Gravity.CENTER);
		setBackgroundColor(Color.DKGRAY);
		setTextColor(Color.WHITE);
		setText("Ad");
	}

	/**
	 * Does nothing in this stub, unlike the SDK, which requests an ad.
	 */
	public void loadAd(AdRequest request) {
	}
}
