/*
 * Binds a service and a device address into an RxJava Action0. Calling it with no arguments
 * forwards the stored address to the service's _lambda$getMotorControllerParameter$47 and returns
 * nothing.
 */
package com.garvatec.ble.toolbox.protocol;


import rx.functions.Action0;

final class GetMotorControllerParameterAction implements Action0 {
    private final Rk4102ApiServiceImpl service;
    private final String address;

    /**
     * The constructor is private, so code outside this class can build instances only through
     * lambdaFactory$. The fields never change after that.
     */
    private GetMotorControllerParameterAction(Rk4102ApiServiceImpl service, String address) {
        this.service = service;
        this.address = address;
    }

    private static Action0 get$Lambda(Rk4102ApiServiceImpl service, String address) {
        return new GetMotorControllerParameterAction(service, address);
    }

    public static Action0 lambdaFactory$(Rk4102ApiServiceImpl service, String address) {
        return new GetMotorControllerParameterAction(service, address);
    }

    @Override
    public void call() {
        this.service._lambda$getMotorControllerParameter$47(this.address);
    }
}
