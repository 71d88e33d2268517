package com.tordara.dev.op.minigame.views;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click on the coins label, which opens the earn-coins screen and closes the game.
 */
public class MainActivityOnetGame$$ViewBinder$1 extends DebouncingOnClickListener {
    public final MainActivityOnetGame game;

    public MainActivityOnetGame$$ViewBinder$1(MainActivityOnetGame$$ViewBinder mainActivityOnetGame$$ViewBinder, MainActivityOnetGame game) {
        this.game = game;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public void doClick(View view) {
        this.game.earnCoins();
    }
}
