/*
 * Keeps an UpgradeFirmware, a string and a service, and on each call hands the firmware, the
 * string and the incoming argument as a String to _lambda$requestUpgrade$52, returning its result.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.toolbox.protocol.model.UpgradeFirmware;


import rx.functions.Func1;

final class RequestUpgradeFunc implements Func1 {
  private final Rk410ApiServiceImpl service;
  /**
   * Assigned once from the constructor argument and reused across calls, so every invocation
   * passes the same UpgradeFirmware instance.
   */
  private final UpgradeFirmware firmware;
  private final String value;

  private RequestUpgradeFunc(Rk410ApiServiceImpl service, UpgradeFirmware firmware, String value) {
    this.service = service;
    this.firmware = firmware;
    this.value = value;
  }

  @Override
  public Object call(Object p1) {
    return service._lambda$requestUpgrade$52(firmware, value, (java.lang.String) p1);
  }

  private static Func1 create(Rk410ApiServiceImpl service, UpgradeFirmware firmware, String value) {
    return new RequestUpgradeFunc(service, firmware, value);
  }

  public static Func1 lambdaFactory$(Rk410ApiServiceImpl service, UpgradeFirmware firmware,
      String value) {
    return new RequestUpgradeFunc(service, firmware, value);
  }
}
