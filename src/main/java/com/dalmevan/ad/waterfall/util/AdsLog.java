/*
 * Writes debug and info messages to the Android log under the tag "AD_WATERFALL@" plus the
 * caller's tag, only while the static logEnabled flag is true.
 */
package com.dalmevan.ad.waterfall.util;

import android.util.Log;

public class AdsLog {

    public static boolean logEnabled;

    public static void logDebug(String tag, String text) {
        if (logEnabled)
            Log.d("AD_WATERFALL@" + tag, text);
    }

    public static void logInfo(String tag, String text) {
        if (logEnabled)
            Log.i("AD_WATERFALL@" + tag, text);
    }
}
