/*
 * Packages a service object and a string so that a later call with no arguments runs the service's
 * _lambda$checkUpgradeFileMD5$61 with that string; lambdaFactory$ is the public way to build one,
 * since the constructor is private.
 */
package com.garvatec.ble.toolbox.protocol;


import rx.functions.Action0;

final class CheckUpgradeFileMD5Action implements Action0 {
  private final Rk410ApiServiceImpl service;
  private final String value;

  private CheckUpgradeFileMD5Action(Rk410ApiServiceImpl service, String value) {
    this.service = service;
    this.value = value;
  }

  @Override
  public void call() {
    service._lambda$checkUpgradeFileMD5$61(value);
  }

  private static Action0 create(Rk410ApiServiceImpl service, String value) {
    return new CheckUpgradeFileMD5Action(service, value);
  }

  public static Action0 lambdaFactory$(Rk410ApiServiceImpl service, String value) {
    return new CheckUpgradeFileMD5Action(service, value);
  }
}
