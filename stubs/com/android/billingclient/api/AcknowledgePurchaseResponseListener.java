// Stand-in for the Play billing client's AcknowledgePurchaseResponseListener: told when a purchase
// is acknowledged.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
