/*
 * Holds a service and an address so that running this RxJava Action0 calls
 * _lambda$setECUParameter$35 with the address.
 */
package com.garvatec.ble.toolbox.protocol;


import rx.functions.Action0;

final class SetEcuParameterAction implements Action0 {

  private final Rk4102ApiServiceImpl service;
  private final String address;

  private SetEcuParameterAction(Rk4102ApiServiceImpl service, String address) {
    this.service = service;
    this.address = address;
  }

  private static Action0 get$Lambda(Rk4102ApiServiceImpl service, String address) {
    return new SetEcuParameterAction(service, address);
  }

  /**
   * Every call yields a separate instance whose final fields cannot be changed after construction.
   */
  public static Action0 lambdaFactory$(Rk4102ApiServiceImpl service, String address) {
    return new SetEcuParameterAction(service, address);
  }

  @Override public void call() {
    service._lambda$setECUParameter$35(address);
  }
}
