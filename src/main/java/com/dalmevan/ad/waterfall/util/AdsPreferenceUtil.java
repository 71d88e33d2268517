/*
 * Lazily created singleton, without synchronization, whose public preferences and editor fields
 * stay null until a caller assigns them.
 */
package com.dalmevan.ad.waterfall.util;

import android.content.SharedPreferences;

public class AdsPreferenceUtil {

    public static AdsPreferenceUtil instance;
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    public static AdsPreferenceUtil getInstance() {
        if (instance == null)
            instance = new AdsPreferenceUtil();
        return instance;
    }
}
