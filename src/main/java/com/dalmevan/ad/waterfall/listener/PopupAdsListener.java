/*
 * AdsManager wraps each platform's listener, advancing the waterfall on onShowFailed.
 */
package com.dalmevan.ad.waterfall.listener;

/**
 * Hears how a popup ended: closed by the user, or not shown at all.
 */
public interface PopupAdsListener {

    void onClosed();

    void onShowFailed();
}
