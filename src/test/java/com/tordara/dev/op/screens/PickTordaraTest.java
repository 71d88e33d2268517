/*
 * Robolectric checks of the mascot list, its unlock dialog, the home grid and the edit screen,
 * against a StubServer on the port given by the stub.port system property. Before each test,
 * DataLoadTask runs once with AsyncTasks executed inline, so the server's three mascots are in the
 * database before any screen opens; afterwards Glide is torn down and the server stopped. Tests
 * also write rows with raw SQL on the helper the app uses, to set up frames and active mascots.
 * They idle the main looper after each click so posted work lands before the asserts. Started
 * services are read from the shadow application to check what was sent to TordaraService.
 */
package com.tordara.dev.op.screens;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.tordara.dev.op.R;
import com.tordara.dev.op.data.helper.DBProxy;
import com.tordara.dev.op.data.model.ActiveTordara;
import com.tordara.dev.op.data.model.Tordara;
import com.tordara.dev.op.lib.DetailTordaraService;
import com.tordara.dev.op.lib.TordaraService;
import com.tordara.dev.op.server.data.DataLoadTask;
import com.tordara.dev.op.ui.activity.EarnCoinActivity;
import com.tordara.dev.op.ui.activity.EditTordaraActivity;
import com.tordara.dev.op.ui.activity.MainActivity;
import com.tordara.dev.op.ui.activity.TordaraDetailActivity;
import com.tordara.dev.op.ui.activity.TordaraListActivity;
import com.tordara.dev.op.ui.adapter.TordaraAdapter;
import com.tordara.dev.op.ui.dialog.UnlockTordaraDialog;
import com.tordara.dev.op.util.SharedPreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** Picking, unlocking, editing and removing mascots, with the server's three mascots loaded. */
@RunWith(RobolectricTestRunner.class)
public class PickTordaraTest {
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * The same helper the screens read, so rows written here are what they show.
     */
    final SQLiteDatabase db = DBProxy.getInstance().dbHelper.getWritableDatabase();
    StubServer server;

    @Before
    public void load() throws Exception {
        server = StubServer.start(Integer.getInteger("stub.port"));
        // The AsyncTasks run on the calling thread, as Glide's loads do in tests, so there is nothing to wait for
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // A listener overriding nothing: the stored data is checked, not the callbacks.
        new DataLoadTask(app, new DataLoadTask.Listener() {
        }).execute();
        // Delivers whatever the inline task posted to the main looper.
        shadowOf(getMainLooper()).idle();
    }

    @After
    public void stop() {
        Glide.tearDown();
        server.stop();
    }

    /** Runs the search filters' threads, then the main looper where they publish. */
    static void idleFilters() {
        // Each looper except main is idled first, since filtering runs there; the main looper then
        // applies the published results.
        for (Looper looper : ShadowLooper.getAllLoopers())
            if (looper != getMainLooper())
                shadowOf(looper).idle();
        shadowOf(getMainLooper()).idle();
    }

    static TordaraAdapter.ViewHolder row(TordaraListActivity list, int position) {
        // Idling first lets the RecyclerView lay out, since findViewHolderForAdapterPosition
        // returns null for an unbound position.
        shadowOf(getMainLooper()).idle();
        return (TordaraAdapter.ViewHolder) list.mLvTordara.findViewHolderForAdapterPosition(position);
    }

    static List<String> names(TordaraListActivity list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.adapter.getItemCount(); i++)
            names.add(row(list, i).tvName.getText().toString());
        return names;
    }

    static void tap(TordaraListActivity list, int position) {
        row(list, position).itemView.performClick();
        shadowOf(getMainLooper()).idle();
    }

    static void click(UnlockTordaraDialog dialog, int button) {
        dialog.getView().findViewById(button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    Intent lastService() {
        List<Intent> services = shadowOf(app).getAllStartedServices();
        // The most recent start, since earlier starts stay in the list.
        return services.get(services.size() - 1);
    }

    @Test
    public void listComesNewestFirstAndSearchNarrowsIt() {
        TordaraListActivity list = Robolectric.buildActivity(TordaraListActivity.class).setup().get();
        // Newest first: Luna, Bolt, Pip.
        assertEquals(List.of("Luna", "Bolt", "Pip"), names(list));
        // "lU" still matches Luna, so the search ignores case.
        list.searchView.setQuery("lU", false);
        // 200 ms of looper time passes before the filter loopers are drained.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        idleFilters();
        assertEquals(List.of("Luna"), names(list));
        list.searchView.setQuery("", false);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        idleFilters();
        // Clearing the query brings back all three rows.
        assertEquals(3, list.adapter.getItemCount());
    }

    @Test
    public void tapOnRowWithoutFramesStoresTheSheetsFortySixFrames() {
        TordaraListActivity list = Robolectric.buildActivity(TordaraListActivity.class).setup().get();
        // The view is taken before the click, so the same progress bar is read before and after
        // the download.
        View progress = row(list, 2).prgDownload;
        row(list, 2).itemView.performClick();
        // The click is not followed by an idle, so the progress still shows while the download is
        // pending.
        assertEquals(View.VISIBLE, progress.getVisibility());
        shadowOf(getMainLooper()).idle();
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals(46, DatabaseUtils.queryNumEntries(db, "bitmaps", "mascot_id = ?", new String[]{"1"}));
        // A row without frames only downloads: no unlock dialog opens and the list stays open.
        assertNull(list.getSupportFragmentManager().findFragmentByTag("unlock_tordara"));
        assertFalse(list.isFinishing());

        // A sheet that is not there: the progress ends and nothing is stored
        db.execSQL("UPDATE tordara SET url = ? WHERE mascot_id = ?", new Object[]{server.baseUrl + "/sprites/none", 2});
        // A new list reads the changed URL; row 1 is mascot 2.
        list = Robolectric.buildActivity(TordaraListActivity.class).setup().get();
        View failed = row(list, 1).prgDownload;
        row(list, 1).itemView.performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(View.GONE, failed.getVisibility());
        assertFalse(DBProxy.getInstance().hasBitmaps(2));
    }

    @Test
    public void lockedRowUnlocksForThirtyCoinsThenItsPickOpensTheDetail() {
        ShadowSettings.setCanDrawOverlays(true);
        // One frame row lets mascot 2 skip the download, so tapping it goes straight to the unlock
        // dialog.
        db.execSQL("INSERT INTO bitmaps (mascot_id, frame) VALUES (?, ?)", new Object[]{2, 0});
        SharedPreferenceUtil.getInstance().setCredits(29);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The add card on the home grid opens the list for a result.
        home.mLvTordara.getChildAt(0).findViewById(R.id.img_add).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        TordaraListActivity list = Robolectric.buildActivity(TordaraListActivity.class, pick.intent).setup().get();

        tap(list, 1);
        UnlockTordaraDialog dialog = (UnlockTordaraDialog) list.getSupportFragmentManager().findFragmentByTag("unlock_tordara");
        // One coin short: toast, balance and lock unchanged, and the dialog stays open.
        click(dialog, R.id.btn_unlock);
        assertEquals(app.getString(R.string.need_more_coins), ShadowToast.getTextOfLatestToast());
        assertEquals(29, SharedPreferenceUtil.getInstance().getCoins());
        assertEquals(1, DBProxy.getInstance().getTordara(2).lock);
        assertTrue(dialog.isAdded());
        // Earn opens EarnCoinActivity and closes the dialog.
        click(dialog, R.id.btn_earn);
        assertEquals(EarnCoinActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        assertFalse(dialog.isAdded());

        // Exactly 30 unlocks, leaving 0 coins and lock 0.
        SharedPreferenceUtil.getInstance().setCredits(30);
        tap(list, 1);
        click((UnlockTordaraDialog) list.getSupportFragmentManager().findFragmentByTag("unlock_tordara"), R.id.btn_unlock);
        assertEquals(0, SharedPreferenceUtil.getInstance().getCoins());
        assertEquals(0, DBProxy.getInstance().getTordara(2).lock);
        // Once unlocked and with frames, a tap returns RESULT_OK to home and finishes the list.
        tap(list, 1);
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());

        // Passing the list's result back to home makes it open the detail screen with mascot 2.
        shadowOf(home).receiveResult(pick.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(TordaraDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, ((Tordara) detail.getParcelableExtra("extra_tordara")).id);
    }

    @Test
    public void unlockDialogOpenWhenTheListIsRecreatedCloses() {
        db.execSQL("INSERT INTO bitmaps (mascot_id, frame) VALUES (?, ?)", new Object[]{2, 0});
        ActivityController<TordaraListActivity> controller = Robolectric.buildActivity(TordaraListActivity.class).setup();
        tap(controller.get(), 1);
        assertTrue(controller.get().getSupportFragmentManager().findFragmentByTag("unlock_tordara").isAdded());
        // Recreation closes the dialog, and the list still has its three rows.
        TordaraListActivity list = controller.recreate().get();
        shadowOf(getMainLooper()).idle();
        assertNull(list.getSupportFragmentManager().findFragmentByTag("unlock_tordara"));
        assertEquals(3, list.adapter.getItemCount());
    }

    @Test
    public void editingSavesSizeAndSpeedAndRemovingDropsTheRowAndItsCard() {
        // One active mascot, so the grid shows its card first, then the add card.
        db.execSQL("INSERT INTO active_tordara (mascot_id, size, speed) VALUES (?, ?, ?)", new Object[]{1, 1.2, 1.5});
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = home.mLvTordara;
        assertEquals(2, grid.getChildCount());
        grid.getChildAt(0).performClick();
        Intent edit = shadowOf(home).getNextStartedActivity();
        int activeId = edit.getIntExtra("active_id", 0);
        // Binds the edit screen's preview to a fresh service's binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DetailTordaraService.class),
                Robolectric.buildService(DetailTordaraService.class).create().get().binder);
        EditTordaraActivity editor = Robolectric.buildActivity(EditTordaraActivity.class, edit).setup().get();
        // Size 1.2 and speed 1.5 show as progress 3 and 6, each step above 1 being 0.1.
        assertEquals(3, editor.skbSize.getProgress());
        assertEquals(6, editor.skbSpeed.getProgress());
        KeyEvent right = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT);
        // One right step each gives progress 4 and 7, stored as 1.3 and 1.6.
        editor.skbSize.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, right);
        editor.skbSpeed.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, right);
        editor.findViewById(R.id.btn_add).performClick();
        shadowOf(getMainLooper()).idle();
        ActiveTordara saved = DBProxy.getInstance().getActiveTordara(activeId);
        assertEquals(1.3, saved.size, 1e-9);
        assertEquals(1.6, saved.speed, 1e-9);
        // Saving restarts the overlay with the start action.
        assertEquals("com.start.tordara", lastService().getAction());
        assertTrue(editor.isFinishing());

        grid.getChildAt(0).findViewById(R.id.img_remove).performClick();
        // The active row is gone at once, before any idle; the grid drops the card only after the
        // looper runs.
        assertNull(DBProxy.getInstance().getActiveTordara(activeId));
        shadowOf(getMainLooper()).idle();
        assertEquals(1, grid.getChildCount());
        Intent remove = lastService();
        assertEquals(TordaraService.class.getName(), remove.getComponent().getClassName());
        assertEquals("com.remove.tordara", remove.getAction());
        // The remove action carries the active id, so the overlay removes just that mascot.
        assertEquals(activeId, remove.getIntExtra("active_id", 0));
    }
}
