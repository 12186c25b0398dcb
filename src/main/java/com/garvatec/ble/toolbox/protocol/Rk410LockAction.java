/*
 * Adapts an RxJava Action0 that holds a service and a string, and on each call passes that string
 * to the service's _lambda$lock$1. The constructor is private, so instances come only from
 * get$Lambda or lambdaFactory$, each of which builds a new one.
 */
package com.garvatec.ble.toolbox.protocol;

import rx.functions.Action0;

final class Rk410LockAction implements Action0 {
    private final Rk410ApiServiceImpl service;
    private final String value;

    private Rk410LockAction(Rk410ApiServiceImpl rk410ApiServiceImpl, String str) {
        this.service = rk410ApiServiceImpl;
        this.value = str;
    }

    private static Action0 get$Lambda(Rk410ApiServiceImpl rk410ApiServiceImpl, String str) {
        return new Rk410LockAction(rk410ApiServiceImpl, str);
    }

    public static Action0 lambdaFactory$(Rk410ApiServiceImpl rk410ApiServiceImpl, String str) {
        return new Rk410LockAction(rk410ApiServiceImpl, str);
    }

    @Override // rx.functions.Action0
    public void call() {
        this.service._lambda$lock$1(this.value);
    }
}
