/*
 * Binds a service and a device address into an RxJava Action0. Each no-argument call forwards the
 * address to the service's _lambda$setGearParameter$53.
 */
package com.garvatec.ble.toolbox.protocol;


import rx.functions.Action0;

final class SetGearParameterAction implements Action0 {
    private final Rk4102ApiServiceImpl service;
    private final String address;

    /**
     * Both fields are final and assigned once here, so repeated calls always use the same service
     * and address.
     */
    private SetGearParameterAction(Rk4102ApiServiceImpl service, String address) {
        this.service = service;
        this.address = address;
    }

    private static Action0 get$Lambda(Rk4102ApiServiceImpl service, String address) {
        return new SetGearParameterAction(service, address);
    }

    public static Action0 lambdaFactory$(Rk4102ApiServiceImpl service, String address) {
        return new SetGearParameterAction(service, address);
    }

    @Override
    public void call() {
        this.service._lambda$setGearParameter$53(this.address);
    }
}
