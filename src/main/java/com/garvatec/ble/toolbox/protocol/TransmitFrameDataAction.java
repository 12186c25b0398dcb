/*
 * Holds a service and a string so that invoking call with no arguments runs the service's
 * _lambda$transmitFrameData$57 on that string; instances are built through lambdaFactory$ because
 * the constructor is private.
 */
package com.garvatec.ble.toolbox.protocol;


import rx.functions.Action0;

final class TransmitFrameDataAction implements Action0 {
  private final Rk410ApiServiceImpl service;
  private final String value;

  private TransmitFrameDataAction(Rk410ApiServiceImpl service, String value) {
    this.service = service;
    this.value = value;
  }

  @Override
  public void call() {
    service._lambda$transmitFrameData$57(value);
  }

  private static Action0 create(Rk410ApiServiceImpl service, String value) {
    return new TransmitFrameDataAction(service, value);
  }

  public static Action0 lambdaFactory$(Rk410ApiServiceImpl service, String value) {
    return new TransmitFrameDataAction(service, value);
  }
}
