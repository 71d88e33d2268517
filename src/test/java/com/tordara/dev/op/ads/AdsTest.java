/*
 * Drives the AdsManager singleton through app start, the waterfall, popup spacing and timing,
 * disabled ads and the config's ads section, recording every callback in log. A platform named
 * "fake" that always fails shows how a failed show passes on to the next platform, and when the
 * caller finally hears of failure. The singleton outlives each test, so resetWaterfall clears the
 * waterfall, the ad time and the popup counters first.
 */
package com.tordara.dev.op.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dalmevan.ad.waterfall.AdsManager;
import com.dalmevan.ad.waterfall.AdsPlatform;
import com.dalmevan.ad.waterfall.gamob.GamobAdsManager;
import com.dalmevan.ad.waterfall.listener.BannerAdsListener;
import com.dalmevan.ad.waterfall.listener.PopupAdsListener;
import com.dalmevan.ad.waterfall.listener.RewardAdListener;
import com.dalmevan.ad.waterfall.model.AdModel;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.tordara.dev.op.R;
import com.tordara.dev.op.server.config.PreConfigFetcher;
import com.tordara.dev.op.ui.activity.MoreAppsActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The ad waterfall: App's platforms, GamobAdsManager on the Mobile Ads stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Every listener and the failing platform append here, so the assertions check the full order
     * of calls.
     */
    final List<String> log = new ArrayList<>();
    final AdsManager ads = AdsManager.getInstance();
    final Application app = RuntimeEnvironment.getApplication();
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** A platform that fails every show, noting each try. */
    final AdsPlatform failing = new AdsPlatform() {
        { adModel = new AdModel("fake", "", "", "", ""); }
        // init does nothing; the model set above names this platform "fake", the key the waterfall
        // lists use.
        public void init(Context c, boolean t) {}
        public void showBanner(Activity a, ViewGroup v, BannerAdsListener l) { log.add("fake"); l.onLoadFailed(); }
        public void showPopup(Activity a, PopupAdsListener l) { log.add("fake"); l.onShowFailed(); }
        public void showRewardedAd(Activity a, RewardAdListener l) { log.add("fake"); l.onShowFailed(); }
    };
    final PopupAdsListener popup = new PopupAdsListener() {
        public void onClosed() { log.add("closed"); }
        public void onShowFailed() { log.add("failed"); }
    };
    final RewardAdListener reward = new RewardAdListener() {
        public void onRewarded() { log.add("rewarded"); }
        public void onClosed() { log.add("closed"); }
        public void onShowFailed() { log.add("failed"); }
    };

    @Before
    public void resetWaterfall() {
        ads.setWaterfall(List.of());
        ads.setAdTime(0);
        ads.lastPopupTime = 0;
        ads.popupRequests = 0;
    }

    @Test
    public void appStartKeepsAdmobAndPrintsUnityRefused() {
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        PrintStream old = System.err;
        // App start prints a refused-platform error; capturing System.err lets the test check that
        // message.
        System.setErr(new PrintStream(err, true));
        try {
            app.onCreate();
        } finally {
            // Restored in finally, so a failing onCreate doesn't leave later tests writing into
            // the buffer.
            System.setErr(old);
        }
        // Only "admob" is registered after start; the refused platform added nothing.
        assertEquals(List.of("admob"), new ArrayList<>(ads.platforms.keySet()));
        assertTrue(ads.platforms.get("admob") instanceof GamobAdsManager);
        assertEquals(app.getString(R.string.admob_app_id), MobileAds.appId);
        assertTrue(err.toString().contains("NotSupportPlatformException: Not supported ad platform: unity"));
    }

    @Test
    public void rewardedAdRewardsAndReloads() {
        // Both shows reward and close, so the rewarded ad is available again after the first one
        // closes.
        ads.showRewardAd(activity, reward);
        ads.showRewardAd(activity, reward);
        assertEquals(List.of("rewarded", "closed", "rewarded", "closed"), log);
    }

    @Test
    public void failedPlatformHandsOverAndCallerHearsFailureOnlyAfterLast() {
        FrameLayout banner = new FrameLayout(activity);
        ads.addPlatform(failing);
        // "fake" comes first, so every show tries it before "admob".
        ads.setWaterfall(List.of("fake", "admob"));
        ads.showPopup(activity, popup);
        ads.showRewardAd(activity, reward);
        ads.showBanner(activity, banner);
        // Popup: fake fails, then admob closes. Reward: fake fails, then admob rewards and closes.
        // Banner: fake fails, then admob fills the container. The caller never hears a failure.
        assertEquals(List.of("fake", "closed", "fake", "rewarded", "closed", "fake"), log);
        assertEquals(2, banner.getChildCount());

        // After this model is added, admob's tries produce no callback, and each show moves on to
        // fake.
        ads.addAdModel(new AdModel("admob", "", "", "", ""));
        ads.setWaterfall(List.of("admob", "fake"));
        log.clear();
        banner.removeAllViews();
        ads.showPopup(activity, popup);
        ads.showRewardAd(activity, reward);
        ads.showBanner(activity, banner);
        // Each show passes admob without result, then reaches fake, which logs and fails. Because
        // fake is last, its failure reaches the caller as "failed", and the banner stays empty.
        assertEquals(List.of("fake", "failed", "fake", "failed", "fake"), log);
        assertEquals(0, banner.getChildCount());
    }

    @Test
    public void gamobHoldsItsNextPopupForPopupTimeAndARefreshedBannerReplacesItsViews() {
        // The sixth argument, 60000, is the hold that the test name calls popup time.
        GamobAdsManager gamob = new GamobAdsManager(new AdModel("admob", "a", "b", "p", "r", 60000));
        gamob.init(app, false);
        gamob.showPopup(activity, popup);
        gamob.showPopup(activity, popup);
        // The first popup closes; the second comes within the hold and is reported as failed.
        assertEquals(List.of("closed", "failed"), log);
        FrameLayout banner = new FrameLayout(activity);
        gamob.showBanner(activity, banner, null);
        ((PublisherAdView) banner.getChildAt(0)).loadAd(null);
        assertEquals(2, banner.getChildCount());
    }

    @Test
    public void disabledAdsShowNoBannerOrPopupButRewardsStayAfterRestart() throws Exception {
        ads.addPlatform(failing);
        ads.setWaterfall(List.of("fake"));
        // MoreAppsActivity shows a banner in R.id.banner during setup, checked here while ads are
        // still on.
        ViewGroup shown = Robolectric.buildActivity(MoreAppsActivity.class).setup().get().findViewById(R.id.banner);
        assertEquals(2, shown.getChildCount());
        // Disabled before a new screen is built, so that screen's setup is what the next assertion
        // checks.
        ads.disableAds();
        MoreAppsActivity screen = Robolectric.buildActivity(MoreAppsActivity.class).setup().get();
        assertEquals(0, ((ViewGroup) screen.findViewById(R.id.banner)).getChildCount());
        log.clear();
        ads.showPopup(screen, popup);
        ads.showRewardAd(screen, reward);
        // With ads off, the popup reports closed without any platform being tried, while the
        // rewarded ad still tries fake before a reward arrives.
        assertEquals(List.of("closed", "fake", "rewarded", "closed"), log);
        // Running init again, as at a restart, checks that disableAds outlasts it.
        ads.init(app, false);
        assertFalse(ads.enableAd);
    }

    @Test
    public void configAdsSectionReordersWaterfallAndAddsModels() throws Exception {
        ads.addPlatform(failing);
        // The keys are unquoted, which org.json accepts. ad_waterfall sets the order, and ad_model
        // gives admob a new app id and popup_time, while the second model names a platform that is
        // not registered.
        new PreConfigFetcher(app, "").handleAdsConfig(new JSONObject("{ad_waterfall:[fake,admob],"
                + "ad_time:30000,ad_spacing:1,show_banner:false,ad_model:[{name:admob,app_id:cfg,banner_id:b,"
                + "popup_id:p,reward_id:r,popup_time:60},{name:unity,app_id:u,banner_id:b,popup_id:p,"
                + "reward_id:r,popup_time:0}]}"));
        // Exactly admob and fake are registered afterwards; the config's second model adds no
        // platform.
        assertEquals(List.of("admob", "fake"), new ArrayList<>(ads.platforms.keySet()));
        assertEquals("cfg", MobileAds.appId);
        // popup_time 60 arrives unchanged as popupInterval 60, with no unit conversion.
        assertEquals(60, ads.platforms.get("admob").adModel.popupInterval);
        assertEquals(30000, ads.adTime);
        FrameLayout banner = new FrameLayout(activity);
        ads.showBanner(activity, banner);
        ads.showPopup(activity, popup);
        // show_banner false leaves the banner empty without trying any platform, while the popup
        // tries fake and then closes on admob.
        assertEquals(List.of("fake", "closed"), log);
        assertEquals(0, banner.getChildCount());
        // Running init again keeps the banner switch that show_banner turned off.
        ads.init(app, false);
        assertFalse(ads.enableBanner);
    }

    @Test
    public void configSpacingShowsOnePopupInTwoRequestsAndAdTimeHoldsTheNext() throws Exception {
        ads.addPlatform(failing);
        new PreConfigFetcher(app, "").handleAdsConfig(new JSONObject("{ad_waterfall:[fake,admob],"
                + "ad_time:45000,ad_spacing:2,show_banner:true,ad_model:[]}"));
        // With ad_spacing 2, the first request is skipped and reports closed at once. The second
        // goes through the waterfall: fake fails, then admob closes.
        ads.showPopup(activity, popup);
        ads.showPopup(activity, popup);
        assertEquals(List.of("closed", "fake", "closed"), log);
        log.clear();
        // At 44 s, still inside the 45000 ms ad time, both requests close without reaching a
        // platform. One more second reaches 45 s after the shown popup, and the next request goes
        // through fake and then admob.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(44));
        ads.showPopup(activity, popup);
        ads.showPopup(activity, popup);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        ads.showPopup(activity, popup);
        assertEquals(List.of("closed", "closed", "fake", "closed"), log);
    }
}
