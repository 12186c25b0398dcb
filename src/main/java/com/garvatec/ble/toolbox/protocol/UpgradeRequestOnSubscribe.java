/*
 * Sends the upgrade-request step to a device when subscribed. The UpgradeFirmware description is
 * converted to bytes by RkFieldConverter and framed with step value 8. It is then written to the
 * upgrade characteristic that UpgradeStartOnSubscribe also uses. The reply is converted back into
 * an UpgradeRequestResult, which the listener emits before completing the subscriber. The request
 * is registered in service.allRequest under key before it goes onto the service's request queue,
 * and any exception during setup reaches onError.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.ParseError;
import com.garvatec.ble.BleResponse;
import com.garvatec.ble.BleTarget;
import com.garvatec.ble.DefaultRetryPolicy;
import com.garvatec.ble.Rk4102Frames;
import com.garvatec.ble.toolbox.BleRequest;
import com.garvatec.ble.toolbox.ResponseDataParser;
import com.garvatec.ble.toolbox.protocol.model.UpgradeFirmware;
import com.garvatec.ble.toolbox.protocol.model.UpgradeRequestResult;
import com.garvatec.ble.Listener;
import com.garvatec.convert.RkFieldConverter;
import com.garvatec.convert.exception.FieldConvertException;
import com.garvatec.convert.exception.RkFieldException;

import rx.Observable;
import rx.Subscriber;

class UpgradeRequestOnSubscribe implements Observable.OnSubscribe<UpgradeRequestResult> {
    final Rk4102ApiServiceImpl service;
    final String address;
    /**
     * This object is converted into the payload bytes by RkFieldConverter.entity2bytes inside
     * call.
     */
    final UpgradeFirmware upgradeFirmware;
    final String key;

    UpgradeRequestOnSubscribe(Rk4102ApiServiceImpl service,
                              String address,
                              UpgradeFirmware upgradeFirmware, String key) {
        this.service = service;
        this.address = address;
        this.upgradeFirmware = upgradeFirmware;
        this.key = key;
    }

    @Override public void call(Subscriber<? super UpgradeRequestResult> subscriber) {
        try {

            final String route = BleTarget.of(address,
                    CGGattAttributes.SERVICE_SPIRIT_SYNC_DATA,
                    CGGattAttributes.SPIRIT_UEUPGRADE
            );
            // Step value 8 is used here, while the start step writes to the same characteristic
            // with step value 1, so the two frames differ in that value as well as in their
            // payloads.
            final byte[] data = Rk4102Frames.upgradeStep(8,
                    RkFieldConverter.entity2bytes(upgradeFirmware));

            final BleRequest<UpgradeRequestResult> request = new BleRequest<UpgradeRequestResult>(
                    1,
                    route,
                    data,
                    new Listener<UpgradeRequestResult>() {
                        @Override public void onResponse(UpgradeRequestResult response) {
                            subscriber.onNext(response);
                            subscriber.onCompleted();
                        }
                    }, subscriber::onError
            );

            // This step is given 30000, where the start and data steps use 5000, and it keeps the
            // same 0 and 1.0f.
            request.setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1.0f));
            request.setAuthCodeCreator(service.mAuthCodeCreator);
            request.setResponseDataParser(new ResponseDataParser<UpgradeRequestResult>() {
                @Override public UpgradeRequestResult parse(BleResponse response) {
                    try {
                        // When conversion fails, a ParseError wrapping the cause is reported
                        // directly to the subscriber, and null is returned as the parsed value.
                        return RkFieldConverter.bytes2entity(
                                new UpgradeRequestResult(), response.data);
                    } catch (IllegalAccessException | RkFieldException | FieldConvertException e) {
                        e.printStackTrace();
                        subscriber.onError(new ParseError(e));
                        return null;
                    }
                }
            });

            // Access to the map is locked on allRequest itself, so this put does not interleave
            // with other code that synchronises on the same map.
            synchronized (service.allRequest) {
                service.allRequest.put(key, request);
            }
            service.mRequestQueue.add(request);
        } catch (Exception e) {
            // A conversion failure in entity2bytes also lands here, because it runs inside the try
            // before any request exists.
            e.printStackTrace();
            subscriber.onError(e);
        }
    }

}
