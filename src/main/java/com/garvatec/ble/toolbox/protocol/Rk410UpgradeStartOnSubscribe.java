/*
 * Subscribing sends the upgrade start package to the vehicle at address as one BLE request, then
 * emits the decoded UpgradeResult once and completes. call builds the frame from the package and
 * attaches the listeners, a parser and the service's auth code creator. It registers the request
 * in service.allRequest under key and only then adds it to the service's queue, so
 * cancelRequest(key) can find it. Any exception while building goes to onError instead.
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
import com.garvatec.ble.toolbox.protocol.model.UpgradeResult;
import com.garvatec.ble.toolbox.protocol.model.UpgradeStartPackage;
import com.garvatec.ble.ErrorListener;
import com.garvatec.ble.Listener;
import com.garvatec.convert.RkFieldConverter;
import com.garvatec.convert.exception.FieldConvertException;
import com.garvatec.convert.exception.RkFieldException;

import rx.Observable;
import rx.Subscriber;

@SuppressWarnings("Convert2Lambda")
class Rk410UpgradeStartOnSubscribe implements Observable.OnSubscribe<UpgradeResult> {

    private final Rk410ApiServiceImpl service;
    private final String address;
    private final UpgradeStartPackage upgradeStartPackage;
    /**
     * Produced by the service's newKey; the request is held under it in allRequest until
     * cancelRequest removes it.
     */
    private final String key;

    Rk410UpgradeStartOnSubscribe(Rk410ApiServiceImpl service, String address, UpgradeStartPackage upgradeStartPackage, String key) {
        this.service = service;
        this.address = address;
        this.upgradeStartPackage = upgradeStartPackage;
        this.key = key;
    }

    @Override
    public void call(final Subscriber<? super UpgradeResult> subscriber) {
        try {
            String url = BleTarget.of(address, CGGattAttributes.SERVICE_SPIRIT_SYNC_DATA, CGGattAttributes.SPIRIT_UEUPGRADE);
            // This uses 1 as the first argument to Rk410Frames.upgradeStep, where the firmware request uses 8. The
            // packet itself is built from upgradeStartPackage.
            byte[] datas = Rk410Frames.upgradeStep(1, RkFieldConverter.entity2bytes(upgradeStartPackage));
            BleRequest request = new BleRequest(1, url, datas, new Listener() {
                @Override
                public void onResponse(Object requestResult) {
                    // The cast holds because the parser below builds an UpgradeResult.
                    subscriber.onNext((UpgradeResult) requestResult);
                    subscriber.onCompleted();
                }
            }, new ErrorListener() {
                @Override
                public void onErrorResponse(BleError error) {
                    subscriber.onError(error);
                }
            });
            request.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 0, 1.0f));
            // Read when call runs, so setAuthCodeCreator must come before subscribing for the
            // request to carry one.
            request.setAuthCodeCreator(service.mAuthCodeCreator);
            request.setResponseDataParser(new ResponseDataParser() {
                @Override
                public Object parse(BleResponse response) {
                    UpgradeResult result = null;
                    try {
                        result = RkFieldConverter.bytes2entity(new UpgradeResult(), response.data);
                    } catch (IllegalAccessException | RkFieldException | FieldConvertException e) {
                        e.printStackTrace();
                        // A decoding failure goes to onError here, and parse still returns null.
                        subscriber.onError(new ParseError(e));
                    }
                    return result;
                }
            });
            // allRequest is a plain HashMap shared with cancelRequest, which takes the same lock.
            synchronized (service.allRequest) {
                service.allRequest.put(key, request);
            }
            // Queued after the put, so the request can already be found by key once it can answer.
            service.mRequestQueue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
            subscriber.onError(e);
        }
    }
}
