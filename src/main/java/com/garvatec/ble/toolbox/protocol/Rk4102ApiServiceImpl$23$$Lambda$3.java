/*
 * Attaches the $23 decoding step to a BleRequest as its ResponseDataParser, keeping the subscriber
 * so decode errors can be reported directly.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.BleResponse;
import com.garvatec.ble.toolbox.ResponseDataParser;


import rx.Subscriber;

final class Rk4102ApiServiceImpl$23$$Lambda$3 implements ResponseDataParser {
   private final Subscriber arg$1;

   private Rk4102ApiServiceImpl$23$$Lambda$3(Subscriber subscriber) {
      this.arg$1 = subscriber;
   }

   private static ResponseDataParser get$Lambda(Subscriber subscriber) {
      return new Rk4102ApiServiceImpl$23$$Lambda$3(subscriber);
   }

   public static ResponseDataParser lambdaFactory$(Subscriber subscriber) {
      return new Rk4102ApiServiceImpl$23$$Lambda$3(subscriber);
   }

   @Override
   public Object parse(BleResponse response) {
      // Returns the decoded ConfigResult, or null once the subscriber has already received a
      // ParseError.
      return Rk4102ApiServiceImpl$23._lambda$call$1(this.arg$1, response);
   }
}
