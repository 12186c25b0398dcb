/*
 * Provides an Observable source that writes a CallAndMsgParameter to a device over BLE and emits
 * the ConfigResult decoded from the reply. On each subscription, call wraps the subscriber in
 * response, error and parser adapters, encodes the parameter and frames it for the sync-data
 * service's parameter characteristic. The request is then stored under the key in the shared
 * allRequest map and added to mRequestQueue. A successful decode yields one onNext followed by
 * onCompleted. BLE errors, decode failures and exceptions during setup each end in onError.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.ParseError;
import com.garvatec.ble.CallAndMsgParameterEncoder;
import com.garvatec.ble.BleResponse;
import com.garvatec.ble.BleTarget;
import com.garvatec.ble.Rk4102Frames;
import com.garvatec.ble.toolbox.BleRequest;
import com.garvatec.ble.toolbox.protocol.model.CallAndMsgParameter;
import com.garvatec.ble.toolbox.protocol.model.ConfigResult;
import com.garvatec.ble.ErrorListener;
import com.garvatec.ble.Listener;
import com.garvatec.convert.RkFieldConverter;
import com.garvatec.convert.exception.FieldConvertException;
import com.garvatec.convert.exception.RkFieldException;

import rx.Observable;
import rx.Subscriber;

class Rk4102ApiServiceImpl$22 implements Observable.OnSubscribe<ConfigResult> {
   final String val$address;
   /**
    * The parameter to encode, captured when the Observable is built; it is read only when a
    * subscriber arrives.
    */
   final CallAndMsgParameter val$callAndMsgParameter;
   final String val$key;
   final Rk4102ApiServiceImpl this$0;

   Rk4102ApiServiceImpl$22(final Rk4102ApiServiceImpl service, final String address, final CallAndMsgParameter callAndMsgParameter, final String key) {
      this.this$0 = service;
      this.val$address = address;
      this.val$callAndMsgParameter = callAndMsgParameter;
      this.val$key = key;
   }

   /**
    * Sends exactly one item and then completes, matching the single reply a write produces.
    */
   static void _lambda$call$0(Subscriber subscriber, ConfigResult result) {
      subscriber.onNext(result);
      subscriber.onCompleted();
   }

   // Decodes the response payload; on failure the subscriber gets a ParseError and null is returned.
   static Object _lambda$call$1(Subscriber subscriber, BleResponse response) {
      ConfigResult result;
      try {
         // response.data is decoded as is, without the Rk4102Frames.parameterBlock step the $21 read applies.
         result = (ConfigResult)RkFieldConverter.bytes2entity(new ConfigResult(), response.data);
      } catch (IllegalAccessException e) {
         e.printStackTrace();
         subscriber.onError(new ParseError(e));
         result = null;
      } catch (RkFieldException e) {
         e.printStackTrace();
         subscriber.onError(new ParseError(e));
         result = null;
      } catch (FieldConvertException e) {
         e.printStackTrace();
         subscriber.onError(new ParseError(e));
         result = null;
      }

      return result;
   }

   @Override
   public void call(final Subscriber<? super ConfigResult> subscriber) {
      try {
         // Adapters are created for each subscription and capture that subscriber.
         Listener responseListener = Rk4102ApiServiceImpl$22$$Lambda$1.lambdaFactory$(subscriber);
         ErrorListener errorListener = Rk4102ApiServiceImpl$22$$Lambda$2.lambdaFactory$(subscriber);
         // The body is CallAndMsgParameterEncoder.encode applied to the parameter, framed with arguments 1 and 24. If encoding
         // throws, the outer catch reports it to the subscriber.
         BleRequest request = new BleRequest(1, BleTarget.of(this.val$address, CGGattAttributes.SERVICE_SPIRIT_SYNC_DATA, CGGattAttributes.SPIRIT_WRT_PARAM), Rk4102Frames.parameter(1, 24, CallAndMsgParameterEncoder.encode(this.val$callAndMsgParameter)), responseListener, errorListener);
         // The auth-code creator comes from the owning service and is set before the request is
         // registered or queued.
         request.setAuthCodeCreator(this.this$0.mAuthCodeCreator);
         request.setResponseDataParser(Rk4102ApiServiceImpl$22$$Lambda$3.lambdaFactory$(subscriber));
         // allRequest is shared across calls on the service, so the put is synchronized on the
         // map.
         synchronized(this.this$0.allRequest) {
            this.this$0.allRequest.put(this.val$key, request);
         }

         // Queuing happens last, after the request is fully configured and registered under its
         // key.
         this.this$0.mRequestQueue.add(request);
      } catch (Exception e) {
         e.printStackTrace();
         subscriber.onError(e);
      }

   }
}
