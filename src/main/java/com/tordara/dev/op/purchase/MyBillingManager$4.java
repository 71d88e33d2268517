/*
 * Receives details for the subscription products and stores each in the same SKU map the one-time
 * query fills, so both kinds sit under one lookup. A failed response or an empty list leaves the
 * map untouched.
 */
package com.tordara.dev.op.purchase;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

public class MyBillingManager$4 implements SkuDetailsResponseListener {
    public final MyBillingManager manager;

    public MyBillingManager$4(MyBillingManager manager) {
        this.manager = manager;
    }

    public void onSkuDetailsResponse(
            BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        if (billingResult.getResponseCode() != 0) {
            String tag = this.manager.tag;
        } else {
            if (skuDetailsList != null) {
                if (skuDetailsList.size() > 0) {
                    // Cache the details by SKU for launching the billing flow later
                    for (SkuDetails skuDetails : skuDetailsList) {
                        String tag = this.manager.tag;
                        skuDetails.getSku();
                        // Subscription and coin ids differ, so the two queries never overwrite
                        // each other's entries; for example, "vip_12" and "100_coins" sit side by
                        // side.
                        this.manager.skuDetailsMap.put(skuDetails.getSku(), skuDetails);
                    }
                }
            }

        }
    }
}
