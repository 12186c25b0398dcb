/*
 * Adapts an RxJava Func1 that holds a MotorControllerParameter and a key. Each incoming item is
 * mapped to the result of the service's _lambda$setMotorControllerParameter$34, which is called
 * with the parameter, the key and the item, in that order. The only factory is lambdaFactory$.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.toolbox.protocol.model.MotorControllerParameter;

import rx.functions.Func1;

final class Rk410SetMotorControllerParameterFunc
        implements Func1 {

    private final Rk410ApiServiceImpl service;
    private final MotorControllerParameter parameter;
    private final String key;

    private Rk410SetMotorControllerParameterFunc(Rk410ApiServiceImpl service,
                                            MotorControllerParameter parameter,
                                            String key) {
        this.service = service;
        this.parameter = parameter;
        this.key = key;
    }

    public static Func1 lambdaFactory$(Rk410ApiServiceImpl service,
                                       MotorControllerParameter parameter,
                                       String key) {
        return new Rk410SetMotorControllerParameterFunc(service, parameter, key);
    }

    @Override
    public Object call(Object response) {
        // A non-String item throws ClassCastException before the service is called.
        return service._lambda$setMotorControllerParameter$34(parameter, key, (String) response);
    }
}
