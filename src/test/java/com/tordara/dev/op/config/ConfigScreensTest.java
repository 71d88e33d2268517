/*
 * Robolectric tests that run PreConfigFetcher against a fresh StubServer, then open
 * SettingActivity and MoreAppsActivity to check which rows show and what each click starts. Every
 * test starts the server in setUp and sets the SIM country to "us" before any fetch, and tearDown
 * stops the server. fetchConfig blocks until the fetch ends and then drains the main looper so its
 * results are applied. click and visible turn clicks and row visibility into values a single
 * assertEquals can compare.
 */
package com.tordara.dev.op.config;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import com.tordara.dev.op.R;
import com.tordara.dev.op.server.config.PreConfigFetcher;
import com.tordara.dev.op.shield.ShieldLib;
import com.tordara.dev.op.ui.activity.EarnCoinActivity;
import com.tordara.dev.op.ui.activity.MoreAppsActivity;
import com.tordara.dev.op.ui.activity.SettingActivity;
import com.tordara.dev.op.ui.adapter.MoreAppsAdapter;
import com.tordara.dev.op.ui.dialog.AboutDialog;
import com.tordara.dev.op.util.SharedPreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** Settings and more apps, with the config fetched from the stand-in server as SplashActivity fetches it. */
@RunWith(RobolectricTestRunner.class)
public class ConfigScreensTest {
    /**
     * The Robolectric application; the fetcher and the telephony and package-manager shadows below
     * all work through it.
     */
    Application app = RuntimeEnvironment.getApplication();
    StubServer server;

    @Before
    public void setUp() throws Exception {
        // The port comes from the stub.port system property, so the test run must set it; each
        // test gets its own server, stopped in tearDown.
        server = StubServer.start(Integer.getInteger("stub.port"));
        // The SIM country selects which per-country config entries apply, and "us" yields the
        // us-specific links asserted below.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("us");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * get() blocks the test thread until the background fetch finishes, and idle() then runs the
     * work posted back to the main looper; without the idle, screens built next would not yet see
     * the fetched config.
     */
    void fetchConfig() throws Exception {
        new PreConfigFetcher(app, "https://" + ShieldLib.host + ".com/op-tordara/api/configs.php")
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR).get();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * The looper is idled so work the click posts also runs; getNextStartedActivity pops the
     * oldest recorded start, so each click's intent is read once, and it is null when nothing
     * started.
     */
    static Intent click(Activity activity, View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * One character per id in the given order: "1" for VISIBLE, "0" for GONE or INVISIBLE. For
     * example, five shown rows give "11111".
     */
    static String visible(Activity activity, int... ids) {
        String shown = "";
        for (int id : ids)
            shown += activity.findViewById(id).getVisibility() == View.VISIBLE ? "1" : "0";
        return shown;
    }

    @Test
    public void settingsRowsFollowConfigAndVipAndStartTheirIntents() throws Exception {
        // The order of this array fixes the order of the digits compared below.
        int[] rows = {R.id.menu_fb, R.id.menu_ytb, R.id.menu_shopping, R.id.menu_more_app, R.id.menu_action_premium};
        // With vip set and no fetch yet in this test, all five rows are hidden.
        SharedPreferenceUtil.getInstance().editor.putBoolean("vip", true).commit();
        assertEquals("00000", visible(Robolectric.buildActivity(SettingActivity.class).setup().get(), rows));

        // Turning vip off and fetching the config shows all five rows, including the premium row.
        SharedPreferenceUtil.getInstance().editor.putBoolean("vip", false).commit();
        fetchConfig();
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("11111", visible(a, rows));

        Intent share = click(a, a.findViewById(R.id.menu_action_share));
        assertEquals("Try this app: http://play.google.com/store/apps/details?id=com.tordara.dev.op",
                share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("market://details?id=com.tordara.dev.op", click(a, a.findViewById(R.id.menu_action_rate)).getDataString());
        assertEquals(MoreAppsActivity.class.getName(), click(a, a.findViewById(R.id.menu_more_app)).getComponent().getClassName());
        assertEquals("https://www.facebook.com/example.mascots.us", click(a, a.findViewById(R.id.menu_fb)).getDataString());
        assertEquals("https://www.youtube.com/channel/example-mascots-us", click(a, a.findViewById(R.id.menu_ytb)).getDataString());
        assertEquals("https://shop.example.com/us/mascots", click(a, a.findViewById(R.id.menu_shopping)).getDataString());
        assertEquals("https://policy.example/privacy/", click(a, a.findViewById(R.id.menu_action_privacy)).getDataString());
        // The request row starts a wrapper intent whose EXTRA_INTENT holds the mail intent; only
        // the first 26 characters, the mailto address, are compared, so anything after it may
        // vary.
        Intent mail = click(a, a.findViewById(R.id.menu_action_request_tordara)).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:support@example.com", mail.getDataString().substring(0, 26));
        assertEquals(EarnCoinActivity.class.getName(), click(a, a.findViewById(R.id.menu_action_premium)).getComponent().getClassName());

        // About shows a dialog fragment instead of starting an activity, so its text is read from
        // the fragment manager under the tag "about_us".
        click(a, a.findViewById(R.id.menu_action_about));
        AboutDialog about = (AboutDialog) a.getSupportFragmentManager().findFragmentByTag("about_us");
        assertEquals("Version 1.0", about.versionText.getText().toString());
    }

    @Test
    public void moreAppsCardShowsTheEntryAndInstallOpensTheStore() throws Exception {
        fetchConfig();
        MoreAppsActivity a = Robolectric.buildActivity(MoreAppsActivity.class).setup().get();
        // A second idle lets the list lay out, so position 0 has a view holder to read.
        shadowOf(getMainLooper()).idle();
        assertEquals(2, a.adapter.getItemCount());
        MoreAppsAdapter.ViewHolder card = (MoreAppsAdapter.ViewHolder) a.lvMoreApp.findViewHolderForAdapterPosition(0);
        assertEquals("Pocket Puzzles", card.tvTitle.getText().toString());
        assertEquals("Relaxing picture puzzles for every day.", card.tvText.getText().toString());
        assertEquals("market://details?id=com.example.puzzles", click(a, card.btnInstall).getDataString());

        // no store app: the web page, which a browser answers
        String web = "http://play.google.com/store/apps/details?id=com.example.puzzles";
        // With checkActivities on, starting an intent that nothing resolves throws, so the market
        // URI fails and the button falls back to the web URL, which the browser ResolveInfo
        // registered next resolves.
        shadowOf(app).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        card.btnInstall.performClick();
        // The intent is read straight after the click, with no idle between them.
        assertEquals(web, shadowOf(a).getNextStartedActivity().getDataString());
    }
}
