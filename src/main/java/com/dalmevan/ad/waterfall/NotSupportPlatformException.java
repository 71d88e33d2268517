/*
 * Raised by AdsManager.init, which stops registering further models when it is thrown.
 */
package com.dalmevan.ad.waterfall;

/**
 * Thrown for an ad model whose name no platform serves.
 */
public class NotSupportPlatformException extends Exception {

    public NotSupportPlatformException(String name) {
        super("Not supported ad platform: " + name);
    }
}
