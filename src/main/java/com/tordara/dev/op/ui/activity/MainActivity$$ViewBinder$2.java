package com.tordara.dev.op.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Settings button click. The debouncing base drops rapid repeats before settings runs.
 */
public class MainActivity$$ViewBinder$2 extends DebouncingOnClickListener {
    public final MainActivity target;

    public MainActivity$$ViewBinder$2(MainActivity$$ViewBinder binder, MainActivity activity) {
        this.target = activity;
    }

    @Override
    public void doClick(View view) {
        this.target.settings();
    }
}
