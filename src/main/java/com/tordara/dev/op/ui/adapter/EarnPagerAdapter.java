package com.tordara.dev.op.ui.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * Pager whose page count follows the fragment list passed in. That list is held by reference, not
 * copied.
 */
public class EarnPagerAdapter extends FragmentStatePagerAdapter {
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
    public int getCount() {
        return fragments.size();
    }
}
