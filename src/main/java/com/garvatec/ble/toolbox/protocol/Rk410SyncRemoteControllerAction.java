/*
 * Adapts an RxJava Action0 that holds a service and a string. Each call passes that string to the
 * service's _lambda$syncRemoteController$15. Because the constructor is private, instances come
 * only from get$Lambda or lambdaFactory$, and each call to either returns a fresh object.
 */
package com.garvatec.ble.toolbox.protocol;

import rx.functions.Action0;

final class Rk410SyncRemoteControllerAction implements Action0 {
    private final Rk410ApiServiceImpl service;
    private final String value;

    private Rk410SyncRemoteControllerAction(Rk410ApiServiceImpl rk410ApiServiceImpl, String str) {
        this.service = rk410ApiServiceImpl;
        this.value = str;
    }

    private static Action0 get$Lambda(Rk410ApiServiceImpl rk410ApiServiceImpl, String str) {
        return new Rk410SyncRemoteControllerAction(rk410ApiServiceImpl, str);
    }

    public static Action0 lambdaFactory$(Rk410ApiServiceImpl rk410ApiServiceImpl, String str) {
        return new Rk410SyncRemoteControllerAction(rk410ApiServiceImpl, str);
    }

    @Override // rx.functions.Action0
    public void call() {
        this.service._lambda$syncRemoteController$15(this.value);
    }
}
