package com.tordara.dev.op.minigame.views;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click on the suggest button, which shows a hint or offers more suggestions.
 */
public class MainActivityOnetGame$$ViewBinder$4 extends DebouncingOnClickListener {
    public final MainActivityOnetGame game;

    public MainActivityOnetGame$$ViewBinder$4(MainActivityOnetGame$$ViewBinder mainActivityOnetGame$$ViewBinder, MainActivityOnetGame game) {
        this.game = game;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public void doClick(View view) {
        this.game.suggest();
    }
}
