/*
 * Serves the mascot data that the rest of the app reads, through one shared instance. It queries
 * the bitmaps and active_tordara tables through the database of the DBHelper that App stores in
 * dbHelper, and it passes tordara reads and writes to that helper. Frame images are stored as
 * blobs and are decoded through AppUtil.decodeFrame. Each method closes its cursor before it
 * returns. Until dbHelper is assigned, every call throws a NullPointerException.
 */
package com.tordara.dev.op.data.helper;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;

import com.tordara.dev.op.data.model.ActiveTordara;
import com.tordara.dev.op.data.model.Tordara;
import com.tordara.dev.op.util.AppUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public class DBProxy {
    public static DBProxy instance;
    public DBHelper dbHelper;

    /**
     * The method is synchronized, so two threads that call it for the first time still share one
     * instance.
     */
    public static synchronized DBProxy getInstance() {
        if (instance == null) instance = new DBProxy();
        return instance;
    }

    /**
     * Returns true when at least one bitmaps row exists for this mascot, and it counts rows
     * without reading any blob.
     */
    public boolean hasBitmaps(int mascotId) {
        Cursor cursor = dbHelper.getWritableDatabase()
                .query("bitmaps", null, "mascot_id =?", new String[]{String.valueOf(mascotId)}, null, null, null, null);
        int size = cursor.getCount();
        cursor.close();
        return size > 0;
    }

    /**
     * Returns null when no active_tordara row has this active_id.
     */
    public ActiveTordara getActiveTordara(int id) {
        ActiveTordara tordara = new ActiveTordara();
        Cursor cursor = dbHelper.getReadableDatabase()
                .query("active_tordara", null, "active_id =?", new String[]{String.valueOf(id)}, null, null, null, null);
        if (cursor.getCount() > 0) {
            // When several rows share this active_id, only the first one is read.
            if (cursor.moveToFirst()) {
                int mascotId = cursor.getInt(cursor.getColumnIndex("mascot_id"));
                double size = cursor.getDouble(cursor.getColumnIndex("size"));
                double speed = cursor.getDouble(cursor.getColumnIndex("speed"));
                // The id comes from the argument and not from the column, which is the same value
                // because the query matched on it.
                tordara.id = id;
                tordara.mascotId = mascotId;
                tordara.size = size;
                tordara.speed = speed;
            }
            cursor.close();
        } else {
            cursor.close();
            tordara = null;
        }
        return tordara;
    }

    /**
     * Returns every active_tordara row in cursor order, or an empty list when the table has none.
     */
    public ArrayList<ActiveTordara> getActiveShimejis() {
        ArrayList<ActiveTordara> shimejis = new ArrayList<>();
        // With no selection and no ORDER BY, the query returns every row in whatever order SQLite
        // yields.
        Cursor cursor = dbHelper.getReadableDatabase().query("active_tordara", null, null, null, null, null, null, null);
        // On an empty table moveToFirst returns false, so the do-while, which would otherwise read
        // a row that is not there, is skipped.
        if (cursor.moveToFirst()) {
            do {
                int id = cursor.getInt(cursor.getColumnIndex("active_id"));
                int mascotId = cursor.getInt(cursor.getColumnIndex("mascot_id"));
                double size = cursor.getDouble(cursor.getColumnIndex("size"));
                double speed = cursor.getDouble(cursor.getColumnIndex("speed"));
                ActiveTordara tordara = new ActiveTordara();
                tordara.id = id;
                tordara.mascotId = mascotId;
                tordara.size = size;
                tordara.speed = speed;
                shimejis.add(tordara);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return shimejis;
    }

    /**
     * Decodes only the rows whose position is in frames. For frames {0, 2} and three rows, rows 0
     * and 2 are decoded and row 1 is skipped. A requested number at or past the row count gets no
     * key, so callers must handle missing entries. An empty set still walks the cursor and returns
     * an empty map.
     */
    public HashMap<Integer, Bitmap> getBitmaps(int mascotId, HashSet<Integer> frames) {
        HashMap<Integer, Bitmap> bitmaps = new HashMap<>();
        Cursor cursor = dbHelper.getWritableDatabase()
                .query("bitmaps", null, "mascot_id =?", new String[]{String.valueOf(mascotId)}, null, null, null, null);
        // rows are read in order, so the row position is the frame number
        int n = 0;
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                // The set is checked before getBlob, so a blob that nobody asked for is never read
                // or decoded.
                if (frames.contains(n)) {
                    bitmaps.put(n, AppUtil.decodeFrame(cursor.getBlob(cursor.getColumnIndexOrThrow("bitmap"))));
                }
                // n increases for every row, matched or not, so it stays equal to the cursor
                // position.
                n++;
                cursor.moveToNext();
            }
        }
        cursor.close();
        return bitmaps;
    }

    /**
     * Returns null when no tordara row has this mascot_id, and all lock values are zero when the
     * vip preference is set.
     */
    public Tordara getTordara(int mascotId) {
        return dbHelper.getTordara(mascotId);
    }

    /**
     * Unlike getBitmaps, this matches on the frame column and not on the row position.
     */
    public Bitmap getFrame41Bitmap(int mascotId) {
        Cursor cursor = dbHelper.getReadableDatabase()
                .query("bitmaps", null, "mascot_id =? AND frame =? ",
                        new String[]{String.valueOf(mascotId), String.valueOf(41)}, null, null, null, null);
        // With no match it returns null without touching a blob. With several matches only the
        // first is decoded.
        Bitmap bitmap = cursor.moveToFirst() ? AppUtil.decodeFrame(cursor.getBlob(cursor.getColumnIndexOrThrow("bitmap"))) : null;
        cursor.close();
        return bitmap;
    }

    public Bitmap getFrame38Bitmap(int mascotId) {
        Cursor cursor = dbHelper.getReadableDatabase()
                .query("bitmaps", null, "mascot_id =? AND frame =? ",
                        new String[]{String.valueOf(mascotId), String.valueOf(38)}, null, null, null, null);
        // Same behavior as getFrame41Bitmap, with frame 38 in place of 41.
        Bitmap bitmap = cursor.moveToFirst() ? AppUtil.decodeFrame(cursor.getBlob(cursor.getColumnIndexOrThrow("bitmap"))) : null;
        cursor.close();
        return bitmap;
    }

    public long deleteActiveTordara(ActiveTordara tordara) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Only tordara.id is used. The result is the number of rows deleted, so 0 means no row had
        // that active_id.
        return db.delete("active_tordara", "active_id = ?", new String[]{String.valueOf(tordara.id)});
    }

    public long updateTordara(Tordara tordara) {
        return dbHelper.updateTordara(tordara);
    }
}
