/*
 * Captures a byte array and a string with a service, and on each call passes them and the incoming
 * argument cast to String to _lambda$transmitFrameData$56, returning its result.
 */
package com.garvatec.ble.toolbox.protocol;


import rx.functions.Func1;

final class TransmitFrameDataFunc implements Func1 {
  private final Rk410ApiServiceImpl service;
  private final byte[] data;
  private final String value;

  private TransmitFrameDataFunc(Rk410ApiServiceImpl service, byte[] data, String value) {
    this.service = service;
    // The array reference is stored as given, so any changes the caller makes to its contents
    // before call runs are what gets passed on.
    this.data = data;
    this.value = value;
  }

  @Override
  public Object call(Object p1) {
    return service._lambda$transmitFrameData$56(data, value, (java.lang.String) p1);
  }

  private static Func1 create(Rk410ApiServiceImpl service, byte[] data, String value) {
    return new TransmitFrameDataFunc(service, data, value);
  }

  public static Func1 lambdaFactory$(Rk410ApiServiceImpl service, byte[] data, String value) {
    return new TransmitFrameDataFunc(service, data, value);
  }
}
