/*
 * Stand-in for the OneSignal push SDK: push can't be had here, so it only keeps the context and
 * app id that App gives it.
 */
package com.onesignal;

import android.content.Context;

public class OneSignal {
    public static Context context;
    public static String appId;

    public static void initWithContext(Context context) {
        OneSignal.context = context;
    }

    public static void setAppId(String appId) {
        OneSignal.appId = appId;
    }
}
