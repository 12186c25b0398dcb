/*
 * Wraps a service instance and one string as an RxJava Action0. Each invocation runs the service's
 * _lambda$transmitFrameData$67 with that string and needs no argument.
 */
package com.garvatec.ble.toolbox.protocol;


import rx.functions.Action0;

final class Rk4102ApiServiceImpl$$Lambda$68 implements Action0 {
    private final Rk4102ApiServiceImpl arg$1;
    private final String arg$2;

    private Rk4102ApiServiceImpl$$Lambda$68(Rk4102ApiServiceImpl this$0, String str) {
        this.arg$1 = this$0;
        this.arg$2 = str;
    }

    private static Action0 get$Lambda(Rk4102ApiServiceImpl rk4102ApiServiceImpl, String str) {
        return new Rk4102ApiServiceImpl$$Lambda$68(rk4102ApiServiceImpl, str);
    }

    public static Action0 lambdaFactory$(Rk4102ApiServiceImpl rk4102ApiServiceImpl, String str) {
        return new Rk4102ApiServiceImpl$$Lambda$68(rk4102ApiServiceImpl, str);
    }

    @Override
    public void call() {
        // The string comes only from construction, so repeated invocations all pass the same
        // value.
        this.arg$1._lambda$transmitFrameData$67(this.arg$2);
    }
}
