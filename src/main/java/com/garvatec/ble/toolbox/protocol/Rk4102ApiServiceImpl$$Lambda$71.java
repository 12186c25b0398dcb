/*
 * Bundles a service instance, an upgrade firmware check object and a string into an RxJava Func1.
 * When called, it invokes the service's _lambda$checkUpgradeFileMD5$70 with those values, followed
 * by the value passed to call. Each factory call builds a fresh object holding its own references.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.toolbox.protocol.model.UpgradeFirmwareCheck;


import rx.functions.Func1;

final class Rk4102ApiServiceImpl$$Lambda$71 implements Func1 {
    private final Rk4102ApiServiceImpl arg$1;
    private final UpgradeFirmwareCheck arg$2;
    private final String arg$3;

    private Rk4102ApiServiceImpl$$Lambda$71(Rk4102ApiServiceImpl this$0, UpgradeFirmwareCheck upgradeFirmwareCheck, String str) {
        this.arg$1 = this$0;
        this.arg$2 = upgradeFirmwareCheck;
        this.arg$3 = str;
    }

    private static Func1 get$Lambda(Rk4102ApiServiceImpl rk4102ApiServiceImpl, UpgradeFirmwareCheck upgradeFirmwareCheck, String str) {
        return new Rk4102ApiServiceImpl$$Lambda$71(rk4102ApiServiceImpl, upgradeFirmwareCheck, str);
    }

    public static Func1 lambdaFactory$(Rk4102ApiServiceImpl rk4102ApiServiceImpl, UpgradeFirmwareCheck upgradeFirmwareCheck, String str) {
        return new Rk4102ApiServiceImpl$$Lambda$71(rk4102ApiServiceImpl, upgradeFirmwareCheck, str);
    }

    @Override
    public Object call(Object obj) {
        // The two captured objects come before the incoming value, which must be a String or the
        // cast throws ClassCastException.
        return this.arg$1._lambda$checkUpgradeFileMD5$70(this.arg$2, this.arg$3, (String) obj);
    }
}
