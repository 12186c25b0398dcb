/*
 * Pairs an Rk4102ApiServiceImpl with a String as an RxJava Action0. Its call() runs the service's
 * _lambda$lock$1 on that String.
 */
package com.garvatec.ble.toolbox.protocol;

import rx.functions.Action0;

final class LockAction implements Action0 {
  private final Rk4102ApiServiceImpl service;
  private final String value;

  private LockAction(Rk4102ApiServiceImpl service, String value) {
    this.service = service;
    this.value = value;
  }

  @Override
  public void call() {
    this.service._lambda$lock$1(this.value);
  }

  private static Action0 get$Lambda(Rk4102ApiServiceImpl service, String value) {
    return new LockAction(service, value);
  }

  /**
   * Public factory. The action runs only when call() is invoked.
   */
  public static Action0 lambdaFactory$(Rk4102ApiServiceImpl service, String value) {
    return new LockAction(service, value);
  }
}
