/*
 * Stand-in for the ad SDK (com.google.ads), which is not part of this app: an ad service is not
 * rebuilt here, so no ad is fetched or shown.
 */
package com.google.ads;

import android.app.Activity;

/** Reports every load as received at once; show() shows nothing. */
public class InterstitialAd implements Ad {
	private AdListener listener;

	public InterstitialAd(Activity activity, String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		if (listener != null) {
			// Reported at once in this stub; the SDK reports only after fetching.
			listener.onReceiveAd(this);
		}
	}

	public void show() {
	}
}
