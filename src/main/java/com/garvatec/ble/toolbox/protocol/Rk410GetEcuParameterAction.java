/*
 * Forwards the captured key to the service's _lambda$getECUParameter$33 whenever this Action0 is
 * invoked.
 */
package com.garvatec.ble.toolbox.protocol;

import rx.functions.Action0;

final class Rk410GetEcuParameterAction implements Action0 {

    private final Rk410ApiServiceImpl service;
    private final String key;

    private Rk410GetEcuParameterAction(Rk410ApiServiceImpl service, String key) {
        this.service = service;
        this.key = key;
    }

    public static Action0 lambdaFactory$(Rk410ApiServiceImpl service, String key) {
        return new Rk410GetEcuParameterAction(service, key);
    }

    @Override
    public void call() {
        // Rx calls this with no arguments, so the captured key is the only input.
        service._lambda$getECUParameter$33(key);
    }
}
