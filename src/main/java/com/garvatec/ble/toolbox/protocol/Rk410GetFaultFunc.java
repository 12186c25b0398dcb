/*
 * Maps each upstream item to the result of the service's _lambda$getFault$10. The captured string
 * goes in as the first argument and the item as the second.
 */
package com.garvatec.ble.toolbox.protocol;

import rx.functions.Func1;

final class Rk410GetFaultFunc implements Func1 {
    private final Rk410ApiServiceImpl service;
    private final String value;

    private Rk410GetFaultFunc(Rk410ApiServiceImpl rk410ApiServiceImpl, String str) {
        this.service = rk410ApiServiceImpl;
        this.value = str;
    }

    private static Func1 get$Lambda(Rk410ApiServiceImpl rk410ApiServiceImpl, String str) {
        return new Rk410GetFaultFunc(rk410ApiServiceImpl, str);
    }

    public static Func1 lambdaFactory$(Rk410ApiServiceImpl rk410ApiServiceImpl, String str) {
        return new Rk410GetFaultFunc(rk410ApiServiceImpl, str);
    }

    @Override // rx.functions.Func1
    public Object call(Object obj) {
        // The raw Func1 receives an Object and casts it to String, so any other upstream type
        // throws ClassCastException.
        return this.service._lambda$getFault$10(this.value, (String) obj);
    }
}
