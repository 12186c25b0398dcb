/*
 * Captures a SpeedParameter and a key when built through lambdaFactory$, and call forwards each
 * String response with both to _lambda$setSpeedParameter$38 and returns its result.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.toolbox.protocol.model.SpeedParameter;

import rx.functions.Func1;

final class SetSpeedParameterFunc implements Func1 {

    private final Rk410ApiServiceImpl service;
    private final SpeedParameter parameter;
    private final String key;

    private SetSpeedParameterFunc(Rk410ApiServiceImpl service, SpeedParameter parameter,
                                  String key) {
        this.service = service;
        this.parameter = parameter;
        this.key = key;
    }

    public static Func1 lambdaFactory$(Rk410ApiServiceImpl service, SpeedParameter parameter,
                                       String key) {
        return new SetSpeedParameterFunc(service, parameter, key);
    }

    @Override
    public Object call(Object response) {
        // The arguments go in the order parameter, key, response, and a response that is not a
        // String throws ClassCastException at the cast.
        return service._lambda$setSpeedParameter$38(parameter, key, (String) response);
    }
}
