/*
 * Keeps an Rk4102ApiServiceImpl and a String in an RxJava Action0 so that calling it runs the
 * service's _lambda$powerOn$9 with that String. It takes no input and returns nothing.
 */
package com.garvatec.ble.toolbox.protocol;

import rx.functions.Action0;

final class PowerOnAction implements Action0 {
  private final Rk4102ApiServiceImpl service;
  private final String value;

  private PowerOnAction(Rk4102ApiServiceImpl service, String value) {
    this.service = service;
    this.value = value;
  }

  @Override
  public void call() {
    this.service._lambda$powerOn$9(this.value);
  }

  private static Action0 get$Lambda(Rk4102ApiServiceImpl service, String value) {
    return new PowerOnAction(service, value);
  }

  /**
   * Public factory for the action.
   */
  public static Action0 lambdaFactory$(Rk4102ApiServiceImpl service, String value) {
    return new PowerOnAction(service, value);
  }
}
