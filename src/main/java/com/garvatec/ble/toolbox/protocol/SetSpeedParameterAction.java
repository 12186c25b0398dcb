/*
 * Holds a service and a device address as an RxJava Action0. When called, it runs the service's
 * _lambda$setSpeedParameter$49 with the stored address.
 */
package com.garvatec.ble.toolbox.protocol;


import rx.functions.Action0;

final class SetSpeedParameterAction implements Action0 {
    private final Rk4102ApiServiceImpl service;
    private final String address;

    /**
     * The constructor is private, so code outside this class obtains instances only through
     * lambdaFactory$. The fields stay fixed after that.
     */
    private SetSpeedParameterAction(Rk4102ApiServiceImpl service, String address) {
        this.service = service;
        this.address = address;
    }

    private static Action0 get$Lambda(Rk4102ApiServiceImpl service, String address) {
        return new SetSpeedParameterAction(service, address);
    }

    public static Action0 lambdaFactory$(Rk4102ApiServiceImpl service, String address) {
        return new SetSpeedParameterAction(service, address);
    }

    @Override
    public void call() {
        this.service._lambda$setSpeedParameter$49(this.address);
    }
}
