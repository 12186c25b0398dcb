/*
 * Sends a parameter-write command over BLE and emits the parsed ConfigResult as a single-result
 * Observable. Subscribing builds a payload-free command frame for the write-parameter
 * characteristic and attaches the service's auth code creator. The request is stored in allRequest
 * under key, then queued. Parse or setup failures end the stream through onError.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.ParseError;
import com.garvatec.ble.Rk410Frames;
import com.garvatec.ble.BleTarget;
import com.garvatec.ble.toolbox.BleRequest;
import com.garvatec.ble.toolbox.protocol.model.ConfigResult;
import com.garvatec.convert.RkFieldConverter;
import com.garvatec.convert.exception.FieldConvertException;
import com.garvatec.convert.exception.RkFieldException;

import rx.Observable;
import rx.Subscriber;

class WriteParamOnSubscribe implements Observable.OnSubscribe<ConfigResult> {
	final Rk410ApiServiceImpl service;
	final String address;
	final String key;

	WriteParamOnSubscribe(Rk410ApiServiceImpl service, String address,
                          String key) {
		this.service = service;
		this.address = address;
		this.key = key;
	}

	@Override
	public void call(final Subscriber<? super ConfigResult> subscriber) {
		try {
			String url = BleTarget.of(address, CGGattAttributes.SERVICE_SPIRIT_SYNC_DATA,
					CGGattAttributes.SPIRIT_WRT_PARAM);
			// The frame carries only the command value 1, with no serialized model.
			byte[] mCmd= Rk410Frames.command(1);
			BleRequest request = new BleRequest(1, url, mCmd,
					response -> {
						subscriber.onNext((ConfigResult) response);
						subscriber.onCompleted();
					},
					subscriber::onError);
			// No retry policy is set here, unlike the upgrade requests, so this request keeps
			// whatever policy BleRequest starts with.
			request.setAuthCodeCreator(service.mAuthCodeCreator);
			request.setResponseDataParser(data -> {
				ConfigResult result = null;
				try {
					result = RkFieldConverter.bytes2entity(new ConfigResult(),
							data.data);
				} catch (IllegalAccessException | RkFieldException | FieldConvertException e) {
					e.printStackTrace();
					subscriber.onError(new ParseError(e));
				}
				return result;
			});
			// Synchronized because allRequest is shared service state, and a later request with
			// the same key replaces this one.
			synchronized (service.allRequest) {
				service.allRequest.put(key, request);
			}
			service.mRequestQueue.add(request);
		} catch (Exception e) {
			e.printStackTrace();
			subscriber.onError(e);
		}
	}
}
