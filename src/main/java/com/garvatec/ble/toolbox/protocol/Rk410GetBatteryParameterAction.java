/*
 * Wraps a no-argument callback that forwards one captured string to the service's
 * _lambda$getBatteryParameter$25. lambdaFactory$ and the private get$Lambda build identical
 * instances.
 */
package com.garvatec.ble.toolbox.protocol;

import rx.functions.Action0;

final class Rk410GetBatteryParameterAction implements Action0 {
    private final Rk410ApiServiceImpl service;
    private final String value;

    private Rk410GetBatteryParameterAction(Rk410ApiServiceImpl rk410ApiServiceImpl, String str) {
        this.service = rk410ApiServiceImpl;
        this.value = str;
    }

    private static Action0 get$Lambda(Rk410ApiServiceImpl rk410ApiServiceImpl, String str) {
        return new Rk410GetBatteryParameterAction(rk410ApiServiceImpl, str);
    }

    public static Action0 lambdaFactory$(Rk410ApiServiceImpl rk410ApiServiceImpl, String str) {
        return new Rk410GetBatteryParameterAction(rk410ApiServiceImpl, str);
    }

    @Override // rx.functions.Action0
    public void call() {
        // The string is captured at construction, so repeated invocations of one action always
        // pass the same value.
        this.service._lambda$getBatteryParameter$25(this.value);
    }
}
