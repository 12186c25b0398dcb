/*
 * Binds a service, a TurboParameter and a device address into an RxJava Func1. For each value, it
 * calls the service's _lambda$setTurboParameter$56 with the stored parameter and address plus the
 * value, and returns that method's result as an Object.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.toolbox.protocol.model.TurboParameter;


import rx.functions.Func1;

final class SetTurboParameterMapper implements Func1 {
    private final Rk4102ApiServiceImpl service;
    /**
     * Only the reference is held. If the object is mutable, changes made after construction are
     * seen by later calls.
     */
    private final TurboParameter turboParameter;
    private final String address;

    private SetTurboParameterMapper(Rk4102ApiServiceImpl service, TurboParameter turboParameter, String address) {
        this.service = service;
        this.turboParameter = turboParameter;
        this.address = address;
    }

    private static Func1 get$Lambda(Rk4102ApiServiceImpl service, TurboParameter turboParameter, String address) {
        return new SetTurboParameterMapper(service, turboParameter, address);
    }

    public static Func1 lambdaFactory$(Rk4102ApiServiceImpl service, TurboParameter turboParameter, String address) {
        return new SetTurboParameterMapper(service, turboParameter, address);
    }

    @Override
    public Object call(Object value) {
        // The arguments go in this order: parameter, address, then the value. A value that is not
        // a String throws ClassCastException at this cast.
        return this.service._lambda$setTurboParameter$56(this.turboParameter, this.address, (String) value);
    }
}
