/*
 * Captures an Rk4102ApiServiceImpl and a String as an RxJava Action0. Its call() takes no input
 * and runs the service's _lambda$getVehicleStatus$13 with the captured String.
 */
package com.garvatec.ble.toolbox.protocol;

import rx.functions.Action0;

final class GetVehicleStatusAction implements Action0 {
  private final Rk4102ApiServiceImpl service;
  private final String value;

  private GetVehicleStatusAction(Rk4102ApiServiceImpl service, String value) {
    this.service = service;
    this.value = value;
  }

  @Override
  public void call() {
    this.service._lambda$getVehicleStatus$13(this.value);
  }

  private static Action0 get$Lambda(Rk4102ApiServiceImpl service, String value) {
    return new GetVehicleStatusAction(service, value);
  }

  /**
   * Public factory. Creating the action does not call the service.
   */
  public static Action0 lambdaFactory$(Rk4102ApiServiceImpl service, String value) {
    return new GetVehicleStatusAction(service, value);
  }
}
