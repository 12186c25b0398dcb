/*
 * Wraps a service instance and one string as an RxJava Func1. It calls the service's
 * _lambda$powerOn$8 with that string and the value supplied at call time.
 */
package com.garvatec.ble.toolbox.protocol;


import rx.functions.Func1;

final class Rk4102ApiServiceImpl$$Lambda$9 implements Func1 {
    private final Rk4102ApiServiceImpl arg$1;
    private final String arg$2;

    private Rk4102ApiServiceImpl$$Lambda$9(Rk4102ApiServiceImpl this$0, String str) {
        this.arg$1 = this$0;
        this.arg$2 = str;
    }

    private static Func1 get$Lambda(Rk4102ApiServiceImpl rk4102ApiServiceImpl, String str) {
        return new Rk4102ApiServiceImpl$$Lambda$9(rk4102ApiServiceImpl, str);
    }

    public static Func1 lambdaFactory$(Rk4102ApiServiceImpl rk4102ApiServiceImpl, String str) {
        return new Rk4102ApiServiceImpl$$Lambda$9(rk4102ApiServiceImpl, str);
    }

    @Override
    public Object call(Object obj) {
        // The incoming value is cast to String, so another type throws ClassCastException.
        return this.arg$1._lambda$powerOn$8(this.arg$2, (String) obj);
    }
}
