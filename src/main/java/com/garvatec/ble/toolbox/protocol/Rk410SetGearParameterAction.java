/*
 * Adapts an RxJava Action0 whose call passes the held key to the service's
 * _lambda$setGearParameter$43. Instances come only from lambdaFactory$, which returns a new one
 * each time.
 */
package com.garvatec.ble.toolbox.protocol;

import rx.functions.Action0;

final class Rk410SetGearParameterAction implements Action0 {

    private final Rk410ApiServiceImpl service;
    private final String key;

    private Rk410SetGearParameterAction(Rk410ApiServiceImpl service, String key) {
        this.service = service;
        this.key = key;
    }

    public static Action0 lambdaFactory$(Rk410ApiServiceImpl service, String key) {
        return new Rk410SetGearParameterAction(service, key);
    }

    @Override
    public void call() {
        service._lambda$setGearParameter$43(key);
    }
}
