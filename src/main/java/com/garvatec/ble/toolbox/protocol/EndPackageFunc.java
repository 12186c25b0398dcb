/*
 * Captures an UpgradeEndPackage and a string alongside a service, and on each call forwards them,
 * together with the incoming argument, to _lambda$endPackage$58, passing its result straight back.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.toolbox.protocol.model.UpgradeEndPackage;


import rx.functions.Func1;

final class EndPackageFunc implements Func1 {
  private final Rk410ApiServiceImpl service;
  private final UpgradeEndPackage endPackage;
  private final String value;

  private EndPackageFunc(Rk410ApiServiceImpl service, UpgradeEndPackage endPackage, String value) {
    this.service = service;
    this.endPackage = endPackage;
    this.value = value;
  }

  @Override
  public Object call(Object p1) {
    return service._lambda$endPackage$58(endPackage, value, (java.lang.String) p1);
  }

  private static Func1 create(Rk410ApiServiceImpl service, UpgradeEndPackage endPackage,
      String value) {
    return new EndPackageFunc(service, endPackage, value);
  }

  public static Func1 lambdaFactory$(Rk410ApiServiceImpl service, UpgradeEndPackage endPackage,
      String value) {
    return new EndPackageFunc(service, endPackage, value);
  }
}
