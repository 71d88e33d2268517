/*
 * Reads the config sections that PreConfigFetcher saved as JSON strings in SharedPreferenceUtil's
 * preferences and turns them into model objects on each call, with no caching. The fanpage,
 * shopping and youtube sections share one shape (link, target and enable), and their getters
 * return null when parsing fails; the more-app getter returns a list instead. Values exist only
 * after a fetch has stored them, so calls made before that take the failure path.
 */
package com.tordara.dev.op.server.config;

import com.tordara.dev.op.server.config.fb.Fanpage;
import com.tordara.dev.op.server.config.moreapp.AppNativeAds;
import com.tordara.dev.op.server.config.shopping.Shopping;
import com.tordara.dev.op.server.config.youtube.Youtube;
import com.tordara.dev.op.util.SharedPreferenceUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigManager {
    public final String tag = ConfigManager.class.getSimpleName();

    public static ConfigManager instance;

    /**
     * Created lazily on the first call and shared after that; the class keeps no parsed state, so
     * the instance only groups the getters.
     */
    public static ConfigManager getInstance() {
        if (instance == null) {
            instance = new ConfigManager();
        }
        return instance;
    }



    /**
     * A JSONException, from nothing parseable under config_fanpage or from a missing or mistyped
     * link, target or enable, is printed and yields null, so callers must check for null.
     */
    public Fanpage getFanpage() {
        String data = SharedPreferenceUtil.getInstance().preferences.getString("config_fanpage", "");
        try {
            JSONObject object = new JSONObject(data);
            String link = object.getString("link");
            String target = object.getString("target");
            boolean isEnable = object.getBoolean("enable");
            return new Fanpage(link, target, isEnable);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Items are added as they parse, so an item that fails ends the loop and the list keeps the
     * items before it; with nothing parseable stored, the list is empty rather than null.
     */
    public ArrayList<AppNativeAds> getMoreApps() {

        ArrayList<AppNativeAds> list = new ArrayList<>();
        String data = SharedPreferenceUtil.getInstance().preferences.getString("config_more_app", "");
        try {
            JSONObject object = new JSONObject(data);
            JSONArray array = object.getJSONArray("moreapp");
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.getJSONObject(i);
                String title = json.getString("title");
                String text = json.getString("text");
                String iconUrl = json.getString("iconUrl");
                String mainImageUrl = json.getString("mainImageUrl");
                String actionUrl = json.getString("actionUrl");
                // read only to require these keys; the values are not kept
                json.getDouble("stars");
                json.getLong("numberOfUser");


                AppNativeAds model = new AppNativeAds();
                model.title = title;
                model.text = text;
                model.iconUrl = iconUrl;
                model.mainImageUrl = mainImageUrl;
                model.actionUrl = actionUrl;

                list.add(model);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return list;
    }


    /**
     * Same parsing and null-on-failure rule as getFanpage, reading config_shopping.
     */
    public Shopping getShopping() {
        String data = SharedPreferenceUtil.getInstance().preferences.getString("config_shopping", "");
        try {
            JSONObject object = new JSONObject(data);
            String link = object.getString("link");
            String target = object.getString("target");
            boolean isEnable = object.getBoolean("enable");
            return new Shopping(link, target, isEnable);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Same as getFanpage, reading config_youtube.
     */
    public Youtube getYoutube() {
        String data = SharedPreferenceUtil.getInstance().preferences.getString("config_youtube", "");
        try {
            JSONObject object = new JSONObject(data);
            String link = object.getString("link");
            String target = object.getString("target");
            boolean isEnable = object.getBoolean("enable");
            return new Youtube(link, target, isEnable);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }
}
