/*
 * Adapts a service and an address into an RxJava Func1. Each incoming value is cast to String and
 * passed, after the address, to _lambda$getBatteryParameter$28, and that method's result is
 * returned unchanged.
 */
package com.garvatec.ble.toolbox.protocol;


import rx.functions.Func1;

final class GetBatteryParameterFunc implements Func1 {

  private final Rk4102ApiServiceImpl service;
  private final String address;

  private GetBatteryParameterFunc(Rk4102ApiServiceImpl service, String address) {
    this.service = service;
    this.address = address;
  }

  private static Func1 get$Lambda(Rk4102ApiServiceImpl service, String address) {
    return new GetBatteryParameterFunc(service, address);
  }

  public static Func1 lambdaFactory$(Rk4102ApiServiceImpl service, String address) {
    return new GetBatteryParameterFunc(service, address);
  }

  /**
   * A non-String argument throws ClassCastException before the service is reached; null passes the
   * cast as null.
   */
  @Override public Object call(Object parameter) {
    return service._lambda$getBatteryParameter$28(address, (String) parameter);
  }
}
