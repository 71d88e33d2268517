/*
 * The service is started, not bound. Each start command either rebuilds every overlay window from
 * DBProxy's active list or removes one window by id. mascotViews is the only record of open
 * windows, so every add and remove goes through it.
 */
package com.tordara.dev.op.lib;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.view.WindowManager;

import com.tordara.dev.op.data.helper.DBProxy;
import com.tordara.dev.op.data.model.ActiveTordara;
import com.tordara.dev.op.data.model.Tordara;
import com.tordara.dev.op.lib.mascot.MascotConfig;
import com.tordara.dev.op.lib.mascot.MascotView;

import java.util.HashMap;

/**
 * Shows every active tordara over the screen, each in its own overlay window. "com.start.tordara"
 * (or a restart without an intent) shows the current active list again, "com.remove.tordara"
 * removes the one whose "active_id" is given, and stopping the service removes them all.
 */
public class TordaraService extends Service {
    public WindowManager windowManager;
    /**
     * The shown mascots by active_id.
     */
    public HashMap<Integer, MascotView> mascotViews = new HashMap<>();

    @Override
    public void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && "com.remove.tordara".equals(intent.getAction())) {
            // A missing extra gives -1, which matches no shown view unless an active id is -1.
            removeTordara(intent.getIntExtra("active_id", -1));
        } else {
            showTordaras();
        }
        // START_STICKY: after the system kills the service it may recreate it and call here with a
        // null intent.
        return START_STICKY;
    }

    /**
     * Replaces the shown mascots with the active list. Each may play a special whose lock is 0.
     * Nothing is shown without the overlay permission.
     */
    public void showTordaras() {
        // Clearing first keeps a repeated start from stacking a second window for each mascot.
        removeTordaras();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            return;
        }
        for (ActiveTordara activeTordara : DBProxy.getInstance().getActiveShimejis()) {
            Tordara tordara = DBProxy.getInstance().getTordara(activeTordara.mascotId);
            // getTordara must find the mascot, since its lock fields are read at once; mode 0
            // starts the mascot with Falling.
            MascotConfig config = new MascotConfig(0, tordara.specialLock, tordara.special2Lock);
            MascotView mascotView = new MascotView(this, activeTordara, config, new MascotView.MascotClickListener() {
                @Override
                public void onClick() {
                    //empty
                }
            });
            windowManager.addView(mascotView, mascotView.createWindowParams());
            // Keyed by active id, so a later com.remove.tordara can find this window.
            mascotViews.put(activeTordara.id, mascotView);
        }
    }

    public void removeTordara(int activeId) {
        // Removed from the map first, so an unknown id changes nothing.
        MascotView mascotView = mascotViews.remove(activeId);
        if (mascotView != null) {
            windowManager.removeView(mascotView);
        }
    }

    public void removeTordaras() {
        for (MascotView mascotView : mascotViews.values()) {
            windowManager.removeView(mascotView);
        }
        // Cleared after the loop, since removing entries while iterating the values would fail.
        mascotViews.clear();
    }

    @Override
    public void onDestroy() {
        // Removing every window detaches every view and stops their tickers.
        removeTordaras();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
