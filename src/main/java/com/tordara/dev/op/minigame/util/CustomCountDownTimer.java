package com.tordara.dev.op.minigame.util;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

/**
 * Countdown driven by messages to its own handler. stopTimeMillis is an absolute deadline on the
 * elapsedRealtime clock, so late ticks do not push the finish time back.
 */
abstract public class CustomCountDownTimer {

    public final long millisInFuture;
    public final long countDownInterval;

    public long stopTimeMillis;
    public long millisRemaining;
    public boolean cancelled = false;
    public boolean paused = false;

    public CustomCountDownTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    public abstract void onTick(long millisUntilFinished);
    public abstract void onFinish();

    public long pause() {
        // If the deadline has already passed, this is zero or negative, and the message sent by
        // resume() calls onFinish at once.
        this.millisRemaining = stopTimeMillis - SystemClock.elapsedRealtime();
        paused = true;
        return this.millisRemaining;
    }

    public long resume() {
        stopTimeMillis = SystemClock.elapsedRealtime() + millisRemaining;
        paused = false;
        this.handler.removeMessages(1);
        this.handler.sendMessage(this.handler.obtainMessage(1));
        return this.millisRemaining;
    }

    public final synchronized CustomCountDownTimer start() {
        // A zero or negative duration finishes right away, inside this call, and no message is
        // sent.
        if (millisInFuture <= 0) {
            onFinish();
            return this;
        }
        stopTimeMillis = SystemClock.elapsedRealtime() + millisInFuture;
        this.handler.sendMessage(this.handler.obtainMessage(1));
        cancelled = false;
        paused = false;
        return this;
    }

    public Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            synchronized (CustomCountDownTimer.this) {
                // A paused timer drops the message, so the chain stops until resume() removes any
                // queued one and sends a new one.
                if (paused) {
                    return;
                }

                final long millisLeft = stopTimeMillis - SystemClock.elapsedRealtime();

                if (millisLeft <= 0) {
                    onFinish();
                } else if (millisLeft < countDownInterval) {
                    //There are less than countDownInterval milliseconds left before the next tick.
                    if (!cancelled) {
                        sendMessageDelayed(obtainMessage(1), millisLeft);
                    }
                } else {
                    // Example: with a 1000 ms interval and an onTick that takes 2300 ms, delay is
                    // -1300, then -300, then 700 ms.
                    long lastTickStart = SystemClock.elapsedRealtime();
                    onTick(millisLeft);

                    //take into account user's onTick taking time to execute
                    long delay = lastTickStart + countDownInterval - SystemClock.elapsedRealtime();

                    //special case: user's onTick took more than interval to complete, skip to next interval
                    while (delay < 0) delay += countDownInterval;

                    // Once cancelled is set, no further message is queued.
                    if (!cancelled) {
                        sendMessageDelayed(obtainMessage(1), delay);
                    }
                }
            }
        }
    };

}
