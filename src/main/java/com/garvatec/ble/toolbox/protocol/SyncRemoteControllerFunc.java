/*
 * Wraps an Rk4102ApiServiceImpl, a RemoteController and a String as an RxJava Func1. Each incoming
 * String is passed with the two fixed values to the service's _lambda$syncRemoteController$18,
 * whose result is returned.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.toolbox.protocol.model.RemoteController;

import rx.functions.Func1;

final class SyncRemoteControllerFunc implements Func1 {
  private final Rk4102ApiServiceImpl service;
  /**
   * Stored as given, without a copy.
   */
  private final RemoteController controller;
  private final String value;

  private SyncRemoteControllerFunc(Rk4102ApiServiceImpl service, RemoteController controller, String value) {
    this.service = service;
    this.controller = controller;
    this.value = value;
  }

  @Override
  public Object call(Object input) {
    // Order is controller, value, input. Non-String input throws ClassCastException.
    return this.service._lambda$syncRemoteController$18(this.controller, this.value, (String)input);
  }

  private static Func1 get$Lambda(Rk4102ApiServiceImpl service, RemoteController controller, String value) {
    return new SyncRemoteControllerFunc(service, controller, value);
  }

  public static Func1 lambdaFactory$(Rk4102ApiServiceImpl service, RemoteController controller, String value) {
    return new SyncRemoteControllerFunc(service, controller, value);
  }
}
