package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.AuthCodeCreator;
import com.garvatec.ble.RequestQueue;
import com.garvatec.ble.toolbox.BleRequest;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * What the two command services share: the queue their requests go to, the auth code creator each
 * request carries, and the request in flight under each call's key.
 */
abstract class RkApiServiceSupport {
    RequestQueue mRequestQueue;

    /**
     * The request in flight under each call's key, until its subscriber unsubscribes.
     */
    final HashMap allRequest = new HashMap();

    AuthCodeCreator mAuthCodeCreator;

    private final AtomicInteger keyCount = new AtomicInteger();

    RkApiServiceSupport(RequestQueue requestQueue) {
        mRequestQueue = requestQueue;
    }

    public void setAuthCodeCreator(AuthCodeCreator authCodeCreator) {
        mAuthCodeCreator = authCodeCreator;
    }

    /**
     * The key of one call: the address and the time, and a count, since two calls within one
     * millisecond (an upgrade's frames) must not share a key: unsubscribing from the first would
     * cancel the second.
     */
    String newKey(String address) {
        // For example, address "dev" at time 1000 with count 3 gives "dev1000-3". The count grows
        // on every call of this service instance.
        return address + System.currentTimeMillis() + "-" + keyCount.incrementAndGet();
    }

    /**
     * Cancels the request held under the key unless its result was delivered, and forgets it.
     */
    void cancelRequest(String key) {
        // Lookup, cancel and remove run under the same lock the subscribers hold when they put, so
        // a put and a cancel for one key do not interleave.
        synchronized (allRequest) {
            BleRequest request = (BleRequest) allRequest.get(key);
            if (request != null) {
                if (!request.hasHadResponseDelivered()) {
                    request.cancel();
                }
                allRequest.remove(key);
            }
        }
    }
}
