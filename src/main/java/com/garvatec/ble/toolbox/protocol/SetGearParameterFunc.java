/*
 * Captures a GearParameter and a key when built, and forwards each String response that an RxJava
 * chain passes to call, together with both, to _lambda$setGearParameter$42.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.toolbox.protocol.model.GearParameter;

import rx.functions.Func1;

final class SetGearParameterFunc implements Func1 {

    private final Rk410ApiServiceImpl service;
    private final GearParameter parameter;
    private final String key;

    private SetGearParameterFunc(Rk410ApiServiceImpl service, GearParameter parameter, String key) {
        this.service = service;
        this.parameter = parameter;
        this.key = key;
    }

    /**
     * The constructor is private, so this is the only way to create one, and neither argument is
     * checked for null here.
     */
    public static Func1 lambdaFactory$(Rk410ApiServiceImpl service, GearParameter parameter, String key) {
        return new SetGearParameterFunc(service, parameter, key);
    }

    @Override
    public Object call(Object response) {
        return service._lambda$setGearParameter$42(parameter, key, (String) response);
    }
}
