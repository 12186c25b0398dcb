/*
 * Worker thread that serves one blocking queue. Each request is checked for cancellation,
 * performed on the network, parsed, and passed to the delivery. Any failure is turned into a
 * posted error, so the loop keeps running.
 */
package com.garvatec.ble;

import java.util.concurrent.BlockingQueue;

/**
 * Takes requests from the queue one at a time, performs each on the network, parses the reply and
 * hands the result or the error to the delivery.
 */
public class NetworkDispatcher extends Thread {

    private final BlockingQueue<Request> mQueue;

    private final Network mNetwork;

    private final ResponseDelivery mDelivery;

    private volatile boolean mQuit = false;

    public NetworkDispatcher(BlockingQueue<Request> queue, Network network, ResponseDelivery delivery) {
        mQueue = queue;
        mNetwork = network;
        mDelivery = delivery;
    }

    public void quit() {
        // The flag is set before the interrupt so that the woken take() sees it and the thread
        // returns.
        mQuit = true;
        interrupt();
    }

    @Override
    public void run() {
        while (true) {
            Request request;
            try {
                request = mQueue.take();
            } catch (InterruptedException e) {
                if (mQuit) {
                    return;
                }
                // An interrupt without quit() is ignored, and the thread waits again.
                continue;
            }
            try {
                request.addMarker("network-queue-take");
                if (request.isCanceled()) {
                    request.finish("network-discard-cancelled");
                    continue;
                }
                BleResponse bleResponse = mNetwork.performRequest(request);
                request.addMarker("network-complete");
                Response response = request.parseBleResponse(bleResponse);
                request.addMarker("network-parse-complete");
                mDelivery.postResponse(request, response);
            } catch (BleError error) {
                mDelivery.postError(request, error);
            } catch (Exception e) {
                // Other exceptions, for example from parsing, are wrapped so that the error
                // listener receives a BleError.
                mDelivery.postError(request, new BleError(e));
            }
        }
    }
}
