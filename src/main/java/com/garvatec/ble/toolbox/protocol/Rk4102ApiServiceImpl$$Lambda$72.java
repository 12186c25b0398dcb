/*
 * Wraps a service instance and one string as an RxJava Action0. When invoked, it runs the
 * service's _lambda$checkUpgradeFileMD5$71 with that string.
 */
package com.garvatec.ble.toolbox.protocol;


import rx.functions.Action0;

final class Rk4102ApiServiceImpl$$Lambda$72 implements Action0 {
    private final Rk4102ApiServiceImpl arg$1;
    private final String arg$2;

    private Rk4102ApiServiceImpl$$Lambda$72(Rk4102ApiServiceImpl this$0, String str) {
        this.arg$1 = this$0;
        this.arg$2 = str;
    }

    private static Action0 get$Lambda(Rk4102ApiServiceImpl rk4102ApiServiceImpl, String str) {
        return new Rk4102ApiServiceImpl$$Lambda$72(rk4102ApiServiceImpl, str);
    }

    public static Action0 lambdaFactory$(Rk4102ApiServiceImpl rk4102ApiServiceImpl, String str) {
        return new Rk4102ApiServiceImpl$$Lambda$72(rk4102ApiServiceImpl, str);
    }

    @Override
    public void call() {
        // Nothing comes from the caller, and the captured string is passed unchanged on every
        // invocation.
        this.arg$1._lambda$checkUpgradeFileMD5$71(this.arg$2);
    }
}
