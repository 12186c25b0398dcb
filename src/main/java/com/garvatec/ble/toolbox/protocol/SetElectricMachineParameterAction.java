/*
 * Wraps a service and an address in an RxJava Action0. Invoking it calls
 * _lambda$setElectricMachineParameter$31 on the service with the stored address, and it takes no
 * other input.
 */
package com.garvatec.ble.toolbox.protocol;


import rx.functions.Action0;

final class SetElectricMachineParameterAction implements Action0 {

  private final Rk4102ApiServiceImpl service;
  private final String address;

  private SetElectricMachineParameterAction(Rk4102ApiServiceImpl service, String address) {
    this.service = service;
    this.address = address;
  }

  private static Action0 get$Lambda(Rk4102ApiServiceImpl service, String address) {
    return new SetElectricMachineParameterAction(service, address);
  }

  /**
   * Creates a new instance on each call with the given service and address, which the final fields
   * keep unchanged afterwards.
   */
  public static Action0 lambdaFactory$(Rk4102ApiServiceImpl service, String address) {
    return new SetElectricMachineParameterAction(service, address);
  }

  @Override public void call() {
    service._lambda$setElectricMachineParameter$31(address);
  }
}
