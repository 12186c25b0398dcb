/*
 * Binds a service, a SpeedParameter and a device address into an RxJava Func1. Each incoming value
 * is handed to the service's _lambda$setSpeedParameter$48 together with the stored parameter and
 * address, and the result is returned unchanged.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.toolbox.protocol.model.SpeedParameter;


import rx.functions.Func1;

final class SetSpeedParameterMapper implements Func1 {
    private final Rk4102ApiServiceImpl service;
    /**
     * The reference is kept, not a copy. If the object is mutable, a later change to it affects
     * later calls.
     */
    private final SpeedParameter speedParameter;
    private final String address;

    private SetSpeedParameterMapper(Rk4102ApiServiceImpl service, SpeedParameter speedParameter, String address) {
        this.service = service;
        this.speedParameter = speedParameter;
        this.address = address;
    }

    private static Func1 get$Lambda(Rk4102ApiServiceImpl service, SpeedParameter speedParameter, String address) {
        return new SetSpeedParameterMapper(service, speedParameter, address);
    }

    public static Func1 lambdaFactory$(Rk4102ApiServiceImpl service, SpeedParameter speedParameter, String address) {
        return new SetSpeedParameterMapper(service, speedParameter, address);
    }

    @Override
    public Object call(Object value) {
        // The parameter goes first, then the address, then the value cast to String. A value that
        // is not a String throws ClassCastException.
        return this.service._lambda$setSpeedParameter$48(this.speedParameter, this.address, (String) value);
    }
}
