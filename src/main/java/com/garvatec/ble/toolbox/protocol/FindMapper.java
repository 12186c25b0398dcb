/*
 * Wraps a service and an address as an RxJava Func1. Each call passes the address and the incoming
 * value to the service's _lambda$find$4 and returns that method's result unchanged.
 */
package com.garvatec.ble.toolbox.protocol;


import rx.functions.Func1;

final class FindMapper implements Func1 {
    private final Rk4102ApiServiceImpl service;
    private final String address;

    private FindMapper(Rk4102ApiServiceImpl service, String address) {
        this.service = service;
        this.address = address;
    }

    private static Func1 get$Lambda(Rk4102ApiServiceImpl service, String address) {
        return new FindMapper(service, address);
    }

    public static Func1 lambdaFactory$(Rk4102ApiServiceImpl service, String address) {
        return new FindMapper(service, address);
    }

    @Override
    public Object call(Object value) {
        // A value that is not a String makes this cast throw ClassCastException; a null value
        // passes the cast and is forwarded as null.
        return this.service._lambda$find$4(this.address, (String) value);
    }
}
