/*
 * Single shared Observable for coin balance changes, created lazily on the first getInstance call
 * without locking.
 */
package com.tordara.dev.op.observable;

import java.util.Observable;

public class CoinChangeObservable extends Observable {
    public static CoinChangeObservable instance;

    public static CoinChangeObservable getInstance() {
        if (instance == null) {
            instance = new CoinChangeObservable();
        }
        return instance;
    }

    /**
     * Tells every observer that the coin balance changed.
     */
    public void notifyCoinChanged() {
        // Without setChanged, notifyObservers skips every observer.
        setChanged();
        notifyObservers();
    }
}
