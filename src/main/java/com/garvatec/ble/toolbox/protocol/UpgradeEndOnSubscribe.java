/*
 * Sends the upgrade-end command over BLE as a single-result Observable. On subscribe, call
 * serializes the package into an upgrade-step frame and builds a request to the upgrade
 * characteristic. The reply bytes are parsed into an UpgradeResult, which is emitted before the
 * stream completes. The request is recorded in the service's shared allRequest map under key, then
 * queued on mRequestQueue.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.ParseError;
import com.garvatec.ble.Rk410Frames;
import com.garvatec.ble.BleTarget;
import com.garvatec.ble.DefaultRetryPolicy;
import com.garvatec.ble.toolbox.BleRequest;
import com.garvatec.ble.toolbox.protocol.model.UpgradeEndPackage;
import com.garvatec.ble.toolbox.protocol.model.UpgradeResult;
import com.garvatec.convert.RkFieldConverter;
import com.garvatec.convert.exception.FieldConvertException;
import com.garvatec.convert.exception.RkFieldException;

import rx.Observable;
import rx.Subscriber;

class UpgradeEndOnSubscribe implements Observable.OnSubscribe<UpgradeResult> {
	final Rk410ApiServiceImpl service;
	final String address;
	final UpgradeEndPackage upgradeEndPackage;
	final String key;

	UpgradeEndOnSubscribe(Rk410ApiServiceImpl service, String address,
                          UpgradeEndPackage upgradeEndPackage, String key) {
		this.service = service;
		this.address = address;
		this.upgradeEndPackage = upgradeEndPackage;
		this.key = key;
	}

	@Override
	public void call(final Subscriber<? super UpgradeResult> subscriber) {
		try {
			String url = BleTarget.of(address, CGGattAttributes.SERVICE_SPIRIT_SYNC_DATA,
					CGGattAttributes.SPIRIT_UEUPGRADE);
			byte[] mCmd= Rk410Frames.upgradeStep(3,
					RkFieldConverter.entity2bytes(upgradeEndPackage));
			BleRequest request = new BleRequest(1, url, mCmd,
					response -> {
						// Emits exactly one result and then completes, so subscribers see a
						// one-value stream.
						subscriber.onNext((UpgradeResult) response);
						subscriber.onCompleted();
					}, subscriber::onError);
			request.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1.0F));
			request.setAuthCodeCreator(service.mAuthCodeCreator);
			request.setResponseDataParser(data -> {
				UpgradeResult result = null;
				try {
					result = RkFieldConverter.bytes2entity(new UpgradeResult(),
							data.data);
				} catch (IllegalAccessException | RkFieldException | FieldConvertException e) {
					e.printStackTrace();
					// A conversion failure is reported as a ParseError, and the lambda returns
					// null instead of throwing.
					subscriber.onError(new ParseError(e));
				}
				return result;
			});
			// Locked because allRequest is shared service state. Registering before queuing means
			// the key already maps to this request by the time the queue can act on it.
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
