/*
 * Holds a service and an address so that invoking this RxJava Action0 calls _lambda$unlock$3 on
 * the service with that address.
 */
package com.garvatec.ble.toolbox.protocol;


import rx.functions.Action0;

final class UnlockAction implements Action0 {

  private final Rk4102ApiServiceImpl service;
  private final String address;

  private UnlockAction(Rk4102ApiServiceImpl service, String address) {
    this.service = service;
    this.address = address;
  }

  private static Action0 get$Lambda(Rk4102ApiServiceImpl service, String address) {
    return new UnlockAction(service, address);
  }

  public static Action0 lambdaFactory$(Rk4102ApiServiceImpl service, String address) {
    return new UnlockAction(service, address);
  }

  /**
   * No input is taken; the address is the one fixed at construction.
   */
  @Override public void call() {
    service._lambda$unlock$3(address);
  }
}
