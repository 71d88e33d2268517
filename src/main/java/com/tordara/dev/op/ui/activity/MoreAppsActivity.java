/*
 * Screen that lists other apps. onCreate binds views, shows a banner and a popup ad, installs the
 * toolbar as the action bar with an up arrow, and fills a vertical list with the more-apps entries
 * held by ConfigManager. The popup's failure and close callbacks are empty, so the list is built
 * the same way whether or not the ad appears. Pressing up finishes the activity.
 */
package com.tordara.dev.op.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.dalmevan.ad.waterfall.AdsManager;
import com.dalmevan.ad.waterfall.listener.PopupAdsListener;
import com.tordara.dev.op.R;
import com.tordara.dev.op.server.config.ConfigManager;
import com.tordara.dev.op.server.config.moreapp.AppNativeAds;
import com.tordara.dev.op.ui.adapter.MoreAppsAdapter;

import java.util.ArrayList;

public class MoreAppsActivity extends AppCompatActivity {

    public final String tag = getClass().getSimpleName();

    // Views are bound by MoreAppsActivity$$ViewBinder
    public RecyclerView lvMoreApp;
    public RelativeLayout progressBar;
    public Toolbar toolbar;

    public Context context;

    public MoreAppsAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_more_apps);
        // Must follow setContentView; toolbar and lvMoreApp are used below and are required views.
        ButterKnife.bind(this);

        // load banner
        AdsManager.getInstance().showBanner(this, findViewById(R.id.banner));
        // load popup ads
        AdsManager.getInstance().showPopup(this, new PopupAdsListener() {
            @Override
            public void onShowFailed() {
            }

            @Override
            public void onClosed() {
            }
        });

        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        lvMoreApp.setLayoutManager(mLayoutManager);
        // The list comes from ConfigManager as it stands when onCreate runs; it is not reloaded in
        // onResume.
        ArrayList<AppNativeAds> data = ConfigManager.getInstance().getMoreApps();
        adapter = new MoreAppsAdapter(context, data);
        lvMoreApp.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow enabled above. finish closes this screen, and super's
        // result is still returned for every item.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
