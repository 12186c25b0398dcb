/*
 * Wraps a no-argument callback that forwards one captured string to the service's
 * _lambda$getFault$11. lambdaFactory$ and the private get$Lambda produce identical instances.
 */
package com.garvatec.ble.toolbox.protocol;

import rx.functions.Action0;

final class Rk410GetFaultAction implements Action0 {
    private final Rk410ApiServiceImpl service;
    private final String value;

    private Rk410GetFaultAction(Rk410ApiServiceImpl rk410ApiServiceImpl, String str) {
        this.service = rk410ApiServiceImpl;
        this.value = str;
    }

    private static Action0 get$Lambda(Rk410ApiServiceImpl rk410ApiServiceImpl, String str) {
        return new Rk410GetFaultAction(rk410ApiServiceImpl, str);
    }

    public static Action0 lambdaFactory$(Rk410ApiServiceImpl rk410ApiServiceImpl, String str) {
        return new Rk410GetFaultAction(rk410ApiServiceImpl, str);
    }

    @Override // rx.functions.Action0
    public void call() {
        // The value is fixed per instance, so repeated invocations pass the same string each time.
        this.service._lambda$getFault$11(this.value);
    }
}
