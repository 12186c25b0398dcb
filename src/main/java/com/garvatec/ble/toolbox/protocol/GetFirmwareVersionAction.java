/*
 * Holds an Rk4102ApiServiceImpl and a String so that an RxJava Action0 slot can run the service's
 * _lambda$getFirmwareVersion$17 with that String. The object can be called any number of times.
 */
package com.garvatec.ble.toolbox.protocol;

import rx.functions.Action0;

final class GetFirmwareVersionAction implements Action0 {
  private final Rk4102ApiServiceImpl service;
  private final String value;

  private GetFirmwareVersionAction(Rk4102ApiServiceImpl service, String value) {
    this.service = service;
    this.value = value;
  }

  @Override
  public void call() {
    this.service._lambda$getFirmwareVersion$17(this.value);
  }

  private static Action0 get$Lambda(Rk4102ApiServiceImpl service, String value) {
    return new GetFirmwareVersionAction(service, value);
  }

  /**
   * Public entry point for building the action.
   */
  public static Action0 lambdaFactory$(Rk4102ApiServiceImpl service, String value) {
    return new GetFirmwareVersionAction(service, value);
  }
}
