/*
 * Holds an Rk4102ApiServiceImpl and a String as an RxJava Action0. Its call() runs the service's
 * _lambda$setRemainderRange$23 with that String and nothing else.
 */
package com.garvatec.ble.toolbox.protocol;

import rx.functions.Action0;

final class SetRemainderRangeAction implements Action0 {
  private final Rk4102ApiServiceImpl service;
  private final String value;

  private SetRemainderRangeAction(Rk4102ApiServiceImpl service, String value) {
    this.service = service;
    this.value = value;
  }

  @Override
  public void call() {
    this.service._lambda$setRemainderRange$23(this.value);
  }

  private static Action0 get$Lambda(Rk4102ApiServiceImpl service, String value) {
    return new SetRemainderRangeAction(service, value);
  }

  /**
   * Public factory. Each call returns a fresh instance.
   */
  public static Action0 lambdaFactory$(Rk4102ApiServiceImpl service, String value) {
    return new SetRemainderRangeAction(service, value);
  }
}
