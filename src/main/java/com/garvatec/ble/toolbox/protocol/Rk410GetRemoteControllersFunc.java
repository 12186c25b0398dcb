/*
 * Maps each upstream item through the service's _lambda$getRemoteControllers$16, passing a
 * captured int and a captured string ahead of the item. Both factories build identical instances.
 */
package com.garvatec.ble.toolbox.protocol;

import rx.functions.Func1;

final class Rk410GetRemoteControllersFunc implements Func1 {
    private final Rk410ApiServiceImpl service;
    private final int number;
    private final String value;

    private Rk410GetRemoteControllersFunc(Rk410ApiServiceImpl rk410ApiServiceImpl, int i, String str) {
        this.service = rk410ApiServiceImpl;
        this.number = i;
        this.value = str;
    }

    private static Func1 get$Lambda(Rk410ApiServiceImpl rk410ApiServiceImpl, int i, String str) {
        return new Rk410GetRemoteControllersFunc(rk410ApiServiceImpl, i, str);
    }

    public static Func1 lambdaFactory$(Rk410ApiServiceImpl rk410ApiServiceImpl, int i, String str) {
        return new Rk410GetRemoteControllersFunc(rk410ApiServiceImpl, i, str);
    }

    @Override // rx.functions.Func1
    public Object call(Object obj) {
        // Argument order is number, then value, then the item cast to String. A non-string
        // upstream item throws ClassCastException here.
        return this.service._lambda$getRemoteControllers$16(this.number, this.value, (String) obj);
    }
}
