/*
 * Wraps a service and an address as an RxJava Func1. Each call forwards the address and the
 * incoming value to the service's _lambda$getMotorControllerParameter$46 and returns that method's
 * result as an Object.
 */
package com.garvatec.ble.toolbox.protocol;


import rx.functions.Func1;

final class GetMotorControllerParameterMapper implements Func1 {
    private final Rk4102ApiServiceImpl service;
    private final String address;

    private GetMotorControllerParameterMapper(Rk4102ApiServiceImpl service, String address) {
        this.service = service;
        this.address = address;
    }

    private static Func1 get$Lambda(Rk4102ApiServiceImpl service, String address) {
        return new GetMotorControllerParameterMapper(service, address);
    }

    public static Func1 lambdaFactory$(Rk4102ApiServiceImpl service, String address) {
        return new GetMotorControllerParameterMapper(service, address);
    }

    @Override
    public Object call(Object value) {
        // The address goes first and the value second. A value that is not a String throws
        // ClassCastException at this cast.
        return this.service._lambda$getMotorControllerParameter$46(this.address, (String) value);
    }
}
