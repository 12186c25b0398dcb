/*
 * Holds a service and a device address as an RxJava Action0. When the action fires, it calls the
 * service's _lambda$getGearParameter$55 with the stored address and takes no other input.
 */
package com.garvatec.ble.toolbox.protocol;


import rx.functions.Action0;

final class GetGearParameterAction implements Action0 {
    private final Rk4102ApiServiceImpl service;
    private final String address;

    /**
     * Both fields are set once here and never reassigned, so every call to this action uses the
     * same service and address.
     */
    private GetGearParameterAction(Rk4102ApiServiceImpl service, String address) {
        this.service = service;
        this.address = address;
    }

    private static Action0 get$Lambda(Rk4102ApiServiceImpl service, String address) {
        return new GetGearParameterAction(service, address);
    }

    public static Action0 lambdaFactory$(Rk4102ApiServiceImpl service, String address) {
        return new GetGearParameterAction(service, address);
    }

    @Override
    public void call() {
        this.service._lambda$getGearParameter$55(this.address);
    }
}
