/*
 * Provides an Observable source that writes a MotorControllerParameter to a device over BLE and
 * emits the ConfigResult decoded from the reply. On each subscription, call wraps the subscriber
 * in response, error and parser adapters. It converts the parameter to bytes with RkFieldConverter
 * and frames it for the sync-data service's parameter characteristic. The request is stored under
 * the key in the shared allRequest map and added to mRequestQueue. Success yields one onNext
 * followed by onCompleted; BLE errors, decode failures and setup exceptions end in onError.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.ParseError;
import com.garvatec.ble.BleResponse;
import com.garvatec.ble.BleTarget;
import com.garvatec.ble.Rk4102Frames;
import com.garvatec.ble.toolbox.BleRequest;
import com.garvatec.ble.toolbox.protocol.model.ConfigResult;
import com.garvatec.ble.toolbox.protocol.model.MotorControllerParameter;
import com.garvatec.ble.ErrorListener;
import com.garvatec.ble.Listener;
import com.garvatec.convert.RkFieldConverter;
import com.garvatec.convert.exception.FieldConvertException;
import com.garvatec.convert.exception.RkFieldException;

import rx.Observable;
import rx.Subscriber;

class Rk4102ApiServiceImpl$23 implements Observable.OnSubscribe<ConfigResult> {
   final String val$address;
   final String val$key;
   /**
    * The parameter to write, captured when the Observable is created and serialized only at
    * subscription time.
    */
   final MotorControllerParameter val$motorControllerParameter;
   final Rk4102ApiServiceImpl this$0;

   Rk4102ApiServiceImpl$23(final Rk4102ApiServiceImpl service, final String address, final MotorControllerParameter motorControllerParameter, final String key) {
      this.this$0 = service;
      this.val$address = address;
      this.val$motorControllerParameter = motorControllerParameter;
      this.val$key = key;
   }

   /**
    * Emits the single result and then completes, so each subscription produces at most one item.
    */
   static void _lambda$call$0(Subscriber subscriber, ConfigResult result) {
      subscriber.onNext(result);
      subscriber.onCompleted();
   }

   // Decodes the response payload; on failure the subscriber gets a ParseError and null is returned.
   static Object _lambda$call$1(Subscriber subscriber, BleResponse response) {
      ConfigResult result;
      try {
         // Decodes response.data directly into a new ConfigResult. Any of the three converter
         // exceptions becomes a ParseError.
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
         // Each subscription gets its own adapters bound to its subscriber.
         Listener responseListener = Rk4102ApiServiceImpl$23$$Lambda$1.lambdaFactory$(subscriber);
         ErrorListener errorListener = Rk4102ApiServiceImpl$23$$Lambda$2.lambdaFactory$(subscriber);
         // The body is RkFieldConverter.entity2bytes applied to the motor-controller parameter,
         // framed with arguments 1 and 18. A conversion exception thrown here is handled by the
         // outer catch.
         BleRequest request = new BleRequest(1, BleTarget.of(this.val$address, CGGattAttributes.SERVICE_SPIRIT_SYNC_DATA, CGGattAttributes.SPIRIT_WRT_PARAM), Rk4102Frames.parameter(1, 18, RkFieldConverter.entity2bytes(this.val$motorControllerParameter)), responseListener, errorListener);
         // The parser and auth-code creator are attached before the request is registered or
         // queued.
         request.setAuthCodeCreator(this.this$0.mAuthCodeCreator);
         request.setResponseDataParser(Rk4102ApiServiceImpl$23$$Lambda$3.lambdaFactory$(subscriber));
         // The request map is shared by all calls on the service, so the put is synchronized on
         // the map.
         synchronized(this.this$0.allRequest) {
            this.this$0.allRequest.put(this.val$key, request);
         }

         // The request is queued only after it is fully configured and registered under its key.
         this.this$0.mRequestQueue.add(request);
      } catch (Exception e) {
         e.printStackTrace();
         subscriber.onError(e);
      }

   }
}
