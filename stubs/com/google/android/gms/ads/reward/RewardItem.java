// Stand-in for the Google Mobile Ads SDK's RewardItem: the reward a watched rewarded ad gives.
package com.google.android.gms.ads.reward;

/**
 * There is no type or amount here; the SDK's RewardItem gives both through getType and getAmount.
 */
public class RewardItem {
}
