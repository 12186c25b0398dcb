/*
 * Adapts an RxJava Func1 that holds a service and a string. For each incoming item it returns
 * whatever the service's _lambda$lock$0 produces from the held string and that item, in that
 * order.
 */
package com.garvatec.ble.toolbox.protocol;

import rx.functions.Func1;

final class Rk410LockFunc implements Func1 {
    private final Rk410ApiServiceImpl service;
    private final String value;

    private Rk410LockFunc(Rk410ApiServiceImpl rk410ApiServiceImpl, String str) {
        this.service = rk410ApiServiceImpl;
        this.value = str;
    }

    private static Func1 get$Lambda(Rk410ApiServiceImpl rk410ApiServiceImpl, String str) {
        return new Rk410LockFunc(rk410ApiServiceImpl, str);
    }

    public static Func1 lambdaFactory$(Rk410ApiServiceImpl rk410ApiServiceImpl, String str) {
        return new Rk410LockFunc(rk410ApiServiceImpl, str);
    }

    @Override // rx.functions.Func1
    public Object call(Object obj) {
        // The cast means any item that is not a String throws ClassCastException before the
        // service is reached.
        return this.service._lambda$lock$0(this.value, (String) obj);
    }
}
