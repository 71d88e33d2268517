/*
 * Clients bind, take the service from LocalBinder.getService and call its methods directly. At
 * most one MascotView is held, and its window is removed on hide and when the service is
 * destroyed.
 */
package com.tordara.dev.op.lib;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.view.WindowManager;

import com.tordara.dev.op.data.model.ActiveTordara;
import com.tordara.dev.op.lib.mascot.MascotConfig;
import com.tordara.dev.op.lib.mascot.MascotView;

/**
 * The detail screen's preview: one mascot in an overlay window, bound through LocalBinder. Each
 * showTordara replaces the mascot shown before.
 */
public class DetailTordaraService extends Service {
    public final IBinder binder = new LocalBinder();
    public WindowManager windowManager;
    public MascotView mascotView;

    public class LocalBinder extends Binder {
        public DetailTordaraService getService() {
            return DetailTordaraService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Every bind gets the same binder object.
        return binder;
    }

    /**
     * Nothing is shown without the overlay permission.
     */
    public void showTordara(ActiveTordara activeTordara, MascotConfig config) {
        // Hiding first means even a call refused for lack of permission removes the mascot left by
        // the previous call.
        hideTordara();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            return;
        }
        mascotView = new MascotView(this, activeTordara, config, new MascotView.MascotClickListener() {
            @Override
            public void onClick() {
                //empty
            }
        });
        // Adding the view attaches it, and attaching starts its ticker.
        windowManager.addView(mascotView, mascotView.createWindowParams());
    }

    public void hideTordara() {
        if (mascotView != null) {
            // Removing the view detaches it, which stops its ticker.
            windowManager.removeView(mascotView);
            mascotView = null;
        }
    }

    /**
     * The shown mascot ticks at the new speed from its next tick.
     */
    public void updateSpeed(ActiveTordara activeTordara) {
        if (mascotView != null) {
            // Only speed is copied, into the view's own ActiveTordara; a changed size needs a new
            // showTordara, since the width is fixed at construction.
            mascotView.tordara.speed = activeTordara.speed;
        }
    }

    @Override
    public void onDestroy() {
        hideTordara();
        super.onDestroy();
    }
}
