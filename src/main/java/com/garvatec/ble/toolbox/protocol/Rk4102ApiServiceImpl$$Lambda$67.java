/*
 * Bundles a service instance, a byte array and a string into an RxJava Func1. When called, it
 * invokes the service's _lambda$transmitFrameData$66 with them, plus the value supplied at call
 * time.
 */
package com.garvatec.ble.toolbox.protocol;


import rx.functions.Func1;

final class Rk4102ApiServiceImpl$$Lambda$67 implements Func1 {
    private final Rk4102ApiServiceImpl arg$1;
    private final byte[] arg$2;
    private final String arg$3;

    private Rk4102ApiServiceImpl$$Lambda$67(Rk4102ApiServiceImpl this$0, byte[] bArr, String str) {
        this.arg$1 = this$0;
        // Only the array reference is kept, so changes the caller makes to that array before call
        // runs are visible here.
        this.arg$2 = bArr;
        this.arg$3 = str;
    }

    private static Func1 get$Lambda(Rk4102ApiServiceImpl rk4102ApiServiceImpl, byte[] bArr, String str) {
        return new Rk4102ApiServiceImpl$$Lambda$67(rk4102ApiServiceImpl, bArr, str);
    }

    public static Func1 lambdaFactory$(Rk4102ApiServiceImpl rk4102ApiServiceImpl, byte[] bArr, String str) {
        return new Rk4102ApiServiceImpl$$Lambda$67(rk4102ApiServiceImpl, bArr, str);
    }

    @Override
    public Object call(Object obj) {
        // A non-String input throws ClassCastException at this cast.
        return this.arg$1._lambda$transmitFrameData$66(this.arg$2, this.arg$3, (String) obj);
    }
}
