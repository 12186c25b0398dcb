/*
 * Delays a call to the service's _lambda$find$5 with one captured string until this Action0 is
 * invoked. Both factory methods build identical instances.
 */
package com.garvatec.ble.toolbox.protocol;


import rx.functions.Action0;

final class Rk410FindAction implements Action0 {
  private final Rk410ApiServiceImpl service;
  private final String value;

  private Rk410FindAction(Rk410ApiServiceImpl service, String value) {
    this.service = service;
    this.value = value;
  }

  @Override
  public void call() {
    // The string is fixed when the action is built, so every invocation passes the same value.
    service._lambda$find$5(value);
  }

  private static Action0 create(Rk410ApiServiceImpl service, String value) {
    return new Rk410FindAction(service, value);
  }

  public static Action0 lambdaFactory$(Rk410ApiServiceImpl service, String value) {
    return new Rk410FindAction(service, value);
  }
}
