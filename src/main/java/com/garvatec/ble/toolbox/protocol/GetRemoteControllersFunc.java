/*
 * Packs an Rk4102ApiServiceImpl, an int and a String into an RxJava Func1. Each incoming value
 * goes to the service's _lambda$getRemoteControllers$20 along with the two fixed values, and that
 * call's result is returned.
 */
package com.garvatec.ble.toolbox.protocol;

import rx.functions.Func1;

final class GetRemoteControllersFunc implements Func1 {
  private final Rk4102ApiServiceImpl service;
  private final int number;
  private final String value;

  private GetRemoteControllersFunc(Rk4102ApiServiceImpl service, int number, String value) {
    this.service = service;
    this.number = number;
    this.value = value;
  }

  @Override
  public Object call(Object input) {
    // Passed as number, value, input. A non-String input throws ClassCastException.
    return this.service._lambda$getRemoteControllers$20(this.number, this.value, (String)input);
  }

  private static Func1 get$Lambda(Rk4102ApiServiceImpl service, int number, String value) {
    return new GetRemoteControllersFunc(service, number, value);
  }

  public static Func1 lambdaFactory$(Rk4102ApiServiceImpl service, int number, String value) {
    return new GetRemoteControllersFunc(service, number, value);
  }
}
