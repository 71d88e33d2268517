/*
 * Starts the app once, headless: it launches SplashActivity and waits for the splash to start its
 * next screen. It then builds MainActivity from that intent and prints the coins, the active
 * mascot count, the grid's item count and the switch state. The server is stopped in finally, so
 * it goes down even when a step throws.
 */
package com.tordara.dev.op;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tordara.dev.op.data.helper.DBProxy;
import com.tordara.dev.op.ui.activity.MainActivity;
import com.tordara.dev.op.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import stubserver.StubServer;

/**
 * The host's part of a start (`mvn -q -Pstart test`): brings up the stand-in server on the port
 * that the native host setting names, creates App and the launcher SplashActivity, lets its timer
 * open MainActivity, and prints what the home screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start(Integer.getInteger("stub.port"));
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            Intent next = null;
            // The loop runs at most 100 rounds of 50 ms, about five seconds. Each round sleeps in
            // real time so the splash's background work can progress, then moves the looper clock
            // forward by the same amount so the posted move can come due.
            for (int i = 0; i < 100 && next == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                next = shadowOf(splash).getNextStartedActivity();
            }
            System.out.println("Splash opened: " + (next == null ? "nothing" : next.getComponent().getShortClassName()));
            MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            System.out.println("Coins: " + ((TextView) main.findViewById(R.id.tv_coins)).getText());
            System.out.println("Active mascots: " + DBProxy.getInstance().getActiveShimejis().size()
                    + " (grid cards with the add card: "
                    + ((RecyclerView) main.findViewById(R.id.lv_tordara)).getAdapter().getItemCount() + ")");
            System.out.println("Enable switch: " + (((Switch) main.findViewById(R.id.swt_enable)).isChecked() ? "on" : "off"));
        } finally {
            server.stop();
        }
    }
}
