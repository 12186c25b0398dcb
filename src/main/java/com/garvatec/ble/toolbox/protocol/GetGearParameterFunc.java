/*
 * Binds a key to the service so that an RxJava chain can map each String response through
 * _lambda$getGearParameter$44 together with that key.
 */
package com.garvatec.ble.toolbox.protocol;

import rx.functions.Func1;

final class GetGearParameterFunc implements Func1 {

    private final Rk410ApiServiceImpl service;
    private final String key;

    private GetGearParameterFunc(Rk410ApiServiceImpl service, String key) {
        this.service = service;
        this.key = key;
    }

    public static Func1 lambdaFactory$(Rk410ApiServiceImpl service, String key) {
        return new GetGearParameterFunc(service, key);
    }

    @Override
    public Object call(Object response) {
        // If the stream emits a value that is not a String, this cast throws ClassCastException.
        return service._lambda$getGearParameter$44(key, (String) response);
    }
}
