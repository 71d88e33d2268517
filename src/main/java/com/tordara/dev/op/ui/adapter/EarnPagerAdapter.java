package com.tordara.dev.op.ui.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.tordara.dev.op.R;

import java.util.ArrayList;

/**
 * Pager whose page count follows the fragment list passed in. That list is held by reference, not
 * copied. The pages are titled, in order, lucky wheel, subscription and buy coins.
 */
public class EarnPagerAdapter extends FragmentStatePagerAdapter {
    public static final int[] TITLES = {
            R.string.tab_lucky_wheel, R.string.tab_subscription, R.string.tab_buy_coins};
    public Context context;
    /**
     * The constructor always replaces this initial empty list.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();

    public EarnPagerAdapter(Context context, FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.context = context;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(TITLES[position]);
    }
}
