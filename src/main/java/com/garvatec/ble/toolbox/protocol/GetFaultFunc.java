/*
 * Wraps an Rk4102ApiServiceImpl and a fixed String as an RxJava Func1. It hands both that String
 * and each incoming value to the service's _lambda$getFault$14 and returns the result.
 */
package com.garvatec.ble.toolbox.protocol;

import rx.functions.Func1;

final class GetFaultFunc implements Func1 {
  private final Rk4102ApiServiceImpl service;
  private final String value;

  private GetFaultFunc(Rk4102ApiServiceImpl service, String value) {
    this.service = service;
    this.value = value;
  }

  @Override
  public Object call(Object input) {
    // Non-String input throws ClassCastException here, while null is cast through unchanged.
    return this.service._lambda$getFault$14(this.value, (String)input);
  }

  private static Func1 get$Lambda(Rk4102ApiServiceImpl service, String value) {
    return new GetFaultFunc(service, value);
  }

  public static Func1 lambdaFactory$(Rk4102ApiServiceImpl service, String value) {
    return new GetFaultFunc(service, value);
  }
}
