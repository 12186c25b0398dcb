/*
 * Forwards the captured key to the service's _lambda$getElectricMachineParameter$29 whenever this
 * Action0 is invoked.
 */
package com.garvatec.ble.toolbox.protocol;

import rx.functions.Action0;

final class Rk410GetElectricMachineParameterAction implements Action0 {

    private final Rk410ApiServiceImpl service;
    private final String key;

    private Rk410GetElectricMachineParameterAction(Rk410ApiServiceImpl service, String key) {
        this.service = service;
        this.key = key;
    }

    public static Action0 lambdaFactory$(Rk410ApiServiceImpl service, String key) {
        return new Rk410GetElectricMachineParameterAction(service, key);
    }

    @Override
    public void call() {
        // Rx supplies no arguments, so the key fixed at construction is the only input.
        service._lambda$getElectricMachineParameter$29(key);
    }
}
