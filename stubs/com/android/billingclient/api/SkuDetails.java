// Stand-in for the Play billing client's SkuDetails: a SKU with its type and price.
package com.android.billingclient.api;

public class SkuDetails {

    private final String sku;
    private final String type;
    private final String price;

    /**
     * type is "inapp" or "subs"; price is the formatted price shown to the user.
     */
    public SkuDetails(String sku, String type, String price) {
        // This SkuDetails is built from three plain values; the library's SkuDetails is parsed
        // from the store's JSON.
        this.sku = sku;
        this.type = type;
        this.price = price;
    }

    public String getSku() {
        return sku;
    }

    public String getType() {
        return type;
    }

    public String getPrice() {
        return price;
    }
}
