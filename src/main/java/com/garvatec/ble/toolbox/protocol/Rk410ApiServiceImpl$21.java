/*
 * Reads speed parameters from a device over BLE and emits them to an Rx subscriber as a
 * SpeedParameter. On subscription, call sends a parameter frame with no payload to the
 * SPIRIT_WRT_PARAM characteristic. The request uses the service's auth code creator, is stored in
 * allRequest under key and is then added to mRequestQueue. The listener emits the parsed item once
 * and completes.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.ParseError;
import com.garvatec.ble.Rk410Frames;
import com.garvatec.ble.BleTarget;
import com.garvatec.ble.toolbox.BleRequest;
import com.garvatec.ble.toolbox.protocol.model.SpeedParameter;
import com.garvatec.ble.ErrorListener;
import com.garvatec.ble.Listener;
import com.garvatec.convert.RkFieldConverter;
import com.garvatec.convert.exception.FieldConvertException;
import com.garvatec.convert.exception.RkFieldException;

import rx.Observable;
import rx.Subscriber;

class Rk410ApiServiceImpl$21 implements Observable.OnSubscribe<SpeedParameter> {
   final Rk410ApiServiceImpl service;
   final String address;
   final String key;

   Rk410ApiServiceImpl$21(Rk410ApiServiceImpl service, String address, String key) {
      this.service = service;
      this.address = address;
      this.key = key;
   }

   public void call(Subscriber<? super SpeedParameter> subscriber) {
      String characteristic = BleTarget.of(this.address, CGGattAttributes.SERVICE_SPIRIT_SYNC_DATA, CGGattAttributes.SPIRIT_WRT_PARAM);
      // The second argument is 19, the same as in the speed write, but the first argument is 0 and
      // no entity bytes follow. There is no serialization step, and call has no try/catch, so an
      // exception here propagates out of call.
      byte[] data = Rk410Frames.parameter(0, 19, (byte[])null);
      Listener listener = response -> {
         subscriber.onNext((SpeedParameter) response);
         subscriber.onCompleted();
      };
      ErrorListener errorListener = subscriber::onError;
      BleRequest request = new BleRequest(1, characteristic, data, listener, errorListener);
      request.setAuthCodeCreator(this.service.mAuthCodeCreator);
      // The raw response passes through Rk410Frames.parameterBlock before conversion, unlike the ConfigResult parsers,
      // which convert responseData.data directly.
      request.setResponseDataParser(responseData -> {
         SpeedParameter parameter;
         try {
            parameter = RkFieldConverter.bytes2entity(new SpeedParameter(), Rk410Frames.parameterBlock(responseData.data));
         } catch (IllegalAccessException | RkFieldException | FieldConvertException e) {
            e.printStackTrace();
            // On a conversion failure the subscriber gets a ParseError, and the parser returns
            // null.
            subscriber.onError(new ParseError(e));
            parameter = null;
         }
         return parameter;
      });
      // Storing the request before queuing it means the request is already under its key in
      // allRequest when the queue may process it. The put happens inside the allRequest lock.
      synchronized(this.service.allRequest) {
         this.service.allRequest.put(this.key, request);
      }

      this.service.mRequestQueue.add(request);
   }
}
