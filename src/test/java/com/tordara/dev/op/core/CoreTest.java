/*
 * Robolectric tests of core pieces: the token built from the ShieldLib values, the database copy
 * at startup, coin changes reaching the home label, sprite frames stored and read back, and the
 * fanpage and store links. Each test builds its own activities or objects and asserts on the
 * results directly. The frame test runs AsyncTask work on the calling thread, so the splitting and
 * storing finish inside the call.
 */
package com.tordara.dev.op.core;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;

import com.tordara.dev.op.R;
import com.tordara.dev.op.data.helper.DBHelper;
import com.tordara.dev.op.data.helper.DBProxy;
import com.tordara.dev.op.data.model.Tordara;
import com.tordara.dev.op.shield.ShieldLib;
import com.tordara.dev.op.ui.activity.MainActivity;
import com.tordara.dev.op.ui.activity.SettingActivity;
import com.tordara.dev.op.ui.adapter.TordaraAdapter;
import com.tordara.dev.op.util.AppUtil;
import com.tordara.dev.op.util.SharedPreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** The native values, the coin observable, stored frames, the store and fanpage links. */
@RunWith(RobolectricTestRunner.class)
public class CoreTest {
    final Application app = RuntimeEnvironment.getApplication();

    /** The token is built from the values App read through the native library. */
    @Test
    public void shieldLibValuesComeFromTheSettings() throws Exception {
        // The token is decrypted with AES/CBC using ShieldLib's key and IV as bytes in the default
        // charset; a wrong key, IV or padding makes doFinal throw.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(ShieldLib.aesKey.getBytes(), "AES"),
                new IvParameterSpec(ShieldLib.aesIv.getBytes()));
        String token = new String(cipher.doFinal(Base64.getDecoder().decode(ShieldLib.buildToken())));
        // The token is the failure message so a mismatch shows it; the prefix becomes part of the
        // regex and must be followed by exactly 14 digits.
        assertTrue(token, token.matches(ShieldLib.prefix + "\\d{14}"));
    }

    /** What a failed copy leaves once a query has opened it: an empty database file. */
    @Test
    public void startCopiesTheDatabaseOverAnEmptyFile() {
        // Deleting the database and opening it through DBHelper leaves an empty file, and
        // app.onCreate must then copy the bundled database over it; exactly one sqlite_master row
        // named tordara proves the copy ran.
        app.deleteDatabase("tordara.db");
        new DBHelper(app).getReadableDatabase().close();
        app.onCreate();
        assertEquals(1, DatabaseUtils.queryNumEntries(DBProxy.getInstance().dbHelper.getReadableDatabase(),
                "sqlite_master", "name = 'tordara'"));
    }

    @Test
    public void coinChangeReachesTheHomeLabel() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        SharedPreferenceUtil prefs = SharedPreferenceUtil.getInstance();
        // 20 + 30 - 5 = 45: setCredits sets the balance, and the label changes without rebuilding
        // the activity, so MainActivity observes the coins.
        prefs.setCredits(20);
        prefs.addCoins(30);
        prefs.spendCoins(5);
        assertEquals("45", home.tvCoins.getText().toString());
    }

    /** A downloaded sheet is split into 46 frames of 128 px, stored encrypted and read back. */
    @Test
    public void storedFramesComeBackAsBitmaps() {
        // Running AsyncTask work on the calling thread makes the split and store finish inside
        // onResourceReady; idle() then delivers the result to the row.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // 46 frames of 128 px lie side by side, so the red pixel at x = 45 * 128 + 1, y = 2 falls
        // in frame 45 at (1, 2).
        Bitmap sheet = Bitmap.createBitmap(46 * 128, 128, Bitmap.Config.ARGB_8888);
        sheet.setPixel(45 * 128 + 1, 2, Color.RED);
        Tordara tordara = new Tordara();
        tordara.id = 9;
        app.setTheme(R.style.AppTheme);
        TordaraAdapter adapter = new TordaraAdapter(List.of(tordara), null);
        TordaraAdapter.ViewHolder row = (TordaraAdapter.ViewHolder) adapter.onCreateViewHolder(new FrameLayout(app), 0);
        // onResourceReady is called as a finished download would call it, so the sheet goes
        // through the row's store path.
        new TordaraAdapter.SpriteSheetTarget(new TordaraAdapter.RowClickListener(adapter, row, tordara, 0))
                .onResourceReady(sheet, null);
        shadowOf(getMainLooper()).idle();
        assertEquals(View.GONE, row.prgDownload.getVisibility());
        // Frame 46 is past the last index 45, so only 0 and 45 come back.
        HashMap<Integer, Bitmap> frames = DBProxy.getInstance().getBitmaps(9, new HashSet<>(List.of(0, 45, 46)));
        assertEquals(Set.of(0, 45), frames.keySet());
        Bitmap last = frames.get(45);
        assertEquals(128, last.getWidth());
        assertEquals(128, last.getHeight());
        assertEquals(Color.RED, last.getPixel(1, 2));
        // Frame 0 was never painted, which shows each frame holds only its own slice.
        assertEquals(Color.TRANSPARENT, frames.get(0).getPixel(1, 2));
        // decodeFrame returns null, without throwing, for null and for 16 zero bytes.
        assertNull(AppUtil.decodeFrame(null));
        assertNull(AppUtil.decodeFrame(new byte[16]));
    }

    /** Home's community action (nothing without a fanpage); Settings' rate, the web page with no store app. */
    @Test
    public void fanpageAndStoreStartViewIntents() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // No fanpage config exists in this test, so the community action starts nothing.
        home.joinCommunity();
        assertNull(shadowOf(home).getNextStartedActivity());
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        String web = "https://play.google.com/store/apps/details?id=com.tordara.dev.op";
        // With checkActivities on, the market intent fails, and rate falls back to the https page,
        // which the browser ResolveInfo registered below answers.
        shadowOf(app).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        settings.rate();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(web, intent.getDataString());
    }
}
