// Stand-in for the Play billing client's PurchasesUpdatedListener: told how a billing flow ended.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    /**
     * purchases is null unless the flow ended OK.
     */
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
