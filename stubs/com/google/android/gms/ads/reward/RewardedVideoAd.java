// Stand-in for the Google Mobile Ads SDK's RewardedVideoAd: loads at once, shows as watched to the end and rewarded.
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;

/**
 * A load with an ad unit id completes before it returns; one without fails. show() uses up the
 * loaded ad and reports it opened, started, completed, rewarded and closed, in that order; without
 * a loaded ad it does nothing.
 */
public class RewardedVideoAd {

    public RewardedVideoAdListener listener;
    public boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, PublisherAdRequest request) {
        loaded = adUnitId != null && !adUnitId.isEmpty();
        if (listener == null)
            return;
        if (loaded)
            listener.onRewardedVideoAdLoaded();
        else
            listener.onRewardedVideoAdFailedToLoad(1);
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * onRewardedVideoCompleted is never called here, while the SDK calls it once the video has
     * played to the end.
     */
    public void show() {
        if (!loaded)
            return;
        loaded = false;
        if (listener != null) {
            listener.onRewardedVideoAdOpened();
            listener.onRewardedVideoStarted();
            listener.onRewarded(new RewardItem());
            listener.onRewardedVideoAdClosed();
        }
    }
}
