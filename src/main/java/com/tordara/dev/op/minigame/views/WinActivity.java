/*
 * Win screen shown after a level. On creation it clears the board and remaining time in
 * GameManager, shows the score and the next level number, and awards a fixed number of coins once.
 * nextLevel opens the game screen and finishes this one, so back does not return here.
 */
package com.tordara.dev.op.minigame.views;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.tordara.dev.op.R;
import com.tordara.dev.op.minigame.game.GameManager;
import com.tordara.dev.op.util.SharedPreferenceUtil;

public class WinActivity extends BaseActivity {

    public Context context;
    public TextView tvScore;
    public TextView tvLevel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_win);
        ButterKnife.bind(this);
        this.context = this;
        GameManager.getInstance().clearMatrix();
        GameManager.getInstance().resetRemainTime();
        // Appending "" turns the int score into text. Passing a bare int to setText would be read
        // as a string resource id.
        tvScore.setText(GameManager.getInstance().getScore() + "");
        tvLevel.setText(getString(R.string.next_level) + " " + (GameManager.getInstance().getLevel() + 1));
        int rewardCoin = 5;
        // A screen re-created from its saved state has already given the reward.
        if (savedInstanceState == null) {
            SharedPreferenceUtil.getInstance().addCoins(rewardCoin);
            Toast.makeText(this, getString(R.string.you_win_coins, rewardCoin), Toast.LENGTH_SHORT).show();
        }
    }

    public void nextLevel() {
        startActivity(new Intent(context, MainActivityOnetGame.class));
        finish();
    }

}
