/*
 * Adapts an RxJava Func1 that holds a boolean flag and a string. For each incoming item it returns
 * the result of the service's _lambda$setRemainderRange$18, called with the flag first, then the
 * string, then the item. Both factories build a new instance.
 */
package com.garvatec.ble.toolbox.protocol;

import rx.functions.Func1;

final class Rk410SetRemainderRangeFunc implements Func1 {
    private final Rk410ApiServiceImpl service;
    private final boolean flag;
    private final String value;

    private Rk410SetRemainderRangeFunc(Rk410ApiServiceImpl rk410ApiServiceImpl, boolean z, String str) {
        this.service = rk410ApiServiceImpl;
        this.flag = z;
        this.value = str;
    }

    private static Func1 get$Lambda(Rk410ApiServiceImpl rk410ApiServiceImpl, boolean z, String str) {
        return new Rk410SetRemainderRangeFunc(rk410ApiServiceImpl, z, str);
    }

    public static Func1 lambdaFactory$(Rk410ApiServiceImpl rk410ApiServiceImpl, boolean z, String str) {
        return new Rk410SetRemainderRangeFunc(rk410ApiServiceImpl, z, str);
    }

    @Override // rx.functions.Func1
    public Object call(Object obj) {
        // The item must be a String, or the cast throws ClassCastException.
        return this.service._lambda$setRemainderRange$18(this.flag, this.value, (String) obj);
    }
}
