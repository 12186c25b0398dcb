/*
 * Adapts an rx Subscriber to the Listener callback, so that a response is cast to UpgradeResult,
 * emitted with onNext, and then the subscriber is completed.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.toolbox.protocol.model.UpgradeResult;
import com.garvatec.ble.Listener;

import rx.Subscriber;

/**
 * A Listener callback that holds one subscriber and hands it the response, then completes it.
 */
final class Rk4102ApiServiceImpl$35$$Lambda$1 implements Listener
{
    private final Subscriber subscriber;
    
    private Rk4102ApiServiceImpl$35$$Lambda$1(final Subscriber subscriber) {
        this.subscriber = subscriber;
    }
    
    private static Listener get$Lambda(final Subscriber subscriber) {
        return new Rk4102ApiServiceImpl$35$$Lambda$1(subscriber);
    }
    
    /**
     * Builds a new listener around the given subscriber on every call; no instance is cached or
     * shared.
     */
    public static Listener lambdaFactory$(final Subscriber subscriber) {
        return new Rk4102ApiServiceImpl$35$$Lambda$1(subscriber);
    }
    
    @Override
    public void onResponse(final Object o) {
        // If the response is not an UpgradeResult, the cast throws ClassCastException and
        // onCompleted is never reached.
        this.subscriber.onNext((UpgradeResult)o);
        this.subscriber.onCompleted();
    }
}
