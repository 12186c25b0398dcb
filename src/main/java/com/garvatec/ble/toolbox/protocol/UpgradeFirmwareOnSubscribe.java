/*
 * Turns one firmware-upgrade step into an RxJava observable that emits one UpgradeRequestResult
 * and then completes. On each subscription, call builds a BLE request aimed at the upgrade
 * characteristic. It wires the request's listener, error listener and response parser straight to
 * the subscriber, registers the request in the service's shared allRequest under the given key,
 * and then adds it to the service's request queue. An exception thrown while building the request
 * reaches the subscriber through onError rather than propagating out of call.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.BleError;
import com.garvatec.ble.ParseError;
import com.garvatec.ble.Rk410Frames;
import com.garvatec.ble.BleResponse;
import com.garvatec.ble.BleTarget;
import com.garvatec.ble.DefaultRetryPolicy;
import com.garvatec.ble.toolbox.BleRequest;
import com.garvatec.ble.toolbox.ResponseDataParser;
import com.garvatec.ble.toolbox.protocol.model.UpgradeFirmware;
import com.garvatec.ble.toolbox.protocol.model.UpgradeRequestResult;
import com.garvatec.ble.ErrorListener;
import com.garvatec.ble.Listener;
import com.garvatec.convert.RkFieldConverter;
import com.garvatec.convert.exception.FieldConvertException;
import com.garvatec.convert.exception.RkFieldException;

import rx.Observable;
import rx.Subscriber;

@SuppressWarnings("Convert2Lambda")
class UpgradeFirmwareOnSubscribe implements Observable.OnSubscribe<UpgradeRequestResult>{

    private final Rk410ApiServiceImpl service;
    private final String address;
    private final UpgradeFirmware upgradeFirmware;
    /**
     * Key under which this subscription's request is registered in service.allRequest.
     */
    private final String key;

    UpgradeFirmwareOnSubscribe(Rk410ApiServiceImpl service, String address, UpgradeFirmware upgradeFirmware, String key) {
        this.service = service;
        this.address = address;
        this.upgradeFirmware = upgradeFirmware;
        this.key = key;
    }

    @Override
    public void call(final Subscriber<? super UpgradeRequestResult> subscriber) {
        try {
            String url = BleTarget.of(address, CGGattAttributes.SERVICE_SPIRIT_SYNC_DATA, CGGattAttributes.SPIRIT_UEUPGRADE);
            // The entity is converted to bytes before Rk410Frames.upgradeStep; a conversion failure ends up in the
            // outer catch.
            byte[] datas = Rk410Frames.upgradeStep(8, RkFieldConverter.entity2bytes(upgradeFirmware));
            BleRequest request = new BleRequest(1, url, datas, new Listener() {
                @Override
                public void onResponse(Object requestResult) {
                    // Emits the parsed result and then completes, so each subscription yields at
                    // most one item.
                    subscriber.onNext((UpgradeRequestResult) requestResult);
                    subscriber.onCompleted();
                }
            }, new ErrorListener() {
                @Override
                public void onErrorResponse(BleError error) {
                    subscriber.onError(error);
                }
            });
            // The first argument works out to 30 * 1000 = 30000.
            request.setRetryPolicy(new DefaultRetryPolicy(30 * 1000, 0, 1.0f));
            request.setAuthCodeCreator(service.mAuthCodeCreator);
            request.setResponseDataParser(new ResponseDataParser() {
                @Override
                public Object parse(BleResponse response) {
                    UpgradeRequestResult result = null;
                    try {
                        // Fills a fresh UpgradeRequestResult from the raw response bytes.
                        result = RkFieldConverter.bytes2entity(new UpgradeRequestResult(), response.data);
                    } catch (IllegalAccessException | RkFieldException | FieldConvertException e) {
                        e.printStackTrace();
                        // On a conversion failure the parser reports onError to the subscriber
                        // itself and returns null.
                        subscriber.onError(new ParseError(e));
                    }
                    return result;
                }
            });
            // The put happens while holding the lock on allRequest, and it runs before queuing, so
            // the request is registered before it can be dispatched.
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
