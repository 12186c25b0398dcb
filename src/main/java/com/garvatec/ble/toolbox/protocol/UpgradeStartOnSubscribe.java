/*
 * Sends the upgrade-start package to a device when subscribed, and reports the device's parsed
 * UpgradeResult. call serialises the UpgradeStartPackage with RkFieldConverter, frames it with
 * step value 1, and targets the upgrade characteristic of the sync-data service. It then builds a
 * BleRequest with a retry policy, the service's auth-code creator and a parser. The request is
 * registered in service.allRequest under key and then queued. The listener emits one result and
 * completes, and errors or setup exceptions go to onError.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.ParseError;
import com.garvatec.ble.BleResponse;
import com.garvatec.ble.BleTarget;
import com.garvatec.ble.DefaultRetryPolicy;
import com.garvatec.ble.Rk4102Frames;
import com.garvatec.ble.toolbox.BleRequest;
import com.garvatec.ble.toolbox.ResponseDataParser;
import com.garvatec.ble.toolbox.protocol.model.UpgradeResult;
import com.garvatec.ble.toolbox.protocol.model.UpgradeStartPackage;
import com.garvatec.ble.Listener;
import com.garvatec.convert.RkFieldConverter;
import com.garvatec.convert.exception.FieldConvertException;
import com.garvatec.convert.exception.RkFieldException;

import rx.Observable;
import rx.Subscriber;

class UpgradeStartOnSubscribe implements Observable.OnSubscribe<UpgradeResult> {
    final Rk4102ApiServiceImpl service;
    final String address;
    /**
     * This object is converted into the payload bytes by RkFieldConverter.entity2bytes before
     * framing.
     */
    final UpgradeStartPackage upgradeStartPackage;
    final String key;

    UpgradeStartOnSubscribe(Rk4102ApiServiceImpl service, String address,
                            UpgradeStartPackage upgradeStartPackage, String key) {
        this.service = service;
        this.address = address;
        this.upgradeStartPackage = upgradeStartPackage;
        this.key = key;
    }

    @Override public void call(Subscriber<? super UpgradeResult> subscriber) {
        try {

            final String route = BleTarget.of(address,
                    CGGattAttributes.SERVICE_SPIRIT_SYNC_DATA,
                    CGGattAttributes.SPIRIT_UEUPGRADE
            );
            // Step value 1 marks this frame, while the request step shares the characteristic and
            // uses step value 8.
            final byte[] data = Rk4102Frames.upgradeStep(1, RkFieldConverter.entity2bytes(upgradeStartPackage));

            final BleRequest<UpgradeResult> request = new BleRequest<UpgradeResult>(
                    1,
                    route,
                    data,
                    new Listener<UpgradeResult>() {
                        // One response produces exactly one onNext, followed by onCompleted.
                        @Override public void onResponse(UpgradeResult response) {
                            subscriber.onNext(response);
                            subscriber.onCompleted();
                        }
                    }, subscriber::onError
            );

            // The policy uses the same 5000, 0 and 1.0f values as the data step.
            request.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1.0f));
            request.setAuthCodeCreator(service.mAuthCodeCreator);
            request.setResponseDataParser(new ResponseDataParser<UpgradeResult>() {
                @Override public UpgradeResult parse(BleResponse response) {
                    try {
                        // When conversion fails, a ParseError wrapping the cause goes straight to
                        // the subscriber, and null is returned as the parsed value.
                        return RkFieldConverter.bytes2entity(
                                new UpgradeResult(), response.data);
                    } catch (IllegalAccessException | RkFieldException | FieldConvertException e) {
                        e.printStackTrace();
                        subscriber.onError(new ParseError(e));
                        return null;
                    }
                }
            });

            // The request is registered under key while holding the map's lock, and this happens
            // before queuing so that it can be found once processing starts.
            synchronized (service.allRequest) {
                service.allRequest.put(key, request);
            }
            service.mRequestQueue.add(request);
        } catch (Exception e) {
            // Exceptions from serialisation, framing or queuing are passed to onError, so call
            // itself never throws.
            e.printStackTrace();
            subscriber.onError(e);
        }
    }

}
