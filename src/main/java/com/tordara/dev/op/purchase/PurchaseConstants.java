/*
 * Product ids used by the billing code. COIN_SKUS also decides which purchases are consumed rather
 * than acknowledged.
 */
package com.tordara.dev.op.purchase;

public final class PurchaseConstants {
    public static final String[] VIP_SKUS = {"vip_1", "vip_3", "vip_6", "vip_12",};
    public static final String[] BASE_INAPP_SKUS = new String[]{};
    public static final String[] COIN_SKUS = {"10_coins", "30_coins", "60_coins", "100_coins",};
}
