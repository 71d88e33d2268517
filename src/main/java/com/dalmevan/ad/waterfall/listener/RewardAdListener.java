/*
 * AdsManager passes onRewarded and onClosed through, and tries the next platform on onShowFailed.
 */
package com.dalmevan.ad.waterfall.listener;

/**
 * Hears a rewarded ad: onRewarded when it was watched, then onClosed; onShowFailed when none was
 * shown.
 */
public interface RewardAdListener {

    void onRewarded();

    void onClosed();

    void onShowFailed();
}
