/*
 * Packs a service and an address into an RxJava Action0. Running it calls
 * _lambda$getElectricMachineParameter$33 on the service with the stored address, since call()
 * receives no value of its own.
 */
package com.garvatec.ble.toolbox.protocol;


import rx.functions.Action0;

final class GetElectricMachineParameterAction implements Action0 {

  private final Rk4102ApiServiceImpl service;
  private final String address;

  private GetElectricMachineParameterAction(Rk4102ApiServiceImpl service, String address) {
    this.service = service;
    this.address = address;
  }

  private static Action0 get$Lambda(Rk4102ApiServiceImpl service, String address) {
    return new GetElectricMachineParameterAction(service, address);
  }

  /**
   * Public factory; each call constructs a new instance holding the given references, which the
   * final fields keep unchanged afterwards.
   */
  public static Action0 lambdaFactory$(Rk4102ApiServiceImpl service, String address) {
    return new GetElectricMachineParameterAction(service, address);
  }

  @Override public void call() {
    service._lambda$getElectricMachineParameter$33(address);
  }
}
