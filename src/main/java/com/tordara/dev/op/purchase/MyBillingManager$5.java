/*
 * Reports the result of consuming a coin pack to every registered callback. Success passes the
 * purchase's SKU, and any other response code reports failure. The purchase is captured at
 * creation because the consume response hands back only the token.
 */
package com.tordara.dev.op.purchase;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;

public class MyBillingManager$5 implements ConsumeResponseListener {
    public final Purchase purchase;
    public final MyBillingManager manager;

    public MyBillingManager$5(MyBillingManager manager, Purchase purchase) {
        this.manager = manager;
        this.purchase = purchase;
    }

    public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
        // Code 0 means the library accepted the consume.
        if (billingResult.getResponseCode() == 0) {
            for (MyBillingCallback callback : this.manager.callbacks) {
                callback.onPurchased(this.purchase.getSku());
            }
        } else {
            for (MyBillingCallback callback : this.manager.callbacks) {
                callback.onPurchaseFailed();
            }
        }

    }
}
