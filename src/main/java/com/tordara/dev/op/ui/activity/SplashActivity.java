/*
 * Runs the splash screen: it shows the logo, connects a new billing client held by the shared
 * billing manager, seeds first-launch rewards, and starts a config fetch and a data load in the
 * background. It then reads the cached update and redirect configs from shared preferences. Both
 * fetches run asynchronously, so these reads see whatever preferences held when onCreate ran. An
 * update dialog appears when the installed version is older than the cached one. A redirect dialog
 * takes over navigation when enabled; otherwise MainActivity opens after 2 seconds and the splash
 * finishes.
 */
package com.tordara.dev.op.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingClient;
import com.bumptech.glide.Glide;
import com.tordara.dev.op.R;
import com.tordara.dev.op.purchase.MyBillingManager;
import com.tordara.dev.op.purchase.MyBillingManager$1;
import com.tordara.dev.op.server.config.PreConfigFetcher;
import com.tordara.dev.op.server.config.redirect.RedirectModel;
import com.tordara.dev.op.server.config.update.UpdateModel;
import com.tordara.dev.op.server.data.DataLoadTask;
import com.tordara.dev.op.shield.ShieldLib;
import com.tordara.dev.op.ui.dialog.AppUpdateNotiDialog;
import com.tordara.dev.op.ui.dialog.RedirectDialog;
import com.tordara.dev.op.util.SharedPreferenceUtil;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {
    /**
     * getClass() is resolved at runtime, so a subclass would log under its own simple name.
     */
    public final String TAG = getClass().getSimpleName();

    /**
     * Set in onCreate and read later by the delayed home runnable to build its intent.
     */
    public Context context;

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        //log signature
        Log.i(TAG, "sign_: " + ShieldLib.getSignatureHash(this));

        context = this;

        ImageView logo = findViewById(R.id.logo);
        Glide.with(this).load(R.drawable.logo).into(logo);

        //init purchase manager
        MyBillingManager billingManager = MyBillingManager.getInstance();
        // Fails with a NullPointerException here, before any billing setup, if no manager instance
        // exists.
        Objects.requireNonNull(billingManager);
        // The billing manager is registered as the purchases listener.
        BillingClient billingClient = BillingClient.newBuilder(this).setListener(billingManager).enablePendingPurchases().build();
        // Stored on the manager before startConnection, so the manager already holds the client
        // when connection callbacks arrive.
        billingManager.billingClient = billingClient;
        billingClient.startConnection(new MyBillingManager$1(billingManager));

        //first open
        if (SharedPreferenceUtil.getInstance().preferences.getBoolean("first_launch", true)){
            // A missing "first_launch" key defaults to true, so the flag is cleared and committed
            // before the rewards are granted. commit() writes synchronously, so the next launch
            // reads false.
            SharedPreferenceUtil firstLaunchUtil = SharedPreferenceUtil.getInstance();
            firstLaunchUtil.editor.putBoolean("first_launch", false);
            firstLaunchUtil.editor.commit();
            SharedPreferenceUtil.getInstance().setCredits(20);
            SharedPreferenceUtil spinsUtil = SharedPreferenceUtil.getInstance();
            // Spins are read and increased by 3 rather than overwritten, so an existing count of 5
            // becomes 8.
            int spins = spinsUtil.getSpins();
            spinsUtil.editor.putInt("spins", spins + 3);
            spinsUtil.editor.commit();
        }

        //fetch config
        String url = "https://" + ShieldLib.host + ".com/" + "op-tordara" + "/api/configs.php";
        // executeOnExecutor on THREAD_POOL_EXECUTOR lets the config fetch run in parallel with the
        // data load. That load uses execute(), which goes through AsyncTask's serial executor.
        PreConfigFetcher configFetcher = new PreConfigFetcher(this, url);
        configFetcher.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        //fetch data
        DataLoadTask task = new DataLoadTask(this, new DataLoadTask.Listener() {
        });
        task.execute();

        //show notify update
        UpdateModel updateModel;
        try {
            // With no cached config the default "" makes the JSONObject constructor throw, as does
            // any missing key below. Either case lands in the catch with updateModel null, and no
            // update dialog is shown.
            JSONObject updateJson = new JSONObject(SharedPreferenceUtil.getInstance().preferences.getString("config_update", ""));
            boolean enabled = updateJson.getBoolean("enable");
            long latestVersionCode = updateJson.getLong("versionCode");
            String versionName = updateJson.getString("versionName");
            String title = updateJson.getString("title");
            String message = updateJson.getString("message");
            updateModel = new UpdateModel(enabled, latestVersionCode, versionName, title, message);
        } catch (JSONException e) {
            e.printStackTrace();
            updateModel = null;
        }
        // The update dialog does not block navigation: if no redirect is shown, MainActivity still
        // opens 2 seconds later.
        if (updateModel != null && updateModel.enabled) {
            // Stays 0 if the package lookup fails, so any positive cached versionCode then counts
            // as newer.
            long versionCode = 0;
            try {
                PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                // getLongVersionCode exists from API 28; older releases only have the int
                // versionCode field.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    versionCode = pInfo.getLongVersionCode();
                } else {
                    versionCode = pInfo.versionCode;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // For example, an installed 12 and a cached 15 show the prompt, while an installed 15
            // against a cached 15 does not.
            if (versionCode < updateModel.versionCode) {
                AppUpdateNotiDialog dialog = new AppUpdateNotiDialog(updateModel, new UpdateDialogListener(this));
                dialog.show(getSupportFragmentManager(), "update");
            }
        }

        //show notify redirect
        RedirectModel redirectModel = null;
        // Parsed the same way as the update config; an empty or incomplete JSON leaves
        // redirectModel null, and the code then falls through to the home navigation.
        try {
            JSONObject redirectJson = new JSONObject(SharedPreferenceUtil.getInstance().preferences.getString("config_redirect", ""));
            boolean enabled = redirectJson.getBoolean("enable");
            String title = redirectJson.getString("title");
            String message = redirectJson.getString("message");
            String redirectUrl = redirectJson.getString("url");
            redirectModel = new RedirectModel(enabled, title, message, redirectUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Only the non-redirect branch schedules MainActivity; when the redirect dialog shows,
        // leaving the splash depends on that dialog's listener.
        if (redirectModel != null && redirectModel.enabled) {
            RedirectDialog dialog = new RedirectDialog(redirectModel, new RedirectDialogListener(this, redirectModel));
            dialog.show(getSupportFragmentManager(), "redirect");
        } else {
            //goto home
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent mainIntent = new Intent(SplashActivity.this.context, MainActivity.class);
                    startActivity(mainIntent);
                    // Finishing removes the splash from the back stack, so pressing back in
                    // MainActivity does not return here.
                    finish();
                }
            }, 2000);
        }
    }

    /**
     * The update prompt's listener. AppUpdateNotiDialog casts to it and opens the store through
     * its activity.
     */
    public static class UpdateDialogListener implements AppUpdateNotiDialog.Listener {
        /**
         * Kept so the dialog can act through the splash activity.
         */
        public final SplashActivity activity;

        public UpdateDialogListener(SplashActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * The redirect prompt's listener. RedirectDialog casts to it, opens the model's url through the
     * activity and finishes the activity on cancel.
     */
    public static class RedirectDialogListener implements RedirectDialog.Listener {
        public final SplashActivity activity;
        /**
         * The model supplies the url the redirect opens.
         */
        public final RedirectModel model;

        public RedirectDialogListener(SplashActivity activity, RedirectModel model) {
            this.activity = activity;
            this.model = model;
        }
    }
}
