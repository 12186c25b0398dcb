/*
 * Adapts an RxJava Func1 that holds an ElectricMachineParameter and a string, both fixed when it
 * is built. For every incoming item it calls the service's _lambda$setElectricMachineParameter$26
 * with the parameter, the string and the item, in that order, and returns the result as is. Both
 * static factories create a new instance each time.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.toolbox.protocol.model.ElectricMachineParameter;

import rx.functions.Func1;

final class Rk410SetElectricMachineParameterFunc implements Func1 {
    private final Rk410ApiServiceImpl service;
    private final ElectricMachineParameter electricMachineParameter;
    private final String value;

    private Rk410SetElectricMachineParameterFunc(Rk410ApiServiceImpl rk410ApiServiceImpl, ElectricMachineParameter electricMachineParameter, String str) {
        this.service = rk410ApiServiceImpl;
        this.electricMachineParameter = electricMachineParameter;
        this.value = str;
    }

    private static Func1 get$Lambda(Rk410ApiServiceImpl rk410ApiServiceImpl, ElectricMachineParameter electricMachineParameter, String str) {
        return new Rk410SetElectricMachineParameterFunc(rk410ApiServiceImpl, electricMachineParameter, str);
    }

    public static Func1 lambdaFactory$(Rk410ApiServiceImpl rk410ApiServiceImpl, ElectricMachineParameter electricMachineParameter, String str) {
        return new Rk410SetElectricMachineParameterFunc(rk410ApiServiceImpl, electricMachineParameter, str);
    }

    @Override // rx.functions.Func1
    public Object call(Object obj) {
        // The cast requires a String item; any other type throws ClassCastException before the
        // service sees it.
        return this.service._lambda$setElectricMachineParameter$26(this.electricMachineParameter, this.value, (String) obj);
    }
}
