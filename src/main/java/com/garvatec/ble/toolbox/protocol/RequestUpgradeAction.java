/*
 * Wraps a service and a device address as an RxJava Action0. When called, it runs the service's
 * _lambda$requestUpgrade$63 with the stored address.
 */
package com.garvatec.ble.toolbox.protocol;


import rx.functions.Action0;

final class RequestUpgradeAction implements Action0 {
    private final Rk4102ApiServiceImpl service;
    private final String address;

    /**
     * Both fields are final and set only here, so each call reuses the same service and address.
     */
    private RequestUpgradeAction(Rk4102ApiServiceImpl service, String address) {
        this.service = service;
        this.address = address;
    }

    private static Action0 get$Lambda(Rk4102ApiServiceImpl service, String address) {
        return new RequestUpgradeAction(service, address);
    }

    public static Action0 lambdaFactory$(Rk4102ApiServiceImpl service, String address) {
        return new RequestUpgradeAction(service, address);
    }

    @Override
    public void call() {
        this.service._lambda$requestUpgrade$63(this.address);
    }
}
