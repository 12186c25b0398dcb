/*
 * Hands each parsed result or error to its request on the handler's thread. There, cancellation is
 * checked again, and the request is finished unless the response is intermediate.
 */
package com.garvatec.ble;

import android.os.Handler;

/**
 * Delivers results and errors on the Handler's thread (the main thread for RequestQueue's own).
 */
public class ExecutorDelivery implements ResponseDelivery {

    private final Handler mHandler;

    public ExecutorDelivery(Handler handler) {
        mHandler = handler;
    }

    @Override
    public void postResponse(Request request, Response response) {
        // Only successful responses mark the request as delivered; errors leave the flag as it
        // was.
        request.markDelivered();
        request.addMarker("post-response");
        mHandler.post(new ResponseDeliveryRunnable(request, response));
    }

    @Override
    public void postError(Request request, BleError error) {
        request.addMarker("post-error");
        mHandler.post(new ResponseDeliveryRunnable(request, Response.errorResponse(error)));
    }

    private static class ResponseDeliveryRunnable implements Runnable {
        private final Request mRequest;
        private final Response mResponse;

        ResponseDeliveryRunnable(Request request, Response response) {
            mRequest = request;
            mResponse = response;
        }

        @Override
        public void run() {
            // A cancel made after parsing but before this runs still stops both listeners from
            // being called.
            if (mRequest.isCanceled()) {
                mRequest.finish("canceled-at-delivery");
                return;
            }
            if (mResponse.isSuccess()) {
                mRequest.deliverResponse(mResponse.result);
            } else {
                mRequest.deliverError(mResponse.error);
            }
            // An intermediate response leaves the request open in its queue so further responses
            // can follow; any other response ends it.
            if (mResponse.intermediate) {
                mRequest.addMarker("intermediate-response");
            } else {
                mRequest.finish("done");
            }
        }
    }
}
