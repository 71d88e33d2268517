// Stand-in for the Google Mobile Ads SDK's MobileAds: records the app id and hands out rewarded ads.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {

    /**
     * The app id of the last initialize call, null before it.
     */
    public static String appId;

    public static void initialize(Context context, String applicationId) {
        appId = applicationId;
    }

    /**
     * A new rewarded ad for each call, so every platform keeps its own load state.
     */
    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        // This returns a new object on every call, whereas the SDK hands back one shared instance.
        return new RewardedVideoAd();
    }
}
