/*
 * Wraps a service instance and a device address as an RxJava Action0, so that a later no-argument
 * call runs the service's _lambda$find$5 with that same address.
 */
package com.garvatec.ble.toolbox.protocol;


import rx.functions.Action0;

final class FindAction implements Action0 {
    private final Rk4102ApiServiceImpl service;
    private final String address;

    /**
     * The constructor is private, so instances come only from the static factory methods below.
     */
    private FindAction(Rk4102ApiServiceImpl service, String address) {
        this.service = service;
        this.address = address;
    }

    private static Action0 get$Lambda(Rk4102ApiServiceImpl service, String address) {
        return new FindAction(service, address);
    }

    public static Action0 lambdaFactory$(Rk4102ApiServiceImpl service, String address) {
        return new FindAction(service, address);
    }

    @Override
    public void call() {
        this.service._lambda$find$5(this.address);
    }
}
