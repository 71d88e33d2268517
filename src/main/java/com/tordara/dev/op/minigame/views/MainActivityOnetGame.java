/*
 * Runs one round of the card-matching board. onCreate sizes a DrawView to the screen, adds it to
 * the bound container and starts a one-second countdown. onResume restores the saved board, time
 * left and counters, and onPause pauses the clock and writes time and board back to preferences.
 * The life, suggest and swap buttons use counters in GameManager. When the suggest or swap counter
 * is zero, and always for a life, a GetSupportDialog offers a rewarded ad or a 5-coin unlock, with
 * the timer paused meanwhile. Coin changes made elsewhere arrive through CoinChangeObservable and
 * update.
 */
package com.tordara.dev.op.minigame.views;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.dalmevan.ad.waterfall.AdsManager;
import com.dalmevan.ad.waterfall.listener.RewardAdListener;
import com.tordara.dev.op.R;
import com.tordara.dev.op.minigame.game.DrawView;
import com.tordara.dev.op.minigame.game.GameManager;
import com.tordara.dev.op.minigame.util.CustomCountDownTimer;
import com.tordara.dev.op.observable.CoinChangeObservable;
import com.tordara.dev.op.ui.activity.EarnCoinActivity;
import com.tordara.dev.op.util.SharedPreferenceUtil;

import java.util.Observable;
import java.util.Observer;

public class MainActivityOnetGame extends BaseActivity implements Observer {
    public final String tag = getClass().getSimpleName();
    /**
     * Set to this in onCreate. goToHome, the toasts and the timer's LoseActivity intents use it,
     * so they need onCreate to have run.
     */
    public Context context;


    public TextView tvLevel;
    public TextView tvScore;
    public TextView tvCoins;
    public TextView tvBadgeLive;
    public TextView tvBadgeSuggest;
    public TextView tvBadgeSwap;
    public RelativeLayout gameView;
    /**
     * Not bound by ButterKnife: it is found in onResume, and the timer's onTick and onFinish rely
     * on that assignment having happened.
     */
    public ProgressBar timeProgress;

    public DrawView drawView;


    /**
     * Seconds left in the round. It is read from preferences in onResume, lowered by one per tick,
     * and written back in onPause.
     */
    public int remainTime;
    public CustomCountDownTimer countDownTimer;

    /**
     * Leaving for the earn-coins screen finishes this activity, so onPause saves the board and
     * time and onDestroy stops the timer on the way out.
     */
    public void earnCoins() {
        Intent intent = new Intent(this, EarnCoinActivity.class);
        startActivity(intent);
        finish();
    }

    public void goToHome() {
        Intent intent = new Intent(context, MenuActivity.class);
        startActivity(intent);
        finish();
    }
    /**
     * Pauses the countdown before the dialog opens. Paying, ad-closed, ad-failed and cancel resume
     * it only when it is still paused, so a running timer is never resumed twice.
     */
    public void getLive() {
        countDownTimer.pause();
        // getLive passes 0, suggest passes 1 and swap passes 2; all three use the same listener
        // shape.
        GetSupportDialog dialog = new GetSupportDialog(0, new GetSupportDialog.Listener() {
            @Override
            public void onWatchAd() {
                AdsManager.getInstance().showRewardAd(MainActivityOnetGame.this, new RewardAdListener() {
                    @Override
                    public void onClosed() {
                        if (countDownTimer.paused) {
                            countDownTimer.resume();
                        }
                    }

                    @Override
                    public void onShowFailed() {
                        Toast.makeText(context, getString(R.string.toast_unknow_error), Toast.LENGTH_SHORT).show();
                        if (countDownTimer.paused) {
                            countDownTimer.resume();
                        }
                    }

                    @Override
                    public void onRewarded() {
                        // The ad reward adds one life and updates the badge. The timer is resumed
                        // in onClosed, not here.
                        int live = GameManager.getInstance().getLives()+1;
                        GameManager.getInstance().setLives(live);
                        tvBadgeLive.setText(live+"");
                        Toast.makeText(context, getString(R.string.toast_got_live), Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onUnlock() {
                int live = GameManager.getInstance().getLives()+1;
                GameManager.getInstance().setLives(live);
                tvBadgeLive.setText(live+"");
                Toast.makeText(context, getString(R.string.toast_got_live), Toast.LENGTH_SHORT).show();
                // The unlock path grants the life first, then charges 5 coins and redraws the coin
                // count from the stored total.
                SharedPreferenceUtil.getInstance().spendCoins(5);
                tvCoins.setText(""+SharedPreferenceUtil.getInstance().getCoins());
                if (countDownTimer.paused) {
                    countDownTimer.resume();
                }
            }

            @Override
            public void onCancel() {
                if (countDownTimer.paused) {
                    countDownTimer.resume();
                }
            }
        });
        dialog.show(getSupportFragmentManager(), "live");
    }
    public void suggest() {
        int suggestion = GameManager.getInstance().getSuggestions();
        // With no suggestions left, a dialog is shown instead of a hint and the counter is not
        // touched.
        if (suggestion == 0) {
            countDownTimer.pause();
            GetSupportDialog dialog = new GetSupportDialog(1, new GetSupportDialog.Listener() {
                @Override
                public void onWatchAd() {
                    AdsManager.getInstance().showRewardAd(MainActivityOnetGame.this, new RewardAdListener() {
                        @Override
                        public void onClosed() {
                            if (countDownTimer.paused) {
                                countDownTimer.resume();
                            }
                        }

                        @Override
                        public void onShowFailed() {
                            Toast.makeText(context, getString(R.string.toast_unknow_error), Toast.LENGTH_SHORT).show();
                            if (countDownTimer.paused) {
                                countDownTimer.resume();
                            }
                        }

                        @Override
                        public void onRewarded() {
                            int suggestion = GameManager.getInstance().getSuggestions()+1;
                            GameManager.getInstance().setSuggestions(suggestion);
                            tvBadgeSuggest.setText(suggestion+"");
                            Toast.makeText(context, getString(R.string.toast_got_suggestion), Toast.LENGTH_SHORT).show();
                        }
                    });
                }

                @Override
                public void onUnlock() {
                    int suggestion = GameManager.getInstance().getSuggestions()+1;
                    GameManager.getInstance().setSuggestions(suggestion);
                    tvBadgeSuggest.setText(suggestion+"");
                    Toast.makeText(context, getString(R.string.toast_got_suggestion), Toast.LENGTH_SHORT).show();
                    SharedPreferenceUtil.getInstance().spendCoins(5);
                    tvCoins.setText(""+SharedPreferenceUtil.getInstance().getCoins());
                    if (countDownTimer.paused) {
                        countDownTimer.resume();
                    }
                }

                @Override
                public void onCancel() {
                    if (countDownTimer.paused) {
                        countDownTimer.resume();
                    }
                }
            });
            dialog.show(getSupportFragmentManager(), "suggest");
        } else {
            //find pair of cards which can path and show to user
            drawView.resetSelection();
            drawView.resetHint();
            // Only rows 1..8 and columns 1..16 are scanned, so cards needs at least 9 rows
            // and 17 columns. Index 0 is never picked as a card.
            int row = 1;
            search:
            while (true) {
                if (row > 8) {
                    // no connectable pair left
                    drawView.showHint = false;
                    break;
                }
                for (int col = 1; col <= 16; col++) {
                    // selectedRow and selectedCol are set on drawView for every cell, even empty
                    // ones, and are read back below as the first cell of the candidate pair.
                    drawView.selectedRow = row;
                    drawView.selectedCol = col;
                    if (drawView.cards[row][col] != -1) {
                        for (int otherRow = 1; otherRow <= 8; otherRow++) {
                            for (int otherCol = 1; otherCol <= 16; otherCol++) {
                                int[][] cards = drawView.cards;
                                int selectedRow = drawView.selectedRow;
                                int selectedCol = drawView.selectedCol;
                                // A partner must be a different cell holding the same card value.
                                // For example, if (1,1) and (3,5) both hold 7, both are set to -1,
                                // searched between, and set back to 7 before the result is read,
                                // so the board is unchanged whether or not a path is found.
                                if ((otherRow != row || otherCol != col) && cards[otherRow][otherCol] == cards[selectedRow][selectedCol]) {
                                    int card = cards[otherRow][otherCol];
                                    // empty both cells temporarily so the path search can pass through them
                                    cards[selectedRow][selectedCol] = -1;
                                    cards[otherRow][otherCol] = -1;
                                    // Reset before every search. If bestPathLength is still
                                    // MAX_VALUE afterwards, no path joins the two cells.
                                    drawView.bestPathLength = Integer.MAX_VALUE;
                                    drawView.pathDepth = 0;
                                    // searchPath takes the column before the row and starts from
                                    // the partner cell.
                                    drawView.searchPath(otherCol, otherRow, 5);
                                    cards[otherRow][otherCol] = card;
                                    cards[selectedRow][selectedCol] = card;
                                    if (drawView.bestPathLength != Integer.MAX_VALUE) {
                                        // hintPair keeps column before row for each cell: [col,
                                        // row, otherCol, otherRow].
                                        drawView.hintPair[1] = row;
                                        drawView.hintPair[0] = col;
                                        drawView.hintPair[3] = otherRow;
                                        drawView.hintPair[2] = otherCol;
                                        drawView.showHint = true;
                                        // invalidate makes the view redraw so the hint appears.
                                        // The labelled break then ends both the inner loops and
                                        // the row loop at once.
                                        drawView.invalidate();
                                        break search;
                                    }
                                }
                            }
                        }
                    }
                }
                row++;
            }

            // After the scan the counter drops by one and the badge shows the new value.
            suggestion--;
            GameManager.getInstance().setSuggestions(suggestion);
            tvBadgeSuggest.setText(suggestion+"");
        }
    }

    public void swap() {
        int swap = GameManager.getInstance().getSwap();
        // With no swaps left, a dialog of type 2 offers more, the same way suggest does.
        if (swap == 0) {
            countDownTimer.pause();
            GetSupportDialog dialog = new GetSupportDialog(2, new GetSupportDialog.Listener() {
                @Override
                public void onWatchAd() {
                    AdsManager.getInstance().showRewardAd(MainActivityOnetGame.this, new RewardAdListener() {
                        @Override
                        public void onClosed() {
                            if (countDownTimer.paused) {
                                countDownTimer.resume();
                            }
                        }

                        @Override
                        public void onShowFailed() {
                            Toast.makeText(context, getString(R.string.toast_unknow_error), Toast.LENGTH_SHORT).show();
                            if (countDownTimer.paused) {
                                countDownTimer.resume();
                            }
                        }

                        @Override
                        public void onRewarded() {
                            int swap = GameManager.getInstance().getSwap()+1;
                            GameManager.getInstance().setSwap(swap);
                            tvBadgeSwap.setText(swap+"");
                            Toast.makeText(context, getString(R.string.toast_got_swap), Toast.LENGTH_SHORT).show();
                        }
                    });
                }

                @Override
                public void onUnlock() {
                    int swap = GameManager.getInstance().getSwap()+1;
                    GameManager.getInstance().setSwap(swap);
                    tvBadgeSwap.setText(swap+"");
                    Toast.makeText(context, getString(R.string.toast_got_swap), Toast.LENGTH_SHORT).show();
                    SharedPreferenceUtil.getInstance().spendCoins(5);
                    tvCoins.setText(""+SharedPreferenceUtil.getInstance().getCoins());
                    if (countDownTimer.paused) {
                        countDownTimer.resume();
                    }
                }

                @Override
                public void onCancel() {
                    if (countDownTimer.paused) {
                        countDownTimer.resume();
                    }
                }
            });
            dialog.show(getSupportFragmentManager(), "swap");
        } else {
            // swap cards
            drawView.shuffleCards();
            swap--;
            GameManager.getInstance().setSwap(swap);
            tvBadgeSwap.setText(swap+"");
        }
    }

    /**
     * Turns the game's sounds off, or back on, keeps the choice and dims the button while off.
     */
    public void setupSound() {
        GameManager.getInstance().setSoundOn(!GameManager.getInstance().isSoundOn());
        drawView.applySound();
        showSound();
    }

    public void showSound() {
        // The button is drawn at half opacity while sound is off. onCreate calls this so the
        // button matches the stored setting from the start.
        findViewById(R.id.btn_sound).setAlpha(GameManager.getInstance().isSoundOn() ? 1f : 0.5f);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_onet_game);
        // Must follow setContentView, because the views are looked up in that layout, and must
        // come before any use of gameView or the text fields below.
        ButterKnife.bind(this);
        // Removed again in onDestroy. While registered, update redraws the coin count whenever
        // coins change.
        CoinChangeObservable.getInstance().addObserver(this);
        context = this;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // allow margin in x axis = 60dp
        float scale = this.getResources().getDisplayMetrics().densityDpi / 160f;
        // densityDpi / 160 converts dp to pixels, so the margins are 60dp across and 40dp down.
        int marginX = (int) (scale * 60);
        int marginY = (int) (scale * 40);


        // Example: a 1920x1080 screen at 480 dpi gives scale 3, margins 180 and 120, width
        // (1920-180)/17.2 ≈ 101.2 and height (1080-120)/9.2 ≈ 104.3.
        double width = (displayMetrics.widthPixels - marginX) / 17.2;
        double height = (displayMetrics.heightPixels - marginY) / 9.2;

        // The smaller of the two is taken so the board fits both directions; in the example above
        // the card size is 101 pixels.
        int CARD_SIZE = (int) Math.min(width, height);
        Log.d(tag, "card_size: "+displayMetrics.widthPixels + " " + displayMetrics.heightPixels + " "+CARD_SIZE);

        drawView = new DrawView(this, CARD_SIZE);


        // centre align
        int w = RelativeLayout.LayoutParams.WRAP_CONTENT;
        int h = RelativeLayout.LayoutParams.WRAP_CONTENT;

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams( w, h );
        layoutParams.addRule( RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE );

        // add view
        gameView.addView(drawView, layoutParams);


        // DrawView reaches the activity through this listener.
        drawView.setGameListener(new BoardListener(this));
        showSound();

        // The total is the level's time limit in milliseconds, with one tick per second. Example:
        // a limit of 60 gives 60000 ms.
        countDownTimer = new CustomCountDownTimer(GameManager.getInstance().getTimeLimit() * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                //decrease the time
                Log.d(tag, "Tick of Progress"+ remainTime);
                remainTime -= 1;
                // Integer percentage of the limit left. Example: 45 seconds left of 60 gives 45 *
                // 100 / 60 = 75.
                timeProgress.setProgress(remainTime * 100 / GameManager.getInstance().getTimeLimit());//in percentage the progress of time

                // remainTime may be restored lower than the limit, so this check can end the round
                // before the timer's own total has run out.
                if (remainTime <= 0) {
                    //Time Over
                    if (drawView.getRemainingCount() > 0) {
                        Intent intent = new Intent(context, LoseActivity.class);
                        startActivity(intent);
                        finish();
                        // These are the same two steps onDestroy uses to stop the timer, applied
                        // here once the lose screen has been opened.
                        countDownTimer.handler.removeMessages(1);
                        countDownTimer.cancelled = true;
                    }
                }
            }


            @Override
            public void onFinish() {
                Log.d(tag, "onFinish " + drawView.getRemainingCount());
                remainTime -= 1;
                // When the timer's full span ends, the bar is emptied. LoseActivity opens only if
                // cards are still on the board.
                timeProgress.setProgress(0);
                //Time Over
                if (drawView.getRemainingCount() > 0) {
                    Intent intent = new Intent(context, LoseActivity.class);
                    startActivity(intent);
                    finish();
                }

            }
        };
        countDownTimer.start();



    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering first means update no longer touches this activity's views. The timer is
        // then stopped and dropped.
        CoinChangeObservable.getInstance().deleteObserver(this);
        // stop the timer
        countDownTimer.handler.removeMessages(1);
        countDownTimer.cancelled = true;
        countDownTimer = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing here lets onResume continue the same timer. Each block below commits its own
        // edit.
        countDownTimer.pause();
        //Save status
        SharedPreferenceUtil statusPrefs = SharedPreferenceUtil.getInstance();
        // The key status is set to 0 whenever the game screen is paused.
        statusPrefs.editor.putInt("status", 0);
        statusPrefs.editor.commit();

        // Save remained time
        SharedPreferenceUtil timePrefs = SharedPreferenceUtil.getInstance();
        timePrefs.editor.putInt("remain_time", remainTime);
        timePrefs.editor.commit();

        // Save card matrix
        int[][] cardMatrix = drawView.getCardMatrix();
        Gson gson = new Gson();
        SharedPreferenceUtil matrixPrefs = SharedPreferenceUtil.getInstance();
        // Gson writes the int[][] as nested JSON arrays, which onResume reads back with
        // int[][].class.
        String matrixJson = gson.toJson(cardMatrix);
        matrixPrefs.editor.putString("matrix", matrixJson);
        matrixPrefs.editor.commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coins may have changed while the screen was away, so the count is reread here. The timer
        // resumes only if onPause paused it.
        tvCoins.setText(""+SharedPreferenceUtil.getInstance().getCoins());
        if (countDownTimer.paused) {
            countDownTimer.resume();
        }

        // An empty default means no board was saved, and the board DrawView built in onCreate is
        // kept.
        String savedMatrix = SharedPreferenceUtil.getInstance().preferences.getString("matrix", "");
        int[][] restoredMatrix;
        if (savedMatrix.length() > 0) {
            restoredMatrix = new Gson().fromJson(savedMatrix, int[][].class);
        } else {
            restoredMatrix = null;
        }
        if (restoredMatrix != null) {
            //restore matrix
            drawView.setMatrix(restoredMatrix);
        }

        //init view for live, swap, suggest, level, score
        tvBadgeLive.setText(GameManager.getInstance().getLives()+"");
        tvBadgeSuggest.setText(GameManager.getInstance().getSuggestions()+"");
        tvBadgeSwap.setText(GameManager.getInstance().getSwap()+"");

        // The stored level is shown plus one, so level 0 reads as Level 1.
        tvLevel.setText(getString(R.string.level)+" "+(GameManager.getInstance().getLevel()+1));
        tvScore.setText(getString(R.string.score)+" "+GameManager.getInstance().getScore());

        GameManager manager = GameManager.getInstance();
        SharedPreferenceUtil timePrefs = SharedPreferenceUtil.getInstance();
        int timeLimit = manager.getTimeLimit();
        // The saved time wins; without one the round starts at the full limit.
        remainTime = timePrefs.preferences.getInt("remain_time", timeLimit);
        Log.d(tag, "Remain time"+remainTime);

        timeProgress = findViewById(R.id.prg_time);
        // Same percentage formula as onTick, so the bar starts where the saved time left it.
        int progressBarDisplayLineWidth = remainTime * 100 / GameManager.getInstance().getTimeLimit();
        timeProgress.setProgress(progressBarDisplayLineWidth);//initiatlize Progress bar

    }

    @Override
    public void update(Observable o, Object arg) {
        tvCoins.setText(""+SharedPreferenceUtil.getInstance().getCoins());
    }

    /**
     * The game screen's listener on its DrawView. DrawView reaches the activity through it to
     * post the score and to open WinActivity.
     */
    public static class BoardListener implements DrawView.GameListener {
        /**
         * ScoreUpdate reaches the activity's views and tag through this field.
         */
        public final MainActivityOnetGame activity;

        public BoardListener(MainActivityOnetGame activity) {
            this.activity = activity;
        }
    }

    /**
     * Posted by DrawView on the activity's UI thread after a pair scores. It shows the new score and
     * stores it.
     */
    public static class ScoreUpdate implements Runnable {
        public final BoardListener listener;
        public final int score;

        public ScoreUpdate(BoardListener listener, int score) {
            this.listener = listener;
            this.score = score;
        }

        @Override
        public void run() {
            MainActivityOnetGame game = this.listener.activity;
            // Uses the same layout as onResume: the score string, a space, then the number.
            game.tvScore.setText(game.getString(R.string.score)+" "+score);
            // Save score to shared preferences
            SharedPreferenceUtil scorePrefs = SharedPreferenceUtil.getInstance();
            // The latest score is stored under the key score each time a pair scores.
            scorePrefs.editor.putInt("score", score);
            scorePrefs.editor.commit();
            Log.d(game.tag, "onScore: "+score);
        }
    }
}
