/*
 * Stand-in for the ad SDK (com.google.ads), which is not part of this app: an ad service is not
 * rebuilt here, so no ad is fetched or shown.
 */
package com.google.ads;

public interface AdListener {
	void onReceiveAd(Ad ad);

	void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error);

	void onPresentScreen(Ad ad);

	void onDismissScreen(Ad ad);

	void onLeaveApplication(Ad ad);
}
