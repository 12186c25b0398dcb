/*
 * Bundles a service and a device address into an RxJava Action0, so that running it later calls
 * the service's _lambda$getBatteryParameter$29 with that address.
 */
package com.garvatec.ble.toolbox.protocol;


import rx.functions.Action0;

final class GetBatteryParameterAction implements Action0 {

  private final Rk4102ApiServiceImpl service;
  private final String address;

  private GetBatteryParameterAction(Rk4102ApiServiceImpl service, String address) {
    this.service = service;
    this.address = address;
  }

  private static Action0 get$Lambda(Rk4102ApiServiceImpl service, String address) {
    return new GetBatteryParameterAction(service, address);
  }

  /**
   * Each call builds a new instance, and the final fields keep its service and address fixed from
   * then on.
   */
  public static Action0 lambdaFactory$(Rk4102ApiServiceImpl service, String address) {
    return new GetBatteryParameterAction(service, address);
  }

  @Override public void call() {
    service._lambda$getBatteryParameter$29(address);
  }
}
