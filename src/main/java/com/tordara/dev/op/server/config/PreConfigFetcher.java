/*
 * Fetches remote app configuration in the background and spreads it into local storage and the ad
 * library. doInBackground posts a JSON body with a token and a signature to the given URL, parses
 * the reply, and hands each of seven sections to its own handler or inline block. Ad settings go
 * straight into AdsManager and AdsPreferenceUtil. The other sections are saved as JSON strings in
 * SharedPreferenceUtil under config_* keys, some of which ConfigManager later parses. Nothing is
 * passed to onPostExecute, so consumers see new values only by reading those stores after the task
 * finishes.
 */
package com.tordara.dev.op.server.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import com.dalmevan.ad.waterfall.AdsManager;
import com.dalmevan.ad.waterfall.model.AdModel;
import com.dalmevan.ad.waterfall.util.AdsLog;
import com.dalmevan.ad.waterfall.util.AdsPreferenceUtil;
import com.tordara.dev.op.shield.ShieldLib;
import com.tordara.dev.op.util.AppUtil;
import com.tordara.dev.op.util.SharedPreferenceUtil;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class PreConfigFetcher extends AsyncTask<Void, Void, Void> {
    public final String tag = PreConfigFetcher.class.getSimpleName();


    /**
     * Used to build the signature and to look up the country code for per-target selection; it is
     * held for the task's lifetime.
     */
    public Context context;
    public String url;

    public PreConfigFetcher(Context context, String url) {
        this.context = context;
        this.url = url;
    }


    @Override
    protected Void doInBackground(Void... params) {
        // Stays null when the request, the body read or the parse fails, which skips all handling
        // below and leaves previously stored config untouched.
        JSONObject json = null;
        try {
            JSONObject jsonRequestBody = new JSONObject();

            // The request body holds only these two fields.
            jsonRequestBody.put("token", ShieldLib.buildToken());
            jsonRequestBody.put("sign", ShieldLib.getSignatureHash(context));

            // The body is the JSON object serialized as UTF-8 text with this content type.
            MediaType MEDIA_TYPE = MediaType.get("application/json; charset=utf-8");

            RequestBody body = RequestBody
                    .create(MEDIA_TYPE, jsonRequestBody.toString());
            OkHttpClient client = new OkHttpClient();

            Request.Builder reqBuilder = new Request.Builder();
            reqBuilder.url(url);
            reqBuilder.post(body);
            Request req = reqBuilder.build();
            // execute() blocks until the reply arrives, which is allowed because doInBackground
            // runs off the main thread; a non-2xx status is not rejected here and still goes on to
            // parsing.
            Response resp = client.newCall(req).execute();
            ResponseBody responseBody = resp.body();

            String responseString = responseBody.string();
            // A reply that is not a JSON object throws here and is only logged.
            json = new JSONObject(responseString);


        } catch (Exception e) {
            Log.e(tag, "" + e.getLocalizedMessage());
        }


        if (json != null)
            try {

                // All seven sections are fetched before any handler runs, and getJSONObject throws
                // for a missing or non-object key, so one absent section means none of them is
                // applied.
                JSONObject adsJson = json.getJSONObject("ads_config");
                JSONObject updateJson = json.getJSONObject("update_config");
                JSONObject redirectJson = json.getJSONObject("redirect_config");
                JSONObject fanpageJson = json.getJSONObject("fanpage_config");
                JSONObject youtubeJson = json.getJSONObject("youtube_config");
                JSONObject moreAppJson = json.getJSONObject("moreapp_config");
                JSONObject shoppingJson = json.getJSONObject("shopping_config");

                //handle ads config
                handleAdsConfig(adsJson);

                //handle update config
                handleUpdateConfig(updateJson);

                //handle redirect config
                if (redirectJson != null) {
                    try {
                        // Stored as raw JSON under config_redirect; each section has its own try,
                        // so a failure here or inside a handler does not stop the sections after
                        // it.
                        String redirect = redirectJson.toString();
                        SharedPreferenceUtil util = SharedPreferenceUtil.getInstance();
                        util.editor.putString("config_redirect", redirect);
                        util.editor.commit();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


                //handle fanpage config
                handleFanpageConfig(fanpageJson);

                //handle youtube config
                handleYoutubeConfig(youtubeJson);

                //handle more app config
                if (moreAppJson != null) {
                    try {
                        // Saved whole under config_more_app, the key that
                        // ConfigManager.getMoreApps parses into its list.
                        String moreApp = moreAppJson.toString();
                        SharedPreferenceUtil util = SharedPreferenceUtil.getInstance();
                        util.editor.putString("config_more_app", moreApp);
                        util.editor.commit();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                //handle shopping config
                handleShoppingConfig(shoppingJson);



            } catch (Exception e) {
                e.printStackTrace();
            }

        return null;
    }

    /**
     * Applies ad settings in a fixed order and stops at the first missing or mistyped key, keeping
     * what was applied before it; for example, without ad_spacing the waterfall and ad time are
     * set, but the banner flag and ad models are not.
     */
    public void handleAdsConfig(JSONObject json) {
        if (json != null)
            try {
                //parse waterfall
                JSONArray waterfallJson = json.getJSONArray("ad_waterfall");
                // Entries are kept as strings in array order.
                ArrayList<String> list_waterfall = new ArrayList<>();
                for (int i = 0; i < waterfallJson.length(); i++) {
                    list_waterfall.add(waterfallJson.getString(i));
                }

                AdsManager.getInstance().setWaterfall(list_waterfall);

                //parse ad time
                long time = json.getLong("ad_time");
                AdsManager.getInstance().setAdTime(time);

                int adSpacing = json.getInt("ad_spacing");
                AdsLog.logInfo(AdsManager.getInstance().tag, "setPopupLimitShow: " + adSpacing);
                AdsPreferenceUtil spacingPrefs = AdsPreferenceUtil.getInstance();
                SharedPreferences.Editor spacingEditor = spacingPrefs.editor;
                // The spacing value is persisted only when the ad library's editor exists;
                // otherwise it is logged but not saved.
                if (spacingEditor != null) {
                    spacingEditor.putInt("popup_spacing", adSpacing);
                    spacingPrefs.editor.commit();
                }

                //banner config
                boolean showBanner = json.getBoolean("show_banner");
                AdsManager manager = AdsManager.getInstance();
                // The flag is set on the live manager and, when the editor exists, persisted as
                // enable_banner, so a later read of those preferences sees it.
                manager.enableBanner = showBanner;
                AdsPreferenceUtil bannerPrefs = AdsPreferenceUtil.getInstance();
                boolean enableBanner = manager.enableBanner;
                SharedPreferences.Editor bannerEditor = bannerPrefs.editor;
                if (bannerEditor != null) {
                    bannerEditor.putBoolean("enable_banner", enableBanner);
                    bannerPrefs.editor.commit();
                }

                JSONArray modelJson = json.getJSONArray("ad_model");

                // Each item needs all six fields; one missing throws, so the items before it are
                // already added to AdsManager and the later ones are not.
                for (int i = 0; i < modelJson.length(); i++) {
                    JSONObject jsonItem = modelJson.getJSONObject(i);
                    String name = jsonItem.getString("name");
                    String appId = jsonItem.getString("app_id");
                    String bannerId = jsonItem.getString("banner_id");
                    String popupId = jsonItem.getString("popup_id");
                    String rewardId = jsonItem.getString("reward_id");
                    int popupTime = jsonItem.getInt("popup_time");

                    AdModel model = new AdModel(name, appId, bannerId, popupId, rewardId, popupTime);
                    AdsManager.getInstance().addAdModel(model);

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    /**
     * Stores the whole update section unparsed under config_update; its contents are not checked
     * here.
     */
    public void handleUpdateConfig(JSONObject json) {
        if (json != null)
            try {
                String update_json = json.toString();
                SharedPreferenceUtil util = SharedPreferenceUtil.getInstance();
                util.editor.putString("config_update", update_json);
                util.editor.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
    }


    /**
     * Picks one item of the "fanpage" array by its target. An item whose target matches
     * AppUtil.getCountryCode(context), ignoring case, is stored and ends the search. An item whose target is
     * exactly "def" is stored as a fallback, and a later "def" overwrites an earlier one. A match
     * after a "def" replaces it, but a "def" after a match is never reached. With neither, the
     * stored value stays as it was. An item without a target throws and ends the loop, keeping
     * whatever was stored up to then.
     */
    public void handleFanpageConfig(JSONObject json) {
        if (json != null)
            try {
                // A missing fanpage array throws and leaves config_fanpage unchanged.
                JSONArray array = json.getJSONArray("fanpage");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);

                    String target = item.getString("target");

                    if (target != null) {

                        // The country code is looked up again for each item; commit writes
                        // synchronously, which runs on this background thread.
                        if (target.equalsIgnoreCase(AppUtil.getCountryCode(context))) {
                            SharedPreferenceUtil util = SharedPreferenceUtil.getInstance();
                            util.editor.putString("config_fanpage", item.toString());
                            util.editor.commit();
                            break;
                        }

                        if ("def".equals(target)) {
                            SharedPreferenceUtil util = SharedPreferenceUtil.getInstance();
                            util.editor.putString("config_fanpage", item.toString());
                            util.editor.commit();
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    /**
     * Same selection as handleFanpageConfig, writing config_youtube. Example with country code
     * "us": for items with targets def, FR, US, the def item is stored first, FR is skipped, then
     * US matches ignoring case, overwrites it and stops the loop; for targets US, def, the def
     * item is never reached.
     */
    public void handleYoutubeConfig(JSONObject json) {
        if (json != null)
            try {
                JSONArray array = json.getJSONArray("youtube");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);

                    String target = item.getString("target");

                    if (target != null) {

                        if (target.equalsIgnoreCase(AppUtil.getCountryCode(context))) {
                            SharedPreferenceUtil util = SharedPreferenceUtil.getInstance();
                            util.editor.putString("config_youtube", item.toString());
                            util.editor.commit();
                            break;
                        }

                        if ("def".equals(target)) {
                            SharedPreferenceUtil util = SharedPreferenceUtil.getInstance();
                            util.editor.putString("config_youtube", item.toString());
                            util.editor.commit();
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    /**
     * Same selection as handleFanpageConfig, writing config_shopping, which
     * ConfigManager.getShopping parses; an item missing link or enable is still stored here and
     * fails only when it is read.
     */
    public void handleShoppingConfig(JSONObject json) {
        if (json != null)
            try {
                JSONArray array = json.getJSONArray("shopping");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);

                    String target = item.getString("target");

                    if (target != null) {

                        if (target.equalsIgnoreCase(AppUtil.getCountryCode(context))) {
                            SharedPreferenceUtil util = SharedPreferenceUtil.getInstance();
                            util.editor.putString("config_shopping", item.toString());
                            util.editor.commit();
                            break;
                        }

                        if ("def".equals(target)) {
                            SharedPreferenceUtil util = SharedPreferenceUtil.getInstance();
                            util.editor.putString("config_shopping", item.toString());
                            util.editor.commit();
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
    }


    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);

    }

}
