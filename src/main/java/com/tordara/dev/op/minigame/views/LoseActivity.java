/*
 * Shows the score, level and remaining lives after a lost round and lets the player continue or
 * start over, reading and writing all game state through the GameManager singleton. Continuing
 * spends a life when one is left; with none, it opens a GetSupportDialog whose unlock path spends
 * 5 coins and whose ad path waits for a reward. Each path that continues clears the board, resets
 * the remaining time and relaunches MainActivityOnetGame as a fresh task before finishing.
 * onCreate must bind the views before filling them.
 */
package com.tordara.dev.op.minigame.views;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.dalmevan.ad.waterfall.AdsManager;
import com.dalmevan.ad.waterfall.listener.RewardAdListener;
import com.tordara.dev.op.R;
import com.tordara.dev.op.minigame.game.GameManager;
import com.tordara.dev.op.util.SharedPreferenceUtil;

public class LoseActivity extends BaseActivity {
    public final String tag = getClass().getSimpleName();

    public TextView tvScore;

    public TextView tvLevel;

    public TextView tvLive;

    public Context context;

    public void continueGame() {
        int currentLive = GameManager.getInstance().getLives();
        // Zero lives sends the player to the support dialog; otherwise one life is used, e.g. 2
        // becomes 1, and from 1 the next continue here reaches the dialog.
        if (currentLive == 0) {
            GetSupportDialog mGetSupportDialog = new GetSupportDialog(0, new GetSupportDialog.Listener() {
                @Override
                public void onUnlock() {
                    // The dialog has already checked that at least 5 coins are held before calling
                    // this.
                    SharedPreferenceUtil.getInstance().spendCoins(5);
                    GameManager.getInstance().clearMatrix();
                    GameManager.getInstance().resetRemainTime();
                    Intent intent = new Intent(context, MainActivityOnetGame.class);
                    // NEW_TASK with CLEAR_TASK empties the task, so the game screen starts alone
                    // with nothing to go back to.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                }

                @Override
                public void onWatchAd() {
                    AdsManager.getInstance().showRewardAd(LoseActivity.this, new RewardAdListener() {
                        @Override
                        public void onRewarded() {
                            GameManager.getInstance().clearMatrix();
                            GameManager.getInstance().resetRemainTime();
                            Intent intent = new Intent(context, MainActivityOnetGame.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            finish();
                        }

                        @Override
                        public void onShowFailed() {
                            Toast.makeText(context, getString(R.string.toast_unknow_error), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onClosed() {
                        }
                    });
                }

                // Leaving this empty keeps the player on this screen, since the dialog dismisses
                // itself.
                @Override
                public void onCancel() {

                }
            });

            mGetSupportDialog.show(getSupportFragmentManager(), "swap");
        } else {
            GameManager.getInstance().setLives(--currentLive);
            GameManager.getInstance().clearMatrix();
            GameManager.getInstance().resetRemainTime();
            Intent intent = new Intent(context, MainActivityOnetGame.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }

    }

    public void newGame() {
        GameManager.getInstance().resetProgress();
        // Unlike continueGame, this neither clears the task nor finishes, so this screen stays
        // below the new game.
        startActivity(new Intent(context, MainActivityOnetGame.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lose);
        ButterKnife.bind(this);
        this.context = this;

        //set data
        tvScore.setText(GameManager.getInstance().getScore() + "");
        // Shows the level one higher than stored, e.g. 0 as 1.
        tvLevel.setText(getString(R.string.your_level) + " " + (GameManager.getInstance().getLevel() + 1));
        tvLive.setText("+" + GameManager.getInstance().getLives());
    }

}
