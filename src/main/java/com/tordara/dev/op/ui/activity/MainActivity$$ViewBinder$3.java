package com.tordara.dev.op.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Community button click. The debouncing base drops rapid repeats before joinCommunity runs.
 */
public class MainActivity$$ViewBinder$3 extends DebouncingOnClickListener {
    public final MainActivity target;

    public MainActivity$$ViewBinder$3(MainActivity$$ViewBinder binder, MainActivity activity) {
        this.target = activity;
    }

    @Override
    public void doClick(View view) {
        this.target.joinCommunity();
    }
}
