/*
 * Stores an Rk4102ApiServiceImpl and a String in an RxJava Action0. Each call() runs the service's
 * _lambda$powerOff$11 with that String, and the fields never change after construction.
 */
package com.garvatec.ble.toolbox.protocol;

import rx.functions.Action0;

final class PowerOffAction implements Action0 {
  private final Rk4102ApiServiceImpl service;
  private final String value;

  private PowerOffAction(Rk4102ApiServiceImpl service, String value) {
    this.service = service;
    this.value = value;
  }

  @Override
  public void call() {
    this.service._lambda$powerOff$11(this.value);
  }

  private static Action0 get$Lambda(Rk4102ApiServiceImpl service, String value) {
    return new PowerOffAction(service, value);
  }

  /**
   * Public factory for the action.
   */
  public static Action0 lambdaFactory$(Rk4102ApiServiceImpl service, String value) {
    return new PowerOffAction(service, value);
  }
}
