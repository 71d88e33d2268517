/*
 * Robolectric tests that run SplashActivity and MainActivity against a fresh StubServer for each
 * test, and check what the screens store in preferences, which prompt fragments they show and
 * which intents they start. AsyncTasks are moved onto real threads collected in running. settle
 * joins those threads and then drains the main looper, and the After step settles before it stops
 * the server. Timing follows the paused main looper's clock, which only idleFor moves, so the
 * splash's delayed move fires only when a test advances the clock.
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
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.tordara.dev.op.R;
import com.tordara.dev.op.lib.TordaraService;
import com.tordara.dev.op.minigame.views.MenuActivity;
import com.tordara.dev.op.ui.activity.EarnCoinActivity;
import com.tordara.dev.op.ui.activity.MainActivity;
import com.tordara.dev.op.ui.activity.MoreAppsActivity;
import com.tordara.dev.op.ui.activity.SettingActivity;
import com.tordara.dev.op.ui.activity.SplashActivity;
import com.tordara.dev.op.util.SharedPreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** SplashActivity's grant, prompts and timed move; the home screen's switch and buttons. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Its shadow's clearNextStartedActivities empties the shared queue of started intents, so an
     * intent left by an earlier splash never answers a later getNextStartedActivity.
     */
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * These are the preferences held by the app's SharedPreferenceUtil singleton, so the asserts
     * read exactly what the screens wrote.
     */
    final SharedPreferences prefs = SharedPreferenceUtil.getInstance().preferences;
    // The splash's config and content fetches still run on threads of their own; kept to wait for them
    final List<Thread> running = new ArrayList<>();
    /**
     * A new server starts for each test, and a test changes what it serves through
     * sectionOverrides before launching the splash.
     */
    StubServer server;

    @Before
    public void start() throws Exception {
        server = StubServer.start(Integer.getInteger("stub.port"));
        // From here on every AsyncTask runs on a thread of its own, recorded before it starts so
        // settle cannot miss it.
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            Thread thread = new Thread(task);
            running.add(thread);
            thread.start();
        });
    }

    @After
    public void stop() throws InterruptedException {
        // Settling first lets every fetch thread finish with the server before the server stops.
        settle();
        server.stop();
    }

    /**
     * Joining comes before idling so that every result the threads post back is already queued
     * when the looper runs. running is never cleared, so later calls join finished threads again,
     * which returns at once.
     */
    void settle() throws InterruptedException {
        for (Thread thread : running)
            thread.join();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Launches the splash once so its fetch stores the server's config (its timed move is let run
     * and dropped), then launches it again.
     */
    SplashActivity launchAfterFetch() throws InterruptedException {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Waits out the first splash's fetch so that its config is stored before the clock moves.
        settle();
        // Two seconds lets the first splash's timed move to MainActivity fire, so no pending move
        // carries over into the second launch.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Drops the intent that move started; otherwise the caller's getNextStartedActivity would
        // return it.
        shadowOf(app).clearNextStartedActivities();
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /**
     * The prompt with this tag must be showing: a missing tag gives null and the getDialog call
     * fails. The result is the next started intent, or null if the click started nothing.
     */
    Intent clickPrompt(SplashActivity splash, String tag, int button) {
        DialogFragment prompt = (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag(tag);
        ((AlertDialog) prompt.getDialog()).getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstLaunchGrantsOnceAndMainFollowsAfterTwoSeconds() throws Exception {
        // Only created, so the clock stands where onCreate posted the move
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        // The first-launch grant of 20 coins and 3 spins is already stored by onCreate.
        assertEquals(20, prefs.getInt("coins", 0));
        assertEquals(3, prefs.getInt("spins", 0));
        // 1999 ms is one short of the two-second delay, so nothing has started yet; the single
        // further millisecond makes the move fire.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1999));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Second launch, with the stored config's update (newer, disabled) and redirect (disabled)
        SharedPreferenceUtil.getInstance().spendCoins(5);
        splash = launchAfterFetch();
        // Spending 5 before the relaunch shows that the grant is not given again: 20 - 5 = 15, and
        // spins stay at 3.
        assertEquals(15, prefs.getInt("coins", 0));
        assertEquals(3, prefs.getInt("spins", 0));
        assertNull(splash.getSupportFragmentManager().findFragmentByTag("update"));
        assertNull(splash.getSupportFragmentManager().findFragmentByTag("redirect"));
    }

    @Test
    public void promptsShowOnlyOnTheirConditionAndTheirButtonsStartTheirIntents() throws Exception {
        // %d fills versionCode, the only field in which the two update configs below differ.
        String update = "{\"enable\":true,\"versionCode\":%d,\"versionName\":\"n\",\"title\":\"t\",\"message\":\"m\"}";
        server.sectionOverrides.put("update_config", String.format(update, 1));
        // With versionCode 1 there must be no update prompt; with 2, set next, there must be one.
        assertNull(launchAfterFetch().getSupportFragmentManager().findFragmentByTag("update"));

        server.sectionOverrides.put("update_config", String.format(update, 2));
        server.sectionOverrides.put("redirect_config",
                "{\"enable\":true,\"title\":\"t\",\"message\":\"m\",\"url\":\"https://example.com/new\"}");
        SplashActivity splash = launchAfterFetch();
        // The update's positive button opens the store page of the app's own package.
        assertEquals("market://details?id=com.tordara.dev.op",
                clickPrompt(splash, "update", DialogInterface.BUTTON_POSITIVE).getDataString());
        assertEquals("https://example.com/new", clickPrompt(splash, "redirect", DialogInterface.BUTTON_POSITIVE).getDataString());
        // Three seconds is past the two-second move, yet after the positive clicks the splash
        // neither starts anything nor finishes.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        // A fresh launch with no fetch in between still shows the redirect, taken from the config
        // that the launch above stored.
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(clickPrompt(splash, "redirect", DialogInterface.BUTTON_NEGATIVE));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void promptsOpenWhenTheSplashIsRecreatedAreShownOnceAgainFromTheConfig() throws Exception {
        server.sectionOverrides.put("update_config",
                "{\"enable\":true,\"versionCode\":2,\"versionName\":\"n\",\"title\":\"t\",\"message\":\"m\"}");
        server.sectionOverrides.put("redirect_config",
                "{\"enable\":true,\"title\":\"t\",\"message\":\"m\",\"url\":\"https://example.com/new\"}");
        launchAfterFetch();
        // setup and then recreate, so the new instance receives the prompt fragments restored from
        // the old instance's state.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().recreate().get();
        settle();
        // The restored prompts closed themselves, and onCreate showed the config's two again
        assertEquals(2, splash.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof DialogFragment).count());
        // The redirect found by its tag is live, and its button still opens the config's URL.
        assertEquals("https://example.com/new", clickPrompt(splash, "redirect", DialogInterface.BUTTON_POSITIVE).getDataString());
    }

    @Test
    public void switchStoresItsStateAsksForTheOverlayAndStartsOrStopsTheService() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Overlays are not yet allowed, so switching on stores the state and asks for the
        // permission through a settings screen started for a result, without starting the service.
        home.mSwtEnable.performClick();
        assertTrue(prefs.getBoolean("enable_tordara", false));
        ShadowActivity.IntentForResult ask = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, ask.intent.getAction());
        assertNull(shadowOf(home).getNextStartedService());
        // Coming back still without the permission turns the stored state off again.
        shadowOf(home).receiveResult(ask.intent, Activity.RESULT_CANCELED, null);
        assertFalse(prefs.getBoolean("enable_tordara", true));

        home.mSwtEnable.performClick();
        Intent stop = shadowOf(home).getNextStoppedService();
        assertEquals(TordaraService.class.getName(), stop.getComponent().getClassName());
        assertEquals("com.stop.tordara", stop.getAction());
        // Once the permission is granted, switching on starts the service directly and does not
        // ask again.
        ShadowSettings.setCanDrawOverlays(true);
        home.mSwtEnable.performClick();
        assertTrue(prefs.getBoolean("enable_tordara", false));
        Intent start = shadowOf(home).getNextStartedService();
        assertEquals(TordaraService.class.getName(), start.getComponent().getClassName());
        assertEquals("com.start.tordara", start.getAction());
    }

    @Test
    public void overlayGrantedInTheSettingsStartsTheServiceOnReturn() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.mSwtEnable.performClick();
        ShadowActivity.IntentForResult ask = shadowOf(home).getNextStartedActivityForResult();
        ShadowSettings.setCanDrawOverlays(true);
        // The result code is CANCELED, yet the service starts, because on return the home screen
        // checks whether overlays can now be drawn and ignores the code.
        shadowOf(home).receiveResult(ask.intent, Activity.RESULT_CANCELED, null);
        assertTrue(prefs.getBoolean("enable_tordara", false));
        assertEquals("com.start.tordara", shadowOf(home).getNextStartedService().getAction());
    }

    @Test
    public void homeButtonsOpenTheirScreens() {
        // The link is stored before setup so that the home screen finds it in its config.
        prefs.edit().putString("config_fanpage", "{\"link\":\"https://fb.example/p\",\"target\":\"def\",\"enable\":true}").commit();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(EarnCoinActivity.class.getName(), click(home, R.id.tv_coins).getComponent().getClassName());
        assertEquals(SettingActivity.class.getName(), click(home, R.id.btn_settings).getComponent().getClassName());
        assertEquals(MenuActivity.class.getName(), click(home, R.id.btn_game).getComponent().getClassName());
        assertEquals(MoreAppsActivity.class.getName(), click(home, R.id.btn_more_app).getComponent().getClassName());
        assertEquals("https://fb.example/p", click(home, R.id.btn_join_community).getDataString());
    }

    /**
     * Clicks the view, runs what the click posted, and returns the next started intent, or null if
     * there is none.
     */
    Intent click(MainActivity home, int id) {
        home.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
        return shadowOf(home).getNextStartedActivity();
    }
}
