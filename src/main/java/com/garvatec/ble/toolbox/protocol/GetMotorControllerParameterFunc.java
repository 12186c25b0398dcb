/*
 * Holds a service and a key so that an RxJava map step can send each String response, along with
 * that key, to _lambda$getMotorControllerParameter$36.
 */
package com.garvatec.ble.toolbox.protocol;

import rx.functions.Func1;

final class GetMotorControllerParameterFunc
        implements Func1 {

    private final Rk410ApiServiceImpl service;
    private final String key;

    private GetMotorControllerParameterFunc(Rk410ApiServiceImpl service, String key) {
        this.service = service;
        this.key = key;
    }

    /**
     * The constructor is private, so this factory is the only way to build an instance.
     */
    public static Func1 lambdaFactory$(Rk410ApiServiceImpl service, String key) {
        return new GetMotorControllerParameterFunc(service, key);
    }

    @Override
    public Object call(Object response) {
        return service._lambda$getMotorControllerParameter$36(key, (String) response);
    }
}
