/*
 * Binds an Rk4102ApiServiceImpl and a String into an RxJava Action0. Its call() runs the service's
 * _lambda$getRemainderRangeStatus$25 with that String and returns nothing.
 */
package com.garvatec.ble.toolbox.protocol;

import rx.functions.Action0;

final class GetRemainderRangeStatusAction implements Action0 {
  private final Rk4102ApiServiceImpl service;
  private final String value;

  private GetRemainderRangeStatusAction(Rk4102ApiServiceImpl service, String value) {
    this.service = service;
    this.value = value;
  }

  @Override
  public void call() {
    this.service._lambda$getRemainderRangeStatus$25(this.value);
  }

  private static Action0 get$Lambda(Rk4102ApiServiceImpl service, String value) {
    return new GetRemainderRangeStatusAction(service, value);
  }

  /**
   * Public factory. Each call yields a new, independent instance.
   */
  public static Action0 lambdaFactory$(Rk4102ApiServiceImpl service, String value) {
    return new GetRemainderRangeStatusAction(service, value);
  }
}
