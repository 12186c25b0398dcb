/*
 * Turns a service and an address into an RxJava Func1 that casts each incoming value to String and
 * returns whatever _lambda$unlock$2 yields for the address and that string.
 */
package com.garvatec.ble.toolbox.protocol;


import rx.functions.Func1;

final class UnlockFunc implements Func1 {

  private final Rk4102ApiServiceImpl service;
  private final String address;

  private UnlockFunc(Rk4102ApiServiceImpl service, String address) {
    this.service = service;
    this.address = address;
  }

  private static Func1 get$Lambda(Rk4102ApiServiceImpl service, String address) {
    return new UnlockFunc(service, address);
  }

  public static Func1 lambdaFactory$(Rk4102ApiServiceImpl service, String address) {
    return new UnlockFunc(service, address);
  }

  /**
   * The address goes first and the cast string second; a non-String input throws
   * ClassCastException here.
   */
  @Override public Object call(Object parameter) {
    return service._lambda$unlock$2(address, (String) parameter);
  }
}
