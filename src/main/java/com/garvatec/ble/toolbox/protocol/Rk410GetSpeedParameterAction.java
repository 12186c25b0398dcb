/*
 * Forwards the captured key to the service's _lambda$getSpeedParameter$41 whenever this Action0 is
 * invoked.
 */
package com.garvatec.ble.toolbox.protocol;

import rx.functions.Action0;

final class Rk410GetSpeedParameterAction implements Action0 {

    private final Rk410ApiServiceImpl service;
    private final String key;

    private Rk410GetSpeedParameterAction(Rk410ApiServiceImpl service, String key) {
        this.service = service;
        this.key = key;
    }

    public static Action0 lambdaFactory$(Rk410ApiServiceImpl service, String key) {
        return new Rk410GetSpeedParameterAction(service, key);
    }

    @Override
    public void call() {
        // Rx supplies no arguments, so the key fixed at construction is the only input.
        service._lambda$getSpeedParameter$41(key);
    }
}
