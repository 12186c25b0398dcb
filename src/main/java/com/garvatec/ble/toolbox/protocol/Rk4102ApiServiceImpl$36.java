/*
 * Builds and queues the firmware package check, command 0x05, once per subscription.
 * UpgradeFirmwareCheck is serialized by RkFieldConverter and wrapped by Rk4102Frames.upgradeStep.
 * The result goes to the same upgrade characteristic used by the end step. The answer is converted
 * to an UpgradeResult, delivered as a single value followed by completion. Errors from the
 * listener, the parser or the setup code end the subscription through onError. The request shares
 * the service's auth code creator and is registered under key before being queued.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.ParseError;
import com.garvatec.ble.BleTarget;
import com.garvatec.ble.DefaultRetryPolicy;
import com.garvatec.ble.Rk4102Frames;
import com.garvatec.ble.toolbox.BleRequest;
import com.garvatec.ble.toolbox.protocol.model.UpgradeFirmwareCheck;
import com.garvatec.ble.toolbox.protocol.model.UpgradeResult;
import com.garvatec.ble.ErrorListener;
import com.garvatec.ble.Listener;
import com.garvatec.convert.RkFieldConverter;
import com.garvatec.convert.exception.FieldConvertException;
import com.garvatec.convert.exception.RkFieldException;

import rx.Observable;
import rx.Subscriber;

/**
 * 固件包校验（命令 0x05）
 */
class Rk4102ApiServiceImpl$36  implements Observable.OnSubscribe<UpgradeResult> {

    final String address;
    final UpgradeFirmwareCheck upgradeFirmwareCheck;
    final Rk4102ApiServiceImpl this$0;
    /**
     * Identifier used to register this request in allRequest.
     */
    final String key;

    Rk4102ApiServiceImpl$36(Rk4102ApiServiceImpl service, String address, UpgradeFirmwareCheck upgradeFirmwareCheck, String key) {
        this.this$0 = service;
        this.address = address;
        this.upgradeFirmwareCheck = upgradeFirmwareCheck;
        this.key = key;
    }

    public void call(final Subscriber subscriber) {
        try {
            String address1 = BleTarget.of(address, CGGattAttributes.SERVICE_SPIRIT_SYNC_DATA, CGGattAttributes.SPIRIT_UEUPGRADE);
            byte [] bytes = RkFieldConverter.entity2bytes(upgradeFirmwareCheck);
            // Same framing path and response type as the end step; only the command byte and the
            // serialized entity differ.
            byte[] buffer = Rk4102Frames.upgradeStep((byte) 0x05, bytes);

            BleRequest request = new BleRequest<>(1, address1, buffer,
                (Listener<UpgradeResult>) response -> {
                    subscriber.onNext(response);
                    subscriber.onCompleted();
                },
                (ErrorListener) exception -> subscriber.onError(exception));

            // The same retry policy values are used by the end step.
            request.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1.0f));
            request.setAuthCodeCreator(this$0.mAuthCodeCreator);
            request.setResponseDataParser(response -> {
                UpgradeResult result = null;
                try {
                    // An empty or malformed reply that cannot be converted leads to a ParseError
                    // on the subscriber and a null return from this parser.
                    result = RkFieldConverter.bytes2entity(new UpgradeResult(), response.data);
                } catch (IllegalAccessException | RkFieldException | FieldConvertException exception) {
                    exception.printStackTrace();
                    subscriber.onError(new ParseError(exception));
                }
                return result;
            });

            synchronized (this$0.allRequest) {
                // Registration happens before the request is added to the queue.
                this$0.allRequest.put(key, request);
            }

            this$0.mRequestQueue

                .add(request);

        } catch (Exception exception1) {
            exception1.printStackTrace();
            subscriber.onError(exception1);
        }


    }
}
