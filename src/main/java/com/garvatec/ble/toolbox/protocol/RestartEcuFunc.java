/*
 * Turns the service's _lambda$restartECU$62 into a Func1 whose captured string is passed as the
 * first argument and whose call argument, cast to String, is passed as the second.
 */
package com.garvatec.ble.toolbox.protocol;


import rx.functions.Func1;

final class RestartEcuFunc implements Func1 {
  private final Rk410ApiServiceImpl service;
  private final String value;

  private RestartEcuFunc(Rk410ApiServiceImpl service, String value) {
    this.service = service;
    this.value = value;
  }

  @Override
  public Object call(Object p1) {
    return service._lambda$restartECU$62(value, (java.lang.String) p1);
  }

  private static Func1 create(Rk410ApiServiceImpl service, String value) {
    return new RestartEcuFunc(service, value);
  }

  public static Func1 lambdaFactory$(Rk410ApiServiceImpl service, String value) {
    return new RestartEcuFunc(service, value);
  }
}
