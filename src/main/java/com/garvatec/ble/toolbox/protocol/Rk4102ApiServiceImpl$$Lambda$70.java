/*
 * Wraps a service instance and one string as an RxJava Action0. Invoking it runs the service's
 * _lambda$endPackage$69 with that string.
 */
package com.garvatec.ble.toolbox.protocol;


import rx.functions.Action0;

final class Rk4102ApiServiceImpl$$Lambda$70 implements Action0 {
    private final Rk4102ApiServiceImpl arg$1;
    private final String arg$2;

    private Rk4102ApiServiceImpl$$Lambda$70(Rk4102ApiServiceImpl this$0, String str) {
        this.arg$1 = this$0;
        this.arg$2 = str;
    }

    private static Action0 get$Lambda(Rk4102ApiServiceImpl rk4102ApiServiceImpl, String str) {
        return new Rk4102ApiServiceImpl$$Lambda$70(rk4102ApiServiceImpl, str);
    }

    public static Action0 lambdaFactory$(Rk4102ApiServiceImpl rk4102ApiServiceImpl, String str) {
        return new Rk4102ApiServiceImpl$$Lambda$70(rk4102ApiServiceImpl, str);
    }

    @Override
    public void call() {
        // No value comes from the caller; the only argument is the string fixed when this object
        // was built.
        this.arg$1._lambda$endPackage$69(this.arg$2);
    }
}
