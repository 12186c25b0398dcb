package com.kymjs.rxvolley.client;

/**
 * Stand-in for RxVolley's HttpCallback (not served): the answer to a request, delivered on the
 * main thread.
 */
public abstract class HttpCallback {

    /** The response body of a 2xx answer. */
    public void onSuccess(String t) {
    }

    /** errorNo is the HTTP status, or -1 when no answer came; strMsg the body or the error. */
    public void onFailure(int errorNo, String strMsg) {
    }
}
