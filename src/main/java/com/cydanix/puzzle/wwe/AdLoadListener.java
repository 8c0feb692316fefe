/*
 * Ad callback that shows the cover activity's interstitial ad as soon as it has loaded. A failed
 * load, dismissal, leaving the app and presenting a screen are all ignored.
 */
package com.cydanix.puzzle.wwe;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest.ErrorCode;

final class AdLoadListener implements AdListener {
    final CoverActivity activity;

    AdLoadListener(CoverActivity a)
    {
        activity = a;
    }

    @Override
    public final void onDismissScreen(Ad ad) {

    }

    @Override
    public final void onFailedToReceiveAd(Ad ad, ErrorCode error) {

    }

    @Override
    public final void onLeaveApplication(Ad ad) {

    }

    @Override
    public final void onPresentScreen(Ad ad) {

    }

    @Override
    public final void onReceiveAd(Ad ad) {
        // Show is called only from this callback, so the ad appears only once it is ready.
        activity.interstitialAd.show();
    }

}
