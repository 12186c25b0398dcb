/*
 * Adapts an RxJava Action0 that holds a service and a string. Each call passes that string to the
 * service's _lambda$setElectricMachineParameter$27. Instances come only from get$Lambda or
 * lambdaFactory$, which build a new one per call.
 */
package com.garvatec.ble.toolbox.protocol;

import rx.functions.Action0;

final class Rk410SetElectricMachineParameterAction implements Action0 {
    private final Rk410ApiServiceImpl service;
    private final String value;

    private Rk410SetElectricMachineParameterAction(Rk410ApiServiceImpl rk410ApiServiceImpl, String str) {
        this.service = rk410ApiServiceImpl;
        this.value = str;
    }

    private static Action0 get$Lambda(Rk410ApiServiceImpl rk410ApiServiceImpl, String str) {
        return new Rk410SetElectricMachineParameterAction(rk410ApiServiceImpl, str);
    }

    public static Action0 lambdaFactory$(Rk410ApiServiceImpl rk410ApiServiceImpl, String str) {
        return new Rk410SetElectricMachineParameterAction(rk410ApiServiceImpl, str);
    }

    @Override // rx.functions.Action0
    public void call() {
        // The action keeps no state beyond its two final fields, so each call makes the same
        // forwarding call.
        this.service._lambda$setElectricMachineParameter$27(this.value);
    }
}
