/*
 * Entry point for the library. It creates one Rk410Ble link and uses it as the Network for a
 * single-dispatcher RequestQueue, started at once. The queue is then wrapped in both the Rk410 API
 * service and the Yadea API service, so commands from either service go through the same queue and
 * dispatcher thread. Connection-state changes and auth results come as Rx streams straight from
 * the link object.
 */
package com.garvatec.ble.toolbox;

import android.content.Context;

import com.garvatec.ble.DeviceNonsupportError;
import com.garvatec.ble.QueueSizeOutOfBoundError;
import com.garvatec.ble.RequestQueue;
import com.garvatec.ble.toolbox.protocol.Rk4102ApiServiceImpl;
import com.garvatec.ble.toolbox.protocol.Rk410ApiService;
import com.garvatec.ble.toolbox.protocol.Rk410ApiServiceImpl;
import com.garvatec.ble.toolbox.protocol.Rk410Ble;
import com.garvatec.ble.toolbox.protocol.custom.YadeaApiService;
import com.garvatec.ble.toolbox.protocol.custom.YadeaApiServiceImpl;

import rx.Observable;
import rx.subjects.PublishSubject;

public class RkBluetoothClient {

    private RequestQueue mRequestQueue;
    private Rk410ApiService mRk410ApiService;
    private Rk410Ble ble;
    private YadeaApiService yadeaApiService;

    public static RkBluetoothClient create(Context context) {
        return new RkBluetoothClient(context);
    }

    private RkBluetoothClient(Context context) {
        ble = new Rk410Ble(context);
        mRequestQueue = new RequestQueue(ble);
        // Started in the constructor, so callers can issue requests as soon as create returns.
        mRequestQueue.start();
        mRk410ApiService = new Rk410ApiServiceImpl(mRequestQueue);
        // The Yadea service works through an Rk4102 implementation built on the same queue.
        yadeaApiService = new YadeaApiServiceImpl(new Rk4102ApiServiceImpl(mRequestQueue));
    }

    public void disconnect() {
        // Closes only the BLE link; the request queue and its dispatcher thread keep running.
        ble.closeConnection();
    }

    public Rk410ApiService getRk410ApiService() {
        return mRk410ApiService;
    }

    public YadeaApiService getYadeaApiService(){
        return yadeaApiService;
    }

    public Observable observeConnectionStateChanges() throws DeviceNonsupportError {
        return ble.observeConnectionStateChanges();
    }

    /**
     * 注册鉴权结果
     */
    public PublishSubject observeAuthResult(){
        // Returns the link's own PublishSubject, so a subscriber sees only results emitted after
        // it subscribes.
        return ble.getAuthResultSubject();
    }

    /**
     * 设置连接池大小
     */
    public void setQueueSize(int queueSize) throws QueueSizeOutOfBoundError {
        // Values outside 1 to 5 throw QueueSizeOutOfBoundError; the running queue's dispatcher
        // array keeps the size set when it was built.
        mRequestQueue.setPoolSize(queueSize);
    }

}
