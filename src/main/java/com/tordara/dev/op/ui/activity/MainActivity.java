/*
 * Home screen with three jobs: it shows the coin balance, a three-column grid of active mascots
 * read from DBProxy, and a switch that starts or stops TordaraService. onCreate binds views
 * through ButterKnife and subscribes to CoinChangeObservable so update can refresh the coin label;
 * onDestroy unsubscribes. onResume reloads the balance, resyncs the switch from the
 * "enable_tordara" preference before reattaching its listener, and rebuilds the grid adapter.
 * Turning the switch on may first send the user to the overlay permission screen, and that result
 * comes back through onActivityResult under request code 3.
 */
package com.tordara.dev.op.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.dalmevan.ad.waterfall.AdsManager;
import com.tordara.dev.op.R;
import com.tordara.dev.op.data.helper.DBProxy;
import com.tordara.dev.op.data.model.ActiveTordara;
import com.tordara.dev.op.data.model.Tordara;
import com.tordara.dev.op.lib.TordaraService;
import com.tordara.dev.op.minigame.views.MenuActivity;
import com.tordara.dev.op.observable.CoinChangeObservable;
import com.tordara.dev.op.ui.adapter.ActiveTordaraAdapter;
import com.tordara.dev.op.util.MenuActionUtil;
import com.tordara.dev.op.util.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

public class MainActivity extends AppCompatActivity implements Observer {

    public final String tag = getClass().getSimpleName();

    public static final int DEFAULT_FLAG = 0;

    // The add card starts TordaraListActivity with this code, onActivityResult reads the pick
    public static final int REQUEST_SELECT_TORDARA = 1;

    // Views and click handlers are bound by MainActivity$$ViewBinder
    public RecyclerView mLvTordara;
    public Switch mSwtEnable;
    public TextView tvCoins;

    /**
     * Replaced by DBProxy's list on every loadTordaraList call; the adapter is handed that same
     * list.
     */
    public ArrayList<ActiveTordara> tordaraList = new ArrayList<>();

    /**
     * Set in onCreate and used by the switch listener, because inside the anonymous listener class
     * this refers to the listener, not the activity.
     */
    public Context context;

    /**
     * These five handlers are called by the click listeners attached in MainActivity$$ViewBinder.
     */
    public void earnCoins() {
        startActivity(new Intent(MainActivity.this, EarnCoinActivity.class));
    }

    public void settings() {
        startActivity(new Intent(this, SettingActivity.class));
    }

    public void joinCommunity() {
        MenuActionUtil.getInstance(this).openFanpage();
    }

    public void playMiniGame() {
        startActivity(new Intent(this, MenuActivity.class));
    }

    public void moreApps() {
        // MoreAppsActivity is started from the context held by MenuActionUtil, not directly from
        // this activity.
        MenuActionUtil util = MenuActionUtil.getInstance(this);
        util.context.startActivity(new Intent(util.context, MoreAppsActivity.class));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // returning from TordaraListActivity with the picked mascot id in the "tordara" extra
            case REQUEST_SELECT_TORDARA:
                if (resultCode == RESULT_OK) {
                    // When the "tordara" extra is absent, getIntExtra yields 0 and id 0 is looked
                    // up. The loaded Tordara goes to the detail screen as "extra_tordara".
                    Tordara tordara = DBProxy.getInstance().getTordara(data.getIntExtra("tordara", 0));
                    Intent intent = new Intent(this, TordaraDetailActivity.class);
                    intent.putExtra("extra_tordara", tordara);
                    startActivity(intent);
                }
                break;
            // returning from the overlay permission screen
            case 3:
                // Request code 3 is the one passed in checkOverlayPermission. On API 23+ the
                // stored "enable_tordara" flag is made to match whether the overlay permission was
                // granted, and a granted one starts the service. Below 23 nothing is written.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!Settings.canDrawOverlays(this)) {
                        SharedPreferenceUtil util = SharedPreferenceUtil.getInstance();
                        util.editor.putBoolean("enable_tordara", false);
                        util.editor.commit();
                    } else {
                        SharedPreferenceUtil util = SharedPreferenceUtil.getInstance();
                        util.editor.putBoolean("enable_tordara", true);
                        util.editor.commit();
                        startService(new Intent(this, TordaraService.class).setAction("com.start.tordara"));
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        context = this;

        // Must follow setContentView, since every bound view is required; tvCoins and mLvTordara
        // are used right below.
        ButterKnife.bind(this);
        // Paired with deleteObserver in onDestroy. Without that removal, the shared observable
        // would keep this finished activity and still call update on it.
        CoinChangeObservable.getInstance().addObserver(this);

        // load banner
        AdsManager.getInstance().showBanner(this, findViewById(R.id.banner));

        // set coins
        tvCoins.setText(SharedPreferenceUtil.getInstance().getCoins() + "");

        // load into list
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, 3);
        // The grid has no adapter yet; loadTordaraList attaches one in onResume.
        mLvTordara.setLayoutManager(mLayoutManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CoinChangeObservable.getInstance().deleteObserver(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        tvCoins.setText(SharedPreferenceUtil.getInstance().getCoins() + "");

        // The listener is removed before setChecked so that restoring the stored state does not
        // fire onCheckedChanged. If it fired, it would rewrite the preference and start or stop
        // the service.
        mSwtEnable.setOnCheckedChangeListener(null);
        mSwtEnable.setChecked(false);

        // Android delivers onActivityResult before onResume. So after case 3 writes false because
        // the permission was refused, the switch shows off here on return.
        if (SharedPreferenceUtil.getInstance().preferences.getBoolean("enable_tordara", false)) {
            mSwtEnable.setChecked(true);
        } else {
            mSwtEnable.setChecked(false);
        }
        mSwtEnable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferenceUtil util = SharedPreferenceUtil.getInstance();
                // The flag is stored before the permission check. When checkOverlayPermission
                // sends the user to the settings page, case 3 of onActivityResult later overwrites
                // the flag with the actual grant.
                util.editor.putBoolean("enable_tordara", isChecked);
                util.editor.commit();
                if (isChecked) {
                    if (checkOverlayPermission()) {
                        startService(new Intent(context, TordaraService.class).setAction("com.start.tordara"));
                    }
                } else {
                    stopService(new Intent(context, TordaraService.class).setAction("com.stop.tordara"));
                }
            }
        });

        loadTordaraList();
    }

    /**
     * Returns true when drawing over other apps is allowed, and always below API 23. On API 23+
     * without the grant, it opens this package's overlay settings page with request code 3 and
     * returns false, so the caller does not start the service yet.
     */
    public boolean checkOverlayPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                startActivityForResult(
                        new Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:" + getPackageName())),
                        3
                );
                return false;
            }
            return true;
        }
        return true;
    }

    /**
     * Fired through CoinChangeObservable. The label is reread from SharedPreferenceUtil; arg is
     * ignored.
     */
    @Override
    public void update(Observable o, Object arg) {
        tvCoins.setText(SharedPreferenceUtil.getInstance().getCoins() + "");
    }

    /**
     * Runs on every onResume and builds a fresh adapter each time, so the grid shows the database
     * as it stands at that resume.
     */
    public final void loadTordaraList() {
        tordaraList = DBProxy.getInstance().getActiveShimejis();
        ActiveTordaraAdapter adapter = new ActiveTordaraAdapter(tordaraList, new ActiveTordaraListener(this));
        mLvTordara.setAdapter(adapter);
    }

    /**
     * The home grid's listener. ActiveTordaraAdapter casts to it and reaches the activity through
     * it.
     */
    public static class ActiveTordaraListener implements ActiveTordaraAdapter.Listener {
        public final MainActivity activity;

        public ActiveTordaraListener(MainActivity activity) {
            this.activity = activity;
        }
    }
}
