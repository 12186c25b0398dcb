/*
 * Captures an Rk4102ApiServiceImpl and a String as an RxJava Func1. It returns whatever the
 * service's _lambda$getVehicleStatus$12 gives for the captured String plus each incoming one.
 */
package com.garvatec.ble.toolbox.protocol;

import rx.functions.Func1;

final class GetVehicleStatusFunc implements Func1 {
  private final Rk4102ApiServiceImpl service;
  private final String value;

  private GetVehicleStatusFunc(Rk4102ApiServiceImpl service, String value) {
    this.service = service;
    this.value = value;
  }

  @Override
  public Object call(Object input) {
    // Non-String input throws ClassCastException at this cast.
    return this.service._lambda$getVehicleStatus$12(this.value, (String)input);
  }

  private static Func1 get$Lambda(Rk4102ApiServiceImpl service, String value) {
    return new GetVehicleStatusFunc(service, value);
  }

  public static Func1 lambdaFactory$(Rk4102ApiServiceImpl service, String value) {
    return new GetVehicleStatusFunc(service, value);
  }
}
