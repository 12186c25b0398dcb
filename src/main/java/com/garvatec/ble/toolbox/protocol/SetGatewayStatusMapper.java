/*
 * Wraps a service, a boolean status and a device address as an RxJava Func1. Each call passes the
 * status, the address and the incoming value to the service's _lambda$setGatewayStatus$60 and
 * returns the result.
 */
package com.garvatec.ble.toolbox.protocol;


import rx.functions.Func1;

final class SetGatewayStatusMapper implements Func1 {
    private final Rk4102ApiServiceImpl service;
    /**
     * This is a primitive copied in at construction, so every call of this mapper sends the same
     * status value.
     */
    private final boolean status;
    private final String address;

    private SetGatewayStatusMapper(Rk4102ApiServiceImpl service, boolean status, String address) {
        this.service = service;
        this.status = status;
        this.address = address;
    }

    private static Func1 get$Lambda(Rk4102ApiServiceImpl service, boolean status, String address) {
        return new SetGatewayStatusMapper(service, status, address);
    }

    public static Func1 lambdaFactory$(Rk4102ApiServiceImpl service, boolean status, String address) {
        return new SetGatewayStatusMapper(service, status, address);
    }

    @Override
    public Object call(Object value) {
        // The value is cast to String last; any other type throws ClassCastException here.
        return this.service._lambda$setGatewayStatus$60(this.status, this.address, (String) value);
    }
}
