/*
 * Captures a TurboParameter and a key so that an RxJava chain can route each String response,
 * together with them, to _lambda$setTurboParameter$46 and emit what it returns.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.toolbox.protocol.model.TurboParameter;

import rx.functions.Func1;

final class SetTurboParameterFunc implements Func1 {

    private final Rk410ApiServiceImpl service;
    private final TurboParameter parameter;
    private final String key;

    private SetTurboParameterFunc(Rk410ApiServiceImpl service, TurboParameter parameter,
                                  String key) {
        this.service = service;
        this.parameter = parameter;
        this.key = key;
    }

    /**
     * This is the only way to get an instance, and the private constructor stores its arguments
     * without null checks.
     */
    public static Func1 lambdaFactory$(Rk410ApiServiceImpl service, TurboParameter parameter,
                                       String key) {
        return new SetTurboParameterFunc(service, parameter, key);
    }

    @Override
    public Object call(Object response) {
        return service._lambda$setTurboParameter$46(parameter, key, (String) response);
    }
}
