package com.dalmevan.ad.waterfall.gamob;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.transition.R$id;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.gms.internal.ads.zzahh;
import com.google.android.gms.internal.ads.zzahm;
import com.google.android.gms.internal.ads.zzma;
import com.google.android.gms.internal.ads.zzmb;
import com.dalmevan.ad.waterfall.AdsPlatform;
import com.dalmevan.ad.waterfall.listener.BannerAdsListener;
import com.dalmevan.ad.waterfall.listener.PopupAdsListener;
import com.dalmevan.ad.waterfall.listener.RewardAdListener;
import com.dalmevan.ad.waterfall.model.AdModel;
import com.dalmevan.ad.waterfall.util.AdsLog;

/**
 * One waterfall platform holding an interstitial and a rewarded ad. Each one reloads after it is
 * closed and retries a failed load once per show cycle.
 */
public class GamobAdsManager extends AdsPlatform {

  public final String tag = GamobAdsManager.class.getSimpleName();
  public Context context;
  public PublisherInterstitialAd interstitialAd;
  public zzahm rewardedAd;
  public PopupAdsListener popupListener;
  public RewardAdListener rewardListener;
  /**
   * Cleared only when an ad is shown, so each show cycle allows a single retry.
   */
  public boolean interstitialLoadFailed = false;
  public boolean rewardedLoadFailed = false;

  public GamobAdsManager(AdModel adModel) {
    this.adModel = adModel;
  }

  @Override
  public void init(final Context context, boolean showTestAds) {
    this.context = context;

    R$id.e(context, adModel.appId);

    interstitialAd = new PublisherInterstitialAd(context);
    zzma interstitialImpl = interstitialAd.a;
    // The ad unit ID may only be set once.
    if (interstitialImpl.f != null) {
      throw new IllegalStateException("The ad unit ID can only be set once on InterstitialAd.");
    }
    // Throws if an ID is already set, so init must run only once per instance.
    interstitialImpl.f = adModel.popupId;
    interstitialImpl.b(new AdListener() {
      @Override
      public void a() {
        if (popupListener != null) {
          popupListener.onClosed();
        }
        // Reports the close first, then requests the next interstitial so a later showPopup can
        // succeed.
        loadInterstitial();
      }

      @Override
      public void b(int errorCode) {
        // Retry loading only once after a failure.
        if (!interstitialLoadFailed) {
          // Set before reloading so a second failure from the retry stops here instead of looping.
          interstitialLoadFailed = true;
          loadInterstitial();
        }
      }
    });
    loadInterstitial();

    rewardedAd = zzmb.b().a(context);
    rewardedAd.c(new RewardedVideoAdListener() {
      @Override
      public void q() {

      }

      @Override
      public void b0() {

      }

      @Override
      public void x() {

      }

      @Override
      public void c0(zzahh rewardItem) {
        if (rewardListener != null) {
          rewardListener.onRewarded();
        }
        AdsLog.logDebug(tag, "onRewarded: " + rewardItem);
        // Loads the next rewarded ad, because the one just used cannot be shown again.
        loadRewardedAd();
      }

      @Override
      public void u() {
        if (rewardListener != null) {
          rewardListener.onClosed();
        }
        loadRewardedAd();
      }

      @Override
      public void w() {

      }

      @Override
      public void P(int errorCode) {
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

    // Clears earlier banners so repeated calls don't stack them; listener and container must be
    // non-null once callbacks fire.
    if (container != null)
      container.removeAllViews();

    final PublisherAdView adView = new PublisherAdView(context);
    adView.setAdSizes(AdSize.g);
    adView.setAdUnitId(adModel.bannerId);
    adView.setAdListener(new AdListener() {
      @Override
      public void b(int i) {
        listener.onLoadFailed();
      }

      @Override
      public void e() {
        // Code to be executed when an ad finishes loading.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        container.addView(adView, layoutParams);

        View slideView = new View(context);
        slideView.setBackgroundColor(Color.BLACK);
        // Four density-independent pixels. At 480 dpi this is 4 * 3 = 12 px, with fractions
        // truncated.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, (int) (4 * (context.getResources().getDisplayMetrics().densityDpi / 160f)));
        params.addRule(RelativeLayout.ABOVE, adView.getId());
        container.addView(slideView, params);
      }
    });

    PublisherAdRequest.Builder builder = new PublisherAdRequest.Builder();

    PublisherAdRequest adRequest = builder.a();
    adView.b.g(adRequest.a);
  }

  @Override
  public void showPopup(Activity activity, final PopupAdsListener listener) {
    // Replaces any earlier listener, so only the latest caller gets onClosed.
    popupListener = listener;
    AdsLog.logInfo(tag, "gamob-showPopup");
    long elapsed = System.currentTimeMillis() - 0;
    AdsLog.logDebug(tag, "canShowPopup: " + elapsed);
    boolean canShowPopup = interstitialAd != null && interstitialAd.a()
            && elapsed >= adModel.popupInterval;
    if (canShowPopup) {
      // Gives the next load failure its one retry again.
      interstitialLoadFailed = false;
      interstitialAd.c();
    } else {
      // Starts a load for a later attempt before reporting the failure to the caller.
      loadInterstitial();
      if (listener != null) {
        listener.onShowFailed();
      }
    }
  }

  @Override
  public void showRewardedAd(Activity activity, final RewardAdListener listener) {
    rewardListener = listener;
    boolean canShowPopup = rewardedAd != null && rewardedAd.a();
    if (canShowPopup) {
      rewardedLoadFailed = false;
      rewardedAd.d();
    } else {
      loadRewardedAd();
      if (listener != null) {
        listener.onShowFailed();
      }
    }
  }

  public final void loadInterstitial() {
    // Requests only when neither a() nor b() is true, so repeated calls from callbacks and show
    // paths don't start overlapping loads.
    if (interstitialAd != null && !interstitialAd.b()
            && !interstitialAd.a()) {
      PublisherAdRequest.Builder builder = new PublisherAdRequest.Builder();
      PublisherAdRequest adRequest = builder.a();
      interstitialAd.a.d(adRequest.a);
    }
  }

  public final void loadRewardedAd() {
    if (rewardedAd != null && !rewardedAd.a()) {
      PublisherAdRequest.Builder builder = new PublisherAdRequest.Builder();
      rewardedAd.b(adModel.rewardId, builder.a());
    }
  }

}
