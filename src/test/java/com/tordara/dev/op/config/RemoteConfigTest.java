/*
 * Robolectric tests that run PreConfigFetcher and DataLoadTask against a fresh StubServer and
 * check where their results land: AdsManager, both preference stores, ConfigManager and the
 * tordara table. setUp empties AdsManager first, so the values asserted afterwards can only come
 * from the fetch in that test. The SIM country set through country() decides which per-country
 * entries ConfigManager keeps. Server section overrides let a test change the reply before
 * fetching.
 */
package com.tordara.dev.op.config;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.telephony.TelephonyManager;

import com.dalmevan.ad.waterfall.AdsManager;
import com.dalmevan.ad.waterfall.util.AdsPreferenceUtil;
import com.tordara.dev.op.data.helper.DBProxy;
import com.tordara.dev.op.server.config.ConfigManager;
import com.tordara.dev.op.server.config.PreConfigFetcher;
import com.tordara.dev.op.server.data.DataLoadTask;
import com.tordara.dev.op.shield.ShieldLib;
import com.tordara.dev.op.util.SharedPreferenceUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** PreConfigFetcher and DataLoadTask, run as SplashActivity runs them, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {
    Application app = RuntimeEnvironment.getApplication();
    StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(Integer.getInteger("stub.port"));
        country("us");
        // AdsManager is a singleton that outlives a test; emptying its waterfall, ad time and
        // banner flag lets later asserts, such as the empty waterfall after a rejected reply, show
        // that a fetch did or did not write to it.
        AdsManager ads = AdsManager.getInstance();
        ads.setWaterfall(new ArrayList<>());
        ads.setAdTime(0);
        ads.enableBanner = false;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    void country(String iso) {
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso(iso);
    }

    /**
     * get() waits for the background fetch, and idle() runs the main-looper work that applies its
     * results.
     */
    void fetchConfig() throws Exception {
        new PreConfigFetcher(app, "https://" + ShieldLib.host + ".com/op-tordara/api/configs.php")
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR).get();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void fetchedConfigFillsEverySectionAndReachesAds() throws Exception {
        fetchConfig();

        AdsManager ads = AdsManager.getInstance();
        assertEquals(List.of("admob", "unity"), ads.waterfall);
        assertEquals(30000, ads.adTime);
        assertTrue(ads.enableBanner);
        assertEquals("ca-app-pub-0000000000000000~0000000000", ads.platforms.get("admob").adModel.appId);
        SharedPreferences adPrefs = AdsPreferenceUtil.getInstance().preferences;
        // The ad settings are also persisted in the ad library's own preferences, not only set on
        // AdsManager.
        assertEquals(2, adPrefs.getInt("popup_spacing", 0));
        assertTrue(adPrefs.getBoolean("enable_banner", false));

        SharedPreferences prefs = SharedPreferenceUtil.getInstance().preferences;
        // Update and redirect sections are stored as raw JSON strings under config_ keys; a
        // missing key yields "" and new JSONObject throws, so an absent section fails the test.
        assertEquals(2, new JSONObject(prefs.getString("config_update", "")).getInt("versionCode"));
        assertFalse(new JSONObject(prefs.getString("config_redirect", "")).getBoolean("enable"));
        // "us" comes after "def" in each list and wins
        ConfigManager config = ConfigManager.getInstance();
        assertEquals("https://www.facebook.com/example.mascots.us", config.getFanpage().link);
        assertEquals("https://www.youtube.com/channel/example-mascots-us", config.getYoutube().url);
        assertTrue(config.getShopping().enabled);
        assertEquals(2, config.getMoreApps().size());
        assertEquals("com.example.puzzles", config.getMoreApps().get(0).actionUrl);
        // The icon path in the reply is resolved against the server's base URL.
        assertEquals(server.baseUrl + "/thumbs/app-puzzles.png", config.getMoreApps().get(0).iconUrl);
    }

    @Test
    public void replyLackingASectionChangesNothingAndOtherCountriesGetDef() throws Exception {
        // Mapping shopping_config to null leaves that section out of the reply.
        server.sectionOverrides.put("shopping_config", null);
        fetchConfig();
        // No key starting with config_ is written, so a reply missing one section is dropped as a
        // whole.
        assertTrue(SharedPreferenceUtil.getInstance().preferences.getAll().keySet().stream()
                .noneMatch(key -> key.startsWith("config_")));
        assertTrue(AdsManager.getInstance().waterfall.isEmpty());
        assertNull(ConfigManager.getInstance().getFanpage());

        server.sectionOverrides.clear();
        // A country with no entry of its own falls back to the "def" entries, where shopping is
        // disabled.
        country("fr");
        fetchConfig();
        ConfigManager config = ConfigManager.getInstance();
        assertEquals("https://www.facebook.com/example.mascots", config.getFanpage().link);
        assertEquals("https://www.youtube.com/channel/example-mascots", config.getYoutube().url);
        assertFalse(config.getShopping().enabled);
    }

    @Test
    public void contentsLandInTheTordaraTableOnce() throws Exception {
        SQLiteDatabase db = DBProxy.getInstance().dbHelper.getWritableDatabase();
        // Each load is blocked on with get(); the second run checks that refetching neither
        // duplicates rows nor overwrites the lock changed in between.
        new DataLoadTask(app, new DataLoadTask.Listener() {
        }).execute().get();
        // an unlocked mascot stays unlocked when the list is fetched again
        ContentValues unlocked = new ContentValues();
        unlocked.put("lock", 0);
        db.update("tordara", unlocked, "mascot_id = ?", new String[]{"2"});
        new DataLoadTask(app, new DataLoadTask.Listener() {
        }).execute().get();
        shadowOf(getMainLooper()).idle();

        // lock and special2_lock are joined without a space, so "01" means lock 0 and
        // special2_lock 1; exactly three rows show that the second load added no duplicates.
        Cursor cursor = db.rawQuery("SELECT mascot_id, name, url, lock, special2_lock FROM tordara ORDER BY mascot_id", null);
        List<String> rows = new ArrayList<>();
        while (cursor.moveToNext())
            rows.add(cursor.getInt(0) + " " + cursor.getString(1) + " " + cursor.getString(2) + " "
                    + cursor.getInt(3) + cursor.getInt(4));
        cursor.close();
        String sprites = server.baseUrl + "/sprites/";
        assertEquals(List.of("1 Pip " + sprites + "1.png 01", "2 Bolt " + sprites + "2.png 01",
                "3 Luna " + sprites + "3.png 01"), rows);
    }
}
