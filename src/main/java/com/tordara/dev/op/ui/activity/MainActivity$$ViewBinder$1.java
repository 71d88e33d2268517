package com.tordara.dev.op.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click on the coin label. The debouncing base drops rapid repeats, then earnCoins runs.
 */
public class MainActivity$$ViewBinder$1 extends DebouncingOnClickListener {
    public final MainActivity target;

    public MainActivity$$ViewBinder$1(MainActivity$$ViewBinder binder, MainActivity activity) {
        this.target = activity;
    }

    @Override
    public void doClick(View view) {
        this.target.earnCoins();
    }
}
