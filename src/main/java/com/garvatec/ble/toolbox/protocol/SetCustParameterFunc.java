/*
 * Combines a service, a CustParameter model and an address into an RxJava Func1 that casts each
 * input to String and returns what _lambda$setCustParameter$38 gives for the model, the address
 * and that string.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.toolbox.protocol.model.CustParameter;


import rx.functions.Func1;

final class SetCustParameterFunc implements Func1 {

  private final Rk4102ApiServiceImpl service;
  /**
   * The model to forward; the constructor and factories store it without checking it, so a null
   * stays null.
   */
  private final CustParameter parameter;
  private final String address;

  private SetCustParameterFunc(Rk4102ApiServiceImpl service, CustParameter parameter,
      String address) {
    this.service = service;
    this.parameter = parameter;
    this.address = address;
  }

  private static Func1 get$Lambda(Rk4102ApiServiceImpl service, CustParameter parameter,
      String address) {
    return new SetCustParameterFunc(service, parameter, address);
  }

  public static Func1 lambdaFactory$(Rk4102ApiServiceImpl service, CustParameter parameter,
      String address) {
    return new SetCustParameterFunc(service, parameter, address);
  }

  /**
   * this.parameter is the stored model, while the plain parameter is the incoming Object; the
   * argument order is model, address, string.
   */
  @Override public Object call(Object parameter) {
    return service._lambda$setCustParameter$38(this.parameter, address, (String) parameter);
  }
}
