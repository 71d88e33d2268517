/*
 * Reports the result of acknowledging a non-coin purchase to every callback. On success it passes
 * the captured purchase's SKU; otherwise it signals failure. It mirrors the consume listener, so
 * callers see the same two outcomes whichever path a product took.
 */
package com.tordara.dev.op.purchase;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

public class MyBillingManager$6 implements AcknowledgePurchaseResponseListener {
    public final Purchase purchase;
    public final MyBillingManager manager;

    public MyBillingManager$6(MyBillingManager manager, Purchase purchase) {
        this.manager = manager;
        this.purchase = purchase;
    }

    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        MyBillingManager billingManager = this.manager;
        String tag = billingManager.tag;
        int responseCode = billingResult.getResponseCode();
        // Any code other than 0 is treated as failure, and nothing is retried.
        if (responseCode == 0) {
            for (MyBillingCallback callback : billingManager.callbacks) {
                callback.onPurchased(this.purchase.getSku());
            }
        } else {
            for (MyBillingCallback callback : billingManager.callbacks) {
                callback.onPurchaseFailed();
            }
        }
    }
}
