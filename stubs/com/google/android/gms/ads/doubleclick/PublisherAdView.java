// Stand-in for the Google Mobile Ads SDK's PublisherAdView: a banner view whose load completes at once.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;

/**
 * A load with an ad unit id calls onAdLoaded before it returns; one without calls onAdFailedToLoad.
 */
public class PublisherAdView extends FrameLayout {

    public AdSize[] adSizes;
    public String adUnitId;
    public AdListener adListener;

    public PublisherAdView(Context context) {
        super(context);
    }

    public void setAdSizes(AdSize... adSizes) {
        this.adSizes = adSizes;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Unlike the SDK, which loads over the network and calls the listener later, this stub ignores
     * the request and calls the listener at once.
     */
    public void loadAd(PublisherAdRequest request) {
        if (adListener == null)
            return;
        if (adUnitId == null || adUnitId.isEmpty())
            adListener.onAdFailedToLoad(1);
        else
            adListener.onAdLoaded();
    }
}
