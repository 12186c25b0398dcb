/*
 * Provides an Observable source that reads a CustParameter from a device over BLE. On each
 * subscription, call wraps the subscriber in three adapters for the response, the error and the
 * parser, and builds a request addressed to the sync-data service's parameter characteristic. It
 * then registers the request under the key in the service's shared allRequest map and adds it to
 * mRequestQueue. When data arrives, _lambda$call$1 decodes it and _lambda$call$0 emits the result.
 * BLE errors and any exception thrown while the request is being set up go to onError.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.ParseError;
import com.garvatec.ble.BleResponse;
import com.garvatec.ble.BleTarget;
import com.garvatec.ble.Rk4102Frames;
import com.garvatec.ble.toolbox.BleRequest;
import com.garvatec.ble.toolbox.protocol.model.CustParameter;
import com.garvatec.ble.ErrorListener;
import com.garvatec.ble.Listener;
import com.garvatec.convert.RkFieldConverter;
import com.garvatec.convert.exception.FieldConvertException;
import com.garvatec.convert.exception.RkFieldException;

import rx.Observable;
import rx.Subscriber;

class Rk4102ApiServiceImpl$21 implements Observable.OnSubscribe<CustParameter> {
   /**
    * Address, key and owning service are captured when the Observable is created; this$0 supplies
    * the auth-code creator, the request map and the queue.
    */
   final String val$address;
   final String val$key;
   final Rk4102ApiServiceImpl this$0;

   Rk4102ApiServiceImpl$21(final Rk4102ApiServiceImpl service, final String address, final String key) {
      this.this$0 = service;
      this.val$address = address;
      this.val$key = key;
   }

   /**
    * Emits the single decoded value and then completes, so each subscription yields at most one
    * item.
    */
   static void _lambda$call$0(Subscriber subscriber, CustParameter parameter) {
      subscriber.onNext(parameter);
      subscriber.onCompleted();
   }

   // Decodes the response payload; on failure the subscriber gets a ParseError and null is returned.
   static Object _lambda$call$1(Subscriber subscriber, BleResponse response) {
      CustParameter parameter;
      try {
         // The payload goes through Rk4102Frames.parameterBlock before it is decoded. The write requests in $22 and $23
         // decode response.data directly.
         parameter = (CustParameter)RkFieldConverter.bytes2entity(new CustParameter(), Rk4102Frames.parameterBlock(response.data));
      } catch (IllegalAccessException e) {
         e.printStackTrace();
         subscriber.onError(new ParseError(e));
         parameter = null;
      } catch (RkFieldException e) {
         e.printStackTrace();
         subscriber.onError(new ParseError(e));
         parameter = null;
      } catch (FieldConvertException e) {
         e.printStackTrace();
         subscriber.onError(new ParseError(e));
         parameter = null;
      }

      return parameter;
   }

   @Override
   public void call(final Subscriber<? super CustParameter> subscriber) {
      try {
         // A fresh set of adapters is made for each subscriber, so two subscriptions never share
         // callbacks.
         Listener responseListener = Rk4102ApiServiceImpl$21$$Lambda$1.lambdaFactory$(subscriber);
         ErrorListener errorListener = Rk4102ApiServiceImpl$21$$Lambda$2.lambdaFactory$(subscriber);
         // The frame is Rk4102Frames.parameter(0, 23, null) and carries no payload bytes. The
         // write operations in $22 and $23 use 1 as the first argument and pass an encoded body.
         BleRequest request = new BleRequest(1, BleTarget.of(this.val$address, CGGattAttributes.SERVICE_SPIRIT_SYNC_DATA, CGGattAttributes.SPIRIT_WRT_PARAM), Rk4102Frames.parameter(0, 23, (byte[])null), responseListener, errorListener);
         // The auth-code creator and parser are attached before the request is registered or
         // queued, so it is complete when the queue receives it.
         request.setAuthCodeCreator(this.this$0.mAuthCodeCreator);
         request.setResponseDataParser(Rk4102ApiServiceImpl$21$$Lambda$3.lambdaFactory$(subscriber));
         // allRequest belongs to the service and is shared by every call, so access to it is
         // synchronized on the map itself.
         synchronized(this.this$0.allRequest) {
            this.this$0.allRequest.put(this.val$key, request);
         }

         // The request is queued only after its key entry exists in allRequest.
         this.this$0.mRequestQueue.add(request);
      } catch (Exception e) {
         e.printStackTrace();
         subscriber.onError(e);
      }

   }
}
