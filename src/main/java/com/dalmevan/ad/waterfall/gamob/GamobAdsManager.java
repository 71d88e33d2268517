/*
 * Adapts the Google Mobile Ads SDK to the waterfall's AdsPlatform contract, serving banners,
 * interstitials and rewarded videos with the IDs held in the AdModel. init must run before any
 * show call: it stores the context, initializes the SDK, builds the interstitial and rewarded
 * objects with their listeners and starts loading both. Each show call either displays a loaded ad
 * or starts a reload and reports onShowFailed. Close callbacks reload, so another ad is usually
 * ready for the next show. The listener from the latest show call is kept in a field and receives
 * that ad's later close and reward events.
 */
package com.dalmevan.ad.waterfall.gamob;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.dalmevan.ad.waterfall.AdsPlatform;
import com.dalmevan.ad.waterfall.listener.BannerAdsListener;
import com.dalmevan.ad.waterfall.listener.PopupAdsListener;
import com.dalmevan.ad.waterfall.listener.RewardAdListener;
import com.dalmevan.ad.waterfall.model.AdModel;
import com.dalmevan.ad.waterfall.util.AdsLog;

public class GamobAdsManager extends AdsPlatform {

  public final String tag = GamobAdsManager.class.getSimpleName();
  public Context context;
  public PublisherInterstitialAd interstitialAd;
  public RewardedVideoAd rewardedAd;
  public PopupAdsListener popupListener;
  public RewardAdListener rewardListener;
  /**
   * Set on the first load failure so the failure callback retries only once. It is cleared only
   * when an interstitial is actually shown, so after a failed retry, new loads come only from show
   * or close calls.
   */
  public boolean interstitialLoadFailed = false;
  public boolean rewardedLoadFailed = false;
  /**
   * When this platform last showed its interstitial, in milliseconds since the epoch; 0: never.
   */
  public long lastPopupTime;

  /**
   * Stores only the model; no SDK work happens until init.
   */
  public GamobAdsManager(AdModel adModel) {
    this.adModel = adModel;
  }

  @Override
  public void init(final Context context, boolean showTestAds) {
    this.context = context;

    MobileAds.initialize(context, adModel.appId);

    interstitialAd = new PublisherInterstitialAd(context);
    // The ad unit ID may only be set once.
    if (interstitialAd.getAdUnitId() != null) {
      throw new IllegalStateException("The ad unit ID can only be set once on InterstitialAd.");
    }
    interstitialAd.setAdUnitId(adModel.popupId);
    // On close, the stored popup listener is told first, then the next interstitial is requested
    // so a later showPopup can succeed.
    interstitialAd.setAdListener(new AdListener() {
      @Override
      public void onAdClosed() {
        if (popupListener != null) {
          popupListener.onClosed();
        }
        loadInterstitial();
      }

      @Override
      public void onAdFailedToLoad(int errorCode) {
        // Retry loading only once after a failure.
        if (!interstitialLoadFailed) {
          interstitialLoadFailed = true;
          loadInterstitial();
        }
      }
    });
    loadInterstitial();

    rewardedAd = MobileAds.getRewardedVideoAdInstance(context);
    // Only reward, close and load failure are handled; the other callbacks are left empty.
    rewardedAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
      @Override
      public void onRewardedVideoAdLoaded() {

      }

      @Override
      public void onRewardedVideoAdOpened() {

      }

      @Override
      public void onRewardedVideoStarted() {

      }

      @Override
      public void onRewarded(RewardItem rewardItem) {
        if (rewardListener != null) {
          rewardListener.onRewarded();
        }
        AdsLog.logDebug(tag, "onRewarded: " + rewardItem);
        // Reloads as soon as the reward is granted, without waiting for the close callback.
        loadRewardedAd();
      }

      @Override
      public void onRewardedVideoAdClosed() {
        if (rewardListener != null) {
          rewardListener.onClosed();
        }
        loadRewardedAd();
      }

      @Override
      public void onRewardedVideoAdLeftApplication() {

      }

      @Override
      public void onRewardedVideoAdFailedToLoad(int errorCode) {
        // Retry loading only once after a failure.
        if (!rewardedLoadFailed) {
          rewardedLoadFailed = true;
          loadRewardedAd();
        }
      }

      @Override
      public void onRewardedVideoCompleted() {
      }
    });
    loadRewardedAd();
  }

  @Override
  public void showBanner(Activity activity, final ViewGroup container, final BannerAdsListener listener) {

    // Old banner views are dropped before a new PublisherAdView is built, so repeated calls don't
    // stack banners in the container.
    if (container != null)
      container.removeAllViews();

    final PublisherAdView adView = new PublisherAdView(context);
    adView.setAdSizes(AdSize.SMART_BANNER);
    adView.setAdUnitId(adModel.bannerId);
    adView.setAdListener(new AdListener() {
      @Override
      public void onAdFailedToLoad(int errorCode) {
        listener.onLoadFailed();
      }

      @Override
      public void onAdLoaded() {
        // Code to be executed when an ad finishes loading. A refreshed banner loads again, so the
        // views of its last load go first.
        container.removeAllViews();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        container.addView(adView, layoutParams);

        // Adds a black strip 4 dp tall, converted to pixels by densityDpi / 160. For example, at
        // 480 dpi the scale is 3, so the strip is 12 px. It is positioned with the banner's id
        // through the ABOVE rule.
        View slideView = new View(context);
        slideView.setBackgroundColor(Color.BLACK);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, (int) (4 * (context.getResources().getDisplayMetrics().densityDpi / 160f)));
        params.addRule(RelativeLayout.ABOVE, adView.getId());
        container.addView(slideView, params);
      }
    });

    PublisherAdRequest.Builder builder = new PublisherAdRequest.Builder();

    PublisherAdRequest adRequest = builder.build();
    adView.loadAd(adRequest);
  }

  @Override
  public void showPopup(Activity activity, final PopupAdsListener listener) {
    popupListener = listener;
    AdsLog.logInfo(tag, "gamob-showPopup");
    // lastPopupTime starts at 0, so on the first call elapsed is the whole current epoch time and
    // the interval check passes. For example, with popupInterval 30000, a call 20000 ms after the
    // last show gives 20000 < 30000, so the ad is not shown.
    long elapsed = System.currentTimeMillis() - lastPopupTime;
    AdsLog.logDebug(tag, "canShowPopup: " + elapsed);
    boolean canShowPopup = interstitialAd != null && interstitialAd.isLoaded()
            && elapsed >= adModel.popupInterval;
    if (canShowPopup) {
      // A successful show re-arms the single automatic retry for the next load cycle.
      interstitialLoadFailed = false;
      lastPopupTime = System.currentTimeMillis();
      interstitialAd.show();
    } else {
      // If an ad is already loaded but the interval has not passed, this call does nothing, and
      // the caller still gets onShowFailed.
      loadInterstitial();
      if (listener != null) {
        listener.onShowFailed();
      }
    }
  }

  @Override
  public void showRewardedAd(Activity activity, final RewardAdListener listener) {
    rewardListener = listener;
    boolean canShowRewardedAd = rewardedAd != null && rewardedAd.isLoaded();
    if (canShowRewardedAd) {
      // As with interstitials, a shown rewarded ad re-arms the single retry on load failure.
      rewardedLoadFailed = false;
      rewardedAd.show();
    } else {
      loadRewardedAd();
      if (listener != null) {
        listener.onShowFailed();
      }
    }
  }

  public final void loadInterstitial() {
    // Requests only when neither isLoaded() nor isLoading() is true, so repeated calls from
    // callbacks and show paths don't start overlapping loads.
    if (interstitialAd != null && !interstitialAd.isLoading()
            && !interstitialAd.isLoaded()) {
      PublisherAdRequest.Builder builder = new PublisherAdRequest.Builder();
      PublisherAdRequest adRequest = builder.build();
      interstitialAd.loadAd(adRequest);
    }
  }

  public final void loadRewardedAd() {
    // Requests with the model's rewardId whenever no rewarded ad is loaded; unlike
    // loadInterstitial, it does not check for a load in progress.
    if (rewardedAd != null && !rewardedAd.isLoaded()) {
      PublisherAdRequest.Builder builder = new PublisherAdRequest.Builder();
      rewardedAd.loadAd(adModel.rewardId, builder.build());
    }
  }

}
