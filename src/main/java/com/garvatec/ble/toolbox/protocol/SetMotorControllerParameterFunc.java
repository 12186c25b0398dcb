/*
 * Adapts a service, a MotorControllerParameter model and an address into an RxJava Func1. Each
 * incoming value is cast to String and handed, after the model and address, to
 * _lambda$setMotorControllerParameter$44, and that method's result is returned as is.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.toolbox.protocol.model.MotorControllerParameter;


import rx.functions.Func1;

final class SetMotorControllerParameterFunc implements Func1 {

  private final Rk4102ApiServiceImpl service;
  /**
   * The model passed on each call; it is stored as given and read in call() through
   * this.parameter, because the method argument uses the same name.
   */
  private final MotorControllerParameter parameter;
  private final String address;

  private SetMotorControllerParameterFunc(Rk4102ApiServiceImpl service,
      MotorControllerParameter parameter, String address) {
    this.service = service;
    this.parameter = parameter;
    this.address = address;
  }

  private static Func1 get$Lambda(Rk4102ApiServiceImpl service, MotorControllerParameter parameter,
      String address) {
    return new SetMotorControllerParameterFunc(service, parameter, address);
  }

  public static Func1 lambdaFactory$(Rk4102ApiServiceImpl service, MotorControllerParameter parameter,
      String address) {
    return new SetMotorControllerParameterFunc(service, parameter, address);
  }

  /**
   * Here the bare parameter is the incoming Object cast to String; a value that is neither a
   * String nor null throws ClassCastException before the service method runs.
   */
  @Override public Object call(Object parameter) {
    return service._lambda$setMotorControllerParameter$44(this.parameter, address,
        (String) parameter);
  }
}
