/*
 * Remembers a service and a string and, when called with one argument, returns the service's
 * _lambda$find$4 result for the captured string and that argument cast to String.
 */
package com.garvatec.ble.toolbox.protocol;


import rx.functions.Func1;

final class FindFunc implements Func1 {
  private final Rk410ApiServiceImpl service;
  private final String value;

  private FindFunc(Rk410ApiServiceImpl service, String value) {
    this.service = service;
    this.value = value;
  }

  @Override
  public Object call(Object p1) {
    return service._lambda$find$4(value, (java.lang.String) p1);
  }

  private static Func1 create(Rk410ApiServiceImpl service, String value) {
    return new FindFunc(service, value);
  }

  public static Func1 lambdaFactory$(Rk410ApiServiceImpl service, String value) {
    return new FindFunc(service, value);
  }
}
