package com.tordara.dev.op.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Mini-game button click. The debouncing base drops rapid repeats before playMiniGame runs.
 */
public class MainActivity$$ViewBinder$4 extends DebouncingOnClickListener {
    public final MainActivity target;

    public MainActivity$$ViewBinder$4(MainActivity$$ViewBinder binder, MainActivity activity) {
        this.target = activity;
    }

    @Override
    public void doClick(View view) {
        this.target.playMiniGame();
    }
}
