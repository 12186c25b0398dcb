/*
 * Delays a call to the service's _lambda$getTurboParameter$49 with one captured string until this
 * Action0 is invoked. Both factory methods build identical instances.
 */
package com.garvatec.ble.toolbox.protocol;


import rx.functions.Action0;

final class Rk410GetTurboParameterAction implements Action0 {
  private final Rk410ApiServiceImpl service;
  private final String value;

  private Rk410GetTurboParameterAction(Rk410ApiServiceImpl service, String value) {
    this.service = service;
    this.value = value;
  }

  @Override
  public void call() {
    // The string is fixed per instance, so every invocation passes the same value.
    service._lambda$getTurboParameter$49(value);
  }

  private static Action0 create(Rk410ApiServiceImpl service, String value) {
    return new Rk410GetTurboParameterAction(service, value);
  }

  public static Action0 lambdaFactory$(Rk410ApiServiceImpl service, String value) {
    return new Rk410GetTurboParameterAction(service, value);
  }
}
