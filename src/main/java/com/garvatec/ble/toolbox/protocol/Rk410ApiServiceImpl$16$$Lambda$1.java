/*
 * Adapts a Listener callback to Rk410ApiServiceImpl$16._lambda$call$0, supplying the subscriber
 * captured when the instance was created.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.toolbox.protocol.model.ConfigResult;
import com.garvatec.ble.Listener;


import rx.Subscriber;

final class Rk410ApiServiceImpl$16$$Lambda$1 implements Listener {
    private final Subscriber arg$1;

    private Rk410ApiServiceImpl$16$$Lambda$1(Subscriber subscriber) {
        this.arg$1 = subscriber;
    }

    private static Listener get$Lambda(Subscriber subscriber) {
        return new Rk410ApiServiceImpl$16$$Lambda$1(subscriber);
    }

    /**
     * Each call returns a new listener bound to the given subscriber, the same object get$Lambda
     * would build.
     */
    public static Listener lambdaFactory$(Subscriber subscriber) {
        return new Rk410ApiServiceImpl$16$$Lambda$1(subscriber);
    }

    @Override
    public void onResponse(Object obj) {
        // The cast requires the response object to be a ConfigResult. Any other type throws
        // ClassCastException here before the helper is reached.
        Rk410ApiServiceImpl$16._lambda$call$0(this.arg$1, (ConfigResult) obj);
    }
}
