/*
 * Transforms each upstream item by calling the service's _lambda$getECUParameter$32 with the
 * captured key first and the item second.
 */
package com.garvatec.ble.toolbox.protocol;

import rx.functions.Func1;

final class Rk410GetEcuParameterFunc implements Func1 {

    private final Rk410ApiServiceImpl service;
    private final String key;

    private Rk410GetEcuParameterFunc(Rk410ApiServiceImpl service, String key) {
        this.service = service;
        this.key = key;
    }

    public static Func1 lambdaFactory$(Rk410ApiServiceImpl service, String key) {
        return new Rk410GetEcuParameterFunc(service, key);
    }

    @Override
    public Object call(Object response) {
        // The item is cast to String, so upstream must emit strings or this throws
        // ClassCastException.
        return service._lambda$getECUParameter$32(key, (String) response);
    }
}
