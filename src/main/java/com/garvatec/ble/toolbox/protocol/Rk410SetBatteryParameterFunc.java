/*
 * Adapts an RxJava Func1 that holds a BatteryParameter and a string fixed at creation. For each
 * incoming item it calls the service's _lambda$setBatteryParameter$22 with the parameter, the
 * string and the item, in that order, and returns the result unchanged. The two static factories
 * build the same object, a new one per call.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.toolbox.protocol.model.BatteryParameter;

import rx.functions.Func1;

final class Rk410SetBatteryParameterFunc implements Func1 {
    private final Rk410ApiServiceImpl service;
    private final BatteryParameter batteryParameter;
    private final String value;

    private Rk410SetBatteryParameterFunc(Rk410ApiServiceImpl rk410ApiServiceImpl, BatteryParameter batteryParameter, String str) {
        this.service = rk410ApiServiceImpl;
        this.batteryParameter = batteryParameter;
        this.value = str;
    }

    private static Func1 get$Lambda(Rk410ApiServiceImpl rk410ApiServiceImpl, BatteryParameter batteryParameter, String str) {
        return new Rk410SetBatteryParameterFunc(rk410ApiServiceImpl, batteryParameter, str);
    }

    public static Func1 lambdaFactory$(Rk410ApiServiceImpl rk410ApiServiceImpl, BatteryParameter batteryParameter, String str) {
        return new Rk410SetBatteryParameterFunc(rk410ApiServiceImpl, batteryParameter, str);
    }

    @Override // rx.functions.Func1
    public Object call(Object obj) {
        // Items must be Strings; anything else fails the cast with ClassCastException before the
        // service is called.
        return this.service._lambda$setBatteryParameter$22(this.batteryParameter, this.value, (String) obj);
    }
}
