/*
 * Callers get the one shared object through getInstance, call init with their models before any
 * show, then may set the waterfall and ad time. Each show builds an order from
 * getWaterfallPlatforms and passes it to a private overload that asks order[index] to show. That
 * platform's failure callback re-enters the overload with index + 1, so each platform is tried
 * only after the one before it failed. The enable flags come from the preference store that init
 * opens. The popup pacing fields live on this shared object, so every caller shares them.
 */
package com.dalmevan.ad.waterfall;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.ViewGroup;

import com.dalmevan.ad.waterfall.gamob.GamobAdsManager;
import com.dalmevan.ad.waterfall.listener.BannerAdsListener;
import com.dalmevan.ad.waterfall.listener.PopupAdsListener;
import com.dalmevan.ad.waterfall.listener.RewardAdListener;
import com.dalmevan.ad.waterfall.model.AdModel;
import com.dalmevan.ad.waterfall.util.AdsPreferenceUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Shows ads through its platforms in waterfall order: each show goes to the next platform when
 * one fails. With ads disabled (VIP) no banner or popup is shown; rewarded ads, which the user
 * asks for, still are. Popups are held back by the ad time and the popup spacing.
 */
public class AdsManager {

    public static AdsManager instance;
    public final String tag = AdsManager.class.getSimpleName();
    public Context context;
    public boolean showTestAds;
    /**
     * The platforms by their model's name, in the order they were added.
     */
    public LinkedHashMap<String, AdsPlatform> platforms = new LinkedHashMap<>();
    /**
     * Platform names, first tried first. Platforms it does not name come after, in added order.
     */
    public List<String> waterfall = new ArrayList<>();
    /**
     * The config's ad_time: the least milliseconds from the last shown popup to the next; 0: none.
     */
    public long adTime;
    /**
     * When the last popup that this manager showed closed, on the elapsedRealtime clock; 0: none.
     */
    public long lastPopupTime;
    /**
     * Popup requests since the last shown popup, the current one included.
     */
    public int popupRequests;
    public boolean enableAd = true;
    public boolean enableBanner = true;

    public static AdsManager getInstance() {
        if (instance == null)
            instance = new AdsManager();
        return instance;
    }

    /**
     * Gives AdsPreferenceUtil its preferences, reads the stored flags back, then makes and starts
     * one platform per model in turn. A model no platform serves throws, leaving the platforms
     * before it registered and started.
     */
    public void init(Context context, boolean showTestAds, AdModel... models) throws NotSupportPlatformException {
        this.context = context;
        this.showTestAds = showTestAds;
        AdsPreferenceUtil preferenceUtil = AdsPreferenceUtil.getInstance();
        // Hands the shared preferences to AdsPreferenceUtil; disableAds writes through its editor
        // and showPopup reads popup_spacing from it.
        preferenceUtil.preferences = context.getSharedPreferences("ads_waterfall_preference", Context.MODE_PRIVATE);
        preferenceUtil.editor = preferenceUtil.preferences.edit();
        enableAd = preferenceUtil.preferences.getBoolean("enable_ad", true);
        enableBanner = preferenceUtil.preferences.getBoolean("enable_banner", true);

        // A second init drops the earlier platforms but keeps the waterfall and the ad time.
        platforms.clear();
        for (AdModel model : models) {
            AdsPlatform platform = createPlatform(model);
            if (platform == null)
                throw new NotSupportPlatformException(model.name);
            addPlatform(platform);
        }
    }

    /**
     * The platform that serves a model's name, or null when none does.
     */
    public AdsPlatform createPlatform(AdModel model) {
        // Matching is case-sensitive; any other name, including null, gives null.
        if ("admob".equals(model.name))
            return new GamobAdsManager(model);
        return null;
    }

    /**
     * Starts a platform and registers it, replacing one of the same name.
     */
    public void addPlatform(AdsPlatform platform) {
        // Uses init's context and showTestAds, so it must follow init. A platform under an
        // existing name replaces the old one in place, keeping that spot in added order.
        platform.init(context, showTestAds);
        platforms.put(platform.adModel.name, platform);
    }

    /**
     * Adds a platform for the model; a model no platform serves is ignored.
     */
    public void addAdModel(AdModel model) {
        AdsPlatform platform = createPlatform(model);
        if (platform != null)
            addPlatform(platform);
    }

    public void setWaterfall(List<String> waterfall) {
        // Copied, so later changes to the caller's list do not reorder shows.
        this.waterfall = new ArrayList<>(waterfall);
    }

    public void setAdTime(long adTime) {
        this.adTime = adTime;
    }

    /**
     * Turns ads off and stores the flag as "enable_ad" when the preferences are set.
     */
    public void disableAds() {
        enableAd = false;
        AdsPreferenceUtil preferenceUtil = AdsPreferenceUtil.getInstance();
        if (preferenceUtil.editor != null) {
            preferenceUtil.editor.putBoolean("enable_ad", enableAd);
            // Before init the editor is null, so the flag stays in memory only and the next init
            // reads enable_ad back as true.
            preferenceUtil.editor.commit();
        }
    }

    /**
     * The platforms the waterfall names, in its order, then the rest in added order.
     */
    public List<AdsPlatform> getWaterfallPlatforms() {
        ArrayList<AdsPlatform> ordered = new ArrayList<>();
        for (String name : waterfall) {
            AdsPlatform platform = platforms.get(name);
            // Unknown and repeated names are skipped: waterfall [x, admob, admob] over platforms
            // {admob, y} gives [admob, y].
            if (platform != null && !ordered.contains(platform))
                ordered.add(platform);
        }
        for (AdsPlatform platform : platforms.values()) {
            if (!ordered.contains(platform))
                ordered.add(platform);
        }
        return ordered;
    }

    /**
     * Nothing is shown when ads or banners are disabled, or when every platform fails.
     */
    public void showBanner(Activity activity, ViewGroup container) {
        // The order is built once per call, so a platform added during the walk is not tried.
        if (enableAd && enableBanner)
            showBanner(activity, container, getWaterfallPlatforms(), 0);
    }

    private void showBanner(final Activity activity, final ViewGroup container, final List<AdsPlatform> order, final int index) {
        // Past the last platform nothing is shown and no callback runs; a failing platform's
        // onLoadFailed brings the walk here with the next index.
        if (index >= order.size())
            return;
        order.get(index).showBanner(activity, container, new BannerAdsListener() {
            @Override
            public void onLoadFailed() {
                showBanner(activity, container, order, index + 1);
            }
        });
    }

    /**
     * With ads disabled, within the ad time of the last shown popup, or short of the stored
     * popup_spacing requests since it (0 or 1: every request), the listener hears onClosed at
     * once, so the caller goes on as after a popup; onShowFailed comes only when every platform
     * failed.
     */
    public void showPopup(Activity activity, PopupAdsListener listener) {
        // Requests count only while ads are enabled, but they also count when the ad time or the
        // spacing holds the popup back.
        if (enableAd)
            popupRequests++;
        AdsPreferenceUtil preferenceUtil = AdsPreferenceUtil.getInstance();
        // Before init, preferences is null and spacing is 0. With spacing 3, the first and second
        // requests since the last shown popup are held back, and the third may show.
        int spacing = preferenceUtil.preferences == null ? 0 : preferenceUtil.preferences.getInt("popup_spacing", 0);
        // A lastPopupTime of 0 means no popup yet. With adTime 30000, a close at 100000 and now
        // 120000, only 20000 ms have passed, so the popup is held back.
        boolean waited = lastPopupTime == 0 || SystemClock.elapsedRealtime() - lastPopupTime >= adTime;
        if (!enableAd || !waited || popupRequests < spacing) {
            if (listener != null)
                listener.onClosed();
            return;
        }
        showPopup(activity, listener, getWaterfallPlatforms(), 0);
    }

    private void showPopup(final Activity activity, final PopupAdsListener listener, final List<AdsPlatform> order, final int index) {
        // popupRequests and lastPopupTime are left untouched when every platform fails, so the
        // next request may try again at once.
        if (index >= order.size()) {
            if (listener != null)
                listener.onShowFailed();
            return;
        }
        order.get(index).showPopup(activity, new PopupAdsListener() {
            @Override
            public void onClosed() {
                // Pacing counts from when the popup closes, not from when it opened, and only a
                // closed popup resets the request count.
                lastPopupTime = SystemClock.elapsedRealtime();
                popupRequests = 0;
                if (listener != null)
                    listener.onClosed();
            }

            @Override
            public void onShowFailed() {
                showPopup(activity, listener, order, index + 1);
            }
        });
    }

    /**
     * Shown whether or not ads are disabled; onShowFailed comes only when every platform failed.
     */
    public void showRewardAd(Activity activity, RewardAdListener listener) {
        // enableAd is not checked here, and a reward does not touch popup pacing.
        showRewardAd(activity, listener, getWaterfallPlatforms(), 0);
    }

    private void showRewardAd(final Activity activity, final RewardAdListener listener, final List<AdsPlatform> order, final int index) {
        if (index >= order.size()) {
            if (listener != null)
                listener.onShowFailed();
            return;
        }
        order.get(index).showRewardedAd(activity, new RewardAdListener() {
            @Override
            public void onRewarded() {
                if (listener != null)
                    listener.onRewarded();
            }

            @Override
            public void onClosed() {
                if (listener != null)
                    listener.onClosed();
            }

            @Override
            public void onShowFailed() {
                // onRewarded and onClosed pass straight through; only a failure moves on to the
                // next platform.
                showRewardAd(activity, listener, order, index + 1);
            }
        });
    }
}
