// Stand-in for the Play billing client (3.x API): a local store that answers unpaid. Setup succeeds,
// nothing is owned, SKU details come from CATALOGUE and a billing flow ends as USER_CANCELED, unless
// a test has set otherwise through the static test hooks. Every answer is given synchronously.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BillingClient {

    /**
     * The price of each SKU the store sells, by SKU.
     */
    public static final Map<String, String> CATALOGUE = new HashMap<>();

    static {
        CATALOGUE.put("10_coins", "$0.99");
        CATALOGUE.put("30_coins", "$1.99");
        CATALOGUE.put("60_coins", "$2.99");
        CATALOGUE.put("100_coins", "$3.99");
        CATALOGUE.put("vip_1", "$2.99");
        CATALOGUE.put("vip_3", "$6.99");
        CATALOGUE.put("vip_6", "$11.99");
        CATALOGUE.put("vip_12", "$19.99");
    }

    private static final int USER_CANCELED = 1;

    private static int nextFlowResponseCode = USER_CANCELED;
    private static final Map<String, List<Purchase>> ownedPurchases = new HashMap<>();
    private static int purchaseCount;

    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /**
     * Test-only: the next launchBillingFlow ends with responseCode (once; later flows end
     * USER_CANCELED again). With BillingResponseCode.OK the flow buys the SKU it was launched for:
     * the listener gets a new unacknowledged purchase of it, which is owned from then on (until
     * consumed).
     */
    public static void setNextFlowResult(int responseCode) {
        nextFlowResponseCode = responseCode;
    }

    /**
     * Test-only: the purchases queryPurchases(skuType) answers ("inapp" or "subs").
     */
    public static void setOwnedPurchases(String skuType, List<Purchase> purchases) {
        ownedPurchases.put(skuType, new ArrayList<>(purchases));
    }

    /**
     * Test-only: back to unpaid (nothing owned, flows end USER_CANCELED).
     */
    public static void reset() {
        nextFlowResponseCode = USER_CANCELED;
        ownedPurchases.clear();
    }

    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
    }

    public boolean isReady() {
        return ready;
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        // This result carries no response code, which the library's PurchasesResult has.
        return new Purchase.PurchasesResult(new ArrayList<>(owned(skuType)));
    }

    /**
     * Answers the asked SKUs that CATALOGUE holds, with the asked type.
     */
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> skuDetailsList = new ArrayList<>();
        for (String sku : params.getSkusList()) {
            if (CATALOGUE.containsKey(sku)) {
                skuDetailsList.add(new SkuDetails(sku, params.getSkuType(), CATALOGUE.get(sku)));
            }
        }
        responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), skuDetailsList);
    }

    /**
     * Tells the PurchasesUpdatedListener how the flow ended (see setNextFlowResult) and answers OK,
     * as the flow itself was shown.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        // There is no isReady check here, so a flow launched before startConnection still runs;
        // the library's client answers SERVICE_DISCONNECTED in that case.
        int responseCode = nextFlowResponseCode;
        nextFlowResponseCode = USER_CANCELED;
        List<Purchase> purchases = null;
        if (responseCode == BillingResponseCode.OK) {
            SkuDetails skuDetails = params.getSkuDetails();
            Purchase purchase = newPurchase(skuDetails.getSku());
            owned(skuDetails.getType()).add(purchase);
            purchases = new ArrayList<>();
            purchases.add(purchase);
        }
        listener.onPurchasesUpdated(new BillingResult(responseCode), purchases);
        return new BillingResult(BillingResponseCode.OK);
    }

    /**
     * Answers OK; the consumed purchase is no longer owned.
     */
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        for (List<Purchase> purchases : ownedPurchases.values()) {
            Iterator<Purchase> iterator = purchases.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().getPurchaseToken().equals(params.getPurchaseToken())) {
                    iterator.remove();
                }
            }
        }
        responseListener.onConsumeResponse(new BillingResult(BillingResponseCode.OK), params.getPurchaseToken());
    }

    /**
     * Answers OK.
     */
    public void acknowledgePurchase(AcknowledgePurchaseParams params,
                                    AcknowledgePurchaseResponseListener responseListener) {
        // The purchase is never marked acknowledged, so queryPurchases keeps reporting it as
        // unacknowledged, unlike the library's client after a successful acknowledgement.
        responseListener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.OK));
    }

    private static List<Purchase> owned(String skuType) {
        if (!ownedPurchases.containsKey(skuType)) {
            ownedPurchases.put(skuType, new ArrayList<Purchase>());
        }
        return ownedPurchases.get(skuType);
    }

    private static Purchase newPurchase(String sku) {
        try {
            JSONObject json = new JSONObject();
            json.put("productId", sku);
            json.put("purchaseToken", "token-" + (++purchaseCount));
            json.put("purchaseState", 0);
            json.put("acknowledged", false);
            return new Purchase(json.toString(), "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Pending purchases are always allowed here.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            // build never checks that a listener was set or that enablePendingPurchases was
            // called; the library's build throws when either is missing.
            return new BillingClient(listener);
        }
    }

    public static final class BillingResponseCode {
        public static final int OK = 0;
    }
}
