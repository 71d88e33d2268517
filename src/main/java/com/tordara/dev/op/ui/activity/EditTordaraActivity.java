/*
 * Reuses the detail screen for editing an entry that is already active. onCreate loads the stored
 * row and hands its mascot to the parent through the intent. After the parent has built the
 * screen, it restores the sliders and then the entry. addTordara writes the row first and then
 * runs the parent's add.
 */
package com.tordara.dev.op.ui.activity;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import com.tordara.dev.op.data.helper.DBProxy;
import com.tordara.dev.op.data.model.ActiveTordara;

/**
 * Detail screen for an entry already active, opened with its "active_id". The sliders start from
 * the stored size and speed, and add saves them to that active_tordara row and shows the overlay
 * again.
 */
public class EditTordaraActivity extends TordaraDetailActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // An intent without the "active_id" extra looks up id 0.
        ActiveTordara stored = DBProxy.getInstance().getActiveTordara(getIntent().getIntExtra("active_id", 0));
        // The detail screen reads its tordara from this extra
        getIntent().putExtra("extra_tordara", DBProxy.getInstance().getTordara(stored.mascotId));
        super.onCreate(savedInstanceState);
        // Moving the sliders in code resets the detail screen's own entry to 1, so the stored entry
        // takes its place only afterwards.
        skbSize.setProgress((int) (stored.size * 10) - 9);
        skbSpeed.setProgress((int) (stored.speed * 10) - 9);
        activeTordara = stored;
    }

    /**
     * Writes the chosen size and speed to this entry's row, then adds as the detail screen does:
     * its insert leaves the existing row for this mascot as it is, and the overlay shows again.
     */
    @Override
    public void addTordara() {
        SQLiteDatabase db = DBProxy.getInstance().dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("size", activeTordara.size);
        values.put("speed", activeTordara.speed);
        // Takes size and speed from activeTordara, the stored entry put in place by onCreate. Only
        // the row whose active_id equals that entry's id changes.
        db.update("active_tordara", values, "active_id = ?", new String[]{String.valueOf(activeTordara.id)});
        super.addTordara();
    }
}
