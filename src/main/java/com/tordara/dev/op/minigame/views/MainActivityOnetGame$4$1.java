package com.tordara.dev.op.minigame.views;

import android.util.Log;

import com.tordara.dev.op.R;
import com.tordara.dev.op.util.SharedPreferenceUtil;

/**
 * Posted by DrawView on the activity's UI thread after a pair scores. It shows the new score and
 * stores it.
 */
public class MainActivityOnetGame$4$1 implements Runnable {
    public final MainActivityOnetGame$4 listener;
    public final int score;

    public MainActivityOnetGame$4$1(MainActivityOnetGame$4 listener, int score) {
        this.listener = listener;
        this.score = score;
    }

    @Override
    public void run() {
        MainActivityOnetGame game = this.listener.this$0;
        game.tvScore.setText(game.getString(R.string.score)+" "+score);
        // Save score to shared preferences
        SharedPreferenceUtil scorePrefs = SharedPreferenceUtil.getInstance();
        // The latest score is written on every change. commit() writes
        // synchronously before returning.
        scorePrefs.editor.putInt("score", score);
        scorePrefs.editor.commit();
        Log.d(game.tag, "onScore: "+score);
    }
}
