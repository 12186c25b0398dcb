/*
 * Adapts an RxJava Action0 whose call passes the held key to the service's
 * _lambda$setECUParameter$31. The only way to build one is lambdaFactory$, which returns a new
 * instance each time.
 */
package com.garvatec.ble.toolbox.protocol;

import rx.functions.Action0;

final class Rk410SetEcuParameterAction implements Action0 {

    private final Rk410ApiServiceImpl service;
    private final String key;

    private Rk410SetEcuParameterAction(Rk410ApiServiceImpl service, String key) {
        this.service = service;
        this.key = key;
    }

    public static Action0 lambdaFactory$(Rk410ApiServiceImpl service, String key) {
        return new Rk410SetEcuParameterAction(service, key);
    }

    @Override
    public void call() {
        service._lambda$setECUParameter$31(key);
    }
}
