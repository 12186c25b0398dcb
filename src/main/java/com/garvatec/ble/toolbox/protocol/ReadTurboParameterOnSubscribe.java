/*
 * Reads a TurboParameter from the device at a given address as a one-shot RxJava source. Each
 * subscription builds a parameter read frame for the SPIRIT_WRT_PARAM characteristic, stores the
 * request in service.allRequest under the caller's key, and adds it to mRequestQueue. When a reply
 * arrives, the parser extracts the parameter block and converts it into a TurboParameter. The
 * listeners then emit that value or pass a BleError to the subscriber.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.BleError;
import com.garvatec.ble.ParseError;
import com.garvatec.ble.BleResponse;
import com.garvatec.ble.BleTarget;
import com.garvatec.ble.Rk4102Frames;
import com.garvatec.ble.toolbox.BleRequest;
import com.garvatec.ble.toolbox.ResponseDataParser;
import com.garvatec.ble.toolbox.protocol.model.TurboParameter;
import com.garvatec.ble.ErrorListener;
import com.garvatec.ble.Listener;
import com.garvatec.convert.RkFieldConverter;
import com.garvatec.convert.exception.FieldConvertException;
import com.garvatec.convert.exception.RkFieldException;

import rx.Observable;
import rx.Subscriber;

class ReadTurboParameterOnSubscribe implements Observable.OnSubscribe<TurboParameter> {
	/**
	 * Shared service that provides the auth-code creator, the request registry and the queue.
	 */
	final Rk4102ApiServiceImpl service;
	final String address;
	/**
	 * Key under which the request is stored in service.allRequest.
	 */
	final String key;
	
	ReadTurboParameterOnSubscribe(Rk4102ApiServiceImpl service,String address,String key){
		super();
		this.service=service;
		this.address=address;
		this.key=key;
	}
	@Override
	public void call(final Subscriber<? super TurboParameter> subscriber) {
		final String wrt = BleTarget.of(address, CGGattAttributes.SERVICE_SPIRIT_SYNC_DATA,
    			CGGattAttributes.SPIRIT_WRT_PARAM);
    	// Same read frame as the gear read (first argument 0, no payload), with 20 as the second
    	// argument instead of 14. The turbo write uses 20 as well.
    	final byte[] orders = Rk4102Frames.parameter(0,
    			20, null);
    	Listener responseListener = new Listener(){
    		@Override
				public void onResponse(Object response) {
					// Casting works only because the parser returns a TurboParameter. onCompleted
					// after onNext limits the subscription to one item.
					subscriber.onNext((TurboParameter) response);
					subscriber.onCompleted();
				}};
						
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
				TurboParameter turboParameter = null;
			   	try {
			   		// Bytes are passed through Rk4102Frames.parameterBlock before conversion, the same as the gear read.
			   		turboParameter =   RkFieldConverter.bytes2entity(new TurboParameter(), Rk4102Frames.parameterBlock(response.data));
				} catch (IllegalAccessException | RkFieldException | FieldConvertException e) {
					e.printStackTrace();
					// Conversion exceptions are wrapped in ParseError before they reach the
					// subscriber.
					subscriber.onError(new ParseError(e));
				}
			   	return turboParameter;
			}
		});
		// Locking allRequest keeps this put consistent with other requests that register on the
		// same service.
		synchronized (service.allRequest) {
			service.allRequest.put(key, request);
		}
		// The request is queued only after it is registered under the key.
		service.mRequestQueue.add(request);
	}

}
