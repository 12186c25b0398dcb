/*
 * Asks the device for a firmware upgrade check over BLE and exposes the answer as a single-result
 * Observable. On subscribe, the check model is serialized into an upgrade-step frame and sent to
 * the same upgrade characteristic used by the upgrade-end command. The reply is converted into an
 * UpgradeResult and emitted once before completion. The request is tracked in allRequest under key
 * before it enters the request queue.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.ParseError;
import com.garvatec.ble.Rk410Frames;
import com.garvatec.ble.BleTarget;
import com.garvatec.ble.DefaultRetryPolicy;
import com.garvatec.ble.toolbox.BleRequest;
import com.garvatec.ble.toolbox.protocol.model.UpgradeFirmwareCheck;
import com.garvatec.ble.toolbox.protocol.model.UpgradeResult;
import com.garvatec.convert.RkFieldConverter;
import com.garvatec.convert.exception.FieldConvertException;
import com.garvatec.convert.exception.RkFieldException;

import rx.Observable;
import rx.Subscriber;

class UpgradeFirmwareCheckOnSubscribe implements Observable.OnSubscribe<UpgradeResult> {
	final Rk410ApiServiceImpl service;
	final String address;
	final UpgradeFirmwareCheck upgradeFirmwareCheck;
	final String key;

	UpgradeFirmwareCheckOnSubscribe(Rk410ApiServiceImpl service, String address,
                                    UpgradeFirmwareCheck upgradeFirmwareCheck, String key) {
		this.service = service;
		this.address = address;
		this.upgradeFirmwareCheck = upgradeFirmwareCheck;
		this.key = key;
	}

	@Override
	public void call(final Subscriber<? super UpgradeResult> subscriber) {
		try {
			String url = BleTarget.of(address, CGGattAttributes.SERVICE_SPIRIT_SYNC_DATA,
					CGGattAttributes.SPIRIT_UEUPGRADE);
			// Step value 5 is the only part of frame building that differs from the upgrade-end
			// request.
			byte[] mCmd= Rk410Frames.upgradeStep(5,
					RkFieldConverter.entity2bytes(upgradeFirmwareCheck));
			BleRequest request = new BleRequest(1, url, mCmd,
					response -> {
						subscriber.onNext((UpgradeResult) response);
						subscriber.onCompleted();
					}, subscriber::onError);
			request.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1.0F));
			request.setAuthCodeCreator(service.mAuthCodeCreator);
			// On a conversion error, the subscriber gets a ParseError and null is returned as the
			// parsed value.
			request.setResponseDataParser(data -> {
				UpgradeResult result = null;
				try {
					result = RkFieldConverter.bytes2entity(new UpgradeResult(),
							data.data);
				} catch (IllegalAccessException | RkFieldException | FieldConvertException e) {
					e.printStackTrace();
					subscriber.onError(new ParseError(e));
				}
				return result;
			});
			synchronized (service.allRequest) {
				service.allRequest.put(key, request);
			}
			service.mRequestQueue.add(request);
		} catch (Exception e) {
			// Failures while building the target, serializing the model or queuing reach the
			// subscriber through onError instead of escaping call.
			e.printStackTrace();
			subscriber.onError(e);
		}
	}
}
