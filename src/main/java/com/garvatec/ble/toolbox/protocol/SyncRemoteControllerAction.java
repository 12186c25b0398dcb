/*
 * Wraps an Rk4102ApiServiceImpl and a String as an RxJava Action0. Calling it runs the service's
 * _lambda$syncRemoteController$19 with that String and produces no value.
 */
package com.garvatec.ble.toolbox.protocol;

import rx.functions.Action0;

final class SyncRemoteControllerAction implements Action0 {
  private final Rk4102ApiServiceImpl service;
  private final String value;

  private SyncRemoteControllerAction(Rk4102ApiServiceImpl service, String value) {
    this.service = service;
    this.value = value;
  }

  @Override
  public void call() {
    this.service._lambda$syncRemoteController$19(this.value);
  }

  private static Action0 get$Lambda(Rk4102ApiServiceImpl service, String value) {
    return new SyncRemoteControllerAction(service, value);
  }

  /**
   * Public factory. The action does nothing until call() is invoked.
   */
  public static Action0 lambdaFactory$(Rk4102ApiServiceImpl service, String value) {
    return new SyncRemoteControllerAction(service, value);
  }
}
