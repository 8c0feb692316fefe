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
    public final void onDismissScreen(Ad arg0) {

    }

    @Override
    public final void onFailedToReceiveAd(Ad arg0, ErrorCode arg1) {

    }

    @Override
    public final void onLeaveApplication(Ad arg0) {

    }

    @Override
    public final void onPresentScreen(Ad arg0) {

    }

    @Override
    public final void onReceiveAd(Ad arg0) {
        // Shows the interstitial as soon as it loads. Failures and other ad events are ignored.
        activity.interstitialAd.show();
    }

}
