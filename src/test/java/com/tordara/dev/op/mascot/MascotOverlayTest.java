/*
 * Robolectric tests of TordaraService's overlay windows and of how MascotView moves a mascot in
 * them, on a 320x470 screen with a 64 px mascot. addActive writes an active row, a tordara row and
 * 46 stored frames, and start runs the service with or without overlay permission. Motion is
 * driven by idling the main looper in 40 ms ticks through tickWhile, and by touch events
 * dispatched to the view. Position is read from the window's LayoutParams, which the view updates
 * on each tick.
 */
package com.tordara.dev.op.mascot;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.tordara.dev.op.data.helper.DBProxy;
import com.tordara.dev.op.lib.TordaraService;
import com.tordara.dev.op.lib.mascot.MascotView;
import com.tordara.dev.op.lib.mascot.animations.Bounce;
import com.tordara.dev.op.lib.mascot.animations.ClimbLeft;
import com.tordara.dev.op.lib.mascot.animations.ClimbRight;
import com.tordara.dev.op.lib.mascot.animations.Dragging;
import com.tordara.dev.op.lib.mascot.animations.Falling;
import com.tordara.dev.op.lib.mascot.animations.Flinging;
import com.tordara.dev.op.lib.mascot.animations.WalkLeft;
import com.tordara.dev.op.lib.mascot.animations.WalkRight;
import com.tordara.dev.op.server.data.ImageSpliter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.List;

/** The overlay: TordaraService's windows and the mascots MascotView moves in them (screen 320x470, a mascot 64 px). */
@RunWith(RobolectricTestRunner.class)
public class MascotOverlayTest {

    /** An active row for a tordara with that special lock, its 46 frames stored as ImageSpliter splits a sheet. */
    void addActive(int mascotId, int specialLock) {
        // The same ContentValues goes first into active_tordara with only mascot_id, then, with
        // special_lock added, into tordara.
        SQLiteDatabase db = DBProxy.getInstance().dbHelper.getWritableDatabase();
        ContentValues row = new ContentValues();
        row.put("mascot_id", mascotId);
        db.insert("active_tordara", null, row);
        row.put("special_lock", specialLock);
        db.insert("tordara", null, row);
        // The instance initializer calls doInBackground on the test thread, so the 46 frames are
        // stored before the service starts.
        new ImageSpliter(mascotId, Bitmap.createBitmap(46 * 128, 128, Bitmap.Config.ARGB_8888), null) {{
            doInBackground();
        }};
    }

    ServiceController<TordaraService> start(boolean mayDraw) {
        ShadowSettings.setCanDrawOverlays(mayDraw);
        // create() then startCommand(flags 0, startId 1) with the start action; the overlay
        // permission is set beforehand, because the service checks it on each command.
        return Robolectric.buildService(TordaraService.class, new Intent("com.start.tordara")).create().startCommand(0, 1);
    }

    List<View> windows() {
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        // The views currently added to the window manager, one per shown mascot.
        return ((ShadowWindowManagerImpl) shadowOf(wm)).getViews();
    }

    /** Runs the mascot's ticks (40 ms at speed 1) while it plays an animation of that class. */
    void tickWhile(MascotView v, Class<?> playing) {
        // At most 500 ticks (20 s), so an animation that never ends stops the loop; the next
        // assertion then fails.
        for (int i = 0; i < 500 && playing.isInstance(v.animation); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(40));
        }
    }

    static void touch(View v, int action, long time, float x, float y) {
        // downTime 0, the given event time and position, meta state 0.
        v.dispatchTouchEvent(MotionEvent.obtain(0, time, action, x, y, 0));
    }

    @Test
    public void fallsToTheFloorBouncesThenWalksIntoTheWallAndTakesItsNextAnimation() {
        addActive(1, 1);
        start(true);
        MascotView v = (MascotView) windows().get(0);
        WindowManager.LayoutParams window = (WindowManager.LayoutParams) v.getLayoutParams();
        assertEquals(46, v.bitmaps.size());
        assertTrue(v.animation instanceof Falling);
        tickWhile(v, Falling.class);
        assertTrue(v.animation instanceof Bounce);
        // Floor y = 470 - 64 = 406.
        assertEquals(470 - 64, window.y);

        tickWhile(v, Bounce.class);
        boolean left = v.animation instanceof WalkLeft;
        assertTrue(left || v.animation instanceof WalkRight);
        // The walk starts anywhere on the floor: put it 3 px from the wall it heads for.
        v.posX = left ? 3 : 320 - 64 - 3;
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(40));
        assertEquals(left ? 2 : 320 - 64 - 2, window.x);
        tickWhile(v, left ? WalkLeft.class : WalkRight.class);
        assertEquals(left ? 0 : 320 - 64, window.x);
        assertTrue(left ? v.animation instanceof ClimbLeft || v.animation instanceof WalkRight
                : v.animation instanceof ClimbRight || v.animation instanceof WalkLeft);
    }

    @Test
    public void dragFollowsTheFingerAndTheReleaseFlingsItIntoTheWall() {
        addActive(1, 1);
        start(true);
        MascotView v = (MascotView) windows().get(0);
        WindowManager.LayoutParams window = (WindowManager.LayoutParams) v.getLayoutParams();
        tickWhile(v, Falling.class);
        // It lands anywhere on the floor: put it where the fling has room before the right wall.
        v.posX = 100;
        // The finger goes down 10 px inside the mascot, then moves 10 px right and 10 px up five
        // times; the window follows minus that offset, ending at x + 50, y - 50.
        int x = 100, y = window.y;
        touch(v, MotionEvent.ACTION_DOWN, 0, x + 10, y + 10);
        for (int i = 1; i <= 5; i++) {
            touch(v, MotionEvent.ACTION_MOVE, 10 * i, x + 10 + 10 * i, y + 10 - 10 * i);
        }
        assertTrue(v.animation instanceof Dragging);
        assertEquals(x + 50, window.x);
        assertEquals(y - 50, window.y);

        // Released moving up and right: flung rightwards, it reaches the right wall before the ceiling.
        touch(v, MotionEvent.ACTION_UP, 60, x + 70, y - 50);
        assertTrue(v.animation instanceof Flinging);
        assertEquals(2, v.animation.getDirection());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(40));
        assertTrue(window.x > x + 50);
        tickWhile(v, Flinging.class);
        assertTrue(v.animation instanceof ClimbRight);
        // The fling stops at the right wall, 320 - 64 = 256, and starts climbing.
        assertEquals(320 - 64, window.x);
    }

    @Test
    public void serviceShowsOneOverlayPerActiveRowRemovesOneAndAllOnStop() {
        addActive(1, 1);
        addActive(2, 0);
        // Without overlay permission the service adds no window; after the permission, a second
        // command adds one per active row.
        ServiceController<TordaraService> service = start(false);
        assertEquals(0, windows().size());

        ShadowSettings.setCanDrawOverlays(true);
        service.startCommand(0, 2);
        assertEquals(2, windows().size());
        for (View w : windows()) {
            MascotView m = (MascotView) w;
            assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, ((WindowManager.LayoutParams) m.getLayoutParams()).type);
            // specialFlag mirrors the row's special lock: 0 for mascot 2, 1 for mascot 1.
            assertEquals(m.tordara.mascotId == 2 ? 0 : 1, m.config.specialFlag);
        }

        MascotView removed = (MascotView) windows().get(0);
        // The remove action carries the view's tordara id as active_id; only that window is
        // removed.
        service.withIntent(new Intent("com.remove.tordara").putExtra("active_id", removed.tordara.id)).startCommand(0, 3);
        assertEquals(1, windows().size());
        assertFalse(windows().contains(removed));

        // Destroying the service removes every remaining window.
        service.destroy();
        assertEquals(0, windows().size());
    }
}
