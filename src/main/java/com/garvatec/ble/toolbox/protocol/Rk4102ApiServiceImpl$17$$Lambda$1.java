/*
 * Adapts a Subscriber into a Listener for the electric-machine read. onResponse casts the object
 * to ElectricMachineParameter and passes it to Rk4102ApiServiceImpl$17._lambda$call$0, which emits
 * it and completes.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.toolbox.protocol.model.ElectricMachineParameter;
import com.garvatec.ble.Listener;


import rx.Subscriber;

final class Rk4102ApiServiceImpl$17$$Lambda$1 implements Listener {
    private final Subscriber subscriber;

    private Rk4102ApiServiceImpl$17$$Lambda$1(Subscriber subscriber) {
        this.subscriber = subscriber;
    }

    private static Listener get$Lambda(Subscriber subscriber) {
        return new Rk4102ApiServiceImpl$17$$Lambda$1(subscriber);
    }

    public static Listener lambdaFactory$(Subscriber subscriber) {
        return new Rk4102ApiServiceImpl$17$$Lambda$1(subscriber);
    }

    /**
     * Another object type throws ClassCastException before the subscriber sees anything; null
     * passes the cast unchanged.
     */
    @Override
    public void onResponse(Object obj) {
        Rk4102ApiServiceImpl$17._lambda$call$0(this.subscriber, (ElectricMachineParameter) obj);
    }
}
