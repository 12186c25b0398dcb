package com.garvatec.ble.toolbox.protocol;


import rx.functions.Action0;

/**
 * Captures a service and a string so that a later call with no arguments runs
 * _lambda$restartECU$63 on the service with that string; lambdaFactory$ builds instances because
 * the constructor is private.
 */
final class RestartEcuAction implements Action0 {
  private final Rk410ApiServiceImpl service;
  private final String value;

  private RestartEcuAction(Rk410ApiServiceImpl service, String value) {
    this.service = service;
    this.value = value;
  }

  @Override
  public void call() {
    service._lambda$restartECU$63(value);
  }

  private static Action0 create(Rk410ApiServiceImpl service, String value) {
    return new RestartEcuAction(service, value);
  }

  public static Action0 lambdaFactory$(Rk410ApiServiceImpl service, String value) {
    return new RestartEcuAction(service, value);
  }
}
