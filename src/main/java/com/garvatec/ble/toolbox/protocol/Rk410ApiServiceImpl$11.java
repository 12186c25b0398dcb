/*
 * Observable.OnSubscribe that, for each subscriber, sends Rk410Frames.parameter(0, (byte) 15,
 * null) to SPIRIT_WRT_PARAM at the held address. This is the same characteristic and byte value as
 * $10, but with no payload, and the reply is emitted as a RemainderRangeStatus. The parser,
 * listener and error listener are all bound to the same subscriber. The request is stored in the
 * service's allRequest under the held key and then added to the request queue. Building is not
 * wrapped in a try block, so an exception from framing propagates out of call.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.ParseError;
import com.garvatec.ble.Rk410Frames;
import com.garvatec.ble.BleResponse;
import com.garvatec.ble.BleTarget;
import com.garvatec.ble.toolbox.BleRequest;
import com.garvatec.ble.toolbox.protocol.model.RemainderRangeStatus;
import com.garvatec.convert.RkFieldConverter;
import com.garvatec.convert.exception.FieldConvertException;
import com.garvatec.convert.exception.RkFieldException;

import rx.Observable;
import rx.Subscriber;

class Rk410ApiServiceImpl$11 implements Observable.OnSubscribe {
    final Rk410ApiServiceImpl service;
    final String val$address;
    final String val$key;

    Rk410ApiServiceImpl$11(Rk410ApiServiceImpl service, String str, String str2) {
        this.service = service;
        this.val$address = str;
        this.val$key = str2;
    }

    /**
     * Emits the value and then completes, so the stream ends after this single result.
     */
    static void _lambda$call$0(Subscriber subscriber, RemainderRangeStatus remainderRangeStatus) {
        subscriber.onNext(remainderRangeStatus);
        subscriber.onCompleted();
    }

    /**
     * Unlike the other parsers, this one passes the payload through Rk410Frames.parameterBlock before conversion. Any
     * failure becomes a ParseError and the method returns null.
     */
    static Object _lambda$call$1(Subscriber subscriber, BleResponse response) {
        RemainderRangeStatus remainderRangeStatus = null;
        try {
            // Only IllegalAccessException, RkFieldException and FieldConvertException are caught
            // here. Any other exception thrown by parameterBlock or by the converter leaves this
            // method.
            remainderRangeStatus = RkFieldConverter.bytes2entity(new RemainderRangeStatus(), Rk410Frames.parameterBlock(response.data));
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            subscriber.onError(new ParseError(e));
        } catch (RkFieldException e2) {
            e2.printStackTrace();
            subscriber.onError(new ParseError(e2));
        } catch (FieldConvertException e3) {
            e3.printStackTrace();
            subscriber.onError(new ParseError(e3));
        }
        return remainderRangeStatus;
    }

    @Override
    public void call(Object obj) {
        call((Subscriber) obj);
    }

    public void call(Subscriber subscriber) {
        BleRequest bleRequest = new BleRequest(1, BleTarget.of(this.val$address, CGGattAttributes.SERVICE_SPIRIT_SYNC_DATA, CGGattAttributes.SPIRIT_WRT_PARAM), Rk410Frames.parameter(0, (byte) 15, null), Rk410ApiServiceImpl$11$$Lambda$1.lambdaFactory$(subscriber), Rk410ApiServiceImpl$11$$Lambda$2.lambdaFactory$(subscriber));
        bleRequest.setAuthCodeCreator(this.service.mAuthCodeCreator);
        bleRequest.setResponseDataParser(Rk410ApiServiceImpl$11$$Lambda$3.lambdaFactory$(subscriber));
        // allRequest is written while holding its own monitor, and the entry is stored before the
        // request is added to the queue.
        synchronized (this.service.allRequest) {
            this.service.allRequest.put(this.val$key, bleRequest);
        }
        this.service.mRequestQueue.add(bleRequest);
    }
}
