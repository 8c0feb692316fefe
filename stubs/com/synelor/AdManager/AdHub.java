/*
 * Stand-in for the ad-mediation service (AdHub), which is not part of this app: no online ad
 * order is known, so the screens take their AdMob path, and ShowAd puts a stand-in banner in place.
 */
package com.synelor.AdManager;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class AdHub {
	private final AdSite site;

	public AdHub(AdSite site) {
		this.site = site;
	}

	public static void setContext(Context c) {
	}

	public static void setDebugMode(boolean debug) {
	}

	public static void updateOnlineAdConfig() {
	}

	/** No online order is known here. */
	public static int[] getAdSiteOrder(AdSite site) {
		return null;
	}

	public void ShowAd(Activity activity, LinearLayout layout) {
		AdView adView = new AdView(activity, AdSize.BANNER, site.name());
		layout.addView(adView);
		adView.loadAd(new AdRequest());
	}
}
