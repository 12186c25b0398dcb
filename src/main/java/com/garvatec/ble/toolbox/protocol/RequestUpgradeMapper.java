/*
 * Binds a service, an UpgradeFirmware object and a device address into an RxJava Func1. Each
 * incoming value is passed, together with the two stored values, to the service's
 * _lambda$requestUpgrade$62, and that method's result is returned unchanged.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.toolbox.protocol.model.UpgradeFirmware;


import rx.functions.Func1;

final class RequestUpgradeMapper implements Func1 {
    private final Rk4102ApiServiceImpl service;
    /**
     * Only the reference is stored. If the object is mutable, changes made to it after
     * construction are seen by later calls.
     */
    private final UpgradeFirmware upgradeFirmware;
    private final String address;

    private RequestUpgradeMapper(Rk4102ApiServiceImpl service, UpgradeFirmware upgradeFirmware, String address) {
        this.service = service;
        this.upgradeFirmware = upgradeFirmware;
        this.address = address;
    }

    private static Func1 get$Lambda(Rk4102ApiServiceImpl service, UpgradeFirmware upgradeFirmware, String address) {
        return new RequestUpgradeMapper(service, upgradeFirmware, address);
    }

    public static Func1 lambdaFactory$(Rk4102ApiServiceImpl service, UpgradeFirmware upgradeFirmware, String address) {
        return new RequestUpgradeMapper(service, upgradeFirmware, address);
    }

    @Override
    public Object call(Object value) {
        // The arguments go in this order: firmware, address, then the value cast to String. A
        // value that is not a String throws ClassCastException.
        return this.service._lambda$requestUpgrade$62(this.upgradeFirmware, this.address, (String) value);
    }
}
