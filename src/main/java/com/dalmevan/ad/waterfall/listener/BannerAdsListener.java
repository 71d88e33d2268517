/*
 * Banners have no success callback; only a failure reaches AdsManager.
 */
package com.dalmevan.ad.waterfall.listener;

/**
 * Told when a platform's banner could not load, so the next platform can try.
 */
public interface BannerAdsListener {

    void onLoadFailed();
}
