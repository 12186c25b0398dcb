/*
 * Binds an Rk4102ApiServiceImpl and a fixed String into an RxJava Func1. It maps each incoming
 * String through the service's _lambda$getRemainderRangeStatus$24, passing the fixed String first.
 */
package com.garvatec.ble.toolbox.protocol;

import rx.functions.Func1;

final class GetRemainderRangeStatusFunc implements Func1 {
  private final Rk4102ApiServiceImpl service;
  private final String value;

  private GetRemainderRangeStatusFunc(Rk4102ApiServiceImpl service, String value) {
    this.service = service;
    this.value = value;
  }

  @Override
  public Object call(Object input) {
    // Inputs that are not Strings fail at this cast with ClassCastException.
    return this.service._lambda$getRemainderRangeStatus$24(this.value, (String)input);
  }

  private static Func1 get$Lambda(Rk4102ApiServiceImpl service, String value) {
    return new GetRemainderRangeStatusFunc(service, value);
  }

  public static Func1 lambdaFactory$(Rk4102ApiServiceImpl service, String value) {
    return new GetRemainderRangeStatusFunc(service, value);
  }
}
