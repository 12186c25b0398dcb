/*
 * A Listener that keeps one subscriber and hands each response, cast to GearParameter, to
 * $28._lambda$call$0 along with that subscriber.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.toolbox.protocol.model.GearParameter;
import com.garvatec.ble.Listener;


import rx.Subscriber;

final /* synthetic */ class Rk4102ApiServiceImpl$28$$Lambda$1 implements Listener {
    private final Subscriber arg$1;

    private Rk4102ApiServiceImpl$28$$Lambda$1(Subscriber subscriber) {
        this.arg$1 = subscriber;
    }

    private static Listener get$Lambda(Subscriber subscriber) {
        return new Rk4102ApiServiceImpl$28$$Lambda$1(subscriber);
    }

    public static Listener lambdaFactory$(Subscriber subscriber) {
        return new Rk4102ApiServiceImpl$28$$Lambda$1(subscriber);
    }

    /**
     * The cast to GearParameter throws ClassCastException for any other response object, so
     * nothing is passed on in that case.
     */
    @Override
    public void onResponse(Object response) {
        Rk4102ApiServiceImpl$28._lambda$call$0(this.arg$1, (GearParameter) response);

    }
}
