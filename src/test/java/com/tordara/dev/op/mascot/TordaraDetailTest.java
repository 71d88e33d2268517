/*
 * Robolectric checks of the mascot detail screen: each run stores mascot 7 with both special locks
 * set, builds a DetailTordaraService and registers its binder so the activity's bind reaches that
 * same instance, then opens the screen with the stored row as its extra. Tests drive the seek
 * bars, the add button and the two special previews. They read back the preview service's
 * mascotView, the database and the coin balance. A looper idle after each step delivers the
 * binding and any posted work before the asserts run.
 */
package com.tordara.dev.op.mascot;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.tordara.dev.op.R;
import com.tordara.dev.op.data.helper.DBProxy;
import com.tordara.dev.op.data.model.ActiveTordara;
import com.tordara.dev.op.lib.DetailTordaraService;
import com.tordara.dev.op.lib.TordaraService;
import com.tordara.dev.op.lib.mascot.MascotView;
import com.tordara.dev.op.ui.activity.TordaraDetailActivity;
import com.tordara.dev.op.ui.dialog.PreviewDialog;
import com.tordara.dev.op.util.SharedPreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

/** TordaraDetailActivity opened as MainActivity opens it, previewing through DetailTordaraService. */
@RunWith(RobolectricTestRunner.class)
public class TordaraDetailTest {
    Application app = RuntimeEnvironment.getApplication();
    /**
     * The service instance the activity binds to; its mascotView shows what the screen last pushed
     * to the preview, or null while a special preview dialog holds the mascot instead.
     */
    DetailTordaraService preview;
    ActivityController<TordaraDetailActivity> controller;
    TordaraDetailActivity activity;

    @Before
    public void open() {
        // Both lock columns are 1, so each special button opens a locked preview whose unlock can
        // be bought.
        ContentValues row = new ContentValues();
        row.put("mascot_id", 7);
        row.put("special_lock", 1);
        row.put("special2_lock", 1);
        DBProxy.getInstance().dbHelper.getWritableDatabase().insert("tordara", null, row);
        ShadowSettings.setCanDrawOverlays(true);
        preview = Robolectric.buildService(DetailTordaraService.class).create().get();
        // Without this mapping the activity's bindService would reach no service, and
        // preview.mascotView would never be set.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, DetailTordaraService.class), preview.onBind(null));
        controller = Robolectric.buildActivity(TordaraDetailActivity.class, new Intent(app, TordaraDetailActivity.class)
                .putExtra("extra_tordara", DBProxy.getInstance().getTordara(7))).setup();
        activity = controller.get();
        // Runs the posted binding, so the preview already shows the mascot when each test starts.
        shadowOf(getMainLooper()).idle();
    }

    /** A click, then the looper runs what it posted (ButterKnife takes the next click only after that). */
    void click(View button) {
        button.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Returns null when the click opened no dialog under that tag.
     */
    PreviewDialog openPreview(int button, String tag) {
        click(activity.findViewById(button));
        return (PreviewDialog) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void addStoresTheChosenSizeAndSpeedAndStartsTheOverlay() {
        // The plain preview runs in mode 3; the special previews below run in modes 1 and 2.
        assertEquals(3, preview.mascotView.config.mode);
        // The listener is called directly with fromUser true. Each step above 1 adds 0.1, so
        // progress 5 gives size 1.4 and the preview width is (int) (64 * 1.4) = 89; speed progress
        // 3 gives 1.2.
        shadowOf(activity.skbSize).getOnSeekBarChangeListener().onProgressChanged(activity.skbSize, 5, true);
        shadowOf(activity.skbSpeed).getOnSeekBarChangeListener().onProgressChanged(activity.skbSpeed, 3, true);
        assertEquals((int) (64 * 1.4), preview.mascotView.width);

        // Clears earlier starts, so the next started service is the one the add button sends.
        shadowOf(app).clearStartedServices();
        click(activity.findViewById(R.id.btn_add));
        ActiveTordara added = DBProxy.getInstance().getActiveShimejis().get(0);
        assertEquals(7, added.mascotId);
        assertEquals(1.4, added.size, 1e-9);
        assertEquals(1.2, added.speed, 1e-9);
        Intent overlay = shadowOf(app).getNextStartedService();
        assertEquals(TordaraService.class.getName(), overlay.getComponent().getClassName());
        assertEquals("com.start.tordara", overlay.getAction());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void specialUnlockSpendsTwentyCoinsAndStoresTheLockFewerAreRefused() {
        SharedPreferenceUtil coins = SharedPreferenceUtil.getInstance();
        // While the special dialog is up, the service holds no mascot view; the dialog hosts its
        // own MascotView in mode 1.
        PreviewDialog dialog = openPreview(R.id.btn_special, "special_preview");
        assertNull(preview.mascotView);
        assertEquals(1, ((MascotView) dialog.mascotWrapper.getChildAt(0)).config.mode);

        // One coin short of the price: the unlock shows a toast and changes neither the lock nor
        // the balance.
        coins.setCredits(19);
        click(dialog.requireView().findViewById(R.id.btn_unlock));
        assertEquals(app.getString(R.string.need_more_coins), ShadowToast.getTextOfLatestToast());
        assertEquals(1, DBProxy.getInstance().getTordara(7).specialLock);
        assertEquals(19, coins.getCoins());

        // Exactly 20 is enough: the balance drops to 0, the lock is cleared, the dialog closes and
        // the service shows the mascot again with specialFlag 0.
        coins.setCredits(20);
        click(dialog.requireView().findViewById(R.id.btn_unlock));
        assertEquals(0, DBProxy.getInstance().getTordara(7).specialLock);
        assertEquals(0, coins.getCoins());
        assertEquals(0, preview.mascotView.config.specialFlag);
        assertFalse(dialog.isAdded());

        // The second special also costs 20, so 25 coins leave 5.
        coins.setCredits(25);
        dialog = openPreview(R.id.btn_special2, "special2_preview");
        assertEquals(2, ((MascotView) dialog.mascotWrapper.getChildAt(0)).config.mode);
        click(dialog.requireView().findViewById(R.id.btn_unlock));
        assertEquals(0, DBProxy.getInstance().getTordara(7).special2Lock);
        assertEquals(5, coins.getCoins());
    }

    @Test
    public void slidersMovedToZeroKeepTheOneTheySnapTo() {
        // One left step moves each bar toward 0, and the bar snaps back to 1. The width stays 64
        // (size 1.0), and both stored values are 1.0.
        KeyEvent left = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT);
        activity.skbSize.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, left);
        activity.skbSpeed.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, left);
        assertEquals(1, activity.skbSize.getProgress());
        assertEquals(64, preview.mascotView.width);
        click(activity.findViewById(R.id.btn_add));
        ActiveTordara added = DBProxy.getInstance().getActiveShimejis().get(0);
        assertEquals(1.0, added.size, 1e-9);
        assertEquals(1.0, added.speed, 1e-9);
    }

    @Test
    public void specialTappedBeforeThePreviewIsBoundOpensNothingUntilItIs() {
        // Not yet visible: that would run the looper and with it the posted binding
        controller = Robolectric.buildActivity(TordaraDetailActivity.class, activity.getIntent()).create().start().resume();
        activity = controller.get();
        // The click is not followed by an idle, so the binding is still queued and the button
        // opens nothing.
        activity.findViewById(R.id.btn_special).performClick();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("special_preview"));
        // Making the screen visible runs the looper and the binding; after that the same button
        // opens the preview.
        controller.visible();
        assertNotNull(openPreview(R.id.btn_special, "special_preview"));
    }

    @Test
    public void previewOpenWhenTheScreenIsRecreatedClosesAndTheMascotShowsAgain() {
        openPreview(R.id.btn_special, "special_preview");
        // Recreating with the dialog open leaves no dialog behind, and the service shows the plain
        // mascot again in mode 3.
        activity = controller.recreate().get();
        shadowOf(getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("special_preview"));
        assertEquals(3, preview.mascotView.config.mode);
    }
}
