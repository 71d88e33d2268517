// Stand-in for the Play billing client's BillingClientStateListener: told when setup finished.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    /**
     * The library's interface also has onBillingServiceDisconnected.
     */
    void onBillingSetupFinished(BillingResult billingResult);
}
