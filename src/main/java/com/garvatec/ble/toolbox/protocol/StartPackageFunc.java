/*
 * Captures an UpgradeStartPackage and a string with a service and, on each call, forwards them and
 * the incoming argument to _lambda$startPackage$54, returning its result.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.toolbox.protocol.model.UpgradeStartPackage;


import rx.functions.Func1;

final class StartPackageFunc implements Func1 {
  private final Rk410ApiServiceImpl service;
  private final UpgradeStartPackage startPackage;
  private final String value;

  private StartPackageFunc(Rk410ApiServiceImpl service, UpgradeStartPackage startPackage, String value) {
    this.service = service;
    this.startPackage = startPackage;
    this.value = value;
  }

  @Override
  public Object call(Object p1) {
    return service._lambda$startPackage$54(startPackage, value, (java.lang.String) p1);
  }

  private static Func1 create(Rk410ApiServiceImpl service, UpgradeStartPackage startPackage,
      String value) {
    return new StartPackageFunc(service, startPackage, value);
  }

  public static Func1 lambdaFactory$(Rk410ApiServiceImpl service, UpgradeStartPackage startPackage,
      String value) {
    return new StartPackageFunc(service, startPackage, value);
  }
}
