/*
 * Adapts an RxJava Action0 that, on each call, passes its held string to the service's
 * _lambda$requestUpgrade$53. The private create and the public lambdaFactory$ build identical
 * objects, a new one per call.
 */
package com.garvatec.ble.toolbox.protocol;


import rx.functions.Action0;

final class Rk410RequestUpgradeAction implements Action0 {
  private final Rk410ApiServiceImpl service;
  private final String value;

  private Rk410RequestUpgradeAction(Rk410ApiServiceImpl service, String value) {
    this.service = service;
    this.value = value;
  }

  @Override
  public void call() {
    service._lambda$requestUpgrade$53(value);
  }

  private static Action0 create(Rk410ApiServiceImpl service, String value) {
    return new Rk410RequestUpgradeAction(service, value);
  }

  public static Action0 lambdaFactory$(Rk410ApiServiceImpl service, String value) {
    return new Rk410RequestUpgradeAction(service, value);
  }
}
