package com.garvatec.ble.toolbox;

import com.garvatec.ble.BleResponse;

public interface ResponseDataParser {

    /**
     * Any exception thrown here turns into a ParseError in BleRequest.
     */
    Object parse(BleResponse response);
}
