package com.tordara.dev.op.minigame.views;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click on the home button, which returns to the menu and closes the game.
 */
public class MainActivityOnetGame$$ViewBinder$2 extends DebouncingOnClickListener {
    public final MainActivityOnetGame game;

    public MainActivityOnetGame$$ViewBinder$2(MainActivityOnetGame$$ViewBinder mainActivityOnetGame$$ViewBinder, MainActivityOnetGame game) {
        this.game = game;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public void doClick(View view) {
        this.game.goToHome();
    }
}
