/*
 * Reads a RemoteControlResult from the device at a given address as a one-shot RxJava source. Each
 * subscription sends a one-byte command frame to the SPIRIT_KEYFUNC characteristic of the
 * sync-data service. It stores the request in service.allRequest under the caller's key and adds
 * it to mRequestQueue. The parser converts the reply bytes into a RemoteControlResult, and the
 * listeners forward that result or a BleError to the subscriber.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.BleError;
import com.garvatec.ble.ParseError;
import com.garvatec.ble.BleResponse;
import com.garvatec.ble.BleTarget;
import com.garvatec.ble.Rk4102Frames;
import com.garvatec.ble.toolbox.BleRequest;
import com.garvatec.ble.toolbox.ResponseDataParser;
import com.garvatec.ble.toolbox.protocol.model.RemoteControlResult;
import com.garvatec.ble.ErrorListener;
import com.garvatec.ble.Listener;
import com.garvatec.convert.RkFieldConverter;
import com.garvatec.convert.exception.FieldConvertException;
import com.garvatec.convert.exception.RkFieldException;

import rx.Observable;
import rx.Subscriber;

class ReadRemoteControlOnSubscribe implements Observable.OnSubscribe<RemoteControlResult> {

	/**
	 * Supplies the auth-code creator, the allRequest registry and the request queue.
	 */
	final Rk4102ApiServiceImpl service;
	final String address;
	/**
	 * Key this request is registered under in service.allRequest.
	 */
	final String key;
	
	ReadRemoteControlOnSubscribe(Rk4102ApiServiceImpl service,String address,String key){
		super();
		this.service=service;
		this.address=address;
		this.key=key;
	}
	@Override
	public void call(final Subscriber<? super RemoteControlResult> subscriber) {
		// Unlike the parameter classes, this request targets SPIRIT_KEYFUNC, not SPIRIT_WRT_PARAM.
		final String wrt = BleTarget.of(address, CGGattAttributes.SERVICE_SPIRIT_SYNC_DATA,
    			CGGattAttributes.SPIRIT_KEYFUNC);
    	// This uses the one-byte Rk4102Frames.command form, unlike the Rk4102Frames.parameter form the parameter
    	// reads and writes use.
    	byte[] orders = Rk4102Frames.command(1);
    	Listener responseListener = new Listener(){
				@Override
				public void onResponse(Object response) {
					// The cast relies on the parser below returning a RemoteControlResult. The
					// subscriber gets one item and then completion.
					subscriber.onNext((RemoteControlResult) response);
					subscriber.onCompleted();
				}
				};
		ErrorListener errorListener = new ErrorListener(){
					@Override
					public void onErrorResponse(BleError error) {
						subscriber.onError(error);				
					}
		};
		final BleRequest request=new BleRequest(1,wrt,orders,responseListener,errorListener);
		request.setAuthCodeCreator(service.mAuthCodeCreator);
		request.setResponseDataParser(new ResponseDataParser(){
			@Override
			public Object parse(BleResponse response) {
				RemoteControlResult result = null;
			   	try {
			   		// response.data is converted as it arrives, with no
			   		// Rk4102Frames.parameterBlock step.
			   		result =  RkFieldConverter.bytes2entity(new RemoteControlResult(), response.data);
				} catch (IllegalAccessException | RkFieldException | FieldConvertException e) {
					e.printStackTrace();
					// A failed conversion reaches the subscriber as a ParseError that wraps the
					// original exception.
					subscriber.onError(new ParseError(e));
				}
			   	return result;
			}
		});
		// Synchronized on allRequest because other requests on the same service write to it as
		// well. Registration comes before queueing, so the entry exists once the queue can run the
		// request.
		synchronized (service.allRequest) {
			service.allRequest.put(key, request);
		}
		service.mRequestQueue.add(request);
	}
	
}
