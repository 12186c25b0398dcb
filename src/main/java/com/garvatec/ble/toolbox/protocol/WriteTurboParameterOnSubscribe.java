/*
 * Writes a TurboParameter to the device at a given address and emits the ConfigResult the device
 * sends back. On subscription, call serializes the entity into a parameter frame and sends it to
 * SPIRIT_WRT_PARAM. It registers and queues the request the same way the read classes do. Unlike
 * those classes, the whole build sits inside a try, so a failure during serializing, building or
 * queueing goes to onError instead of escaping from call.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.BleError;
import com.garvatec.ble.ParseError;
import com.garvatec.ble.BleResponse;
import com.garvatec.ble.BleTarget;
import com.garvatec.ble.Rk4102Frames;
import com.garvatec.ble.toolbox.BleRequest;
import com.garvatec.ble.toolbox.ResponseDataParser;
import com.garvatec.ble.toolbox.protocol.model.ConfigResult;
import com.garvatec.ble.toolbox.protocol.model.TurboParameter;
import com.garvatec.ble.ErrorListener;
import com.garvatec.ble.Listener;
import com.garvatec.convert.RkFieldConverter;
import com.garvatec.convert.exception.FieldConvertException;
import com.garvatec.convert.exception.RkFieldException;

import rx.Observable;
import rx.Subscriber;

class WriteTurboParameterOnSubscribe implements Observable.OnSubscribe<ConfigResult> {

	final Rk4102ApiServiceImpl service;
	final String address;
	/**
	 * The entity is serialized in call, not in the constructor, so changes made to it before
	 * subscribing are included in the frame.
	 */
	final TurboParameter turboParameter;
	final String key;
	
	WriteTurboParameterOnSubscribe(Rk4102ApiServiceImpl service,String address,TurboParameter turboParameter,String key){
		super();
		this.service=service;
		this.address=address;
		this.turboParameter=turboParameter;
		this.key=key;
	}
	
	@Override
	public void call(final Subscriber<? super ConfigResult> subscriber) {
		try {
			final String wrt = BleTarget.of(address, CGGattAttributes.SERVICE_SPIRIT_SYNC_DATA,CGGattAttributes.SPIRIT_WRT_PARAM);

		// Write frame: first argument 1 with the serialized entity as payload, where the reads use
		// 0 and null. The second argument, 20, matches the turbo read.
		byte[] orders = Rk4102Frames.parameter(1,20,RkFieldConverter.entity2bytes(turboParameter));
    	Listener responseListener = new Listener(){
				@Override
				public void onResponse(Object response) {
					// The cast relies on the parser returning a ConfigResult. Completion follows
					// the single item.
					subscriber.onNext((ConfigResult) response);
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
				ConfigResult parameter = null;
			   	try {
			   		// The device's reply is converted as it arrives into a ConfigResult, not into
			   		// the TurboParameter that was written.
			   		parameter =  RkFieldConverter.bytes2entity(new ConfigResult(), response.data);
				} catch (IllegalAccessException | RkFieldException | FieldConvertException e) {
					e.printStackTrace();
					// Parse failures arrive wrapped in ParseError, while build failures caught
					// below arrive unwrapped.
					subscriber.onError(new ParseError(e));
				}
			   	return parameter;
			}
		});
		// Synchronized because other requests on the same service also write to allRequest. The
		// request is registered before it is queued.
		synchronized (service.allRequest) {
			service.allRequest.put(key, request);
		}
		service.mRequestQueue.add(request);
		} catch (Exception e2) {
			e2.printStackTrace();
			subscriber.onError(e2);
		}
		
	}
}
