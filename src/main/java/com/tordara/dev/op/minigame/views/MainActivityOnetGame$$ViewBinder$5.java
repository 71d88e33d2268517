package com.tordara.dev.op.minigame.views;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click on the swap button, which shuffles cards or offers more swaps.
 */
public class MainActivityOnetGame$$ViewBinder$5 extends DebouncingOnClickListener {
    public final MainActivityOnetGame game;

    public MainActivityOnetGame$$ViewBinder$5(MainActivityOnetGame$$ViewBinder mainActivityOnetGame$$ViewBinder, MainActivityOnetGame game) {
        this.game = game;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public void doClick(View view) {
        this.game.swap();
    }
}
