package com.tordara.dev.op.data.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.tordara.dev.op.data.model.Tordara;
import com.tordara.dev.op.util.SharedPreferenceUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Serves tordara.db, which is shipped in the assets and copied into place by checkAndCopyDatabase.
 * onCreate and onUpgrade do nothing, so every table comes from that copied file.
 */
public class DBHelper extends SQLiteOpenHelper {

    // Database Version
    private static final int DATABASE_VERSION = 2;

    // Database file name
    private static final String DATABASE_NAME = "tordara.db";

    // Table of tordara data and its columns
    private static final String TABLE_TORDARA = "tordara";

    private static final String MASCOT_ID = "mascot_id";
    private static final String TORDARA_NAME = "name";
    private static final String TORDARA_CATEGORY = "category";
    private static final String TORDARA_URL = "url";
    private static final String TORDARA_THUMB = "thumb";
    private static final String TORDARA_LOCK = "lock";
    private static final String TORDARA_SPECIAL_LOCK = "special_lock";
    private static final String TORDARA_SPECIAL2_LOCK = "special2_lock";
    private static final String TORDARA_CREATED = "created";

    public final String tag = DBHelper.class.getName();

    public Context context;

    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    /**
     * Returns null when no row has this mascot_id. When the "vip" preference is true, all three
     * lock values come back as 0, but the stored row keeps its values. The preferences singleton
     * must already be set, as App.onCreate does.
     */
    public Tordara getTordara(int mascot_id) {
        Tordara tordara = new Tordara();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(TABLE_TORDARA, null, MASCOT_ID + " =?", new String[]{String.valueOf(mascot_id)}, null, null, null, null);
        if (cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                int tordara_id = cursor.getInt(cursor.getColumnIndex(MASCOT_ID));
                String name = cursor.getString(cursor.getColumnIndex(TORDARA_NAME));
                String category = cursor.getString(cursor.getColumnIndex(TORDARA_CATEGORY));
                String thumb = cursor.getString(cursor.getColumnIndex(TORDARA_THUMB));
                String url = cursor.getString(cursor.getColumnIndex(TORDARA_URL));
                int lock = cursor.getInt(cursor.getColumnIndex(TORDARA_LOCK));
                int specialLock = cursor.getInt(cursor.getColumnIndex(TORDARA_SPECIAL_LOCK));
                int special2Lock = cursor.getInt(cursor.getColumnIndex(TORDARA_SPECIAL2_LOCK));
                String created = cursor.getString(cursor.getColumnIndex(TORDARA_CREATED));

                boolean isVip = SharedPreferenceUtil.getInstance().preferences.getBoolean("vip", false);

                // VIP users get every tordara unlocked
                if (isVip) {
                    lock = 0;
                    specialLock = 0;
                    special2Lock = 0;
                }

                tordara.id = tordara_id;
                tordara.name = name;
                tordara.category = category;
                tordara.thumb = thumb;
                tordara.url = url;
                tordara.lock = lock;
                tordara.specialLock = specialLock;
                tordara.special2Lock = special2Lock;
                tordara.created = created;
            }
            cursor.close();
        } else {
            tordara = null;
            cursor.close();
        }
        return tordara;
    }

    /**
     * Overwrites every column of the row whose mascot_id equals tordara.id. Returns the number of
     * rows changed, not a row id, so 0 means there was no such row. A Tordara read while VIP
     * carries zeroed locks, so writing it back stores it unlocked.
     */
    public long updateTordara(Tordara tordara) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(MASCOT_ID, tordara.id);
        values.put(TORDARA_NAME, tordara.name);
        values.put(TORDARA_CATEGORY, tordara.category);
        values.put(TORDARA_THUMB, tordara.thumb);
        values.put(TORDARA_URL, tordara.url);
        values.put(TORDARA_LOCK, tordara.lock);
        values.put(TORDARA_SPECIAL_LOCK, tordara.specialLock);
        values.put(TORDARA_SPECIAL2_LOCK, tordara.special2Lock);
        values.put(TORDARA_CREATED, tordara.created);
        long id = db.update(TABLE_TORDARA, values, MASCOT_ID + "=?", new String[]{String.valueOf(tordara.id)});
        return id;
    }

    /**
     * A function that copies the database from the assets folder.
     */
    public final void copyDatabaseFromAssets() throws IOException {

        // database folder path in Android device
        String outputPath = context.getDatabasePath(DATABASE_NAME).getPath();


        // Open your local db as the input stream
        InputStream myInput = context.getAssets().open(DATABASE_NAME);

        // Open the empty db as the output stream
        OutputStream myOutput = new FileOutputStream(outputPath);

        try {
            // transfer byte to coming data to the local database
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at end of stream. Only the bytes actually read are written, at most
            // 1024 per pass.
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }

            myOutput.flush();
        } finally {
            // Close the streams, on a failure too
            myOutput.close();
            myInput.close();
        }
    }

    /**
     * A function that will check and copy the database from the assets folder, if
     * not already present.
     */
    public void checkAndCopyDatabase() throws IOException {

        boolean dbExist = false;

        try {
            // declaring a target file, to which the database from asset folder will
            // be copied
            String destPath = context.getDatabasePath(DATABASE_NAME).getPath();
            // A file counts only when it holds the tordara table, so one that a failed copy left
            // and a query has since opened empty is copied over.
            File f = new File(destPath);

            // if target file is found, the database is already set in the path,
            // therefore,set true to database existence
            if (f.exists() && DatabaseUtils.queryNumEntries(getReadableDatabase(), "sqlite_master", "name=?", new String[]{TABLE_TORDARA}) > 0) {
                dbExist = true;
            }
        } catch (SQLiteException e) {
        }

        // check if database already exists to avoid re-copying the file each time
        // you open the application.
        if (!dbExist) // if database doesn't exist
        {
            // Opening and then closing the database makes SQLite create the databases directory
            // and an empty file. This gives the FileOutputStream a path to write to, and the copy
            // then overwrites that file.
            getReadableDatabase();

            this.close();

            try {

                copyDatabaseFromAssets();
            } catch (IOException e) {
                // Copy failures are swallowed here, so this method never passes an IOException
                // from the copy on to its caller. The partial file is deleted, so that a later
                // start does not take it for the copied database.
                e.getMessage();
                context.deleteDatabase(DATABASE_NAME);
            }
        }

    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
