/*
 * Receives purchase results. onPurchased gets the SKU that was consumed or acknowledged.
 */
package com.tordara.dev.op.purchase;

public interface MyBillingCallback {
    void onPurchased(String sku);

    void onPurchaseFailed();
}
