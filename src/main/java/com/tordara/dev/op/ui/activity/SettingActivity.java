/*
 * Shows a settings screen whose rows share the app, rate it, list more apps, open community, video
 * and shopping links, open a privacy page, compose a request email, show an about dialog or open a
 * premium screen. onCreate sets the layout and binds the toolbar fields and row listeners through
 * ButterKnife. It then requests a popup ad and sets up the toolbar. Last, it shows or hides the
 * optional rows from a stored vip flag and the config held by ConfigManager. Most click methods
 * build an Intent and start it through the context held by MenuActionUtil.
 */
package com.tordara.dev.op.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.dalmevan.ad.waterfall.AdsManager;
import com.dalmevan.ad.waterfall.listener.PopupAdsListener;
import com.tordara.dev.op.R;
import com.tordara.dev.op.server.config.ConfigManager;
import com.tordara.dev.op.server.config.fb.Fanpage;
import com.tordara.dev.op.server.config.shopping.Shopping;
import com.tordara.dev.op.server.config.youtube.Youtube;
import com.tordara.dev.op.ui.dialog.AboutDialog;
import com.tordara.dev.op.util.MenuActionUtil;
import com.tordara.dev.op.util.SharedPreferenceUtil;

import java.util.Objects;

public class SettingActivity extends AppCompatActivity {

    /**
     * Public and not annotated, because SettingActivity$$ViewBinder writes this field and
     * collapsingToolbar directly in bind.
     */
    public Toolbar toolbar;

    public CollapsingToolbarLayout collapsingToolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        // Setup does not wait for the ad, and both callbacks are empty, so whether the popup shows
        // or fails has no effect on this screen.
        AdsManager.getInstance().showPopup(this, new PopupAdsListener() {
            @Override
            public void onShowFailed() {

            }

            @Override
            public void onClosed() {
            }
        });
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            // Turning on home-as-up makes the toolbar's arrow send android.R.id.home to
            // onOptionsItemSelected, which finishes the activity.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        // A missing key reads as false, so the premium row stays visible. This check can only hide
        // the row; it never shows it.
        boolean vip = SharedPreferenceUtil.getInstance().preferences.getBoolean("vip", false);
        if (vip) {
            findViewById(R.id.menu_action_premium).setVisibility(View.GONE);
        }
        collapsingToolbar.setTitle("Settings");
        // Each optional row is shown only when its config object exists and its enabled flag is
        // true. A null config hides the row. Visibility is set in both branches, so the layout's
        // default does not matter.
        Fanpage fanpage = ConfigManager.getInstance().getFanpage();
        if (fanpage != null && fanpage.enabled)
            findViewById(R.id.menu_fb).setVisibility(View.VISIBLE);
        else findViewById(R.id.menu_fb).setVisibility(View.GONE);
        Youtube youtube = ConfigManager.getInstance().getYoutube();
        if (youtube != null && youtube.enabled)
            findViewById(R.id.menu_ytb).setVisibility(View.VISIBLE);
        else
            findViewById(R.id.menu_ytb).setVisibility(View.GONE);

        Shopping shopping = ConfigManager.getInstance().getShopping();
        if (shopping != null && shopping.enabled)
            findViewById(R.id.menu_shopping).setVisibility(View.VISIBLE);
        else
            findViewById(R.id.menu_shopping).setVisibility(View.GONE);

        // size() is called directly here, so getMoreApps must return a list, never null. An empty
        // list hides the row.
        if (ConfigManager.getInstance().getMoreApps().size() > 0)
            findViewById(R.id.menu_more_app).setVisibility(View.VISIBLE);
        else
            findViewById(R.id.menu_more_app).setVisibility(View.GONE);
    }

    /**
     * The shared text is the share_title string followed by a store link built from
     * getPackageName. The intent is started directly, without a chooser.
     */
    public void share() {
        MenuActionUtil util = MenuActionUtil.getInstance(this);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT,
                util.context.getResources().getString(R.string.share_title)
                        + " http://play.google.com/store/apps/details?id=" + util.context.getPackageName());
        intent.setType("text/plain");
        util.context.startActivity(intent);
    }

    public void rate() {
        MenuActionUtil.getInstance(this).openStore();
    }

    public void moreapp() {
        MenuActionUtil util = MenuActionUtil.getInstance(this);
        Intent intent = new Intent(util.context, MoreAppsActivity.class);
        util.context.startActivity(intent);
    }

    public void community() {
        MenuActionUtil.getInstance(this).openFanpage();
    }

    public void youtube() {
        MenuActionUtil util = MenuActionUtil.getInstance(this);
        Youtube youtube = ConfigManager.getInstance().getYoutube();
        Uri uri = youtube != null ? Uri.parse(youtube.url) : null;
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        util.context.startActivity(intent);
    }

    public void shopping() {
        MenuActionUtil util = MenuActionUtil.getInstance(this);
        Shopping shopping = ConfigManager.getInstance().getShopping();
        Uri uri = shopping != null ? Uri.parse(shopping.url) : null;
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        util.context.startActivity(intent);
    }

    public void privacy() {
        MenuActionUtil.getInstance(this).context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://policy.example/privacy/")));
    }

    /**
     * The subject is passed through Uri.encode so that spaces or an ampersand stay inside the
     * subject parameter. For example, "A & B" becomes "A%20%26%20B". The email intent is wrapped
     * in a chooser titled with request_tordara_dialog_title.
     */
    public void requestTordara() {
        MenuActionUtil util = MenuActionUtil.getInstance(this);
        String mailto = "mailto:" + util.context.getString(R.string.email) + "?&subject="
                + Uri.encode(util.context.getString(R.string.request_tordara_subject));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(mailto));
        Context context = util.context;
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.request_tordara_dialog_title)));
    }

    /**
     * The dialog is added to this activity's support fragment manager under the tag "about_us".
     */
    public void about() {
        Objects.requireNonNull(MenuActionUtil.getInstance(this));
        new AboutDialog().show(getSupportFragmentManager(), "about_us");
    }

    public void premium() {
        MenuActionUtil util = MenuActionUtil.getInstance(this);
        Intent intent = new Intent(util.context, EarnCoinActivity.class);
        util.context.startActivity(intent);
    }

    /**
     * On the home arrow, finish() is called, but the item is still passed to super, and super's
     * result is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
