// Stand-in for the Play billing client's Purchase: a purchase read from its JSON.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Reads the keys productId, purchaseToken, purchaseState (4 is pending, any other value purchased)
 * and acknowledged (true when missing) of the purchase JSON. The signature is not checked.
 */
public class Purchase {

    private final JSONObject json;

    public Purchase(String json, String signature) throws JSONException {
        // The signature is dropped, while the library's Purchase keeps it and returns it from
        // getSignature.
        this.json = new JSONObject(json);
    }

    public String getSku() {
        return json.optString("productId");
    }

    public String getPurchaseToken() {
        return json.optString("purchaseToken");
    }

    /**
     * 2 (pending) for a raw state of 4, 1 (purchased) otherwise.
     */
    public int getPurchaseState() {
        return json.optInt("purchaseState", 1) != 4 ? 1 : 2;
    }

    public boolean isAcknowledged() {
        return json.optBoolean("acknowledged", true);
    }

    /**
     * The answer of BillingClient.queryPurchases.
     */
    public static class PurchasesResult {
        private final List<Purchase> purchasesList;

        public PurchasesResult(List<Purchase> purchasesList) {
            this.purchasesList = purchasesList;
        }

        public List<Purchase> getPurchasesList() {
            return purchasesList;
        }
    }
}
