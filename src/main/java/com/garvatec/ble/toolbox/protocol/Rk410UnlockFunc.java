/*
 * Adapts an RxJava Func1 that maps each incoming item to the result of the service's
 * _lambda$unlock$2, called with the held key first and then the item.
 */
package com.garvatec.ble.toolbox.protocol;

import rx.functions.Func1;

final class Rk410UnlockFunc implements Func1 {

    private final Rk410ApiServiceImpl service;
    private final String key;

    private Rk410UnlockFunc(Rk410ApiServiceImpl service, String key) {
        this.service = service;
        this.key = key;
    }

    public static Func1 lambdaFactory$(Rk410ApiServiceImpl service, String key) {
        return new Rk410UnlockFunc(service, key);
    }

    @Override
    public Object call(Object response) {
        // A non-String item throws ClassCastException here.
        return service._lambda$unlock$2(key, (String) response);
    }
}
