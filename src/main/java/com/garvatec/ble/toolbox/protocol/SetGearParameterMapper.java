/*
 * Wraps a service, a GearParameter and a device address as an RxJava Func1. For each incoming
 * value, it calls the service's _lambda$setGearParameter$52 with the parameter, the address and
 * the value, and returns what that method yields.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.toolbox.protocol.model.GearParameter;


import rx.functions.Func1;

final class SetGearParameterMapper implements Func1 {
    private final Rk4102ApiServiceImpl service;
    /**
     * Only the reference is stored. If the object is mutable, edits made after construction show
     * up in later calls.
     */
    private final GearParameter gearParameter;
    private final String address;

    private SetGearParameterMapper(Rk4102ApiServiceImpl service, GearParameter gearParameter, String address) {
        this.service = service;
        this.gearParameter = gearParameter;
        this.address = address;
    }

    private static Func1 get$Lambda(Rk4102ApiServiceImpl service, GearParameter gearParameter, String address) {
        return new SetGearParameterMapper(service, gearParameter, address);
    }

    public static Func1 lambdaFactory$(Rk4102ApiServiceImpl service, GearParameter gearParameter, String address) {
        return new SetGearParameterMapper(service, gearParameter, address);
    }

    @Override
    public Object call(Object value) {
        // The arguments go in this order: parameter, address, then the value. A value that is not
        // a String throws ClassCastException at the cast.
        return this.service._lambda$setGearParameter$52(this.gearParameter, this.address, (String) value);
    }
}
