/*
 * Func1 holding a Rk410ApiServiceImpl and a String; each call passes that String and the incoming
 * value, cast to String, to the service's _lambda$getVehicleStatus$8, and returns its result.
 */
package com.garvatec.ble.toolbox.protocol;

import rx.functions.Func1;

final class Rk410ApiServiceImpl$$Lambda$9 implements Func1 {
    private final Rk410ApiServiceImpl arg$1;
    private final String arg$2;

    private Rk410ApiServiceImpl$$Lambda$9(Rk410ApiServiceImpl rk410ApiServiceImpl, String str) {
        this.arg$1 = rk410ApiServiceImpl;
        this.arg$2 = str;
    }

    private static Func1 get$Lambda(Rk410ApiServiceImpl rk410ApiServiceImpl, String str) {
        return new Rk410ApiServiceImpl$$Lambda$9(rk410ApiServiceImpl, str);
    }

    public static Func1 lambdaFactory$(Rk410ApiServiceImpl rk410ApiServiceImpl, String str) {
        return new Rk410ApiServiceImpl$$Lambda$9(rk410ApiServiceImpl, str);
    }

    @Override
    public Object call(Object obj) {
        // The cast throws ClassCastException if the value reaching this function is not a String.
        return this.arg$1._lambda$getVehicleStatus$8(this.arg$2, (String) obj);
    }
}
