/*
 * Adapts the service's _lambda$getTurboParameter$48 to a Func1: the string fixed at construction
 * goes first and the call's argument, cast to String, goes second, with the method's result
 * returned unchanged.
 */
package com.garvatec.ble.toolbox.protocol;


import rx.functions.Func1;

final class GetTurboParameterFunc implements Func1 {
  private final Rk410ApiServiceImpl service;
  private final String value;

  private GetTurboParameterFunc(Rk410ApiServiceImpl service, String value) {
    this.service = service;
    this.value = value;
  }

  @Override
  public Object call(Object p1) {
    return service._lambda$getTurboParameter$48(value, (java.lang.String) p1);
  }

  private static Func1 create(Rk410ApiServiceImpl service, String value) {
    return new GetTurboParameterFunc(service, value);
  }

  public static Func1 lambdaFactory$(Rk410ApiServiceImpl service, String value) {
    return new GetTurboParameterFunc(service, value);
  }
}
