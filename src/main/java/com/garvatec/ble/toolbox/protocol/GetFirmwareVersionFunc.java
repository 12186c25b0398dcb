/*
 * Turns an Rk4102ApiServiceImpl, an int and a String into an RxJava Func1. Each incoming String is
 * forwarded with the two fixed values to _lambda$getFirmwareVersion$16, and that call's result
 * becomes the function's output.
 */
package com.garvatec.ble.toolbox.protocol;

import rx.functions.Func1;

final class GetFirmwareVersionFunc implements Func1 {
  private final Rk4102ApiServiceImpl service;
  private final int number;
  private final String value;

  private GetFirmwareVersionFunc(Rk4102ApiServiceImpl service, int number, String value) {
    this.service = service;
    this.number = number;
    this.value = value;
  }

  @Override
  public Object call(Object input) {
    // Order is number, value, then input. A non-String input throws ClassCastException.
    return this.service._lambda$getFirmwareVersion$16(this.number, this.value, (String)input);
  }

  private static Func1 get$Lambda(Rk4102ApiServiceImpl service, int number, String value) {
    return new GetFirmwareVersionFunc(service, number, value);
  }

  public static Func1 lambdaFactory$(Rk4102ApiServiceImpl service, int number, String value) {
    return new GetFirmwareVersionFunc(service, number, value);
  }
}
