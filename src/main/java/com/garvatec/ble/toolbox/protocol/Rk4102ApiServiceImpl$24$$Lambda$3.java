/*
 * Supplies a ResponseDataParser that delegates to Rk4102ApiServiceImpl$24._lambda$call$1, passing
 * the captured subscriber along with each response.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.BleResponse;
import com.garvatec.ble.toolbox.ResponseDataParser;


import rx.Subscriber;

final class Rk4102ApiServiceImpl$24$$Lambda$3 implements ResponseDataParser {
   private final Subscriber arg$1;

   private Rk4102ApiServiceImpl$24$$Lambda$3(Subscriber subscriber) {
      this.arg$1 = subscriber;
   }

   private static ResponseDataParser get$Lambda(Subscriber subscriber) {
      return new Rk4102ApiServiceImpl$24$$Lambda$3(subscriber);
   }

   public static ResponseDataParser lambdaFactory$(Subscriber subscriber) {
      return new Rk4102ApiServiceImpl$24$$Lambda$3(subscriber);
   }

   @Override
   public Object parse(BleResponse response) {
      // Whatever the helper returns is returned unchanged as the parsed object for the request.
      return Rk4102ApiServiceImpl$24._lambda$call$1(this.arg$1, response);
   }
}
