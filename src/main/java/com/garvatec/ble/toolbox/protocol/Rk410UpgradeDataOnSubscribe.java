/*
 * When an RxJava subscriber subscribes, sends one caller-supplied byte array as a BLE request to
 * the upgrade-data characteristic of the device at address. The request's listener emits the
 * result as an UpgradeResult and then completes, while its error listener passes the BleError on
 * to onError. Like the other requests, it is stored under key in the service's allRequest, with
 * that object locked, before being added to mRequestQueue. Any exception thrown while building or
 * queuing it is sent to onError instead of escaping call.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.BleError;
import com.garvatec.ble.BleResponse;
import com.garvatec.ble.BleTarget;
import com.garvatec.ble.DefaultRetryPolicy;
import com.garvatec.ble.toolbox.BleRequest;
import com.garvatec.ble.toolbox.ResponseDataParser;
import com.garvatec.ble.toolbox.protocol.model.UpgradeResult;
import com.garvatec.ble.ErrorListener;
import com.garvatec.ble.Listener;

import rx.Observable;
import rx.Subscriber;

@SuppressWarnings("Convert2Lambda")
class Rk410UpgradeDataOnSubscribe implements Observable.OnSubscribe<UpgradeResult> {
    private final Rk410ApiServiceImpl service;
    private final String address;
    private final byte[] data;
    private final String key;

    Rk410UpgradeDataOnSubscribe(Rk410ApiServiceImpl service, String address, byte[] data, String key) {
        this.service = service;
        this.address = address;
        this.data = data;
        this.key = key;
    }

    @Override
    public void call(final Subscriber<? super UpgradeResult> subscriber) {
        try {
            String url = BleTarget.of(address, CGGattAttributes.SERVICE_SPIRIT_SYNC_DATA, CGGattAttributes.SPIRIT_UEUPGRADE_DATA);
            // The data array is passed as given, with no Rk410Frames framing and no entity conversion.
            BleRequest request = new BleRequest(1, url, data, new Listener() {
                @Override
                public void onResponse(Object requestResult) {
                    // The cast assumes the value handed to the listener is an UpgradeResult or
                    // null; any other type throws ClassCastException.
                    subscriber.onNext((UpgradeResult) requestResult);
                    subscriber.onCompleted();
                }
            }, new ErrorListener() {
                @Override
                public void onErrorResponse(BleError error) {
                    subscriber.onError(error);
                }
            });
            // Unlike the other requests, this one gets its own DefaultRetryPolicy, built from 5 *
            // 1000, 0 and 1.0f.
            request.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 0, 1.0f));
            request.setAuthCodeCreator(service.mAuthCodeCreator);
            // This parser ignores the reply bytes and always returns null.
            request.setResponseDataParser(new ResponseDataParser() {
                @Override
                public Object parse(BleResponse response) {
                    return null;
                }
            });
            // The same key used here must be used to find this request in allRequest later.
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
