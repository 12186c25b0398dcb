/*
 * Declares the operations a caller runs against one device at a time: each takes a device id
 * string and answers with a raw rx Observable, except the AuthCodeCreator setter, which returns
 * nothing.
 */
package com.garvatec.ble.toolbox.protocol.custom;

import com.garvatec.ble.AuthCodeCreator;
import com.garvatec.ble.toolbox.protocol.model.CallAndMsgParameter;
import com.garvatec.ble.toolbox.protocol.model.RK4102ECUParameter;
import com.garvatec.ble.toolbox.protocol.model.RemoteController;
import com.garvatec.ble.toolbox.protocol.model.YadeaCustParameter;

import rx.Observable;

public interface YadeaApiService {
    /**
     * The Observables carry no type argument, so callers cast the emitted items; the
     * implementation here emits YadeaCustParameter from getCustParameter and YadeaFault from
     * getFault.
     */
    public Observable find(String deviceId);
    public Observable getCustParameter(String deviceId);
    public Observable getECUParameter(String deviceId);
    public Observable getFault(String deviceId);
    public Observable getVehicleStatus(String deviceId);
    public Observable lock(String deviceId);
    public Observable powerOff(String deviceId);
    public Observable powerOn(String deviceId);
    public void setAuthCodeCreator(AuthCodeCreator authCodeCreator);
    public Observable setCallAndMsgParameter(String deviceId, CallAndMsgParameter callAndMsgParameter);
    public Observable setCustParameter(String deviceId, YadeaCustParameter custParameter);
    public Observable setECUParameter(String deviceId, RK4102ECUParameter ecuParameter);
    public Observable syncRemoteController(String deviceId, RemoteController remoteController);
    public Observable unlock(String deviceId);
}
