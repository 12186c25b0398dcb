/*
 * Transforms each upstream item through the service's _lambda$getElectricMachineParameter$28, with
 * the captured key as the first argument and the item as the second.
 */
package com.garvatec.ble.toolbox.protocol;

import rx.functions.Func1;

final class Rk410GetElectricMachineParameterFunc implements Func1 {

    private final Rk410ApiServiceImpl service;
    private final String key;

    private Rk410GetElectricMachineParameterFunc(Rk410ApiServiceImpl service, String key) {
        this.service = service;
        this.key = key;
    }

    public static Func1 lambdaFactory$(Rk410ApiServiceImpl service, String key) {
        return new Rk410GetElectricMachineParameterFunc(service, key);
    }

    @Override
    public Object call(Object response) {
        // The item is cast to String, so a non-string upstream value throws ClassCastException.
        return service._lambda$getElectricMachineParameter$28(key, (String) response);
    }
}
