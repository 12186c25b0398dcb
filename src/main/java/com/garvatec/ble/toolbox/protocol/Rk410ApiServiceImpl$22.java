/*
 * Writes a GearParameter to a device over BLE and gives an Rx subscriber the device's
 * ConfigResult. On subscription, call serializes the parameter with RkFieldConverter and frames it
 * with Rk410Frames.parameter. It then sends the frame to the SPIRIT_WRT_PARAM characteristic
 * through a BleRequest that uses the service's auth code creator. The request is stored in
 * allRequest under key and then queued on mRequestQueue, and results and errors reach the
 * subscriber through the request's listeners.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.ParseError;
import com.garvatec.ble.Rk410Frames;
import com.garvatec.ble.BleTarget;
import com.garvatec.ble.toolbox.BleRequest;
import com.garvatec.ble.toolbox.protocol.model.ConfigResult;
import com.garvatec.ble.toolbox.protocol.model.GearParameter;
import com.garvatec.ble.ErrorListener;
import com.garvatec.ble.Listener;
import com.garvatec.convert.RkFieldConverter;
import com.garvatec.convert.exception.FieldConvertException;
import com.garvatec.convert.exception.RkFieldException;

import rx.Observable;
import rx.Subscriber;

class Rk410ApiServiceImpl$22 implements Observable.OnSubscribe<ConfigResult> {
   final Rk410ApiServiceImpl service;
   final String address;
   final GearParameter gearParameter;
   final String key;

   Rk410ApiServiceImpl$22(Rk410ApiServiceImpl service, String address, GearParameter gearParameter, String key) {
      this.service = service;
      this.address = address;
      this.gearParameter = gearParameter;
      this.key = key;
   }

   public void call(Subscriber<? super ConfigResult> subscriber) {
      try {
         String characteristic = BleTarget.of(this.address, CGGattAttributes.SERVICE_SPIRIT_SYNC_DATA, CGGattAttributes.SPIRIT_WRT_PARAM);
         // The frame uses first argument 1 like the speed write, but second argument 14 instead of
         // 19. If entity2bytes fails, control goes to the outer catch before any request is built.
         byte[] data = Rk410Frames.parameter(1, 14, RkFieldConverter.entity2bytes(this.gearParameter));
         Listener listener = response -> {
            subscriber.onNext((ConfigResult) response);
            subscriber.onCompleted();
         };
         ErrorListener errorListener = subscriber::onError;
         BleRequest request = new BleRequest(1, characteristic, data, listener, errorListener);
         request.setAuthCodeCreator(this.service.mAuthCodeCreator);
         // A reply that cannot be converted yields a ParseError on the subscriber and a null
         // result rather than an exception.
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
         // The request is registered under its key while the allRequest lock is held, and only
         // after that is it queued.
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
