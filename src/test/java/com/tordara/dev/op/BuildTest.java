package com.tordara.dev.op;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.tordara.dev.op.data.helper.DBProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The app's resources and database reach the host. */
@RunWith(RobolectricTestRunner.class)
public class BuildTest {

    @Test
    public void copiedDatabaseHasTheThreeTables() {
        Cursor cursor = DBProxy.getInstance().dbHelper.getReadableDatabase().rawQuery(
                "SELECT name FROM sqlite_master WHERE type = 'table' AND name IN (?, ?, ?) ORDER BY name",
                new String[]{"active_tordara", "bitmaps", "tordara"});
        List<String> names = new ArrayList<>();
        while (cursor.moveToNext()) names.add(cursor.getString(0));
        cursor.close();
        assertEquals(List.of("active_tordara", "bitmaps", "tordara"), names);
    }

    @Test
    public void layoutInflatesWithItsViews() {
        Application app = RuntimeEnvironment.getApplication();
        app.setTheme(R.style.AppTheme);
        View view = LayoutInflater.from(app).inflate(R.layout.activity_main, null);
        assertNotNull((RecyclerView) view.findViewById(R.id.lv_tordara));
        assertNotNull((Switch) view.findViewById(R.id.swt_enable));
    }
}
