/*
 * Wraps an Rk4102ApiServiceImpl and a String as an RxJava Action0. Each call() invokes the
 * service's _lambda$getFault$15 with that same String, because both fields are final.
 */
package com.garvatec.ble.toolbox.protocol;

import rx.functions.Action0;

final class GetFaultAction implements Action0 {
  private final Rk4102ApiServiceImpl service;
  private final String value;

  private GetFaultAction(Rk4102ApiServiceImpl service, String value) {
    this.service = service;
    this.value = value;
  }

  @Override
  public void call() {
    this.service._lambda$getFault$15(this.value);
  }

  private static Action0 get$Lambda(Rk4102ApiServiceImpl service, String value) {
    return new GetFaultAction(service, value);
  }

  /**
   * Public factory. Building the action runs nothing until call() is invoked.
   */
  public static Action0 lambdaFactory$(Rk4102ApiServiceImpl service, String value) {
    return new GetFaultAction(service, value);
  }
}
