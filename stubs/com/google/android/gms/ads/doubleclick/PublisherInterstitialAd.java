// Stand-in for the Google Mobile Ads SDK's PublisherInterstitialAd: loads at once, shows as opened then closed.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

/**
 * A load with an ad unit id completes before it returns; one without fails. show() uses up the
 * loaded ad and reports it opened and then closed; without a loaded ad it does nothing.
 */
public class PublisherInterstitialAd {

    public String adUnitId;
    public AdListener adListener;
    public boolean loaded;

    public PublisherInterstitialAd(Context context) {
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(PublisherAdRequest request) {
        loaded = adUnitId != null && !adUnitId.isEmpty();
        if (adListener == null)
            return;
        if (loaded)
            adListener.onAdLoaded();
        else
            adListener.onAdFailedToLoad(1);
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * A load completes inside loadAd, so none is ever pending.
     */
    public boolean isLoading() {
        return false;
    }

    /**
     * Only onAdClosed is called here, while the SDK also calls onAdOpened when the ad appears,
     * before onAdClosed on dismissal.
     */
    public void show() {
        if (!loaded)
            return;
        loaded = false;
        if (adListener != null) {
            adListener.onAdClosed();
        }
    }
}
