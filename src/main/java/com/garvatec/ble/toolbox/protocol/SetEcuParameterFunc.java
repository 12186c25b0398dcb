/*
 * Packages a service, an RK4102ECUParameter model and an address as an RxJava Func1. Each input is
 * cast to String and forwarded with the model and address to _lambda$setECUParameter$34, whose
 * result is returned.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.toolbox.protocol.model.RK4102ECUParameter;


import rx.functions.Func1;

final class SetEcuParameterFunc implements Func1 {

  private final Rk4102ApiServiceImpl service;
  /**
   * The model is kept until call() runs and is read there as this.parameter, because the method
   * argument shares its name.
   */
  private final RK4102ECUParameter parameter;
  private final String address;

  private SetEcuParameterFunc(Rk4102ApiServiceImpl service, RK4102ECUParameter parameter,
      String address) {
    this.service = service;
    this.parameter = parameter;
    this.address = address;
  }

  private static Func1 get$Lambda(Rk4102ApiServiceImpl service, RK4102ECUParameter parameter,
      String address) {
    return new SetEcuParameterFunc(service, parameter, address);
  }

  public static Func1 lambdaFactory$(Rk4102ApiServiceImpl service, RK4102ECUParameter parameter,
      String address) {
    return new SetEcuParameterFunc(service, parameter, address);
  }

  /**
   * The order is model, address, then the cast string; a non-String input throws
   * ClassCastException before the service runs.
   */
  @Override public Object call(Object parameter) {
    return service._lambda$setECUParameter$34(this.parameter, address, (String) parameter);
  }
}
