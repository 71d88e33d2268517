/*
 * Start menu of the mini game. It shows the next level number from GameManager and offers to
 * resume or start over, and both choices open MainActivityOnetGame. ButterKnife.bind must run
 * after setContentView, so that tvLevel and the button handlers exist before they are used.
 */
package com.tordara.dev.op.minigame.views;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tordara.dev.op.R;
import com.tordara.dev.op.minigame.game.GameManager;

public class MenuActivity extends BaseActivity {

    public Context context;
    public TextView tvLevel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        ButterKnife.bind(this);
        this.context = this;
        // Nothing to resume before the first level has been played
        if (GameManager.getInstance().getLevel() == 0
                && GameManager.getInstance().getScore() == 0) {
            findViewById(R.id.btn_resume).setVisibility(View.GONE);
        }
        // The stored level counts from zero, so level 0 is shown as the level label followed by
        // "1".
        tvLevel.setText(getString(R.string.level) + " " + (GameManager.getInstance().getLevel() + 1));
    }

    public void resumeGame() {
        startActivity(new Intent(context, MainActivityOnetGame.class));
    }

    public void newGame() {
        // Clears the progress before the game screen starts, which is the only difference from
        // resumeGame.
        GameManager.getInstance().resetProgress();
        startActivity(new Intent(context, MainActivityOnetGame.class));
    }
}
