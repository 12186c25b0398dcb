/*
 * Binds a service, a CallAndMsgParameter model and an address into an RxJava Func1. Each incoming
 * value is cast to String and passed, together with the stored model and address, to
 * _lambda$setCallAndMsgParameter$42, whose result is returned.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.toolbox.protocol.model.CallAndMsgParameter;


import rx.functions.Func1;

final class SetCallAndMsgParameterFunc implements Func1 {

  private final Rk4102ApiServiceImpl service;
  /**
   * The stored model; in call() it is reached only as this.parameter because the method argument
   * has the same name.
   */
  private final CallAndMsgParameter parameter;
  private final String address;

  private SetCallAndMsgParameterFunc(Rk4102ApiServiceImpl service,
      CallAndMsgParameter parameter, String address) {
    this.service = service;
    this.parameter = parameter;
    this.address = address;
  }

  private static Func1 get$Lambda(Rk4102ApiServiceImpl service, CallAndMsgParameter parameter,
      String address) {
    return new SetCallAndMsgParameterFunc(service, parameter, address);
  }

  public static Func1 lambdaFactory$(Rk4102ApiServiceImpl service, CallAndMsgParameter parameter,
      String address) {
    return new SetCallAndMsgParameterFunc(service, parameter, address);
  }

  /**
   * The bare parameter is the incoming Object cast to String, and this.parameter is the stored
   * model; the order is model, address, then string. A non-String input throws ClassCastException.
   */
  @Override public Object call(Object parameter) {
    return service._lambda$setCallAndMsgParameter$42(this.parameter, address,
        (String) parameter);
  }
}
