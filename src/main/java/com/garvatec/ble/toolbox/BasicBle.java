/*
 * Runs one BLE read or write at a time against the device each request addresses, reconnecting and
 * authenticating whenever that device changes. performRequest resolves the address to a device.
 * For a new device it fetches an auth code, scans up to 5 seconds for the device, opens one shared
 * connection, hands authentication to the subclass through dealAuth and subscribes to the
 * subclass's notification characteristics, then loops back. Once the device reports CONNECTED it
 * issues the read or write and blocks on this object's monitor until Rx callbacks fill
 * responseContents or throwable through postResponse or postError. Subclasses decide through
 * effectiveResponse which incoming packet answers the request.
 */
package com.garvatec.ble.toolbox;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;

import com.polidea.rxandroidble.RxBleClient;
import com.polidea.rxandroidble.RxBleConnection;
import com.polidea.rxandroidble.RxBleDevice;
import com.polidea.rxandroidble.RxBleScanResult;
import com.polidea.rxandroidble.utils.ConnectionSharingAdapter;
import com.garvatec.ble.BleError;
import com.garvatec.ble.BleLog;
import com.garvatec.ble.DeviceNonsupportError;
import com.garvatec.ble.IllegalAuthCodeError;
import com.garvatec.ble.TimeoutError;
import com.garvatec.ble.AuthCodeDecryptor;
import com.garvatec.ble.BleResponse;
import com.garvatec.ble.HexUtils;
import com.garvatec.ble.Network;
import com.garvatec.ble.Request;
import com.garvatec.ble.RetryPolicy;
import com.garvatec.ble.BleTarget;

import java.util.UUID;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public abstract class BasicBle implements Network {

    /**
     * Seeded with DISCONNECTED so a subscriber gets a current state at once; fed from the device's
     * own state stream after a connect.
     */
    private final BehaviorSubject<RxBleConnection.RxBleConnectionState> connectionStateSubject = BehaviorSubject.create(RxBleConnection.RxBleConnectionState.DISCONNECTED);
    /**
     * An emission here completes the shared connection through takeUntil, which closes the link
     * and, via doOnUnsubscribe, clears connectionObservable.
     */
    private PublishSubject<Void> disconnectTriggerSubject = PublishSubject.create();
    /**
     * Stays null below Android 4.3 (API 18), which makes observeConnectionStateChanges and
     * performRequest throw DeviceNonsupportError.
     */
    private RxBleClient rxBleClient;
    /**
     * performRequest compares this by reference with the device for the request's address to
     * decide whether to reconnect; null forces a reconnect.
     */
    private RxBleDevice bleDevice;
    /**
     * One stream shared by authentication, notifications and every read or write; null before the
     * first connect and again after the connection is torn down.
     */
    protected Observable<RxBleConnection> connectionObservable;
    protected Context context;
    /**
     * The request in progress and the two result slots the Rx callbacks fill; both slots still
     * null after the wait counts as a timeout.
     */
    protected Request request;
    protected Throwable throwable;
    protected byte[] responseContents;

    public RxBleClient getRxBleClient() {
        return rxBleClient;
    }

    public Observable<RxBleConnection.RxBleConnectionState> observeConnectionStateChanges() throws
            DeviceNonsupportError {
        if (rxBleClient == null)
            throw new DeviceNonsupportError();
        // distinctUntilChanged drops a state equal to the previous one, so CONNECTED followed by
        // CONNECTED is delivered once.
        return connectionStateSubject.distinctUntilChanged();
    }

    public BasicBle(Context context) {
        this.context = context;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            rxBleClient = RxBleClient.create(context);
        }
    }

    /**
     * The retry policy decides: returning normally allows another attempt and logs a retry marker,
     * while a BleError from it is rethrown after a give-up marker.
     */
    private static void attemptRetryOnException(String logPrefix, Request request,
                                                BleError exception) throws BleError {
        RetryPolicy retryPolicy = request.getRetryPolicy();
        // Read before retry is called, so both markers show the timeout of the attempt that just
        // failed even if the policy changes it.
        int oldTimeout = request.getTimeoutMs();
        try {
            retryPolicy.retry(exception);
        } catch (BleError e) {
            request.addMarker(
                    String.format("%s-timeout-giveup [timeout=%s]", logPrefix, oldTimeout));
            throw e;
        }
        request.addMarker(String.format("%s-retry [timeout=%s]", logPrefix, oldTimeout));
    }

    /**
     * Subclass hook run right after the shared connection is built; it receives the decoded auth
     * bytes, the RSSI from the auth-code lookup and the semaphore performRequest is waiting on.
     */
    protected abstract void dealAuth(final byte[] byAuth, final int rssi, Semaphore semaphore);

    /**
     * Runs when the shared connection is unsubscribed, so the next connect builds a fresh stream.
     */
    final void clearSubscription() {
        connectionObservable = null;
    }

    /**
     * Runs on the thread that delivers the auth code; failures are stored in throwable and
     * reported by releasing semaphore rather than thrown.
     */
    private void connectAndEnableNotification(final byte[] byAuth, final int rssi, Semaphore semaphore) throws
            InterruptedException {
        // This thread waits until the scan sees the target, the scan fails, or 5 seconds pass.
        final Semaphore scanSemaphore = new Semaphore(0);
        final Subscription subscription = rxBleClient.scanBleDevices().observeOn
                (AndroidSchedulers.mainThread()).subscribe(
                new Action1<RxBleScanResult>() {
                    @Override
                    public void call(RxBleScanResult result) {
                        // Reference comparison: it matches only if the scan yields the same
                        // RxBleDevice instance getBleDevice returned; repeated matches add extra
                        // permits, but only one is awaited.
                        if (bleDevice == result.getBleDevice()) {
                            scanSemaphore.release();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable1) {
                        throwable = throwable1;
                        scanSemaphore.release();
                    }
                });

        // Scan timeout: record a BleError wrapping a TimeoutException, stop scanning and wake
        // performRequest, which throws it.
        if (!scanSemaphore.tryAcquire(5000, TimeUnit.MILLISECONDS)) {
            throwable = new BleError("没有找到车", new TimeoutException());
            subscription.unsubscribe();
            semaphore.release();
            return;
        }

        subscription.unsubscribe();
        if (throwable != null) {
            semaphore.release();
            return;
        }

        //处理外部连接状态的改变
        Observable<RxBleConnection.RxBleConnectionState> stateObservable = bleDevice
                .observeConnectionStateChanges();
        // Mirrors the device's own state changes into connectionStateSubject for
        // observeConnectionStateChanges.
        stateObservable.subscribe(new Action1<RxBleConnection.RxBleConnectionState>() {
            @Override
            public void call(RxBleConnection.RxBleConnectionState onConnectionStateChange) {
                connectionStateSubject.onNext(onConnectionStateChange);
            }
        });
        // autoConnect is false; ConnectionSharingAdapter lets dealAuth, each notification and each
        // later request subscribe without opening a second connection.
        connectionObservable = bleDevice.establishConnection(context, false).takeUntil(disconnectTriggerSubject)
                .doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        clearSubscription();
                    }
                }).compose(new ConnectionSharingAdapter());
        dealAuth(byAuth,rssi,semaphore);
        String[] uuids = notificationUUIDs();
        if(uuids!=null) {
            for (String uuid : uuids) {
                setupNotification(uuid);
            }
        }
        // With no auth bytes and no notification characteristics nothing else would release
        // semaphore, so the first emitted connection releases it here. In other cases only
        // dealAuth or a failure above releases it; otherwise performRequest times out after 35
        // seconds.
        if(byAuth == null && (uuids == null || uuids.length ==0 )) {
            connectionObservable.subscribe(new Action1<Object>() {
                @Override
                public void call(Object o) {
                    semaphore.release();
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable1) {
                    throwable = new BleError(throwable1);
                    semaphore.release();
                }
            });
        }
    }

    protected abstract String[] notificationUUIDs();

    private boolean isConnected() {
        return bleDevice.getConnectionState() == RxBleConnection.RxBleConnectionState.CONNECTED;
    }

    /**
     * Synchronized, so it runs only while performRequest is inside wait() or outside the method;
     * channel is 2 for notifications, 1 for read results, 0 for write results.
     */
    private synchronized void postResponse(String uuid, int channel, byte[] contents) {
        if (BleLog.isDEBUG()) {
            // Logs only the first dash-separated group of the UUID, e.g. 0000ffe1 for
            // 0000ffe1-0000-1000-8000-00805f9b34fb, and an empty string for null.
            BleLog.d("uuid:%s channel:%s value:%s", uuid != null && uuid.split("-").length >
                            0 ? uuid.split("-")[0] : "", channel,
                    contents != null ? HexUtils.bytesToHex(contents) : "");
        }
        // Packets arriving after this request's response was delivered are dropped.
        if (request.hasHadResponseDelivered()) {
            return;
        }

        // Only a packet the subclass accepts becomes the response; others, such as unrelated
        // notifications, are ignored and the wait continues.
        if (effectiveResponse(uuid, channel, contents)) {
            if (BleLog.isDEBUG()) {
                BleLog.d("Hit uuid:%s channel:%s value:%s", uuid != null && uuid.split("-").length >
                                0 ? uuid.split("-")[0] : "", channel,
                        contents != null ? HexUtils.bytesToHex(contents) : "");
            }
            responseContents = contents;
            // Wakes the wait in performRequest; another accepted packet arriving before it resumes
            // would overwrite responseContents.
            notifyAll();
        }
    }

    protected abstract boolean effectiveResponse(String uuid, int channel, byte[] contents);

    /**
     * Synchronized like postResponse; it wakes the waiting request, and performRequest retries
     * only a TimeoutException.
     */
    final synchronized void postError(Throwable error) {
        this.throwable = error;
        notifyAll();
    }

    /**
     * Each setupNotification emission is itself a stream of values, so the second flatMap flattens
     * it into single byte arrays.
     */
    private void setupNotification(String uuid) {
        connectionObservable
                .flatMap(new Func1<RxBleConnection, Observable<Observable<byte[]>>>() {
                    @Override
                    public Observable<Observable<byte[]>> call(RxBleConnection rxBleConnection) {
                        // An invalid UUID string makes fromString throw inside the stream, which
                        // reaches postError.
                        return rxBleConnection.setupNotification(UUID
                                .fromString(uuid));
                    }
                })
                .flatMap(new Func1<Observable<byte[]>, Observable<byte[]>>() {
                    @Override
                    public Observable<byte[]> call(Observable<byte[]> observable) {
                        return observable;
                    }
                })
                .subscribe(new Action1<byte[]>() {
                    @Override
                    public void call(byte[] contents) {
                        postResponse(uuid, 2, contents);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        postError(throwable);
                    }
                });
    }

    private void triggerDisconnect() {
        disconnectTriggerSubject.onNext(null);
    }

    /**
     * Clearing bleDevice makes the next performRequest reconnect even for the same address.
     */
    public void closeConnection() {
        bleDevice = null;
        triggerDisconnect();
    }

    @Override
    public synchronized BleResponse performRequest(Request request) throws BleError {
        this.request = request;
        // Measured once, so the reported time includes reconnecting and every retry.
        long requestStartTime = SystemClock.elapsedRealtime();

        try {
            // Each pass either connects, issues the request, or forgets a disconnected device;
            // only a response or an exception leaves the loop.
            while (true) {
                if (rxBleClient == null) {
                    throw new DeviceNonsupportError();
                }
                RxBleDevice rxBleDevice = rxBleClient.getBleDevice(BleTarget.address(this.request.getTarget()));
                // A different device, or none yet, means connect first; after a successful connect
                // the loop repeats and reaches the isConnected branch.
                if (bleDevice != rxBleDevice) {
                    triggerDisconnect();
                    bleDevice = rxBleDevice;
                    responseContents = null;
                    throwable = null;
                    //认证
                    final Semaphore semaphore = new Semaphore(0);
                    // The callback runs the decode, scan and connect, and releases semaphore on a
                    // failed lookup or decode.
                    this.request.getAuthCodeCreator().getAuthCode(new AuthCodeDeliverer() {
                        @Override
                        public void postAuthCode(String authCode, int rssi, BleError cause) {
                            if (cause != null) {
                                throwable = cause;
                                semaphore.release();
                                return;
                            }
                            try {
                                // decodeAuthCode throws IllegalAuthCodeError for a code it cannot
                                // decode; that and interruption are stored in throwable rather
                                // than escaping the callback.
                                connectAndEnableNotification(AuthCodeDecryptor.decodeAuthCode(authCode), rssi,semaphore);
                            } catch (InterruptedException e) {
                                throwable = e;
                                semaphore.release();
                            } catch (IllegalAuthCodeError illegalAuthCodeError) {
                                throwable = illegalAuthCodeError;
                                semaphore.release();
                            }
                        }
                    });

                    // Holds the monitor for up to 35 seconds, covering the auth-code lookup, the
                    // 5-second scan and authentication.
                    if (!semaphore.tryAcquire(35000L, TimeUnit.MILLISECONDS)) {
                        throwable = new TimeoutException();
                    }

                    // A failed connect leaves bleDevice set, so a later call for the same address
                    // reaches the isConnected check, which clears it if not connected and
                    // reconnects on the next pass.
                    if (throwable != null) {
                        if (throwable instanceof BleError)
                            throw (BleError) throwable;
                        else
                            throw new BleError(throwable);
                    }
                } else if (isConnected()) {
                    // Clears results of earlier attempts so the check after the wait sees only
                    // this one.
                    responseContents = null;
                    throwable = null;
                    if (BleLog.isDEBUG()) {
                        String uuid = BleTarget.characteristic(this.request.getTarget());
                        int method = this.request.getMethod();
                        byte[] data = this.request.getWriteValue();
                        BleLog.d("uuid:%s channel:%s value:%s", uuid != null && uuid.split("-").length >
                                0 ? uuid.split("-")[0] : "", method,
                                data != null ? HexUtils.bytesToHex(data) : "");
                    }
                    // Method 0 reads and 1 writes the target characteristic; any other value
                    // issues nothing, so the wait ends as a timeout.
                    switch (this.request.getMethod()) {
                        case 0:
                            connectionObservable
                                    .flatMap(new Func1<RxBleConnection, Observable<byte[]>>() {
                                        @Override
                                        public Observable<byte[]> call(RxBleConnection rxBleConnection) {
                                            return rxBleConnection.readCharacteristic(BleTarget.characteristicUuid(BasicBle.this.request.getTarget
                                                    ()));
                                        }
                                    }).subscribe(new Action1<byte[]>() {
                                @Override
                                public void call(byte[] contents) {
                                    postResponse(BleTarget.characteristicUuid(BasicBle.this.request.getTarget()).toString(), 1, contents);
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    postError(throwable);
                                }
                            });
                            break;
                        case 1:
                            connectionObservable
                                    .flatMap(new Func1<RxBleConnection, Observable<byte[]>>() {
                                        @Override
                                        public Observable<byte[]> call(RxBleConnection rxBleConnection) {
                                            return rxBleConnection.writeCharacteristic
                                                    (BleTarget.characteristicUuid(BasicBle.this.request.getTarget()),
                                                            BasicBle.this.request.getWriteValue());
                                        }
                                    }).subscribe(new Action1<byte[]>() {
                                @Override
                                public void call(byte[] contents) {
                                    // Whatever the write emits is posted on channel 0;
                                    // effectiveResponse decides whether that completes the request
                                    // or a notification must.
                                    postResponse(BleTarget.characteristicUuid(BasicBle.this.request.getTarget()).toString(), 0, contents);
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    postError(throwable);
                                }
                            });
                            break;
                    }
                    // A timeout of 0 waits until notified, with no limit.
                    wait(this.request.getTimeoutMs());
                    // Neither slot filled means the time ran out or the wait woke without a
                    // result; both count as a timeout.
                    if (responseContents == null && throwable == null) {
                        throwable = new TimeoutException();
                    }

                    if (throwable != null) {
                        // Only timeouts are retried; any other stored error is wrapped and ends
                        // the request.
                        if (!(throwable instanceof TimeoutException))
                            throw new BleError(throwable);
                        // Throws if the policy gives up; otherwise the next pass resends the same
                        // read or write, reconnecting first if the device changed or dropped.
                        attemptRetryOnException("performRequest", this.request,
                                new TimeoutError());
                        continue;
                    }

                    return new BleResponse(responseContents, SystemClock.elapsedRealtime() - requestStartTime);
                } else {
                    // Forgetting a disconnected device makes the next pass reconnect from scratch.
                    bleDevice = null;
                }
            }
        } catch (InterruptedException e) {
            // Interruption while waiting on the semaphore or the monitor ends the request.
            throw new BleError(e);
        }
    }
}
