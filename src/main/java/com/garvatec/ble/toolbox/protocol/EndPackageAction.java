/*
 * Binds a service and a string so that a later call with no arguments runs the service's
 * _lambda$endPackage$59 with that string; instances come only from lambdaFactory$ or create, as
 * the constructor is private.
 */
package com.garvatec.ble.toolbox.protocol;


import rx.functions.Action0;

final class EndPackageAction implements Action0 {
  private final Rk410ApiServiceImpl service;
  private final String value;

  private EndPackageAction(Rk410ApiServiceImpl service, String value) {
    this.service = service;
    this.value = value;
  }

  @Override
  public void call() {
    service._lambda$endPackage$59(value);
  }

  private static Action0 create(Rk410ApiServiceImpl service, String value) {
    return new EndPackageAction(service, value);
  }

  public static Action0 lambdaFactory$(Rk410ApiServiceImpl service, String value) {
    return new EndPackageAction(service, value);
  }
}
