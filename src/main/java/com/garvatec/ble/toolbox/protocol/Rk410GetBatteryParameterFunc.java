/*
 * Maps each upstream item to the result of the service's _lambda$getBatteryParameter$24. The
 * captured string goes in as the first argument and the item as the second.
 */
package com.garvatec.ble.toolbox.protocol;

import rx.functions.Func1;

final class Rk410GetBatteryParameterFunc implements Func1 {
    private final Rk410ApiServiceImpl service;
    private final String value;

    private Rk410GetBatteryParameterFunc(Rk410ApiServiceImpl rk410ApiServiceImpl, String str) {
        this.service = rk410ApiServiceImpl;
        this.value = str;
    }

    private static Func1 get$Lambda(Rk410ApiServiceImpl rk410ApiServiceImpl, String str) {
        return new Rk410GetBatteryParameterFunc(rk410ApiServiceImpl, str);
    }

    public static Func1 lambdaFactory$(Rk410ApiServiceImpl rk410ApiServiceImpl, String str) {
        return new Rk410GetBatteryParameterFunc(rk410ApiServiceImpl, str);
    }

    @Override // rx.functions.Func1
    public Object call(Object obj) {
        // The raw Func1 accepts any Object but casts it to String, so a non-string item throws
        // ClassCastException here.
        return this.service._lambda$getBatteryParameter$24(this.value, (String) obj);
    }
}
