/*
 * Wraps a service and an address as an RxJava Func1 that casts each incoming value to String and
 * forwards it with the address to _lambda$getCustParameter$40, returning that method's result.
 */
package com.garvatec.ble.toolbox.protocol;


import rx.functions.Func1;

final class GetCustParameterFunc implements Func1 {

  private final Rk4102ApiServiceImpl service;
  private final String address;

  private GetCustParameterFunc(Rk4102ApiServiceImpl service, String address) {
    this.service = service;
    this.address = address;
  }

  private static Func1 get$Lambda(Rk4102ApiServiceImpl service, String address) {
    return new GetCustParameterFunc(service, address);
  }

  public static Func1 lambdaFactory$(Rk4102ApiServiceImpl service, String address) {
    return new GetCustParameterFunc(service, address);
  }

  /**
   * The address always goes first and the incoming string second; a non-String input throws
   * ClassCastException here.
   */
  @Override public Object call(Object parameter) {
    return service._lambda$getCustParameter$40(address, (String) parameter);
  }
}
