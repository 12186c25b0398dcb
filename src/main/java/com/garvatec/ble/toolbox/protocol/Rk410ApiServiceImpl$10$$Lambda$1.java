/*
 * Listener that casts each successful response to ConfigResult and passes it with the held
 * Subscriber to Rk410ApiServiceImpl$10._lambda$call$0, which emits it and then completes the
 * stream.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.toolbox.protocol.model.ConfigResult;
import com.garvatec.ble.Listener;

import rx.Subscriber;

final class Rk410ApiServiceImpl$10$$Lambda$1 implements Listener {
    private final Subscriber arg$1;

    private Rk410ApiServiceImpl$10$$Lambda$1(Subscriber subscriber) {
        this.arg$1 = subscriber;
    }

    private static Listener get$Lambda(Subscriber subscriber) {
        return new Rk410ApiServiceImpl$10$$Lambda$1(subscriber);
    }

    /**
     * Each call makes a new adapter bound to one Subscriber, so each subscription gets its own
     * listener.
     */
    public static Listener lambdaFactory$(Subscriber subscriber) {
        return new Rk410ApiServiceImpl$10$$Lambda$1(subscriber);
    }

    @Override
    public void onResponse(Object obj) {
        Rk410ApiServiceImpl$10._lambda$call$0(this.arg$1, (ConfigResult) obj);
    }
}
