/*
 * Adapts an RxJava Func1 that holds a RemoteController and a string, both fixed at creation. For
 * each incoming item it calls the service's _lambda$syncRemoteController$14 with the controller,
 * the string and the item, in that order, and returns the result unchanged. The two factories
 * build a new instance per call.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.toolbox.protocol.model.RemoteController;

import rx.functions.Func1;

final class Rk410SyncRemoteControllerFunc implements Func1 {
    private final Rk410ApiServiceImpl service;
    private final RemoteController remoteController;
    private final String value;

    private Rk410SyncRemoteControllerFunc(Rk410ApiServiceImpl rk410ApiServiceImpl, RemoteController remoteController, String str) {
        this.service = rk410ApiServiceImpl;
        this.remoteController = remoteController;
        this.value = str;
    }

    private static Func1 get$Lambda(Rk410ApiServiceImpl rk410ApiServiceImpl, RemoteController remoteController, String str) {
        return new Rk410SyncRemoteControllerFunc(rk410ApiServiceImpl, remoteController, str);
    }

    public static Func1 lambdaFactory$(Rk410ApiServiceImpl rk410ApiServiceImpl, RemoteController remoteController, String str) {
        return new Rk410SyncRemoteControllerFunc(rk410ApiServiceImpl, remoteController, str);
    }

    @Override // rx.functions.Func1
    public Object call(Object obj) {
        // Items that are not Strings fail this cast with ClassCastException.
        return this.service._lambda$syncRemoteController$14(this.remoteController, this.value, (String) obj);
    }
}
