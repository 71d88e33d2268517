/*
 * Central holder for the billing library. A single lazily built instance keeps the billing client,
 * a cache of product details keyed by SKU, and the list of result callbacks. launchBillingFlow
 * starts a purchase with cached details, or reconnects through MyBillingManager$1 when the client
 * is not ready. The library then calls onPurchasesUpdated, which consumes coin packs or
 * acknowledges other products, and the consume and acknowledge listeners notify the callbacks.
 * billingClient is not created here and must be assigned before use.
 */
package com.tordara.dev.op.purchase;

import android.app.Activity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyBillingManager implements PurchasesUpdatedListener {
    public final String tag = MyBillingManager.class.getSimpleName();
    public static MyBillingManager instance;
    public BillingClient billingClient;

    /**
     * Filled by MyBillingManager$3 and $4. An SKU is absent until its details query has succeeded.
     */
    public Map<String, SkuDetails> skuDetailsMap = new HashMap<>();

    public static MyBillingManager getInstance() {
        if (instance == null) {
            instance = new MyBillingManager();
        }
        return instance;
    }

    /**
     * Every callback in this list hears every result, and nothing here removes entries, so a
     * caller that adds itself is responsible for removing itself.
     */
    public final List<MyBillingCallback> callbacks = new ArrayList<>();


    /**
     * Called by the library after a purchase attempt. A failing response code or a null list
     * notifies every callback of failure once, not once per purchase.
     */
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        int responseCode = billingResult.getResponseCode();

        if (responseCode == BillingClient.BillingResponseCode.OK
                && purchases != null) {
            for (Purchase purchase : purchases) {

                // Example: "30_coins" is in COIN_SKUS and goes to consumption, while "vip_1" falls
                // to the acknowledge branch.
                if (Arrays.asList(PurchaseConstants.COIN_SKUS).contains(purchase.getSku())) {
                    // Coin packs are consumed so that they can be bought again;
                    // a pending purchase is not consumed yet
                    int coinPurchaseState = purchase.getPurchaseState();
                    if (coinPurchaseState == 1) {
                        String purchaseToken = purchase.getPurchaseToken();
                        if (purchaseToken == null) {
                            throw new IllegalArgumentException("Purchase token must be set");
                        }
                        ConsumeParams consumeParams =
                                ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build();

                        // Callers hear of a coin purchase only after consumption finishes, in
                        // MyBillingManager$5.
                        billingClient.consumeAsync(consumeParams, new MyBillingManager$5(this, purchase));
                    }
                } else {
                    MyBillingManager$6 acknowledgePurchaseResponseListener =
                            new MyBillingManager$6(this, purchase);

                    // Only completed purchases get acknowledged, pending ones do not
                    int purchaseState = purchase.getPurchaseState();
                    if (purchaseState == 1) {
                        // An already acknowledged purchase produces no callback at all, so a
                        // purchase delivered again is not reported twice.
                        if (!purchase.isAcknowledged()) {
                            String purchaseToken = purchase.getPurchaseToken();
                            if (purchaseToken == null) {
                                throw new IllegalArgumentException("Purchase token must be set");
                            }
                            AcknowledgePurchaseParams acknowledgePurchaseParams =
                                    AcknowledgePurchaseParams.newBuilder()
                                            .setPurchaseToken(purchaseToken).build();

                            billingClient.acknowledgePurchase(acknowledgePurchaseParams,
                                    acknowledgePurchaseResponseListener);
                        }
                    }

                }
            }
        } else {
            for (MyBillingCallback callback : callbacks) {
                callback.onPurchaseFailed();
            }
        }
    }

    public void launchBillingFlow(Activity activity, SkuDetails skuDetails) {
        try {
            // A client that is null or not ready leads to failure callbacks and a reconnect. The
            // purchase is not retried after setup finishes.
            if (billingClient != null
                    && billingClient.isReady()) {
                BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
                builder.setSkuDetails(skuDetails);
                BillingFlowParams flowParams = builder.build();
                // The outcome of the purchase itself reaches onPurchasesUpdated, not this call.
                int responseCode = billingClient.launchBillingFlow(activity, flowParams).getResponseCode();
            } else {
                for (MyBillingCallback callback : callbacks) {
                    callback.onPurchaseFailed();
                }

                // Reconnect; purchases and SKU details are refreshed once setup finishes
                billingClient.startConnection(new MyBillingManager$1(this));
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }
}
