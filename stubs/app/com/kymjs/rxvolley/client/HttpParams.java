package com.kymjs.rxvolley.client;

/**
 * Stand-in for RxVolley's HttpParams (not served): the request's JSON body.
 */
public class HttpParams {
    private String jsonParams;

    public void putJsonParams(String json) {
        jsonParams = json;
    }

    public String getJsonParams() {
        return jsonParams;
    }
}
