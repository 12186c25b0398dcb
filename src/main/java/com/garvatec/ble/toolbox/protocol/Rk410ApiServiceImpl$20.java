/*
 * Writes a SpeedParameter to a device over BLE and gives an Rx subscriber the device's
 * ConfigResult. On subscription, call serializes the parameter with RkFieldConverter and frames it
 * with Rk410Frames.parameter. It then targets the SPIRIT_WRT_PARAM characteristic through a
 * BleRequest that uses the service's auth code creator. The request goes into allRequest under key
 * before it is added to mRequestQueue, and replies and errors reach the subscriber only through
 * the request's listeners.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.ParseError;
import com.garvatec.ble.Rk410Frames;
import com.garvatec.ble.BleTarget;
import com.garvatec.ble.toolbox.BleRequest;
import com.garvatec.ble.toolbox.protocol.model.ConfigResult;
import com.garvatec.ble.toolbox.protocol.model.SpeedParameter;
import com.garvatec.ble.ErrorListener;
import com.garvatec.ble.Listener;
import com.garvatec.convert.RkFieldConverter;
import com.garvatec.convert.exception.FieldConvertException;
import com.garvatec.convert.exception.RkFieldException;

import rx.Observable;
import rx.Subscriber;

class Rk410ApiServiceImpl$20 implements Observable.OnSubscribe<ConfigResult> {
   final Rk410ApiServiceImpl service;
   final String address;
   final SpeedParameter speedParameter;
   final String key;

   Rk410ApiServiceImpl$20(Rk410ApiServiceImpl service, String address, SpeedParameter speedParameter, String key) {
      this.service = service;
      this.address = address;
      this.speedParameter = speedParameter;
      this.key = key;
   }

   public void call(Subscriber<? super ConfigResult> subscriber) {
      try {
         String characteristic = BleTarget.of(this.address, CGGattAttributes.SERVICE_SPIRIT_SYNC_DATA, CGGattAttributes.SPIRIT_WRT_PARAM);
         // Serialization runs first, so if entity2bytes fails, control goes to the outer catch
         // before any request exists.
         byte[] data = Rk410Frames.parameter(1, 19, RkFieldConverter.entity2bytes(this.speedParameter));
         Listener listener = response -> {
            subscriber.onNext((ConfigResult) response);
            subscriber.onCompleted();
         };
         ErrorListener errorListener = subscriber::onError;
         BleRequest request = new BleRequest(1, characteristic, data, listener, errorListener);
         request.setAuthCodeCreator(this.service.mAuthCodeCreator);
         // A reply that fails conversion becomes a ParseError on the subscriber and a null parse
         // result, not a thrown exception.
         request.setResponseDataParser(responseData -> {
            ConfigResult result;
            try {
               result = RkFieldConverter.bytes2entity(new ConfigResult(), responseData.data);
            } catch (IllegalAccessException | RkFieldException | FieldConvertException e) {
               e.printStackTrace();
               subscriber.onError(new ParseError(e));
               result = null;
            }
            return result;
         });
         // The request is stored under its key while the allRequest lock is held, and only
         // afterwards queued, so the map holds it before the queue can handle it.
         synchronized(this.service.allRequest) {
            this.service.allRequest.put(this.key, request);
         }

         this.service.mRequestQueue.add(request);
      } catch (Exception e) {
         e.printStackTrace();
         subscriber.onError(e);
      }

   }
}
