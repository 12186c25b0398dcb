/*
 * Adapts the Listener callback for Rk4102ApiServiceImpl$14, casting each response object to
 * ConfigResult and passing it with the captured subscriber to _lambda$call$0.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.toolbox.protocol.model.ConfigResult;
import com.garvatec.ble.Listener;

import rx.Subscriber;

final /* synthetic */ class Rk4102ApiServiceImpl$14$$Lambda$1 implements Listener {
    private final Subscriber subscriber;

    private Rk4102ApiServiceImpl$14$$Lambda$1(Subscriber subscriber) {
        this.subscriber = subscriber;
    }

    public static Listener lambdaFactory$(Subscriber subscriber) {
        return new Rk4102ApiServiceImpl$14$$Lambda$1(subscriber);
    }

    @Override
    public void onResponse(Object obj) {
        // A non-null response of any other type throws ClassCastException at this cast.
        Rk4102ApiServiceImpl$14._lambda$call$0(this.subscriber, (ConfigResult) obj);
    }
}
