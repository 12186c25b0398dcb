/*
 * Adapts the Listener callback to a static handler on the enclosing $13 class and carries one
 * captured Rx subscriber, so each BLE response reaches that handler together with its subscriber.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.toolbox.protocol.model.BatteryParameter;
import com.garvatec.ble.Listener;

import rx.Subscriber;

final class Rk410ApiServiceImpl$13$$Lambda$1 implements Listener {
    private final Subscriber arg$1;

    private Rk410ApiServiceImpl$13$$Lambda$1(Subscriber subscriber) {
        this.arg$1 = subscriber;
    }

    public static Listener lambdaFactory$(Subscriber subscriber) {
        return new Rk410ApiServiceImpl$13$$Lambda$1(subscriber);
    }

    @Override
    public void onResponse(Object obj) {
        // The raw response object is cast to BatteryParameter, so any other type throws
        // ClassCastException here.
        Rk410ApiServiceImpl$13._lambda$call$0(this.arg$1, (BatteryParameter) obj);
    }
}
