/*
 * A Request carrying a method, a target uuid and the bytes to write. When the raw BleResponse
 * arrives, it is turned into T by the ResponseDataParser set through setResponseDataParser. A good
 * result is handed to the Listener, and a failed parse becomes a ParseError response. The parser
 * must be set before a response comes back.
 */
package com.garvatec.ble.toolbox;

import com.garvatec.ble.ParseError;
import com.garvatec.ble.Response;
import com.garvatec.ble.ErrorListener;
import com.garvatec.ble.Listener;
import com.garvatec.ble.BleResponse;
import com.garvatec.ble.Request;

public class BleRequest<T> extends Request<T> {

    private Listener<T> mListener;

    private final byte[] mWriteValue;

    private ResponseDataParser<T> mResponseDataParser;

    public BleRequest(int method, String uuid, byte[] writeValue,
                      Listener<T> listener, ErrorListener errorListener) {
        super(method, uuid, errorListener);
        mWriteValue = writeValue;
        mListener = listener;
    }

    @Override
    protected Response parseBleResponse(BleResponse bleResponse) {
        Response response;
        try {
            // Any exception from parsing, including a NullPointerException when no parser was set,
            // becomes a ParseError response rather than escaping.
            response = Response.successResponse(mResponseDataParser
                    .parse(bleResponse));
        } catch (Exception e) {
            response = Response.errorResponse(new ParseError(e));
        }
        return response;
    }

    @Override
    public byte[] getWriteValue() {
        return mWriteValue;
    }

    @Override
    protected void deliverResponse(T response) {
        // With no listener, the parsed result is dropped.
        if (mListener != null) {
            mListener.onResponse(response);
        }
    }

    public void setResponseDataParser(ResponseDataParser<T> responseDataParser) {
        mResponseDataParser = responseDataParser;
    }
}
