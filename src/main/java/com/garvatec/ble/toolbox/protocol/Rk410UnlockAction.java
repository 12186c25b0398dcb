/*
 * Adapts an RxJava Action0 whose call passes the held key to the service's _lambda$unlock$3.
 * Instances come only from lambdaFactory$, one per call.
 */
package com.garvatec.ble.toolbox.protocol;

import rx.functions.Action0;

final class Rk410UnlockAction implements Action0 {

    private final Rk410ApiServiceImpl service;
    private final String key;

    private Rk410UnlockAction(Rk410ApiServiceImpl service, String key) {
        this.service = service;
        this.key = key;
    }

    public static Action0 lambdaFactory$(Rk410ApiServiceImpl service, String key) {
        return new Rk410UnlockAction(service, key);
    }

    @Override public void call() {
        service._lambda$unlock$3(key);
    }
}
