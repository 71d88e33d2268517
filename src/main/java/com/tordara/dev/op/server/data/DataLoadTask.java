/*
 * Downloads a JSON array of content entries in the background and copies each entry into a local
 * SQLite table. doInBackground calls requestContents, which posts a ShieldLib token and signature
 * hash to a URL built from ShieldLib.host and parses the reply. Each object's fields are then
 * written as one row through the shared DBProxy helper. Both the URL and the token read
 * ShieldLib's static fields, so those must hold values before the task runs.
 */
package com.tordara.dev.op.server.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.AsyncTask;

import com.tordara.dev.op.data.helper.DBProxy;
import com.tordara.dev.op.shield.ShieldLib;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataLoadTask extends AsyncTask<Void, String, String> {
    public final String tag = DataLoadTask.class.getSimpleName();
    public Context context;

    public interface Listener {
    }

    public DataLoadTask(Context context, Listener listener) {
        this.context = context;
    }

    /**
     * Blocks on a synchronous OkHttp call, so it must run off the main thread, as it does from
     * doInBackground. Any failure is caught and printed, and null is returned: a network error, a
     * null response body, or a reply that is not a JSON array.
     */
    public final JSONArray requestContents(String url) {
        JSONArray jsonArray = null;
        JSONObject body = new JSONObject();
        try {
            body.put("token", ShieldLib.buildToken());
            body.put("sign", ShieldLib.getSignatureHash(context));
            RequestBody requestBody = RequestBody.create(MediaType.get("application/json; charset=utf-8"), body.toString());
            OkHttpClient httpClient = new OkHttpClient();
            Request.Builder builder = new Request.Builder();
            builder.url(url);
            builder.post(requestBody);
            Request request = builder.build();
            Call call = httpClient.newCall(request);
            String jsonString = call.execute().body().string();
            jsonArray = new JSONArray(jsonString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

    @Override
    protected String doInBackground(Void... voids) {
        try {
            JSONArray jsonArray = requestContents("https://" + ShieldLib.host + ".com/op-tordara/api/contents.php");
            // A null result or an empty array skips all inserts. A missing or mistyped field
            // throws JSONException, and because the catch sits outside the loop, the entries after
            // it are not stored.
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    int mascot_id = jsonObject.getInt("id");
                    String name = jsonObject.getString("name");
                    String category = jsonObject.getString("category");
                    String thumb = jsonObject.getString("thumb");
                    String url = jsonObject.getString("url");
                    int lock = jsonObject.getInt("lock");
                    int special_lock = jsonObject.getInt("special_lock");
                    int special2_lock = jsonObject.getInt("special2_lock");
                    String created = jsonObject.getString("created");
                    DBProxy database = DBProxy.getInstance();
                    SQLiteOpenHelper dbHelper = database.dbHelper;
                    SQLiteDatabase db = dbHelper.getWritableDatabase();
                    ContentValues values = new ContentValues();
                    values.put("mascot_id", mascot_id);
                    values.put("name", name);
                    values.put("category", category);
                    values.put("thumb", thumb);
                    values.put("url", url);
                    values.put("lock", lock);
                    values.put("special_lock", special_lock);
                    values.put("special2_lock", special2_lock);
                    values.put("created", created);
                    // Rows that collide with a table constraint are skipped rather than replaced,
                    // so entries already stored keep their old values.
                    db.insertWithOnConflict("tordara", null, values, SQLiteDatabase.CONFLICT_IGNORE);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

}
