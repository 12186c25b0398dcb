/*
 * Adapts an ErrorListener to an RxJava Subscriber, sending each BleError from the motor-controller
 * write directly to the captured subscriber.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.BleError;
import com.garvatec.ble.ErrorListener;


import rx.Subscriber;

final class Rk4102ApiServiceImpl$23$$Lambda$2 implements ErrorListener {
   private final Subscriber arg$1;

   private Rk4102ApiServiceImpl$23$$Lambda$2(Subscriber subscriber) {
      this.arg$1 = subscriber;
   }

   private static ErrorListener get$Lambda(Subscriber subscriber) {
      return new Rk4102ApiServiceImpl$23$$Lambda$2(subscriber);
   }

   public static ErrorListener lambdaFactory$(Subscriber subscriber) {
      return new Rk4102ApiServiceImpl$23$$Lambda$2(subscriber);
   }

   @Override
   public void onErrorResponse(BleError error) {
      // The BleError is passed on unwrapped, which distinguishes it from decode failures reported
      // as ParseError.
      this.arg$1.onError(error);
   }
}
