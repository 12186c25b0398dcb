/*
 * Packs an Rk4102ApiServiceImpl and a String into an RxJava Action0. Invoking call() runs the
 * service's _lambda$getRemoteControllers$21 with that String, the same one on every invocation.
 */
package com.garvatec.ble.toolbox.protocol;

import rx.functions.Action0;

final class GetRemoteControllersAction implements Action0 {
  private final Rk4102ApiServiceImpl service;
  private final String value;

  private GetRemoteControllersAction(Rk4102ApiServiceImpl service, String value) {
    this.service = service;
    this.value = value;
  }

  @Override
  public void call() {
    this.service._lambda$getRemoteControllers$21(this.value);
  }

  private static Action0 get$Lambda(Rk4102ApiServiceImpl service, String value) {
    return new GetRemoteControllersAction(service, value);
  }

  /**
   * Public factory, used to get the action without the private constructor.
   */
  public static Action0 lambdaFactory$(Rk4102ApiServiceImpl service, String value) {
    return new GetRemoteControllersAction(service, value);
  }
}
