/*
 * Wraps a service and an address as an RxJava Func1. Each incoming value is passed, after the
 * address, to the service's _lambda$getSpeedParameter$50, and that method's return value is the
 * result.
 */
package com.garvatec.ble.toolbox.protocol;


import rx.functions.Func1;

final class GetSpeedParameterMapper implements Func1 {
    private final Rk4102ApiServiceImpl service;
    private final String address;

    private GetSpeedParameterMapper(Rk4102ApiServiceImpl service, String address) {
        this.service = service;
        this.address = address;
    }

    private static Func1 get$Lambda(Rk4102ApiServiceImpl service, String address) {
        return new GetSpeedParameterMapper(service, address);
    }

    public static Func1 lambdaFactory$(Rk4102ApiServiceImpl service, String address) {
        return new GetSpeedParameterMapper(service, address);
    }

    @Override
    public Object call(Object value) {
        // The value must be a String or null; any other type throws ClassCastException here.
        return this.service._lambda$getSpeedParameter$50(this.address, (String) value);
    }
}
