// Stand-in for the Play billing client's BillingResult: the response code of a billing call.
package com.android.billingclient.api;

public class BillingResult {

    private final int responseCode;

    /**
     * responseCode is one of BillingClient.BillingResponseCode.
     */
    public BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    /**
     * There is no getDebugMessage, which the library's BillingResult has.
     */
    public int getResponseCode() {
        return responseCode;
    }
}
