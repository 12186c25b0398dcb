/*
 * Wraps a service and an address as an RxJava Func1. For each value, it calls the service's
 * _lambda$getTurboParameter$58 with the address first and the value second, and returns the
 * result.
 */
package com.garvatec.ble.toolbox.protocol;


import rx.functions.Func1;

final class GetTurboParameterMapper implements Func1 {
    private final Rk4102ApiServiceImpl service;
    private final String address;

    private GetTurboParameterMapper(Rk4102ApiServiceImpl service, String address) {
        this.service = service;
        this.address = address;
    }

    private static Func1 get$Lambda(Rk4102ApiServiceImpl service, String address) {
        return new GetTurboParameterMapper(service, address);
    }

    public static Func1 lambdaFactory$(Rk4102ApiServiceImpl service, String address) {
        return new GetTurboParameterMapper(service, address);
    }

    @Override
    public Object call(Object value) {
        // A value that is not a String throws ClassCastException at this cast, before the service
        // method runs.
        return this.service._lambda$getTurboParameter$58(this.address, (String) value);
    }
}
