/*
 * Pairs an Rk4102ApiServiceImpl with a String as an RxJava Func1. It maps each incoming String to
 * the result of the service's _lambda$lock$0, passing the captured String first.
 */
package com.garvatec.ble.toolbox.protocol;

import rx.functions.Func1;

final class LockFunc implements Func1 {
  private final Rk4102ApiServiceImpl service;
  private final String value;

  private LockFunc(Rk4102ApiServiceImpl service, String value) {
    this.service = service;
    this.value = value;
  }

  @Override
  public Object call(Object input) {
    // A non-String input throws ClassCastException here.
    return this.service._lambda$lock$0(this.value, (String)input);
  }

  private static Func1 get$Lambda(Rk4102ApiServiceImpl service, String value) {
    return new LockFunc(service, value);
  }

  public static Func1 lambdaFactory$(Rk4102ApiServiceImpl service, String value) {
    return new LockFunc(service, value);
  }
}
