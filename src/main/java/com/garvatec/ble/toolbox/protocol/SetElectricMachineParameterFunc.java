/*
 * Binds a service, an ElectricMachineParameter model and an address into an RxJava Func1. Its
 * call() casts the incoming value to String and returns the result of
 * _lambda$setElectricMachineParameter$30 for the model, the address and that string.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.toolbox.protocol.model.ElectricMachineParameter;


import rx.functions.Func1;

final class SetElectricMachineParameterFunc implements Func1 {

  private final Rk4102ApiServiceImpl service;
  /**
   * The stored model; inside call() it is reached as this.parameter, since the plain name there
   * refers to the incoming argument.
   */
  private final ElectricMachineParameter parameter;
  private final String address;

  private SetElectricMachineParameterFunc(Rk4102ApiServiceImpl service, ElectricMachineParameter parameter,
      String address) {
    this.service = service;
    this.parameter = parameter;
    this.address = address;
  }

  private static Func1 get$Lambda(Rk4102ApiServiceImpl service, ElectricMachineParameter parameter,
      String address) {
    return new SetElectricMachineParameterFunc(service, parameter, address);
  }

  public static Func1 lambdaFactory$(Rk4102ApiServiceImpl service, ElectricMachineParameter parameter,
      String address) {
    return new SetElectricMachineParameterFunc(service, parameter, address);
  }

  /**
   * The cast happens before the service call, so an input that is neither a String nor null throws
   * ClassCastException and the service is never reached; arguments go as model, address, string.
   */
  @Override public Object call(Object parameter) {
    return service._lambda$setElectricMachineParameter$30(this.parameter, address,
        (String) parameter);
  }
}
