/*
 * Holds a service and a device address as an RxJava Action0. Firing it calls the service's
 * _lambda$getSpeedParameter$51 with the stored address and takes no other input.
 */
package com.garvatec.ble.toolbox.protocol;


import rx.functions.Action0;

final class GetSpeedParameterAction implements Action0 {
    private final Rk4102ApiServiceImpl service;
    private final String address;

    /**
     * Both references are final and assigned only here, so repeated calls always act on the same
     * service and address.
     */
    private GetSpeedParameterAction(Rk4102ApiServiceImpl service, String address) {
        this.service = service;
        this.address = address;
    }

    private static Action0 get$Lambda(Rk4102ApiServiceImpl service, String address) {
        return new GetSpeedParameterAction(service, address);
    }

    public static Action0 lambdaFactory$(Rk4102ApiServiceImpl service, String address) {
        return new GetSpeedParameterAction(service, address);
    }

    @Override
    public void call() {
        this.service._lambda$getSpeedParameter$51(this.address);
    }
}
