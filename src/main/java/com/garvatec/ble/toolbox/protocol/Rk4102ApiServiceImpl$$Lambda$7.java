/*
 * Wraps a service instance and one string as an RxJava Func1. It calls the service's
 * _lambda$openBox$6 with the captured string first and the value given at call time second.
 */
package com.garvatec.ble.toolbox.protocol;


import rx.functions.Func1;

final class Rk4102ApiServiceImpl$$Lambda$7 implements Func1 {
    private final Rk4102ApiServiceImpl arg$1;
    private final String arg$2;

    private Rk4102ApiServiceImpl$$Lambda$7(Rk4102ApiServiceImpl this$0, String str) {
        this.arg$1 = this$0;
        this.arg$2 = str;
    }

    private static Func1 get$Lambda(Rk4102ApiServiceImpl rk4102ApiServiceImpl, String str) {
        return new Rk4102ApiServiceImpl$$Lambda$7(rk4102ApiServiceImpl, str);
    }

    public static Func1 lambdaFactory$(Rk4102ApiServiceImpl rk4102ApiServiceImpl, String str) {
        return new Rk4102ApiServiceImpl$$Lambda$7(rk4102ApiServiceImpl, str);
    }

    @Override
    public Object call(Object obj) {
        // The input must be a String, or this cast throws ClassCastException.
        return this.arg$1._lambda$openBox$6(this.arg$2, (String) obj);
    }
}
