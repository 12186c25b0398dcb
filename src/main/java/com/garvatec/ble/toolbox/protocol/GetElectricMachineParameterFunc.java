/*
 * Adapts a service and an address into an RxJava Func1. call() casts the incoming value to String
 * and returns the result of _lambda$getElectricMachineParameter$32 for the address and that
 * string.
 */
package com.garvatec.ble.toolbox.protocol;


import rx.functions.Func1;

final class GetElectricMachineParameterFunc implements Func1 {

  private final Rk4102ApiServiceImpl service;
  private final String address;

  private GetElectricMachineParameterFunc(Rk4102ApiServiceImpl service, String address) {
    this.service = service;
    this.address = address;
  }

  private static Func1 get$Lambda(Rk4102ApiServiceImpl service, String address) {
    return new GetElectricMachineParameterFunc(service, address);
  }

  public static Func1 lambdaFactory$(Rk4102ApiServiceImpl service, String address) {
    return new GetElectricMachineParameterFunc(service, address);
  }

  /**
   * The cast runs before the service call, so an input that is neither a String nor null throws
   * ClassCastException and the service method is never invoked.
   */
  @Override public Object call(Object parameter) {
    return service._lambda$getElectricMachineParameter$32(address, (String) parameter);
  }
}
