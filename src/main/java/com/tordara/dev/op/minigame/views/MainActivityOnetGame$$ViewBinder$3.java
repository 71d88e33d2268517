package com.tordara.dev.op.minigame.views;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click on the heart button, which opens the extra-life flow through getLive().
 */
public class MainActivityOnetGame$$ViewBinder$3 extends DebouncingOnClickListener {
    public final MainActivityOnetGame game;

    public MainActivityOnetGame$$ViewBinder$3(MainActivityOnetGame$$ViewBinder mainActivityOnetGame$$ViewBinder, MainActivityOnetGame game) {
        this.game = game;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public void doClick(View view) {
        this.game.getLive();
    }
}
