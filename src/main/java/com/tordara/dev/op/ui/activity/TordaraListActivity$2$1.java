package com.tordara.dev.op.ui.activity;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tordara.dev.op.data.helper.DBProxy;
import com.tordara.dev.op.data.model.Tordara;
import com.tordara.dev.op.ui.dialog.UnlockTordaraDialog;

/**
 * Runs when the unlock dialog reports success for the tordara shown at position.
 */
public class TordaraListActivity$2$1 implements UnlockTordaraDialog.Listener {
    public final TordaraListActivity$2 clickListener;
    public final Tordara tordara;
    public final int position;

    public TordaraListActivity$2$1(TordaraListActivity$2 clickListener, Tordara tordara, int position) {
        this.clickListener = clickListener;
        this.tordara = tordara;
        this.position = position;
    }

    public void onUnlock() {
        // All three in-memory flags are cleared, so the next tap on this row returns it instead of
        // reopening the dialog.
        this.tordara.lock = 0;
        this.tordara.specialLock = 0;
        this.tordara.special2Lock = 0;
        SQLiteOpenHelper dbHelper = DBProxy.getInstance().dbHelper;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Create a new map of values, where column names are the keys

        ContentValues values = new ContentValues();
        values.put("lock", 0);


        // Which row to update, based on the ID
        String whereClause = "mascot_id=?";
        // Only the lock column is written, on the row whose mascot_id matches.
        db.update("tordara", values, whereClause, new String[]{String.valueOf(this.tordara.id)});
        // Redraws just this row, so position must still be its index in the adapter.
        this.clickListener.activity.adapter.notifyItemChanged(this.position);
    }
}
