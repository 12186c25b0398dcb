package com.garvatec.ble;

import com.garvatec.ble.toolbox.AuthCodeDeliverer;

/**
 * Supplied by the app: asked for the vehicle's auth code on each new connection, it answers
 * through the deliverer, at once or later from another thread.
 */
public interface AuthCodeCreator {

    /**
     * The deliverer may be answered after this returns, from any thread.
     */
    void getAuthCode(AuthCodeDeliverer deliverer);
}
