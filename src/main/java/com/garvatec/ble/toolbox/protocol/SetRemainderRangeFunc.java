/*
 * Holds an Rk4102ApiServiceImpl, a boolean and a String as an RxJava Func1. Each incoming String
 * is forwarded with both fixed values to the service's _lambda$setRemainderRange$22, and that
 * result is returned.
 */
package com.garvatec.ble.toolbox.protocol;

import rx.functions.Func1;

final class SetRemainderRangeFunc implements Func1 {
  private final Rk4102ApiServiceImpl service;
  private final boolean flag;
  private final String value;

  private SetRemainderRangeFunc(Rk4102ApiServiceImpl service, boolean flag, String value) {
    this.service = service;
    this.flag = flag;
    this.value = value;
  }

  @Override
  public Object call(Object input) {
    // Order is flag, value, input. Non-String input throws ClassCastException.
    return this.service._lambda$setRemainderRange$22(this.flag, this.value, (String)input);
  }

  private static Func1 get$Lambda(Rk4102ApiServiceImpl service, boolean flag, String value) {
    return new SetRemainderRangeFunc(service, flag, value);
  }

  public static Func1 lambdaFactory$(Rk4102ApiServiceImpl service, boolean flag, String value) {
    return new SetRemainderRangeFunc(service, flag, value);
  }
}
