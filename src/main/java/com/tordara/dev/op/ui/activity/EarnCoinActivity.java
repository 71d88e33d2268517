/*
 * Shows a tabbed screen with a lucky wheel, subscriptions and coin purchases under a toolbar with
 * an up button, plus banner and popup ads. onCreate inflates the layout and lets ButterKnife fill
 * the view fields. It then places the fragments in the pager and links the tabs to the pager.
 */
package com.tordara.dev.op.ui.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.dalmevan.ad.waterfall.AdsManager;
import com.dalmevan.ad.waterfall.listener.PopupAdsListener;
import com.tordara.dev.op.R;
import com.tordara.dev.op.ui.adapter.EarnPagerAdapter;
import com.tordara.dev.op.ui.fragment.BuyCoinsFragment;
import com.tordara.dev.op.ui.fragment.LuckyWheelFragment;
import com.tordara.dev.op.ui.fragment.SubscriptionFragment;

import java.util.ArrayList;

public class EarnCoinActivity extends AppCompatActivity {
    public TabLayout tabBar;
    public ViewPager viewPager;
    public Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earn_coin);
        // Must follow setContentView, because the binder looks views up in the inflated layout;
        // toolbar, viewPager and tabBar stay null until this runs.
        ButterKnife.bind(this);
        AdsManager.getInstance().showBanner(this, findViewById(R.id.banner));
        AdsManager.getInstance().showPopup(this, new PopupAdsListener() {
            @Override
            public void onClosed() {

            }

            @Override
            public void onShowFailed() {

            }
        });
        toolbar.setTitle(getString(R.string.earn_coins));
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        // Pager position follows list order: page 0 is the wheel, 1 subscriptions, 2 coin
        // purchases.
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new LuckyWheelFragment());
        fragments.add(new SubscriptionFragment());
        fragments.add(new BuyCoinsFragment());
        EarnPagerAdapter adapter = new EarnPagerAdapter(this, getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // Must come after setAdapter, since setupWithViewPager builds the tabs from the adapter's
        // pages.
        tabBar.setupWithViewPager(viewPager);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up button arrives as android.R.id.home and closes the screen; other items
        // fall through to the default handling.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
