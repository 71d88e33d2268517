/*
 * Subclasses are built by AdsManager.createPlatform from an AdModel and started once through init
 * before any show.
 */
package com.dalmevan.ad.waterfall;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.dalmevan.ad.waterfall.listener.BannerAdsListener;
import com.dalmevan.ad.waterfall.listener.PopupAdsListener;
import com.dalmevan.ad.waterfall.listener.RewardAdListener;
import com.dalmevan.ad.waterfall.model.AdModel;

/**
 * One ad network of the waterfall. A show that cannot be served reports onLoadFailed or
 * onShowFailed, so AdsManager moves on to the next platform.
 */
public abstract class AdsPlatform {

    /**
     * Must be set before AdsManager.addPlatform, which registers the platform under adModel.name.
     */
    public AdModel adModel;

    /**
     * Called once by AdsManager.addPlatform with init's context and test-ads flag.
     */
    public abstract void init(Context context, boolean showTestAds);

    public abstract void showBanner(Activity activity, ViewGroup container, BannerAdsListener listener);

    public abstract void showPopup(Activity activity, PopupAdsListener listener);

    public abstract void showRewardedAd(Activity activity, RewardAdListener listener);
}
