/*
 * Runs menu actions that leave the app through view intents. Each action uses the context the
 * latest getInstance call stored on the single shared instance.
 */
package com.tordara.dev.op.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.tordara.dev.op.server.config.ConfigManager;
import com.tordara.dev.op.server.config.fb.Fanpage;

/**
 * Menu actions started through the context given to getInstance; each call keeps the newest one.
 */
public class MenuActionUtil {

    public static MenuActionUtil instance;
    public Context context;

    public static MenuActionUtil getInstance(Context context) {
        if (instance == null)
            instance = new MenuActionUtil();
        // Overwritten on every call, so an action uses the context passed last, even one from an
        // earlier screen if no newer call was made.
        instance.context = context;
        return instance;
    }

    /**
     * Opens the config's fanpage link; does nothing when no fanpage is stored.
     */
    public void openFanpage() {
        Fanpage fanpage = ConfigManager.getInstance().getFanpage();
        if (fanpage == null)
            return;
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fanpage.link)));
    }

    /**
     * Opens this app's store page, or its web page when no store app answers.
     */
    public void openStore() {
        String packageName = context.getPackageName();
        try {
            // Only ActivityNotFoundException triggers the web fallback. The fallback has no catch
            // of its own, so a device that handles neither intent throws from openStore.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
