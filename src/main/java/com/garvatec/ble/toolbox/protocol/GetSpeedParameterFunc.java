/*
 * Captures a key so that each String response in an RxJava chain is passed with it to
 * _lambda$getSpeedParameter$40, and returns that method's result.
 */
package com.garvatec.ble.toolbox.protocol;

import rx.functions.Func1;

final class GetSpeedParameterFunc implements Func1 {

    private final Rk410ApiServiceImpl service;
    private final String key;

    private GetSpeedParameterFunc(Rk410ApiServiceImpl service, String key) {
        this.service = service;
        this.key = key;
    }

    public static Func1 lambdaFactory$(Rk410ApiServiceImpl service, String key) {
        return new GetSpeedParameterFunc(service, key);
    }

    @Override
    public Object call(Object response) {
        // Any response that is not a String fails this cast with ClassCastException.
        return service._lambda$getSpeedParameter$40(key, (String) response);
    }
}
