/*
 * Holds a service and an address so that invoking this RxJava Action0 calls
 * _lambda$getECUParameter$37 with the address.
 */
package com.garvatec.ble.toolbox.protocol;


import rx.functions.Action0;

final class GetEcuParameterAction implements Action0 {

  private final Rk4102ApiServiceImpl service;
  private final String address;

  private GetEcuParameterAction(Rk4102ApiServiceImpl service, String address) {
    this.service = service;
    this.address = address;
  }

  private static Action0 get$Lambda(Rk4102ApiServiceImpl service, String address) {
    return new GetEcuParameterAction(service, address);
  }

  public static Action0 lambdaFactory$(Rk4102ApiServiceImpl service, String address) {
    return new GetEcuParameterAction(service, address);
  }

  /**
   * Takes no input, so the only data reaching the service is the address fixed at construction.
   */
  @Override public void call() {
    service._lambda$getECUParameter$37(address);
  }
}
