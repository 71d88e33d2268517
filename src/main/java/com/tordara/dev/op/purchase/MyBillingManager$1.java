/*
 * Runs when the billing client finishes connecting. It reads the owned one-time and subscription
 * purchases, then sets the stored VIP flag and the ad setting from whether any subscription
 * exists. If setup succeeded, it asks for details of every known product. Those details arrive
 * later in MyBillingManager$3 for one-time products and in MyBillingManager$4 for subscriptions,
 * and both fill the manager's SKU map that launching a purchase relies on.
 */
package com.tordara.dev.op.purchase;

import android.content.SharedPreferences;
import android.util.Log;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetailsParams;
import com.dalmevan.ad.waterfall.AdsManager;
import com.dalmevan.ad.waterfall.util.AdsPreferenceUtil;
import com.tordara.dev.op.util.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyBillingManager$1 implements BillingClientStateListener {
    public final MyBillingManager manager;

    public MyBillingManager$1(MyBillingManager manager) {
        this.manager = manager;
    }

    public void onBillingSetupFinished(BillingResult billingResult) {
        Log.i(this.manager.tag, "checkPurchase()");
        // Purchases are read through the shared instance's client, not this listener's manager. A
        // null list counts as owning nothing.
        List<Purchase> listPurchases =
                MyBillingManager.getInstance().billingClient.queryPurchases("inapp").getPurchasesList();
        ArrayList<String> listPurchasesSkus = new ArrayList();
        if (listPurchases != null) {
            for (Purchase purchase : listPurchases) {
                listPurchasesSkus.add(purchase.getSku());
            }
        }

        for (String pur : listPurchasesSkus) {
            Log.i(this.manager.tag, "checkPurchase() unlock sku: " + pur);
        }

        List<Purchase> listPurchases_subs =
                MyBillingManager.getInstance().billingClient.queryPurchases("subs").getPurchasesList();
        ArrayList<String> listPurchasesSkus_subs = new ArrayList();
        if (listPurchases_subs != null) {
            for (Purchase purchase : listPurchases_subs) {
                listPurchasesSkus_subs.add(purchase.getSku());
            }
        }

        for (String pur : listPurchasesSkus_subs) {
            Log.i(this.manager.tag, "checkPurchase_subs: " + pur);
        }

        // Any active subscription makes the user VIP
        if (listPurchasesSkus_subs.size() > 0) {
            Log.i(this.manager.tag, "checkPurchase_subs: VIP");
            AdsManager.getInstance().disableAds();
            SharedPreferenceUtil preferenceUtil = SharedPreferenceUtil.getInstance();
            // commit writes synchronously, so the flag is stored before the product queries start.
            preferenceUtil.editor.putBoolean("vip", true);
            preferenceUtil.editor.commit();
        } else {
            // Switches ads back on both in memory and in the ad preferences, so a lapsed
            // subscription restores ads on the next setup. The ad preference write is skipped if
            // its editor was never created.
            Log.i(this.manager.tag, "checkPurchase_subs: NOT_VIP");
            AdsManager adsManager = AdsManager.getInstance();
            adsManager.enableAd = true;
            AdsPreferenceUtil adsPreferenceUtil = AdsPreferenceUtil.getInstance();
            boolean enableAd = adsManager.enableAd;
            SharedPreferences.Editor adsEditor = adsPreferenceUtil.editor;
            if (adsEditor != null) {
                adsEditor.putBoolean("enable_ad", enableAd);
                adsPreferenceUtil.editor.commit();
            }
            SharedPreferenceUtil preferenceUtil = SharedPreferenceUtil.getInstance();
            preferenceUtil.editor.putBoolean("vip", false);
            preferenceUtil.editor.commit();
        }

        // Response code 0 is the library's OK. The purchase check above runs even when setup
        // failed.
        if (billingResult.getResponseCode() == 0) {
            MyBillingManager billingManager = this.manager;
            // The lists are copied because Arrays.asList returns a fixed-size list, and addAll
            // would throw on it. Example: the empty base list plus the four coin SKUs gives four
            // products to query.
            List<String> inappSkuList =
                    new ArrayList(Arrays.asList(PurchaseConstants.BASE_INAPP_SKUS));
            List<String> coinSkuList =
                    new ArrayList(Arrays.asList(PurchaseConstants.COIN_SKUS));
            inappSkuList.addAll(coinSkuList);
            List<String> skuList = inappSkuList;
            if (skuList.size() > 0) {
                SkuDetailsParams params = SkuDetailsParams.newBuilder()
                        .setType("inapp")
                        .setSkusList(new ArrayList(skuList)).build();
                billingManager.billingClient.querySkuDetailsAsync(params, new MyBillingManager$3(billingManager));
            }

            // Subscriptions need a separate query because each details request takes a single
            // product type.
            List<String> skuListVip = Arrays.asList(PurchaseConstants.VIP_SKUS);
            List<String> skuList1 = skuListVip;
            if (skuList1.size() > 0) {
                SkuDetailsParams params = SkuDetailsParams.newBuilder()
                        .setType("subs")
                        .setSkusList(new ArrayList(skuList1)).build();
                billingManager.billingClient.querySkuDetailsAsync(params, new MyBillingManager$4(billingManager));
            }

        }
    }
}
