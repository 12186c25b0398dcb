/*
 * Adapts an RxJava Subscriber to the Listener callback: each response is cast to
 * RemoteControlResult and emitted with onNext, then the subscriber is completed. The constructor
 * is private, so instances come only from the static factories.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.toolbox.protocol.model.RemoteControlResult;
import com.garvatec.ble.Listener;

import rx.Subscriber;

final class RemoteControlResultListener implements Listener {
    private final Subscriber subscriber;

    private RemoteControlResultListener(Subscriber subscriber) {
        this.subscriber = subscriber;
    }

    private static Listener getLambda(Subscriber subscriber) {
        return new RemoteControlResultListener(subscriber);
    }

    @Override
    public void onResponse(Object obj) {
        Subscriber subscriber = this.subscriber;
        subscriber.onNext((RemoteControlResult) obj);
        subscriber.onCompleted();
    }

    public static Listener lambdaFactory$(Subscriber subscriber) {
        return new RemoteControlResultListener(subscriber);
    }
}
