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

    public Map<String, SkuDetails> skuDetailsMap = new HashMap<>();

    public static MyBillingManager getInstance() {
        if (instance == null) {
            instance = new MyBillingManager();
        }
        return instance;
    }

    public final List<MyBillingCallback> callbacks = new ArrayList<>();


    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        int responseCode = billingResult.a;

        if (responseCode == BillingClient.BillingResponseCode.OK
                && purchases != null) {
            for (Purchase purchase : purchases) {

                if (Arrays.asList(PurchaseConstants.COIN_SKUS).contains(purchase.b())) {
                    // Coin packs are consumed so that they can be bought again;
                    // a raw state of 4 marks a pending purchase, which is not consumed yet
                    int coinPurchaseState = purchase.c
                            .optInt("purchaseState", 1) != 4 ? 1 : 2;
                    if (coinPurchaseState == 1) {
                        String purchaseToken = purchase.a();
                        if (purchaseToken == null) {
                            throw new IllegalArgumentException("Purchase token must be set");
                        }
                        ConsumeParams consumeParams = new ConsumeParams(null);
                        consumeParams.a = purchaseToken;

                        billingClient.b(consumeParams, new MyBillingManager$5(this, purchase));
                    }
                } else {
                    MyBillingManager$6 acknowledgePurchaseResponseListener =
                            new MyBillingManager$6(this, purchase);

                    // A raw state of 4 marks a pending purchase; only completed ones get acknowledged
                    int purchaseState = purchase.c
                            .optInt("purchaseState", 1) != 4 ? 1 : 2;
                    if (purchaseState == 1) {
                        if (!purchase.c.optBoolean("acknowledged", true)) {
                            String purchaseToken = purchase.a();
                            if (purchaseToken == null) {
                                throw new IllegalArgumentException("Purchase token must be set");
                            }
                            AcknowledgePurchaseParams acknowledgePurchaseParams =
                                    new AcknowledgePurchaseParams(null);
                            acknowledgePurchaseParams.a = purchaseToken;

                            billingClient.a(acknowledgePurchaseParams,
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
            if (billingClient != null
                    && billingClient.c()) {
                BillingFlowParams.Builder builder = new BillingFlowParams.Builder(null);
                ArrayList<SkuDetails> skuDetailsList = new ArrayList<>();
                skuDetailsList.add(skuDetails);
                builder.a = skuDetailsList;
                BillingFlowParams flowParams = builder.a();
                int responseCode = billingClient.d(activity, flowParams).a;
            } else {
                for (MyBillingCallback callback : callbacks) {
                    callback.onPurchaseFailed();
                }

                // Reconnect; purchases and SKU details are refreshed once setup finishes
                billingClient.g(new MyBillingManager$1(this));
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }
}
