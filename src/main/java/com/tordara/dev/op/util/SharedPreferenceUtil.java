/*
 * Wraps the app's SharedPreferences in a lazily created singleton. It reads the coin and spin
 * counts and writes the coin balance through the single method setCredits.
 */
package com.tordara.dev.op.util;

import android.content.SharedPreferences;

import com.tordara.dev.op.observable.CoinChangeObservable;

/**
 * App-wide preferences. preferences and editor stay null until App.onCreate assigns them. Every
 * change of the coin balance is reported to CoinChangeObservable.
 */
public class SharedPreferenceUtil {

    public static SharedPreferenceUtil instance;
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    public static SharedPreferenceUtil getInstance() {
        if (instance == null)
            instance = new SharedPreferenceUtil();
        return instance;
    }

    public int getCoins() {
        return preferences.getInt("coins", 0);
    }

    /**
     * Sets the balance to coins.
     */
    public void setCredits(int coins) {
        editor.putInt("coins", coins);
        // commit stores synchronously, so observers notified next read the new balance.
        editor.commit();
        CoinChangeObservable.getInstance().notifyCoinChanged();
    }

    public void addCoins(int coins) {
        // Read, then write: adding 5 to a stored 20 saves 25, and with nothing stored the start is
        // 0.
        setCredits(getCoins() + coins);
    }

    public void spendCoins(int coins) {
        // The balance can go below zero here: spending 30 from 20 stores -10.
        setCredits(getCoins() - coins);
    }

    public int getSpins() {
        return preferences.getInt("spins", 0);
    }
}
