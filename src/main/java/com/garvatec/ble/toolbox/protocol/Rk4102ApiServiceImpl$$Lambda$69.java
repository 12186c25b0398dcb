/*
 * Bundles a service instance, an upgrade end package and a string into an RxJava Func1. When
 * called, it invokes the service's _lambda$endPackage$68 with those three values, followed by the
 * value passed to call. Each factory call yields a separate object.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.toolbox.protocol.model.UpgradeEndPackage;


import rx.functions.Func1;

final class Rk4102ApiServiceImpl$$Lambda$69 implements Func1 {
    private final Rk4102ApiServiceImpl arg$1;
    private final UpgradeEndPackage arg$2;
    private final String arg$3;

    private Rk4102ApiServiceImpl$$Lambda$69(Rk4102ApiServiceImpl this$0, UpgradeEndPackage upgradeEndPackage, String str) {
        this.arg$1 = this$0;
        this.arg$2 = upgradeEndPackage;
        this.arg$3 = str;
    }

    private static Func1 get$Lambda(Rk4102ApiServiceImpl rk4102ApiServiceImpl, UpgradeEndPackage upgradeEndPackage, String str) {
        return new Rk4102ApiServiceImpl$$Lambda$69(rk4102ApiServiceImpl, upgradeEndPackage, str);
    }

    public static Func1 lambdaFactory$(Rk4102ApiServiceImpl rk4102ApiServiceImpl, UpgradeEndPackage upgradeEndPackage, String str) {
        return new Rk4102ApiServiceImpl$$Lambda$69(rk4102ApiServiceImpl, upgradeEndPackage, str);
    }

    @Override
    public Object call(Object obj) {
        // The incoming value is cast to String, so any other type fails with ClassCastException
        // before the service is reached.
        return this.arg$1._lambda$endPackage$68(this.arg$2, this.arg$3, (String) obj);
    }
}
