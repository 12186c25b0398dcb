/*
 * Keeps an Rk4102ApiServiceImpl, a BatteryParameter and a String in an RxJava Func1. Each incoming
 * String is handed with the two fixed values to the service's _lambda$setBatteryParameter$26, and
 * its result is returned.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.toolbox.protocol.model.BatteryParameter;

import rx.functions.Func1;

final class SetBatteryParameterFunc implements Func1 {
  private final Rk4102ApiServiceImpl service;
  /**
   * Stored as given, without a copy.
   */
  private final BatteryParameter parameter;
  private final String value;

  private SetBatteryParameterFunc(Rk4102ApiServiceImpl service, BatteryParameter parameter, String value) {
    this.service = service;
    this.parameter = parameter;
    this.value = value;
  }

  @Override
  public Object call(Object input) {
    // Order is parameter, value, input. A non-String input throws ClassCastException.
    return this.service._lambda$setBatteryParameter$26(this.parameter, this.value, (String)input);
  }

  private static Func1 get$Lambda(Rk4102ApiServiceImpl service, BatteryParameter parameter, String value) {
    return new SetBatteryParameterFunc(service, parameter, value);
  }

  public static Func1 lambdaFactory$(Rk4102ApiServiceImpl service, BatteryParameter parameter, String value) {
    return new SetBatteryParameterFunc(service, parameter, value);
  }
}
