/*
 * Writes one block of upgrade bytes to a device's upgrade-data characteristic when subscribed.
 * call wraps the bytes exactly as given in a BleRequest. It sets a retry policy and the service's
 * auth-code creator, registers the request in service.allRequest under key, and then queues it.
 * The listener passes whatever response value it receives to the subscriber and completes it,
 * while errors and setup exceptions go to onError.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.BleResponse;
import com.garvatec.ble.BleTarget;
import com.garvatec.ble.DefaultRetryPolicy;
import com.garvatec.ble.toolbox.BleRequest;
import com.garvatec.ble.toolbox.ResponseDataParser;
import com.garvatec.ble.toolbox.protocol.model.UpgradeResult;
import com.garvatec.ble.Listener;

import rx.Observable;
import rx.Subscriber;

class UpgradeDataOnSubscribe implements Observable.OnSubscribe<UpgradeResult> {
    final Rk4102ApiServiceImpl service;
    final String address;
    /**
     * These bytes are sent as passed in, and no frame header is added in this class.
     */
    final byte[] data;
    final String key;

    UpgradeDataOnSubscribe(Rk4102ApiServiceImpl service,
                              String address,
                              byte[] data, String key) {
        this.service = service;
        this.address = address;
        this.data = data;
        this.key = key;
    }

    @Override public void call(Subscriber<? super UpgradeResult> subscriber) {
        try {
            final String route = BleTarget.of(address,
                    CGGattAttributes.SERVICE_SPIRIT_SYNC_DATA,
                    CGGattAttributes.SPIRIT_UEUPGRADE_DATA
            );
            final byte[] data = this.data;
            // The listener sends exactly one onNext and then onCompleted, so each subscription
            // covers a single packet.
            final BleRequest<UpgradeResult> request = new BleRequest<UpgradeResult>(
                    1,
                    route,
                    data,
                    new Listener<UpgradeResult>() {
                        @Override public void onResponse(UpgradeResult response) {
                            subscriber.onNext(response);
                            subscriber.onCompleted();
                        }
                    }, subscriber::onError
            );

            // The policy is built with 5000, 0 and 1.0f, the same values the start step uses; the
            // request step uses 30000 instead.
            request.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1.0f));
            request.setAuthCodeCreator(service.mAuthCodeCreator);
            request.setResponseDataParser(new ResponseDataParser<UpgradeResult>() {
                @Override public UpgradeResult parse(BleResponse response) {
                    // The reply to a data packet is not parsed into a result.
                    return null;
                }
            });

            // The request is registered under key before it is queued, in the same order as the
            // other upgrade steps.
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
