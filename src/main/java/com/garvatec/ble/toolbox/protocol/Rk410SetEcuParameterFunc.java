/*
 * Adapts an RxJava Func1 that maps each incoming item to the result of the service's
 * _lambda$setECUParameter$30. That method is called with the held ECUParameter, the held key and
 * the item, in that order.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.toolbox.protocol.model.ECUParameter;

import rx.functions.Func1;

final class Rk410SetEcuParameterFunc implements Func1 {

    private final Rk410ApiServiceImpl service;
    private final ECUParameter parameter;
    private final String key;

    private Rk410SetEcuParameterFunc(Rk410ApiServiceImpl service, ECUParameter parameter, String key) {
        this.service = service;
        this.parameter = parameter;
        this.key = key;
    }

    public static Func1 lambdaFactory$(Rk410ApiServiceImpl service, ECUParameter parameter, String key) {
        return new Rk410SetEcuParameterFunc(service, parameter, key);
    }

    @Override
    public Object call(Object response) {
        // An item that is not a String throws ClassCastException here.
        return service._lambda$setECUParameter$30(parameter, key, (String) response);
    }
}
