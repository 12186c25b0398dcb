/*
 * Bundles a service instance, an upgrade start package and a string into an RxJava Func1. When
 * called, it invokes the service's _lambda$startPackage$64 with those three values, followed by
 * the value passed to call. Each factory call returns a new object with its own captured fields.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.toolbox.protocol.model.UpgradeStartPackage;


import rx.functions.Func1;

final class Rk4102ApiServiceImpl$$Lambda$65 implements Func1 {
    private final Rk4102ApiServiceImpl arg$1;
    private final UpgradeStartPackage arg$2;
    private final String arg$3;

    private Rk4102ApiServiceImpl$$Lambda$65(Rk4102ApiServiceImpl this$0, UpgradeStartPackage upgradeStartPackage, String str) {
        this.arg$1 = this$0;
        this.arg$2 = upgradeStartPackage;
        this.arg$3 = str;
    }

    private static Func1 get$Lambda(Rk4102ApiServiceImpl rk4102ApiServiceImpl, UpgradeStartPackage upgradeStartPackage, String str) {
        return new Rk4102ApiServiceImpl$$Lambda$65(rk4102ApiServiceImpl, upgradeStartPackage, str);
    }

    public static Func1 lambdaFactory$(Rk4102ApiServiceImpl rk4102ApiServiceImpl, UpgradeStartPackage upgradeStartPackage, String str) {
        return new Rk4102ApiServiceImpl$$Lambda$65(rk4102ApiServiceImpl, upgradeStartPackage, str);
    }

    @Override
    public Object call(Object obj) {
        // The input is cast to String, so any other type throws ClassCastException before the
        // service is reached.
        return this.arg$1._lambda$startPackage$64(this.arg$2, this.arg$3, (String) obj);
    }
}
