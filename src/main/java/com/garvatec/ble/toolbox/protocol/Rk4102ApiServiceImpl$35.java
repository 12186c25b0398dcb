/*
 * Builds and queues the upgrade end request, command 0x03, once per subscription. It serializes
 * the end package with RkFieldConverter, frames it with Rk4102Frames.upgradeStep and targets the
 * SPIRIT_UEUPGRADE characteristic of the SERVICE_SPIRIT_SYNC_DATA service. A reply is parsed into
 * an UpgradeResult, emitted once and then completed. Listener errors, parse failures and any
 * exception while building go to onError. The request is stored in the owning service's allRequest
 * under key before it joins mRequestQueue.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.ParseError;
import com.garvatec.ble.BleTarget;
import com.garvatec.ble.DefaultRetryPolicy;
import com.garvatec.ble.Rk4102Frames;
import com.garvatec.ble.toolbox.BleRequest;
import com.garvatec.ble.toolbox.protocol.model.UpgradeEndPackage;
import com.garvatec.ble.toolbox.protocol.model.UpgradeResult;
import com.garvatec.ble.ErrorListener;
import com.garvatec.ble.Listener;
import com.garvatec.convert.RkFieldConverter;
import com.garvatec.convert.exception.FieldConvertException;
import com.garvatec.convert.exception.RkFieldException;

import rx.Observable;
import rx.Subscriber;

/**
 * 发送升级结束包（命令 0x03）
 */
class Rk4102ApiServiceImpl$35  implements Observable.OnSubscribe<UpgradeResult> {

    final String address;
    final UpgradeEndPackage upgradeEndPackage;
    final Rk4102ApiServiceImpl this$0;
    /**
     * Key under which the request is recorded in the owning service's allRequest.
     */
    final String key;

    Rk4102ApiServiceImpl$35(Rk4102ApiServiceImpl service, String address, UpgradeEndPackage upgradeEndPackage, String key) {
        this.this$0 = service;
        this.address = address;
        this.upgradeEndPackage = upgradeEndPackage;
        this.key = key;
    }

    public void call(final Subscriber subscriber) {
        try {
            String address1 = BleTarget.of(address, CGGattAttributes.SERVICE_SPIRIT_SYNC_DATA, CGGattAttributes.SPIRIT_UEUPGRADE);
            byte []bytes = RkFieldConverter.entity2bytes(upgradeEndPackage);
            // The command byte 0x03 is what separates this step from the firmware check, which
            // sends 0x05 through the same helper and characteristic.
            byte[] buffer = Rk4102Frames.upgradeStep((byte) 0x03, bytes);

            BleRequest request = new BleRequest<>(1, address1, buffer,
                (Listener<UpgradeResult>)
                                                    response -> {
                    subscriber.onNext(response);
                    subscriber.onCompleted();
            },
                (ErrorListener) exception -> subscriber.onError(exception));


            request.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1.0f));
            request.setAuthCodeCreator(this$0.mAuthCodeCreator);
            request.setResponseDataParser(response -> {
                // If conversion fails, the subscriber receives a ParseError wrapping the cause and
                // the parser returns null.
                UpgradeResult result = null;
                try {
                    result = RkFieldConverter.bytes2entity(new UpgradeResult(), response.data);
                } catch (IllegalAccessException | RkFieldException | FieldConvertException exception) {
                    exception.printStackTrace();
                    subscriber.onError(new ParseError(exception));
                }
                return result;
            });

            // Writes to allRequest are made while holding its monitor, because every subscription
            // on the same service writes to this one object.
            synchronized (this$0.allRequest) {
                this$0.allRequest.put(key, request);
            }

            this$0.mRequestQueue
                .add(request);
        } catch (Exception e) {
            e.printStackTrace();
            subscriber.onError(e);
        }

    }
}
