/*
 * Holds a service, an UpgradeFirmwareCheck and a string, and turns each one-argument call into
 * _lambda$checkUpgradeFileMD5$60 on the service with those two captured values plus the incoming
 * argument, returning whatever that method returns.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.toolbox.protocol.model.UpgradeFirmwareCheck;


import rx.functions.Func1;

final class CheckUpgradeFileMD5Func implements Func1 {
  private final Rk410ApiServiceImpl service;
  private final UpgradeFirmwareCheck firmwareCheck;
  private final String value;

  private CheckUpgradeFileMD5Func(Rk410ApiServiceImpl service,
      UpgradeFirmwareCheck firmwareCheck, String value) {
    this.service = service;
    this.firmwareCheck = firmwareCheck;
    this.value = value;
  }

  @Override
  public Object call(Object p1) {
    return service._lambda$checkUpgradeFileMD5$60(firmwareCheck, value, (java.lang.String) p1);
  }

  private static Func1 create(Rk410ApiServiceImpl service, UpgradeFirmwareCheck firmwareCheck,
      String value) {
    return new CheckUpgradeFileMD5Func(service, firmwareCheck, value);
  }

  public static Func1 lambdaFactory$(Rk410ApiServiceImpl service,
      UpgradeFirmwareCheck firmwareCheck, String value) {
    return new CheckUpgradeFileMD5Func(service, firmwareCheck, value);
  }
}
