/*
 * Reads a GearParameter from the device at a given address as a one-shot RxJava source. Each
 * subscription builds a BleRequest aimed at the SPIRIT_WRT_PARAM characteristic of the sync-data
 * service, stores it in the service's allRequest under the caller's key, then adds it to
 * mRequestQueue. The request's parser turns the reply bytes into a GearParameter, and its
 * listeners pass that result, or a BleError, to the subscriber. Nothing is emitted until the queue
 * delivers a response.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.BleError;
import com.garvatec.ble.ParseError;
import com.garvatec.ble.BleResponse;
import com.garvatec.ble.BleTarget;
import com.garvatec.ble.Rk4102Frames;
import com.garvatec.ble.toolbox.BleRequest;
import com.garvatec.ble.toolbox.ResponseDataParser;
import com.garvatec.ble.toolbox.protocol.model.GearParameter;
import com.garvatec.ble.ErrorListener;
import com.garvatec.ble.Listener;
import com.garvatec.convert.RkFieldConverter;
import com.garvatec.convert.exception.FieldConvertException;
import com.garvatec.convert.exception.RkFieldException;

import rx.Observable;
import rx.Subscriber;

class ReadGearParameterOnSubscribe implements Observable.OnSubscribe<GearParameter> {

	/**
	 * Shared service that supplies the auth-code creator, the allRequest registry and the request
	 * queue that call uses.
	 */
	final Rk4102ApiServiceImpl service;
	final String address;
	/**
	 * Key under which this subscription's request is stored in service.allRequest.
	 */
	final String key;
	
	ReadGearParameterOnSubscribe(Rk4102ApiServiceImpl service,String address,String key){
		super();
		this.service=service;
		this.address=address;
		this.key=key;
	}
	@Override
	public void call(final Subscriber<? super GearParameter> subscriber) {
		
		final String wrt = BleTarget.of(address, CGGattAttributes.SERVICE_SPIRIT_SYNC_DATA,
    			CGGattAttributes.SPIRIT_WRT_PARAM);
    	
    	// Read frame: first argument 0 and no payload. The turbo read builds the same frame with
    	// 20 instead of 14 as the second argument.
    	final byte[] orders = Rk4102Frames.parameter(0,
    			14, null);
    	Listener responseListener = new Listener(){
				@Override
				public void onResponse(Object response) {
					// The response arrives as Object, so this cast depends on the parser below
					// returning a GearParameter. onCompleted follows the single onNext, so each
					// subscription receives one item.
					subscriber.onNext((GearParameter) response);
					subscriber.onCompleted();
				}};
						
		ErrorListener errorListener = new ErrorListener(){
					@Override
					public void onErrorResponse(BleError error) {
						subscriber.onError(error);				
					}
			
		};
		final BleRequest request=new BleRequest(1,wrt,orders,responseListener,errorListener);
		// The creator comes from the shared service, so all requests built against that service
		// use the same one.
		request.setAuthCodeCreator(service.mAuthCodeCreator);
		request.setResponseDataParser(new ResponseDataParser(){
			@Override
			public Object parse(BleResponse response) {
				GearParameter gearParameter = null;
			   	try {
			   		// The raw bytes pass through Rk4102Frames.parameterBlock before conversion, as in the turbo read; the
			   		// write and remote-control parsers convert response.data directly.
			   		gearParameter =  RkFieldConverter.bytes2entity(new GearParameter(), Rk4102Frames.parameterBlock(response.data));
				} catch (IllegalAccessException | RkFieldException | FieldConvertException e) {
					e.printStackTrace();
					// Conversion failures reach the subscriber wrapped in ParseError, not as the
					// raw reflection or field exception.
					subscriber.onError(new ParseError(e));
				}
			   	return gearParameter;
			}
		});
		// Other requests built against the same service also write to allRequest, so the put is
		// synchronized on that object. Storing the request before adding it to the queue means the
		// entry already exists once the queue can process it.
		synchronized (service.allRequest) {
			service.allRequest.put(key, request);
		}
		service.mRequestQueue.add(request);
	}

}
