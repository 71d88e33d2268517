package com.tordara.dev.op.minigame.views;

import com.tordara.dev.op.minigame.game.DrawView;

/**
 * The game screen's listener on its DrawView. DrawView reaches the activity through this$0 to
 * post the score and to open WinActivity.
 */
public class MainActivityOnetGame$4 implements DrawView.GameListener {
    public final MainActivityOnetGame this$0;

    public MainActivityOnetGame$4(MainActivityOnetGame this$0) {
        this.this$0 = this$0;
    }
}
