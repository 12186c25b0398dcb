/*
 * Stores a service and an address in an RxJava Action0; calling it runs
 * _lambda$setCallAndMsgParameter$43 on the service with that address.
 */
package com.garvatec.ble.toolbox.protocol;


import rx.functions.Action0;

final class SetCallAndMsgParameterAction implements Action0 {

  private final Rk4102ApiServiceImpl service;
  private final String address;

  private SetCallAndMsgParameterAction(Rk4102ApiServiceImpl service, String address) {
    this.service = service;
    this.address = address;
  }

  private static Action0 get$Lambda(Rk4102ApiServiceImpl service, String address) {
    return new SetCallAndMsgParameterAction(service, address);
  }

  public static Action0 lambdaFactory$(Rk4102ApiServiceImpl service, String address) {
    return new SetCallAndMsgParameterAction(service, address);
  }

  /**
   * No argument is taken here; unlike the matching Func1, no model object is held, only the
   * address captured at construction.
   */
  @Override public void call() {
    service._lambda$setCallAndMsgParameter$43(address);
  }
}
