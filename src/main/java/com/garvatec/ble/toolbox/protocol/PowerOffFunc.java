/*
 * Stores an Rk4102ApiServiceImpl and a String in an RxJava Func1. It forwards the stored String
 * and each incoming String to _lambda$powerOff$10 and returns that call's result.
 */
package com.garvatec.ble.toolbox.protocol;

import rx.functions.Func1;

final class PowerOffFunc implements Func1 {
  private final Rk4102ApiServiceImpl service;
  private final String value;

  private PowerOffFunc(Rk4102ApiServiceImpl service, String value) {
    this.service = service;
    this.value = value;
  }

  @Override
  public Object call(Object input) {
    // Non-String input throws ClassCastException on this cast.
    return this.service._lambda$powerOff$10(this.value, (String)input);
  }

  private static Func1 get$Lambda(Rk4102ApiServiceImpl service, String value) {
    return new PowerOffFunc(service, value);
  }

  public static Func1 lambdaFactory$(Rk4102ApiServiceImpl service, String value) {
    return new PowerOffFunc(service, value);
  }
}
