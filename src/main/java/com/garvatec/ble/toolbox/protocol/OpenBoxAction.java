/*
 * Stores a service and a string so that invoking call with no arguments runs the service's
 * _lambda$openBox$7 on that string; the object keeps no other state.
 */
package com.garvatec.ble.toolbox.protocol;


import rx.functions.Action0;

final class OpenBoxAction implements Action0 {
  private final Rk410ApiServiceImpl service;
  private final String value;

  private OpenBoxAction(Rk410ApiServiceImpl service, String value) {
    this.service = service;
    this.value = value;
  }

  @Override
  public void call() {
    service._lambda$openBox$7(value);
  }

  private static Action0 create(Rk410ApiServiceImpl service, String value) {
    return new OpenBoxAction(service, value);
  }

  public static Action0 lambdaFactory$(Rk410ApiServiceImpl service, String value) {
    return new OpenBoxAction(service, value);
  }
}
