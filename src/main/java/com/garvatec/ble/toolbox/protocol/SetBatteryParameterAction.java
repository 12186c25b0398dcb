/*
 * Keeps an Rk4102ApiServiceImpl and a String in an RxJava Action0. Its call() runs the service's
 * _lambda$setBatteryParameter$27 with that String, the same one each time.
 */
package com.garvatec.ble.toolbox.protocol;

import rx.functions.Action0;

final class SetBatteryParameterAction implements Action0 {
  private final Rk4102ApiServiceImpl service;
  private final String value;

  private SetBatteryParameterAction(Rk4102ApiServiceImpl service, String value) {
    this.service = service;
    this.value = value;
  }

  @Override
  public void call() {
    this.service._lambda$setBatteryParameter$27(this.value);
  }

  private static Action0 get$Lambda(Rk4102ApiServiceImpl service, String value) {
    return new SetBatteryParameterAction(service, value);
  }

  /**
   * Public factory. Construction alone does not call the service.
   */
  public static Action0 lambdaFactory$(Rk4102ApiServiceImpl service, String value) {
    return new SetBatteryParameterAction(service, value);
  }
}
