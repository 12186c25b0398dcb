/*
 * Fixes a boolean flag and a string at construction, then on each call passes both, plus the
 * incoming argument as a String, to _lambda$setGatewayStatus$50 and returns its result.
 */
package com.garvatec.ble.toolbox.protocol;


import rx.functions.Func1;

final class SetGatewayStatusFunc implements Func1 {
  private final Rk410ApiServiceImpl service;
  /**
   * Stored as a primitive, so the flag cannot be null and stays the same for every call.
   */
  private final boolean enabled;
  private final String value;

  private SetGatewayStatusFunc(Rk410ApiServiceImpl service, boolean enabled, String value) {
    this.service = service;
    this.enabled = enabled;
    this.value = value;
  }

  @Override
  public Object call(Object p1) {
    return service._lambda$setGatewayStatus$50(enabled, value, (java.lang.String) p1);
  }

  private static Func1 create(Rk410ApiServiceImpl service, boolean enabled, String value) {
    return new SetGatewayStatusFunc(service, enabled, value);
  }

  public static Func1 lambdaFactory$(Rk410ApiServiceImpl service, boolean enabled, String value) {
    return new SetGatewayStatusFunc(service, enabled, value);
  }
}
