package com.tordara.dev.op.ui.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.Finder;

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
        ButterKnife.bind(this, this, Finder.ACTIVITY);
        AdsManager.b().i(this, findViewById(R.id.banner));
        AdsManager.b().j(this, new PopupAdsListener() {
            @Override
            public void a() {

            }

            @Override
            public void b() {

            }
        });
        toolbar.setTitle(getString(R.string.earn_coins));
        setSupportActionBar(toolbar);
        if (p() != null) {
            p().m(true);
            p().n(true);
        }
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new LuckyWheelFragment());
        fragments.add(new SubscriptionFragment());
        fragments.add(new BuyCoinsFragment());
        EarnPagerAdapter adapter = new EarnPagerAdapter(this, k(), fragments);
        viewPager.setAdapter(adapter);
        tabBar.setupWithViewPager(viewPager);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
