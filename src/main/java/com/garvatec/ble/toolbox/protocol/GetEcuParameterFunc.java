/*
 * Turns a service and an address into an RxJava Func1. Its call() casts the argument to String and
 * returns whatever _lambda$getECUParameter$36 yields for the address and that string.
 */
package com.garvatec.ble.toolbox.protocol;


import rx.functions.Func1;

final class GetEcuParameterFunc implements Func1 {

  private final Rk4102ApiServiceImpl service;
  private final String address;

  private GetEcuParameterFunc(Rk4102ApiServiceImpl service, String address) {
    this.service = service;
    this.address = address;
  }

  private static Func1 get$Lambda(Rk4102ApiServiceImpl service, String address) {
    return new GetEcuParameterFunc(service, address);
  }

  public static Func1 lambdaFactory$(Rk4102ApiServiceImpl service, String address) {
    return new GetEcuParameterFunc(service, address);
  }

  /**
   * A null argument passes through the cast as null; any other non-String type throws
   * ClassCastException.
   */
  @Override public Object call(Object parameter) {
    return service._lambda$getECUParameter$36(address, (String) parameter);
  }
}
