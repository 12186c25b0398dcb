/*
 * Adapts the BasicBle connection to the RK410 device in three ways. dealAuth runs the
 * authorization handshake. effectiveResponse decides which incoming characteristic values answer
 * the pending request. notificationUUIDs lists the characteristics to subscribe to. During the
 * handshake, each auth notification becomes an AuthResult published on authResultSubject. Failures
 * are stored in the inherited throwable field as an AuthFailureError. Both success and failure
 * paths release the semaphore that dealAuth receives, so a thread blocked on it can continue.
 */
package com.garvatec.ble.toolbox.protocol;

import android.content.Context;

import com.polidea.rxandroidble.RxBleConnection;
import com.garvatec.ble.AuthFailureError;
import com.garvatec.ble.BleTarget;
import com.garvatec.ble.toolbox.BasicBle;
import com.garvatec.ble.toolbox.protocol.model.AuthResult;
import com.garvatec.convert.RkFieldConverter;
import com.garvatec.convert.exception.FieldConvertException;
import com.garvatec.convert.exception.RkFieldException;

import java.util.UUID;
import java.util.concurrent.Semaphore;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * 设备基类
 */
public class Rk410Ble extends BasicBle {

    /** 授权码处理结果订阅者 */
    private final PublishSubject authResultSubject = PublishSubject.create();

    public Rk410Ble(Context context) {
        super(context);
    }

    /**
     * Notification setup comes first, and the auth code is written from doOnNext, so the reply can
     * only arrive after the notification stream exists. The write's own subscription acts only on
     * errors. Each received notification, and each failure, releases the semaphore once.
     */
    @Override
    protected void dealAuth(final byte[] authCode,final int timeoutMills,final Semaphore semaphore) {
        //启用授权回复通知
        connectionObservable
                .flatMap(rxBleConnection -> rxBleConnection.setupNotification(
                        UUID.fromString(CGGattAttributes.SPIRIT_AUTH_CODE)))
                .doOnNext(notificationObservable->
                {
                    //写入授权码
                    connectionObservable
                            .flatMap(rxBleConnection -> rxBleConnection.writeCharacteristic(
                                    UUID.fromString(CGGattAttributes.SPIRIT_AUTH_CODE), authCode)
                            ).subscribe(
                                    bytes -> {},
                                    error -> authFailed("写入授权码失败", error, authCode, semaphore)
                    );
                })
                .flatMap(notificationObservable -> notificationObservable)
                .subscribe(bytes -> {
                    // A conversion error is only printed; result stays null and is then replaced
                    // by an error result.
                    AuthResult result = null;
                    try {
                        result = RkFieldConverter.bytes2entity(new AuthResult(), bytes);
                    } catch (IllegalAccessException | RkFieldException | FieldConvertException e) {
                        e.printStackTrace();
                    }
                    if (result == null) {
                        // The fallback result carries the device address from the current
                        // request's target.
                        result = AuthResult.error(BleTarget.address(request.getTarget()), authCode);
                    }
                    if (!result.isSuccess()) {
                        // A failed result still reaches subscribers and releases the semaphore;
                        // only throwable marks the failure.
                        throwable = new AuthFailureError(result.getResultDesc());
                    }
                    // Auth code and address are always set from local values, replacing whatever
                    // the parsed bytes held.
                    result.setAuthCode(authCode);
                    result.setConnectedDeviceAddress(BleTarget.address(request.getTarget()));
                    authResultSubject.onNext(result);
                    semaphore.release();
                }, error -> {
                    // Covers a failure to enable the notification as well as an error on the
                    // notification stream.
                    authFailed("注册鉴权通知失败", error, authCode, semaphore);
                });
    }

    /** Publishes a failure result for the code sent and releases the waiter. */
    private void authFailed(String message, Throwable error, byte[] authCode, Semaphore semaphore) {
        // throwable is set before the semaphore is released, so the failure is recorded by the
        // time the waiter resumes.
        throwable = new AuthFailureError(message, error);
        AuthResult result = AuthResult.error(BleTarget.address(request.getTarget()), authCode);
        result.setAuthCode(authCode);
        result.setConnectedDeviceAddress(BleTarget.address(request.getTarget()));
        authResultSubject.onNext(result);
        semaphore.release();
    }

    /**
     * A value counts as the reply only if it comes from the characteristic the current request
     * targets, with the formatType that characteristic expects. Write-parameter requests also
     * accept the parameter-reset characteristic. For example, a fault-data request with formatType
     * 2 fails on a 5-byte value and passes on a 6-byte one. Any other target returns false.
     */
    @Override
    protected boolean effectiveResponse(String characteristicUUID, int formatType, byte[] value) {
        boolean result = false;
        if (BleTarget.characteristic(request.getTarget()).equals(CGGattAttributes.SPIRIT_SYNCDATA)) {
            if (characteristicUUID.equals(CGGattAttributes.SPIRIT_SYNCDATA)
                    && formatType == 1) {
                result = true;
            }
        } else if (BleTarget.characteristic(request.getTarget()).equals(CGGattAttributes.SPIRIT_FAULTDATA)) {
            if (characteristicUUID.equals(CGGattAttributes.SPIRIT_FAULTDATA)
                    && formatType == 2 && value!=null && value.length>=6) {
                result = true;
            }
        } else if (BleTarget.characteristic(request.getTarget()).equals(CGGattAttributes.SPIRIT_WRT_PARAM)) {
            if ((characteristicUUID.equals(CGGattAttributes.SPIRIT_WRT_PARAM)
                    || characteristicUUID.equals(CGGattAttributes.SPIRIT_PARAM_RST))
                    && formatType == 2) {
                result = true;
            }
        } else if (BleTarget.characteristic(request.getTarget()).equals(CGGattAttributes.SPIRIT_KEYFUNC)) {
            if (characteristicUUID.equals(CGGattAttributes.SPIRIT_KEYFUNC)
                    && formatType == 2) {
                result = true;
            }
        } else if (BleTarget.characteristic(request.getTarget()).equals(CGGattAttributes.SPIRIT_UEUPGRADE)) {
            if (characteristicUUID.equals(CGGattAttributes.SPIRIT_UEUPGRADE)
                    && formatType == 2) {
                result = true;
            }
        } else if (BleTarget.characteristic(request.getTarget()).equals(CGGattAttributes.SPIRIT_UEUPGRADE_DATA)) {
            if (characteristicUUID.equals(CGGattAttributes.SPIRIT_UEUPGRADE_DATA)
                    && formatType == 0) {
                result = true;
            }
        }
        return result;
    }

    @Override
    protected String[] notificationUUIDs() {
        // SPIRIT_PARAM_RST is listed so replies to write-parameter requests can arrive on it; the
        // auth code characteristic is enabled separately in dealAuth.
        return new String[]{CGGattAttributes.SPIRIT_FAULTDATA, CGGattAttributes.SPIRIT_WRT_PARAM,
                CGGattAttributes.SPIRIT_PARAM_RST, CGGattAttributes.SPIRIT_KEYFUNC,
                CGGattAttributes.SPIRIT_UEUPGRADE, CGGattAttributes.SPIRIT_UEUPGRADE_DATA};
    }

    /**
     * 鉴权结果订阅者
     * @return PublishSubject<T>
     */
    public PublishSubject getAuthResultSubject() {
        // Always returns the same subject, and a PublishSubject delivers only results published
        // after subscribing.
        return authResultSubject;
    }
}
