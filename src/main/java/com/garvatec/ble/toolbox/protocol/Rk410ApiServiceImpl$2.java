/*
 * Sends a command frame to the SPIRIT_KEYFUNC characteristic of a device over BLE and gives an Rx
 * subscriber the reply as a RemoteControlResult. When subscribed, call builds a BleRequest that
 * uses the service's auth code creator and a parser that converts the reply bytes. It stores the
 * request in the service's allRequest under key and then adds it to mRequestQueue.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.ParseError;
import com.garvatec.ble.Rk410Frames;
import com.garvatec.ble.BleTarget;
import com.garvatec.ble.toolbox.BleRequest;
import com.garvatec.ble.toolbox.protocol.model.RemoteControlResult;
import com.garvatec.ble.ErrorListener;
import com.garvatec.ble.Listener;
import com.garvatec.convert.RkFieldConverter;
import com.garvatec.convert.exception.FieldConvertException;
import com.garvatec.convert.exception.RkFieldException;

import rx.Observable;
import rx.Subscriber;

class Rk410ApiServiceImpl$2 implements Observable.OnSubscribe<RemoteControlResult> {
   final Rk410ApiServiceImpl service;
   final String address;
   final String key;

   Rk410ApiServiceImpl$2(Rk410ApiServiceImpl service, String address, String key) {
      this.service = service;
      this.address = address;
      this.key = key;
   }

   public void call(Subscriber<? super RemoteControlResult> subscriber) {
      String characteristic = BleTarget.of(this.address, CGGattAttributes.SERVICE_SPIRIT_SYNC_DATA, CGGattAttributes.SPIRIT_KEYFUNC);
      byte[] data = Rk410Frames.command(17);
      // Each call of this listener casts the response to RemoteControlResult, the type the parser
      // below builds, emits it and then completes the subscriber.
      Listener listener = response -> {
         subscriber.onNext((RemoteControlResult) response);
         subscriber.onCompleted();
      };
      ErrorListener errorListener = subscriber::onError;
      BleRequest request = new BleRequest(1, characteristic, data, listener, errorListener);
      request.setAuthCodeCreator(this.service.mAuthCodeCreator);
      // If conversion fails, the subscriber gets a ParseError wrapping the cause, and the parser
      // returns null instead of throwing.
      request.setResponseDataParser(responseData -> {
         RemoteControlResult result;
         try {
            result = RkFieldConverter.bytes2entity(new RemoteControlResult(), responseData.data);
         } catch (IllegalAccessException | RkFieldException | FieldConvertException e) {
            e.printStackTrace();
            subscriber.onError(new ParseError(e));
            result = null;
         }
         return result;
      });
      // The put holds the allRequest lock. Because the request is stored before it is queued, it
      // is already under its key by the time the queue can act on it.
      synchronized(this.service.allRequest) {
         this.service.allRequest.put(this.key, request);
      }

      this.service.mRequestQueue.add(request);
   }
}
