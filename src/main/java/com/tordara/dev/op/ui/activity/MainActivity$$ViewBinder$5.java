package com.tordara.dev.op.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * More-apps button click. The debouncing base drops rapid repeats before moreApps runs.
 */
public class MainActivity$$ViewBinder$5 extends DebouncingOnClickListener {
    public final MainActivity target;

    public MainActivity$$ViewBinder$5(MainActivity$$ViewBinder binder, MainActivity activity) {
        this.target = activity;
    }

    @Override
    public void doClick(View view) {
        this.target.moreApps();
    }
}
