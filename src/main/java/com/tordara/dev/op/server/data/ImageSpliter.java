/*
 * Cuts a horizontal sprite strip into square frames, encrypts each frame's PNG bytes with AES and
 * stores them as rows keyed by mascot id and frame index. The cutting, encoding and inserts run in
 * doInBackground. onPostExecute then hides the download progress view, which it reaches by casting
 * the listener to TordaraAdapter.SplitListener.
 */
package com.tordara.dev.op.server.data;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;

import com.tordara.dev.op.data.helper.DBProxy;
import com.tordara.dev.op.lib.mascot.MascotView;
import com.tordara.dev.op.shield.ShieldLib;
import com.tordara.dev.op.ui.adapter.TordaraAdapter;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class ImageSpliter extends AsyncTask<Void, String, Void> {
    public final String tag = ImageSpliter.class.getSimpleName();
    public Bitmap bitmap;
    public int mascotId;
    public Listener listener;

    public interface Listener {
    }

    public ImageSpliter(int mascotId, Bitmap bitmap, Listener listener) {
        this.mascotId = mascotId;
        this.bitmap = bitmap;
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(Void... params) {
        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        // Frame i starts at x = FRAME_PX * i, so the strip must be at least FRAME_COUNT * FRAME_PX
        // wide and FRAME_PX tall, or createBitmap throws. With FRAME_PX 100 and 4 frames, the
        // frames start at x 0, 100, 200 and 300.
        for (int i = 0; i < MascotView.FRAME_COUNT; i++) {
            bitmaps.add(Bitmap.createBitmap(bitmap, MascotView.FRAME_PX * i, 0, MascotView.FRAME_PX, MascotView.FRAME_PX));
        }
        DBProxy database = DBProxy.getInstance();
        SQLiteOpenHelper dbHelper = database.dbHelper;
        for (int i = 0; i < bitmaps.size(); i++) {
            Bitmap bitmap = bitmaps.get(i);
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("mascot_id", mascotId);
            values.put("frame", i);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
            byte[] image = bos.toByteArray();
            String iv = ShieldLib.aesIv;
            byte[] encrypted = null;
            try {
                String key = ShieldLib.aesKey;
                // The key is fitted to 16 characters for AES-128: a 10-character key gains six
                // '0's, and a 20-character key loses its last four.
                int keySize = 16;
                if (key.length() < keySize) {
                    int len = keySize - key.length();
                    for (int j = 0; j < len; j++) {
                        key += "0";
                    }
                } else if (key.length() > keySize) {
                    key = key.substring(0, keySize);
                }

                // ISO-8859-1 gives one byte per character, so the IV must also be 16 characters or
                // init throws.
                IvParameterSpec ivspec = new IvParameterSpec(iv.getBytes("ISO-8859-1"));
                SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes("ISO-8859-1"), "AES");
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
                cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivspec);
                // PKCS5 padding rounds the output up to a multiple of 16 bytes. Reading a frame
                // back needs the same key, IV and mode.
                encrypted = cipher.doFinal(image);
            } catch (Exception e) {
                e.printStackTrace();
            }
            values.put("bitmap", encrypted);
            db.insertWithOnConflict("bitmaps", null, values, SQLiteDatabase.CONFLICT_IGNORE);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // Runs on the main thread after every frame is stored, so the view can be changed here.
        super.onPostExecute(result);
        ((TordaraAdapter.SplitListener) listener).target.clickListener.holder.prgDownload.setVisibility(View.GONE);
    }
}
