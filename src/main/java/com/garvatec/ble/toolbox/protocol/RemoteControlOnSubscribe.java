/*
 * Builds an Rx source that sends a single remote-control command to the device at this.address
 * through the SPIRIT_KEYFUNC characteristic. Each subscription creates a BleRequest holding the
 * command frame, the outer service's auth-code creator and a parser that turns the reply into a
 * RemoteControlResult. The request is registered under key in the shared allRequest map and then
 * enqueued on the outer request queue. A parsed reply is emitted once and the stream completes.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.ParseError;
import com.garvatec.ble.BleResponse;
import com.garvatec.ble.BleTarget;
import com.garvatec.ble.Rk4102Frames;
import com.garvatec.ble.toolbox.BleRequest;
import com.garvatec.ble.toolbox.ResponseDataParser;
import com.garvatec.ble.toolbox.protocol.model.RemoteControlResult;
import com.garvatec.ble.ErrorListener;
import com.garvatec.ble.Listener;
import com.garvatec.convert.RkFieldConverter;
import com.garvatec.convert.exception.FieldConvertException;
import com.garvatec.convert.exception.RkFieldException;

import rx.Observable;
import rx.Subscriber;

class RemoteControlOnSubscribe implements Observable.OnSubscribe<RemoteControlResult> {
    final String address;
    final String key;
    final Rk4102ApiServiceImpl outer;

    RemoteControlOnSubscribe(Rk4102ApiServiceImpl outer, String address, String key) {
        this.outer = outer;
        this.address = address;
        this.key = key;
    }

    /**
     * There is no surrounding try here, so an exception from BleTarget.of or Rk4102Frames.command
     * propagates out of call rather than going to onError as it does in the parameter subscribers.
     */
    public void call(final Subscriber<? super RemoteControlResult> subscriber) {
        String characteristic = BleTarget.of(this.address, CGGattAttributes.SERVICE_SPIRIT_SYNC_DATA, CGGattAttributes.SPIRIT_KEYFUNC);
        // Command frames take only the code, here 17, and no payload argument, unlike the
        // parameter frames.
        byte[] data = Rk4102Frames.command(17);
        Listener<RemoteControlResult> responseListener = result -> {
            subscriber.onNext(result);
            subscriber.onCompleted();
        };
        // Errors reported by the request layer go straight to the subscriber.
        ErrorListener errorListener = subscriber::onError;
        BleRequest request = new BleRequest(1, characteristic, data, responseListener, errorListener);
        request.setAuthCodeCreator(this.outer.mAuthCodeCreator);
        request.setResponseDataParser(new ResponseDataParser() {
            public Object parse(BleResponse fullData) {
                RemoteControlResult result = null;
                try {
                    // The reply is converted straight from fullData.data; on failure the subscriber
                    // gets a ParseError and null is returned.
                    return RkFieldConverter.bytes2entity(new RemoteControlResult(), fullData.data);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                    subscriber.onError(new ParseError(e));
                    return result;
                } catch (RkFieldException e2) {
                    e2.printStackTrace();
                    subscriber.onError(new ParseError(e2));
                    return result;
                } catch (FieldConvertException e3) {
                    e3.printStackTrace();
                    subscriber.onError(new ParseError(e3));
                    return result;
                }
            }
        });
        // Registration under key happens inside the map's lock and before the request is enqueued.
        synchronized (this.outer.allRequest) {
            this.outer.allRequest.put(this.key, request);
        }
        this.outer.mRequestQueue.add(request);
    }
}
