/*
 * Runs process-wide setup once at start, before any screen. It connects OneSignal and fills the
 * app's shared-preference singleton. It creates the database helper and places tordara.db from
 * assets, then sets ShieldLib's static fields and creates the game manager. Last, it starts the ad
 * manager with an AdMob and a Unity configuration. The order matters: preferences come before the
 * database, and the helper is stored in DBProxy before anything can query it. Setup failures print
 * a stack trace and startup continues.
 */
package com.tordara.dev.op;

import android.app.Application;

import com.onesignal.OneSignal;
import com.dalmevan.ad.waterfall.AdsManager;
import com.dalmevan.ad.waterfall.NotSupportPlatformException;
import com.dalmevan.ad.waterfall.model.AdModel;
import com.tordara.dev.op.data.helper.DBHelper;
import com.tordara.dev.op.data.helper.DBProxy;
import com.tordara.dev.op.minigame.game.GameManager;
import com.tordara.dev.op.shield.ShieldLib;
import com.tordara.dev.op.util.SharedPreferenceUtil;

import java.io.IOException;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        OneSignal.initWithContext(this);
        // The app id comes from a string resource and is set after the context is given.
        OneSignal.setAppId(getString(R.string.one_signal_app));

        // Assigned before anything else uses the singleton, since DBHelper.getTordara reads the
        // "vip" flag through it and needs preferences to be non-null.
        SharedPreferenceUtil preferenceUtil = SharedPreferenceUtil.getInstance();
        preferenceUtil.preferences = getSharedPreferences("app_shared_preference", MODE_PRIVATE);
        preferenceUtil.editor = preferenceUtil.preferences.edit();

        DBProxy dbProxy = DBProxy.getInstance();
        // Every DBProxy method dereferences dbHelper, so this assignment must come before any
        // DBProxy call.
        DBHelper dbHelper = dbProxy.dbHelper = new DBHelper(this);
        try {
            // DBHelper's onCreate creates no tables, so this copy must finish before the first
            // query or the tables will be missing.
            dbHelper.checkAndCopyDatabase();
        } catch (IOException e) {
            e.printStackTrace();
        }

        ShieldLib.aesKey = ShieldLib.a();
        ShieldLib.aesIv = ShieldLib.b();
        ShieldLib.host = ShieldLib.c();
        ShieldLib.prefix = ShieldLib.d();

        GameManager.getInstance();

        preferenceUtil = SharedPreferenceUtil.getInstance();
        preferenceUtil.preferences = getSharedPreferences("app_shared_preference", MODE_PRIVATE);
        preferenceUtil.editor = preferenceUtil.preferences.edit();

        try {
            // Both AdModel arguments hold a platform name, an app or game id, and then three ad
            // unit ids, all read from string resources.
            AdsManager.getInstance().init(this, false,
                    new AdModel(
                            "admob",
                            getString(R.string.admob_app_id),
                            getString(R.string.admob_banner_id),
                            getString(R.string.admob_interstitial_id),
                            getString(R.string.admob_reward_id)),
                    new AdModel("unity",
                            getString(R.string.unity_game_id),
                            getString(R.string.unity_banner_id),
                            getString(R.string.unity_popup_id),
                            getString(R.string.unity_reward_id)));
        } catch (NotSupportPlatformException e) {
            // An unsupported platform only prints a stack trace, and onCreate still returns
            // normally.
            e.printStackTrace();
        }
    }
}
