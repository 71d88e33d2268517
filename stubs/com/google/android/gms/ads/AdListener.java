// Stand-in for the Google Mobile Ads SDK's AdListener: the callbacks of a banner or interstitial.
package com.google.android.gms.ads;

/**
 * Every callback does nothing unless overridden.
 */
public abstract class AdListener {

    /**
     * This stub has no onAdOpened or onAdClicked callback, both of which the SDK's AdListener has.
     */
    public void onAdLoaded() {
    }

    /**
     * @param errorCode 1 for a request without an ad unit id
     */
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
