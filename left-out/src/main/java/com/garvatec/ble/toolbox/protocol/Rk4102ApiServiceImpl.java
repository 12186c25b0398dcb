/*
 * Exposes each RK4102 vehicle command as an RxJava Observable that, when subscribed, builds the
 * matching BleRequest, adds it to mRequestQueue and passes the outcome to the subscriber. Every
 * command method follows one pattern. It builds a key from its name, the device id and the current
 * millisecond time. It returns an immediate QueueBeFullError if mRequestQueue.d() is above s.a at
 * call time. Otherwise a flatMap creates the request inside Observable.create, wires a
 * RespProtocol.Parser for replies and an AndroidCallback for failures, and records the request in
 * allRequest under the key. A doOnUnsubscribe action on the same map cancels the request if no
 * response was delivered yet and drops the entry. No method here calls onCompleted, so a stream
 * ends only through onError or an unsubscribe.
 */
package com.garvatec.ble.toolbox.protocol;

import com.garvatec.ble.AuthCodeCreator;
import com.garvatec.ble.QueueBeFullError;
import com.garvatec.ble.s;
import com.garvatec.ble.toolbox.BleRequest;
import com.garvatec.ble.toolbox.protocol.model.BatteryParameter;
import com.garvatec.ble.toolbox.protocol.model.CallAndMsgParameter;
import com.garvatec.ble.toolbox.protocol.model.CustParameter;
import com.garvatec.ble.toolbox.protocol.model.ElectricMachineParameter;
import com.garvatec.ble.toolbox.protocol.model.GearParameter;
import com.garvatec.ble.toolbox.protocol.model.MotorControllerParameter;
import com.garvatec.ble.toolbox.protocol.model.RK4102ECUParameter;
import com.garvatec.ble.toolbox.protocol.model.RemoteController;
import com.garvatec.ble.toolbox.protocol.model.SpeedParameter;
import com.garvatec.ble.toolbox.protocol.model.TurboParameter;
import com.garvatec.ble.toolbox.protocol.model.UpgradeEndPackage;
import com.garvatec.ble.toolbox.protocol.model.UpgradeFirmware;
import com.garvatec.ble.toolbox.protocol.model.UpgradeFirmwareCheck;
import com.garvatec.ble.toolbox.protocol.model.UpgradeStartPackage;

import java.util.HashMap;

import rx.Observable;
import rx.Observable.OnSubscribe;
import rx.Subscriber;
import rx.functions.Action0;
import rx.functions.Func1;

/**
 * RK4102 蓝牙接口实现
 */
public class Rk4102ApiServiceImpl implements Rk4102ApiService {
    /**
     * Every command method adds its BleRequest to this queue and compares its d() value with s.a
     * before building a stream. The constructor sets it and nothing here reassigns it.
     */
    s mRequestQueue;
    /**
     * Holds pending requests keyed by the per-call requestKey. A subscription puts its request
     * here and the matching unsubscribe action takes it out again. The map is raw, so lookups cast
     * values back to BleRequest, and every unsubscribe action synchronizes on this one instance.
     */
    final HashMap allRequest = new HashMap();
    /**
     * Holds null until setAuthCodeCreator is called.
     */
    AuthCodeCreator mAuthCodeCreator;

    /**
     * Each command method calls mRequestQueue.d() the moment it is invoked, so the queue given
     * here must be non-null before any of them runs.
     */
    public Rk4102ApiServiceImpl(s mRequestQueue) {
        this.mRequestQueue = mRequestQueue;
    }

    /**
     * 设置认证码生成器
     */
    @Override
    public void setAuthCodeCreator(AuthCodeCreator authCodeCreator) {
        // A later call replaces the earlier creator, and passing null clears it.
        this.mAuthCodeCreator = authCodeCreator;
    }

    /**
     * 获取车辆状态
     */
    @Override
    public Observable getVehicleStatus(String deviceID) {
        // 每次调用使用独立的键, 取消订阅时只取消本次请求
        String requestKey = "getVehicleStatus" + deviceID + System.currentTimeMillis();
        // The queue check runs when getVehicleStatus is called, not when the result is subscribed.
        // An Observable obtained while the queue was within the limit still enqueues later even if
        // the queue has filled since. One obtained while the queue was over the limit errors on
        // every subscription. Only a d() strictly greater than s.a fails; an equal value passes.
        return
                (mRequestQueue.d() >  s.a) ? Observable.error(new QueueBeFullError("队列任务数已达上限"))
                        : Observable.just(deviceID)
                        .flatMap(new Func1() {
                            // Observable.just emits the device id exactly once, so this function
                            // runs once per subscription. Its argument m is that same id, but the
                            // body uses the captured deviceID instead.
                            @Override
                            public Observable call(Object m) {
                                // Observable.create defers the work, so nothing is added to the
                                // queue until something subscribes. Each further subscription runs
                                // this block again, enqueues a new request under the same
                                // requestKey and replaces the earlier map entry.
                                return Observable.create(new OnSubscribe() {
                                    @Override
                                    public void call(Object o) {
                                        // Declared here so that the assignment inside the add call
                                        // below leaves it holding exactly the request that was
                                        // enqueued. The hook and the map entry then refer to that
                                        // same object.
                                        BleRequest mRequest;
                                        // Replies reach the subscriber through this parser's two
                                        // onCmd overloads. Each casts o to Subscriber because
                                        // OnSubscribe is used raw here.
                                        mRequestQueue.add(mRequest = new VehicleStatusRequest(deviceID, new RespProtocol.Parser() {
                                            // The int overload ignores its argument and ends the
                                            // stream with a RespondError whose text marks the
                                            // response as null, so the subscriber never gets a
                                            // value on this path.
                                            @Override
                                            public Object onCmd(int p1) {
                                                ((Subscriber) o).onError(new RespondError("获取车辆状态失败 ,response null", "onCmd", "onError"));
                                                // Every parser overload in this class returns null
                                                // after notifying the subscriber.
                                                return null;
                                            }

                                            // The whole VehicleStatusRespond is emitted as the
                                            // single value. Commands such as lock emit only a
                                            // result field instead.
                                            @Override
                                            public Object onCmd(VehicleStatusRespond p1) {
                                                ((Subscriber) o).onNext(p1);
                                                return null;
                                            }
                                        }, null));
                                        // The hook reports failures that do not come back through
                                        // the parser. onFail emits a RespondError whose message is
                                        // the status-failure text, a space and err.code, so a code
                                        // of 7 ends the message with " 7". The other three
                                        // callbacks are empty, so progress and finish notices
                                        // never reach the subscriber.
                                        mRequest.setAndroidHook(new BleRequest.AndroidCallback() {
                                            @Override
                                            public void onFail(BleResponse.Err err) {
                                                ((Subscriber) o).onError(new RespondError("获取车辆状态失败 " + err.code, "onCmd", "onError"));
                                            }

                                            // Progress values are discarded, so subscribers see at
                                            // most one value or one error per request.
                                            @Override
                                            public void onProgress(double bit) {

                                            }

                                            @Override
                                            public void onGoing() {

                                            }

                                            @Override
                                            public void onFinish() {

                                            }
                                        });
                                        // The request is registered only after it is enqueued and
                                        // hooked. Until this line runs, the unsubscribe action
                                        // below finds nothing under requestKey.
                                        allRequest.put(requestKey, mRequest);
                                    }
                                });
                            }
                        }).doOnUnsubscribe(new Action0() {
                    // Runs when the subscriber unsubscribes. For this key, this is the only place
                    // that removes the map entry.
                    @Override
                    public void call() {
                        // Locks the shared map so that the get and remove below are not
                        // interleaved with another call's cleanup.
                        synchronized (allRequest) {
                            // The key was fixed when getVehicleStatus was called, so this finds
                            // only this call's request, or the newest one if the Observable was
                            // subscribed more than once.
                            BleRequest req = (BleRequest) allRequest.get(requestKey);
                            // The entry is null when nothing ever subscribed or when an earlier
                            // unsubscribe already removed it; in both cases the block does
                            // nothing.
                            if (req != null) {
                                // A request whose response was already delivered is left alone.
                                // One still waiting gets cancel() before its entry goes.
                                if (!req.hasHadResponseDelivered())
                                    req.cancel();
                                // Removal runs in both branches, so after this block no entry for
                                // requestKey remains.
                                allRequest.remove(requestKey);
                            }
                        }
                    }
                });
    }

    /**
     * 车辆上锁
     */
    @Override
    public Observable lock(String deviceID) {
        // The key is the method name, the device id and the current time in milliseconds, e.g. "AB"
        // and 1000 give "lockAB1000". Two lock calls for one device in the same millisecond get the
        // same key.
        String requestKey = "lock" + deviceID + System.currentTimeMillis();
        // The same eager queue check as getVehicleStatus applies. It is evaluated once, when lock
        // is called, and again for each new lock call.
        return
                (mRequestQueue.d() >  s.a) ? Observable.error(new QueueBeFullError("队列任务数已达上限"))
                        : Observable.just(deviceID)
                        .flatMap(new Func1() {
                            @Override
                            public Observable call(Object m) {
                                return Observable.create(new OnSubscribe() {
                                    @Override
                                    public void call(Object o) {
                                        BleRequest mRequest;
                                        // LockRequest is built from the device id and this parser.
                                        // Its typed overload receives a LockRespond.
                                        mRequestQueue.add(mRequest = new LockRequest(deviceID, new RespProtocol.Parser() {
                                            // Only the result field of LockRespond goes to onNext.
                                            // The rest of the response is dropped here.
                                            @Override
                                            public Object onCmd(LockRespond p1) {
                                                ((Subscriber) o).onNext(p1.result);
                                                return null;
                                            }

                                            // The overloads are declared in a different order than
                                            // in getVehicleStatus, but the int overload still ends
                                            // the stream with a RespondError and emits nothing.
                                            @Override
                                            public Object onCmd(int p1) {
                                                ((Subscriber) o).onError(new RespondError("上锁失败,response null", "onCmd", "onError"));
                                                return null;
                                            }

                                        }, null));
                                        // A transport failure becomes onError with the
                                        // lock-failure text plus err.code, for example the text, a
                                        // space and 4 for code 4. The three empty callbacks leave
                                        // a successful stream open until unsubscribe.
                                        mRequest.setAndroidHook(new BleRequest.AndroidCallback() {
                                            @Override
                                            public void onFail(BleResponse.Err err) {
                                                ((Subscriber) o).onError(new RespondError("上锁失败 " + err.code, "onCmd", "onError"));
                                            }

                                            @Override
                                            public void onProgress(double bit) {

                                            }

                                            @Override
                                            public void onGoing() {

                                            }

                                            @Override
                                            public void onFinish() {

                                            }
                                        });
                                        // The unsubscribe action can find this request only from
                                        // this point on.
                                        allRequest.put(requestKey, mRequest);
                                    }
                                });
                            }
                        }).doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        // The cleanup matches getVehicleStatus: under the map lock it cancels the
                        // request if nothing was delivered, then removes the entry.
                        synchronized (allRequest) {
                            BleRequest req = (BleRequest) allRequest.get(requestKey);
                            if (req != null) {
                                if (!req.hasHadResponseDelivered())
                                    req.cancel();
                                allRequest.remove(requestKey);
                            }
                        }
                    }
                });
    }

    /**
     * 车辆解锁
     */
    @Override
    public Observable unlock(String deviceID) {
        // Key follows the same "name + deviceID + millis" scheme as lock.
        String requestKey = "unlock" + deviceID + System.currentTimeMillis();
        // The queue limit is read again here, so lock and unlock each check it independently at
        // the moment they are called.
        return
                (mRequestQueue.d() >  s.a) ? Observable.error(new QueueBeFullError("队列任务数已达上限"))
                        : Observable.just(deviceID)
                        .flatMap(new Func1() {
                            @Override
                            public Observable call(Object m) {
                                return Observable.create(new OnSubscribe() {
                                    @Override
                                    public void call(Object o) {
                                        BleRequest mRequest;
                                        // UnlockRequest gets the same parser shape as lock; only
                                        // the response type and the failure text differ.
                                        mRequestQueue.add(mRequest = new UnlockRequest(deviceID, new RespProtocol.Parser() {
                                                    // UnlockRespond.result is forwarded as the single
                                                    // emitted value.
                                                    @Override
                                                    public Object onCmd(UnlockRespond p1) {
                                                        ((Subscriber) o).onNext(p1.result);
                                                        return null;
                                                    }

                                                    // This overload is called with an int instead of a
                                                    // response object. The argument is discarded and a
                                                    // RespondError ends the stream.
                                                    @Override
                                                    public Object onCmd(int p1) {
                                                        ((Subscriber) o).onError(new RespondError("下锁失败,response null", "onCmd", "onError"));
                                                        return null;
                                                    }

                                                }, null));
                                        // onFail appends err.code to the unlock-failure text, so
                                        // code 12 yields the text, a space and 12.
                                        mRequest.setAndroidHook(new BleRequest.AndroidCallback() {
                                            @Override
                                            public void onFail(BleResponse.Err err) {
                                                ((Subscriber) o).onError(new RespondError("下锁失败 " + err.code, "onCmd", "onError"));
                                            }

                                            @Override
                                            public void onProgress(double bit) {

                                            }

                                            @Override
                                            public void onGoing() {

                                            }

                                            @Override
                                            public void onFinish() {

                                            }
                                        });
                                        // Until this put runs, an unsubscribe finds no entry for
                                        // requestKey and skips cancelling.
                                        allRequest.put(requestKey, mRequest);
                                    }
                                });
                            }
                        }).doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Cleanup is keyed only by requestKey, so it never reaches a request made
                        // by another unlock call with a different key.
                        synchronized (allRequest) {
                            BleRequest req = (BleRequest) allRequest.get(requestKey);
                            if (req != null) {
                                if (!req.hasHadResponseDelivered())
                                    req.cancel();
                                allRequest.remove(requestKey);
                            }
                        }
                    }
                });
    }

    /**
     * 开启车辆座箱
     */
    @Override
    public Observable openBox(String deviceID) {
        // The key joins "openBox", the device id and the millisecond clock at call time. For
        // example, "AB" at time 2000 gives "openBoxAB2000". Resubscribing the returned Observable
        // reuses that key.
        String requestKey = "openBox" + deviceID + System.currentTimeMillis();
        // When mRequestQueue.d() exceeds s.a at this moment, the caller gets a QueueBeFullError
        // Observable and no OpenBoxRequest is ever created.
        return
                (mRequestQueue.d() >  s.a) ? Observable.error(new QueueBeFullError("队列任务数已达上限"))
                        : Observable.just(deviceID)
                        .flatMap(new Func1() {
                            @Override
                            public Observable call(Object m) {
                                return Observable.create(new OnSubscribe() {
                                    @Override
                                    public void call(Object o) {
                                        BleRequest mRequest;
                                        // The OpenBoxRequest is built and enqueued inside the
                                        // subscription, with the device id and a parser whose
                                        // overloads carry replies to the subscriber.
                                        mRequestQueue.add(mRequest = new OpenBoxRequest(deviceID, new RespProtocol.Parser() {
                                            // Only the result field of OpenBoxRespond reaches
                                            // onNext.
                                            @Override
                                            public Object onCmd(OpenBoxRespond p1) {
                                                ((Subscriber) o).onNext(p1.result);
                                                return null;
                                            }

                                            // An int reply carries no response object, so the
                                            // subscriber gets a RespondError with the open-box
                                            // null-response text instead of a value.
                                            @Override
                                            public Object onCmd(int p1) {
                                                ((Subscriber) o).onError(new RespondError("开坐桶失败,response null", "onCmd", "onError"));
                                                return null;
                                            }

                                        }, null));
                                        // onFail formats the open-box failure text with err.code
                                        // appended; the other three hook methods do nothing.
                                        mRequest.setAndroidHook(new BleRequest.AndroidCallback() {
                                            @Override
                                            public void onFail(BleResponse.Err err) {
                                                ((Subscriber) o).onError(new RespondError("开坐桶失败 " + err.code, "onCmd", "onError"));
                                            }

                                            @Override
                                            public void onProgress(double bit) {

                                            }

                                            @Override
                                            public void onGoing() {

                                            }

                                            @Override
                                            public void onFinish() {

                                            }
                                        });
                                        // The request is registered after its hook is attached, so
                                        // any later unsubscribe finds a fully wired request.
                                        allRequest.put(requestKey, mRequest);
                                    }
                                });
                            }
                        }).doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        // The cleanup locks the map, looks up the key, cancels if the request is
                        // undelivered and then removes it, as for the other per-call keys.
                        synchronized (allRequest) {
                            BleRequest req = (BleRequest) allRequest.get(requestKey);
                            if (req != null) {
                                if (!req.hasHadResponseDelivered())
                                    req.cancel();
                                allRequest.remove(requestKey);
                            }
                        }
                    }
                });
    }

    /**
     * 查找车辆
     */
    @Override
    public Observable find(String deviceID) {
        // For example, device "CD" at time 5000 gives the key "findCD5000", built once when find
        // is called.
        String requestKey = "find" + deviceID + System.currentTimeMillis();
        // A queue above s.a at call time turns this call into a QueueBeFullError and no
        // FindRequest is created.
        return
                (mRequestQueue.d() >  s.a) ? Observable.error(new QueueBeFullError("队列任务数已达上限"))
                        : Observable.just(deviceID)
                        .flatMap(new Func1() {
                            @Override
                            public Observable call(Object m) {
                                return Observable.create(new OnSubscribe() {
                                    @Override
                                    public void call(Object o) {
                                        BleRequest mRequest;
                                        // FindRequest takes just the device id and this parser; no
                                        // other argument reaches it.
                                        mRequestQueue.add(mRequest = new FindRequest(deviceID, new RespProtocol.Parser() {
                                            // FindRespond.result is the only value emitted.
                                            @Override
                                            public Object onCmd(FindRespond p1) {
                                                ((Subscriber) o).onNext(p1.result);
                                                return null;
                                            }

                                            // An int reply means no parsed response, so the stream
                                            // ends with the find-failure RespondError.
                                            @Override
                                            public Object onCmd(int p1) {
                                                ((Subscriber) o).onError(new RespondError("查找车辆失败,response null", "onCmd", "onError"));
                                                return null;
                                            }

                                        }, null));
                                        // Failures outside the parser become onError with the
                                        // find-failure text and err.code, for example the text, a
                                        // space and 2 for code 2.
                                        mRequest.setAndroidHook(new BleRequest.AndroidCallback() {
                                            @Override
                                            public void onFail(BleResponse.Err err) {
                                                ((Subscriber) o).onError(new RespondError("查找车辆失败 " + err.code, "onCmd", "onError"));
                                            }

                                            @Override
                                            public void onProgress(double bit) {

                                            }

                                            @Override
                                            public void onGoing() {

                                            }

                                            @Override
                                            public void onFinish() {

                                            }
                                        });
                                        // The request becomes visible to the unsubscribe action
                                        // below only after this put.
                                        allRequest.put(requestKey, mRequest);
                                    }
                                });
                            }
                        }).doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        synchronized (allRequest) {
                            BleRequest req = (BleRequest) allRequest.get(requestKey);
                            // A null entry here means the stream was never subscribed or was
                            // already cleaned up, and nothing is cancelled.
                            if (req != null) {
                                if (!req.hasHadResponseDelivered())
                                    req.cancel();
                                allRequest.remove(requestKey);
                            }
                        }
                    }
                });
    }

    /**
     * 关电
     */
    @Override
    public Observable powerOff(String deviceID) {
        // The key is "powerOff", the device id and the call-time millis, for example
        // "powerOffAB1500".
        String requestKey = "powerOff" + deviceID + System.currentTimeMillis();
        // The check is made once per powerOff call. Calls made while d() is above s.a fail without
        // touching the queue.
        return
                (mRequestQueue.d() >  s.a) ? Observable.error(new QueueBeFullError("队列任务数已达上限"))
                        : Observable.just(deviceID)
                        .flatMap(new Func1() {
                            @Override
                            public Observable call(Object m) {
                                return Observable.create(new OnSubscribe() {
                                    @Override
                                    public void call(Object o) {
                                        BleRequest mRequest;
                                        // PowerOffRequest receives the device id and the parser;
                                        // it is enqueued only on subscription.
                                        mRequestQueue.add(mRequest = new PowerOffRequest(deviceID, new RespProtocol.Parser() {
                                            // Only PowerOffRespond.result is emitted.
                                            @Override
                                            public Object onCmd(PowerOffRespond p1) {
                                                ((Subscriber) o).onNext(p1.result);
                                                return null;
                                            }

                                            // The int path emits a RespondError with the power-off
                                            // null-response text.
                                            @Override
                                            public Object onCmd(int p1) {
                                                ((Subscriber) o).onError(new RespondError("关电失败,response null", "onCmd", "onError"));
                                                return null;
                                            }

                                        }, null));
                                        // onFail reports err.code after the power-off failure
                                        // text. Progress, going and finish notices are ignored.
                                        mRequest.setAndroidHook(new BleRequest.AndroidCallback() {
                                            @Override
                                            public void onFail(BleResponse.Err err) {
                                                ((Subscriber) o).onError(new RespondError("关电失败 " + err.code, "onCmd", "onError"));
                                            }

                                            @Override
                                            public void onProgress(double bit) {

                                            }

                                            @Override
                                            public void onGoing() {

                                            }

                                            @Override
                                            public void onFinish() {

                                            }
                                        });
                                        // The entry stays in allRequest until the subscriber
                                        // unsubscribes.
                                        allRequest.put(requestKey, mRequest);
                                    }
                                });
                            }
                        }).doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        synchronized (allRequest) {
                            BleRequest req = (BleRequest) allRequest.get(requestKey);
                            if (req != null) {
                                // The request is cancelled only when it has not yet delivered a
                                // response; either way its entry is removed next.
                                if (!req.hasHadResponseDelivered())
                                    req.cancel();
                                allRequest.remove(requestKey);
                            }
                        }
                    }
                });
    }

    /**
     * 开电
     */
    @Override
    public Observable powerOn(String deviceID) {
        // powerOn and powerOff build separate keys and make separate queue checks, so calling both
        // in a row enqueues two independent requests and nothing here orders them.
        String requestKey = "powerOn" + deviceID + System.currentTimeMillis();
        // An error Observable is returned immediately when d() is above s.a at call time.
        return
                (mRequestQueue.d() >  s.a) ? Observable.error(new QueueBeFullError("队列任务数已达上限"))
                        : Observable.just(deviceID)
                        .flatMap(new Func1() {
                            @Override
                            public Observable call(Object m) {
                                return Observable.create(new OnSubscribe() {
                                    @Override
                                    public void call(Object o) {
                                        BleRequest mRequest;
                                        // PowerOnRequest is built from the device id and this
                                        // parser at subscription time.
                                        mRequestQueue.add(mRequest = new PowerOnRequest(deviceID, new RespProtocol.Parser() {
                                            // PowerOnRespond.result is passed on as the single
                                            // value.
                                            @Override
                                            public Object onCmd(PowerOnRespond p1) {
                                                ((Subscriber) o).onNext(p1.result);
                                                return null;
                                            }

                                            // The int overload yields the power-on null-response
                                            // RespondError and no value.
                                            @Override
                                            public Object onCmd(int p1) {
                                                ((Subscriber) o).onError(new RespondError("开电失败,response null", "onCmd", "onError"));
                                                return null;
                                            }

                                        }, null));
                                        // Transport failures reach the subscriber as onError with
                                        // err.code appended to the power-on failure text.
                                        mRequest.setAndroidHook(new BleRequest.AndroidCallback() {
                                            @Override
                                            public void onFail(BleResponse.Err err) {
                                                ((Subscriber) o).onError(new RespondError("开电失败 " + err.code, "onCmd", "onError"));
                                            }

                                            @Override
                                            public void onProgress(double bit) {

                                            }

                                            @Override
                                            public void onGoing() {

                                            }

                                            @Override
                                            public void onFinish() {

                                            }
                                        });
                                        // From here until unsubscribe, allRequest maps this call's
                                        // key to its request.
                                        allRequest.put(requestKey, mRequest);
                                    }
                                });
                            }
                        }).doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        synchronized (allRequest) {
                            BleRequest req = (BleRequest) allRequest.get(requestKey);
                            if (req != null) {
                                // A delivered response means there is nothing to cancel, so only
                                // the removal below happens.
                                if (!req.hasHadResponseDelivered())
                                    req.cancel();
                                allRequest.remove(requestKey);
                            }
                        }
                    }
                });
    }

    /**
     * 获取故障信息
     */
    @Override
    public Observable getFault(String deviceID) {
        // The key is "getFault", the device id and the call-time millis, so "AB" at 1000 gives
        // "getFaultAB1000".
        String requestKey = "getFault" + deviceID + System.currentTimeMillis();
        // Fails with QueueBeFullError at call time when d() exceeds s.a; otherwise it returns the
        // deferred chain.
        return
                (mRequestQueue.d() >  s.a) ? Observable.error(new QueueBeFullError("队列任务数已达上限"))
                        : Observable.just(deviceID)
                        .flatMap(new Func1() {
                            @Override
                            public Observable call(Object m) {
                                return Observable.create(new OnSubscribe() {
                                    @Override
                                    public void call(Object o) {
                                        BleRequest mRequest;
                                        // FaultRequest takes only the device id and is enqueued on
                                        // subscription.
                                        mRequestQueue.add(mRequest = new FaultRequest(deviceID, new RespProtocol.Parser() {
                                            // The whole FaultRespond is emitted, unlike the
                                            // lock-style commands that pass on only a result
                                            // field.
                                            @Override
                                            public Object onCmd(FaultRespond p1) {
                                                ((Subscriber) o).onNext(p1);
                                                return null;
                                            }

                                            // With no parsed response, the stream ends with the
                                            // fault-query RespondError.
                                            @Override
                                            public Object onCmd(int p1) {
                                                ((Subscriber) o).onError(new RespondError("获取故障码失败,response null", "onCmd", "onError"));
                                                return null;
                                            }

                                        }, null));
                                        // onFail turns err.code into part of the fault-query
                                        // failure message.
                                        mRequest.setAndroidHook(new BleRequest.AndroidCallback() {
                                            @Override
                                            public void onFail(BleResponse.Err err) {
                                                ((Subscriber) o).onError(new RespondError("获取故障码失败 " + err.code, "onCmd", "onError"));
                                            }

                                            @Override
                                            public void onProgress(double bit) {

                                            }

                                            @Override
                                            public void onGoing() {

                                            }

                                            @Override
                                            public void onFinish() {

                                            }
                                        });
                                        // Registered after enqueueing so the cleanup below can
                                        // reach this request.
                                        allRequest.put(requestKey, mRequest);
                                    }
                                });
                            }
                        }).doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        // The cleanup shares the map lock with every other method's unsubscribe
                        // action.
                        synchronized (allRequest) {
                            BleRequest req = (BleRequest) allRequest.get(requestKey);
                            if (req != null) {
                                // The request is cancelled only if no FaultRespond has been
                                // delivered yet.
                                if (!req.hasHadResponseDelivered())
                                    req.cancel();
                                allRequest.remove(requestKey);
                            }
                        }
                    }
                });
    }

    /**
     * 获取固件版本信息
     */
    @Override
    public Observable getFirmwareVersion(String deviceID, int controllerID) {
        // The key leaves out controllerID, so two calls for the same device in one millisecond
        // share a key whatever controllerID each one passes.
        String requestKey = "getFirmwareVersion" + deviceID + System.currentTimeMillis();
        // The queue check happens here at call time, before controllerID is used at all.
        return
                (mRequestQueue.d() >  s.a) ? Observable.error(new QueueBeFullError("队列任务数已达上限"))
                        : Observable.just(deviceID)
                        .flatMap(new Func1() {
                            @Override
                            public Observable call(Object m) {
                                return Observable.create(new OnSubscribe() {
                                    @Override
                                    public void call(Object o) {
                                        BleRequest mRequest;
                                        // controllerID is narrowed to a byte, which keeps only its
                                        // low 8 bits. So 5 stays 5, 200 becomes -56 and 300
                                        // becomes 44.
                                        mRequestQueue.add(mRequest = new FirmwareVersionRequest(deviceID, (byte) controllerID, new RespProtocol.Parser() {
                                            // The whole FirmwareVersionRespond is emitted.
                                            @Override
                                            public Object onCmd(FirmwareVersionRespond p1) {
                                                ((Subscriber) o).onNext(p1);
                                                return null;
                                            }

                                            // The int overload reports the firmware-version
                                            // null-response error and emits no value.
                                            @Override
                                            public Object onCmd(int p1) {
                                                ((Subscriber) o).onError(new RespondError("获取固件版本失败,response null", "onCmd", "onError"));
                                                return null;
                                            }

                                        }, null));
                                        // onFail appends err.code to the firmware-version failure
                                        // text.
                                        mRequest.setAndroidHook(new BleRequest.AndroidCallback() {
                                            @Override
                                            public void onFail(BleResponse.Err err) {
                                                ((Subscriber) o).onError(new RespondError("获取固件版本失败 " + err.code, "onCmd", "onError"));
                                            }

                                            @Override
                                            public void onProgress(double bit) {

                                            }

                                            @Override
                                            public void onGoing() {

                                            }

                                            @Override
                                            public void onFinish() {

                                            }
                                        });
                                        // Stored under the key built at call time, which does not
                                        // include controllerID.
                                        allRequest.put(requestKey, mRequest);
                                    }
                                });
                            }
                        }).doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        synchronized (allRequest) {
                            BleRequest req = (BleRequest) allRequest.get(requestKey);
                            if (req != null) {
                                // Cancels only a request still waiting for its response, then
                                // forgets it.
                                if (!req.hasHadResponseDelivered())
                                    req.cancel();
                                allRequest.remove(requestKey);
                            }
                        }
                    }
                });
    }

    /**
     * 同步遥控器
     */
    @Override
    public Observable syncRemoteController(String deviceID, RemoteController m) {
        // The key covers the device id and the call time but not the RemoteController argument.
        String requestKey = "syncRemoteController" + deviceID + System.currentTimeMillis();
        return
                (mRequestQueue.d() >  s.a) ? Observable.error(new QueueBeFullError("队列任务数已达上限"))
                        : Observable.just(deviceID)
                        .flatMap(new Func1() {
                            @Override
                            public Observable call(Object v) {
                                return Observable.create(new OnSubscribe() {
                                    @Override
                                    public void call(Object o) {
                                        BleRequest mRequest;
                                        // The RemoteController reference given to
                                        // syncRemoteController is handed to the request only at
                                        // subscription time. Any changes made to the object in
                                        // between are therefore seen.
                                        mRequestQueue.add(mRequest = new SyncRemoteControllerRequest(deviceID, m, new RespProtocol.Parser() {
                                            // The whole SyncRemoteControllerRespond is emitted.
                                            @Override
                                            public Object onCmd(SyncRemoteControllerRespond p1) {
                                                ((Subscriber) o).onNext(p1);
                                                return null;
                                            }

                                            // The int path ends the stream with the remote-sync
                                            // null-response error.
                                            @Override
                                            public Object onCmd(int p1) {
                                                ((Subscriber) o).onError(new RespondError("同步遥控器失败,response null", "onCmd", "onError"));
                                                return null;
                                            }

                                        }, null));
                                        // onFail reports err.code with the remote-sync failure
                                        // text.
                                        mRequest.setAndroidHook(new BleRequest.AndroidCallback() {
                                            @Override
                                            public void onFail(BleResponse.Err err) {
                                                ((Subscriber) o).onError(new RespondError("同步遥控器失败 " + err.code, "onCmd", "onError"));
                                            }

                                            @Override
                                            public void onProgress(double bit) {

                                            }

                                            @Override
                                            public void onGoing() {

                                            }

                                            @Override
                                            public void onFinish() {

                                            }
                                        });
                                        // The request is tracked under the call-time key until
                                        // unsubscribe.
                                        allRequest.put(requestKey, mRequest);
                                    }
                                });
                            }
                        }).doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        // The shared-map lock serializes this cleanup with the cleanup of every
                        // other call.
                        synchronized (allRequest) {
                            BleRequest req = (BleRequest) allRequest.get(requestKey);
                            if (req != null) {
                                if (!req.hasHadResponseDelivered())
                                    req.cancel();
                                allRequest.remove(requestKey);
                            }
                        }
                    }
                });
    }

    /**
     * 获取遥控器列表
     */
    @Override
    public Observable getRemoteControllers(String deviceID, int pageNo) {
        // The key also has the page number appended. For example, "AB", 1000 and page 2 give
        // "getRemoteControllersAB10002".
        String requestKey = "getRemoteControllers" + deviceID + System.currentTimeMillis() + pageNo;
        return
                (mRequestQueue.d() >  s.a) ? Observable.error(new QueueBeFullError("队列任务数已达上限"))
                        : Observable.just(deviceID)
                        .flatMap(new Func1() {
                            // The emitted device id arrives as m and is unused; pageNo and
                            // deviceID come from the enclosing call.
                            @Override
                            public Observable call(Object m) {
                                return Observable.create(new OnSubscribe() {
                                    @Override
                                    public void call(Object o) {
                                        BleRequest mRequest;
                                        // pageNo is captured from the call and passed to
                                        // RemoteControllerListRequest as an int with no
                                        // conversion.
                                        mRequestQueue.add(mRequest = new RemoteControllerListRequest(deviceID, pageNo, new RespProtocol.Parser() {
                                            // The whole RemoteControllerListRespond for the
                                            // requested page is emitted.
                                            @Override
                                            public Object onCmd(RemoteControllerListRespond p1) {
                                                ((Subscriber) o).onNext(p1);
                                                return null;
                                            }

                                            // The int path ends the stream with the pairing-query
                                            // null-response error.
                                            @Override
                                            public Object onCmd(int p1) {
                                                ((Subscriber) o).onError(new RespondError("查询遥控配对情况失败,response null", "onCmd", "onError"));
                                                return null;
                                            }

                                        }, null));
                                        // onFail carries err.code in the pairing-query failure
                                        // message.
                                        mRequest.setAndroidHook(new BleRequest.AndroidCallback() {
                                            @Override
                                            public void onFail(BleResponse.Err err) {
                                                ((Subscriber) o).onError(new RespondError("查询遥控配对情况失败 " + err.code, "onCmd", "onError"));
                                            }

                                            @Override
                                            public void onProgress(double bit) {

                                            }

                                            @Override
                                            public void onGoing() {

                                            }

                                            @Override
                                            public void onFinish() {

                                            }
                                        });
                                        // The key stored here is the one ending in pageNo, built
                                        // when getRemoteControllers was called.
                                        allRequest.put(requestKey, mRequest);
                                    }
                                });
                            }
                        }).doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        synchronized (allRequest) {
                            BleRequest req = (BleRequest) allRequest.get(requestKey);
                            if (req != null) {
                                // A page reply already delivered leaves the request uncancelled;
                                // the entry is removed either way.
                                if (!req.hasHadResponseDelivered())
                                    req.cancel();
                                allRequest.remove(requestKey);
                            }
                        }
                    }
                });
    }

    /**
     * 设置剩余里程开关
     */
    @Override
    public Observable setRemainderRange(String deviceID, boolean m) {
        // The key does not include the boolean, so it is the same form whether the flag is being
        // switched on or off.
        String requestKey = "setRemainderRange" + deviceID + System.currentTimeMillis();
        // The queue check is made at call time and independent of the flag value.
        return
                (mRequestQueue.d() >  s.a) ? Observable.error(new QueueBeFullError("队列任务数已达上限"))
                        : Observable.just(deviceID)
                        .flatMap(new Func1() {
                            // The argument is named v so that m still names the boolean parameter
                            // inside the class below.
                            @Override
                            public Observable call(Object v) {
                                return Observable.create(new OnSubscribe() {
                                    @Override
                                    public void call(Object o) {
                                        BleRequest mRequest;
                                        // The boolean m was captured by value when
                                        // setRemainderRange was called. Both true and false each
                                        // produce one RemainderRangeRequest.
                                        mRequestQueue.add(mRequest = new RemainderRangeRequest(deviceID, m, new RespProtocol.Parser() {
                                            // The whole RemainderRespond is emitted.
                                            // getRemainderRangeStatus emits the same type.
                                            @Override
                                            public Object onCmd(RemainderRespond p1) {
                                                ((Subscriber) o).onNext(p1);
                                                return null;
                                            }

                                            // The int path ends with the remainder-range
                                            // null-response error.
                                            @Override
                                            public Object onCmd(int p1) {
                                                ((Subscriber) o).onError(new RespondError("设置余航里程查询失败,response null", "onCmd", "onError"));
                                                return null;
                                            }

                                        }, null));
                                        // onFail puts err.code after the remainder-range failure
                                        // text.
                                        mRequest.setAndroidHook(new BleRequest.AndroidCallback() {
                                            @Override
                                            public void onFail(BleResponse.Err err) {
                                                ((Subscriber) o).onError(new RespondError("设置余航里程查询失败 " + err.code, "onCmd", "onError"));
                                            }

                                            @Override
                                            public void onProgress(double bit) {

                                            }

                                            @Override
                                            public void onGoing() {

                                            }

                                            @Override
                                            public void onFinish() {

                                            }
                                        });
                                        // The request is registered for cleanup under the
                                        // call-time key.
                                        allRequest.put(requestKey, mRequest);
                                    }
                                });
                            }
                        }).doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        // The map is locked while this call's entry is looked up and removed.
                        synchronized (allRequest) {
                            BleRequest req = (BleRequest) allRequest.get(requestKey);
                            if (req != null) {
                                if (!req.hasHadResponseDelivered())
                                    req.cancel();
                                allRequest.remove(requestKey);
                            }
                        }
                    }
                });
    }

    /**
     * 获取剩余里程状态
     */
    @Override
    public Observable getRemainderRangeStatus(String deviceID) {
        // The key is "getRemainderRangeStatus", the device id and the call-time millis.
        String requestKey = "getRemainderRangeStatus" + deviceID + System.currentTimeMillis();
        // A queue above s.a at call time yields QueueBeFullError and no request.
        return
                (mRequestQueue.d() >  s.a) ? Observable.error(new QueueBeFullError("队列任务数已达上限"))
                        : Observable.just(deviceID)
                        .flatMap(new Func1() {
                            @Override
                            public Observable call(Object m) {
                                return Observable.create(new OnSubscribe() {
                                    @Override
                                    public void call(Object o) {
                                        BleRequest mRequest;
                                        // Uses SetRemainderRangeStatusRequest with only the device
                                        // id; no flag is passed here.
                                        mRequestQueue.add(mRequest = new SetRemainderRangeStatusRequest(deviceID, new RespProtocol.Parser() {
                                            // Emits the whole RemainderRespond, the same type
                                            // setRemainderRange emits.
                                            @Override
                                            public Object onCmd(RemainderRespond p1) {
                                                ((Subscriber) o).onNext(p1);
                                                return null;
                                            }

                                            // The int path ends the stream with the status-query
                                            // null-response error.
                                            @Override
                                            public Object onCmd(int p1) {
                                                ((Subscriber) o).onError(new RespondError("获取俞航行里程查询状态失败,response null", "onCmd", "onError"));
                                                return null;
                                            }

                                        }, null));
                                        // onFail reports err.code with the status-query failure
                                        // text.
                                        mRequest.setAndroidHook(new BleRequest.AndroidCallback() {
                                            @Override
                                            public void onFail(BleResponse.Err err) {
                                                ((Subscriber) o).onError(new RespondError("获取俞航行里程查询状态失败 " + err.code, "onCmd", "onError"));
                                            }

                                            @Override
                                            public void onProgress(double bit) {

                                            }

                                            @Override
                                            public void onGoing() {

                                            }

                                            @Override
                                            public void onFinish() {

                                            }
                                        });
                                        // Until this put, unsubscribing does nothing for this key.
                                        allRequest.put(requestKey, mRequest);
                                    }
                                });
                            }
                        }).doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Cleanup locks the shared map before its get and remove.
                        synchronized (allRequest) {
                            BleRequest req = (BleRequest) allRequest.get(requestKey);
                            if (req != null) {
                                if (!req.hasHadResponseDelivered())
                                    req.cancel();
                                allRequest.remove(requestKey);
                            }
                        }
                    }
                });
    }

    /**
     * 获取电池参数
     */
    @Override
    public Observable getBatteryParameter(String deviceID) {
        // The key is "getBatteryParameter", the device id and the call-time millis.
        String requestKey = "getBatteryParameter" + deviceID + System.currentTimeMillis();
        // Evaluated once at call time, so a later drop in queue size does not clear an already
        // returned error Observable.
        return
                (mRequestQueue.d() >  s.a) ? Observable.error(new QueueBeFullError("队列任务数已达上限"))
                        : Observable.just(deviceID)
                        .flatMap(new Func1() {
                            @Override
                            public Observable call(Object m) {
                                return Observable.create(new OnSubscribe() {
                                    @Override
                                    public void call(Object o) {
                                        BleRequest mRequest;
                                        // GetBatteryParameterRequest takes the device id; its
                                        // parser's typed overload receives a BatteryParameter
                                        // model.
                                        mRequestQueue.add(mRequest = new GetBatteryParameterRequest(deviceID, new RespProtocol.Parser() {
                                            // The BatteryParameter model object is emitted as is.
                                            // setBatteryParameter takes that same model type as
                                            // input.
                                            @Override
                                            public Object onCmd(BatteryParameter p1) {
                                                ((Subscriber) o).onNext(p1);
                                                return null;
                                            }

                                            // The int overload emits the battery-parameter
                                            // null-response error.
                                            @Override
                                            public Object onCmd(int p1) {
                                                ((Subscriber) o).onError(new RespondError("获取电机电池参数失败,response null", "onCmd", "onError"));
                                                return null;
                                            }

                                        }, null));
                                        // onFail adds err.code to the battery-parameter failure
                                        // message.
                                        mRequest.setAndroidHook(new BleRequest.AndroidCallback() {
                                            @Override
                                            public void onFail(BleResponse.Err err) {
                                                ((Subscriber) o).onError(new RespondError("获取电机电池参数失败 " + err.code, "onCmd", "onError"));
                                            }

                                            @Override
                                            public void onProgress(double bit) {

                                            }

                                            @Override
                                            public void onGoing() {

                                            }

                                            @Override
                                            public void onFinish() {

                                            }
                                        });
                                        // The request is tracked until unsubscribe.
                                        allRequest.put(requestKey, mRequest);
                                    }
                                });
                            }
                        }).doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        // The cleanup follows the shared locking pattern.
                        synchronized (allRequest) {
                            BleRequest req = (BleRequest) allRequest.get(requestKey);
                            if (req != null) {
                                if (!req.hasHadResponseDelivered())
                                    req.cancel();
                                allRequest.remove(requestKey);
                            }
                        }
                    }
                });
    }

    /**
     * 设置电池参数
     */
    @Override
    public Observable setBatteryParameter(String deviceID, BatteryParameter m) {
        // The key does not include the BatteryParameter contents.
        String requestKey = "setBatteryParameter" + deviceID + System.currentTimeMillis();
        // The queue check is made before the parameter object is touched.
        return
                (mRequestQueue.d() >  s.a) ? Observable.error(new QueueBeFullError("队列任务数已达上限"))
                        : Observable.just(deviceID)
                        .flatMap(new Func1() {
                            // The argument is named v so that m still names the BatteryParameter
                            // parameter below.
                            @Override
                            public Observable call(Object v) {
                                return Observable.create(new OnSubscribe() {
                                    @Override
                                    public void call(Object o) {
                                        BleRequest mRequest;
                                        // The BatteryParameter reference is passed to
                                        // SetBatteryParameterRequest at subscription time, so
                                        // edits made before subscribing are included.
                                        mRequestQueue.add(mRequest = new SetBatteryParameterRequest(deviceID, m, new RespProtocol.Parser() {
                                            // Only SetBatteryParameterRespond.result is emitted.
                                            @Override
                                            public Object onCmd(SetBatteryParameterRespond p1) {
                                                ((Subscriber) o).onNext(p1.result);
                                                return null;
                                            }

                                            // The int path ends with the set-battery null-response
                                            // error.
                                            @Override
                                            public Object onCmd(int p1) {
                                                ((Subscriber) o).onError(new RespondError("设置电机电池参数失败,response null", "onCmd", "onError"));
                                                return null;
                                            }

                                        }, null));
                                        // onFail reports err.code with the set-battery failure
                                        // text.
                                        mRequest.setAndroidHook(new BleRequest.AndroidCallback() {
                                            @Override
                                            public void onFail(BleResponse.Err err) {
                                                ((Subscriber) o).onError(new RespondError("设置电机电池参数失败 " + err.code, "onCmd", "onError"));
                                            }

                                            @Override
                                            public void onProgress(double bit) {

                                            }

                                            @Override
                                            public void onGoing() {

                                            }

                                            @Override
                                            public void onFinish() {

                                            }
                                        });
                                        // The request is registered for cleanup under the
                                        // call-time key.
                                        allRequest.put(requestKey, mRequest);
                                    }
                                });
                            }
                        }).doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        synchronized (allRequest) {
                            BleRequest req = (BleRequest) allRequest.get(requestKey);
                            if (req != null) {
                                // An undelivered write request is cancelled on unsubscribe; a
                                // delivered one is not.
                                if (!req.hasHadResponseDelivered())
                                    req.cancel();
                                allRequest.remove(requestKey);
                            }
                        }
                    }
                });
    }

    /**
     * 获取ECU参数
     */
    @Override
    public Observable getECUParameter(String deviceID) {
        // The key is "getECUParameter", the device id and the call-time millis.
        String requestKey = "getECUParameter" + deviceID + System.currentTimeMillis();
        // The queue check is made at call time.
        return
                (mRequestQueue.d() >  s.a) ? Observable.error(new QueueBeFullError("队列任务数已达上限"))
                        : Observable.just(deviceID)
                        .flatMap(new Func1() {
                            @Override
                            public Observable call(Object m) {
                                return Observable.create(new OnSubscribe() {
                                    @Override
                                    public void call(Object o) {
                                        BleRequest mRequest;
                                        // GetRK4102ECUParameterRequest takes only the device id.
                                        mRequestQueue.add(mRequest = new GetRK4102ECUParameterRequest(deviceID, new RespProtocol.Parser() {
                                            // The RK4102ECUParameter model is emitted directly,
                                            // the same type that setECUParameter sends.
                                            @Override
                                            public Object onCmd(RK4102ECUParameter p1) {
                                                ((Subscriber) o).onNext(p1);
                                                return null;
                                            }

                                            // The int path ends the stream with an error and no
                                            // value.
                                            @Override
                                            public Object onCmd(int p1) {
                                                ((Subscriber) o).onError(new RespondError("获取电池电池参数失败,response null", "onCmd", "onError"));
                                                return null;
                                            }

                                        }, null));
                                        // onFail appends err.code to this method's failure text.
                                        mRequest.setAndroidHook(new BleRequest.AndroidCallback() {
                                            @Override
                                            public void onFail(BleResponse.Err err) {
                                                ((Subscriber) o).onError(new RespondError("获取电池电池参数失败 " + err.code, "onCmd", "onError"));
                                            }

                                            @Override
                                            public void onProgress(double bit) {

                                            }

                                            @Override
                                            public void onGoing() {

                                            }

                                            @Override
                                            public void onFinish() {

                                            }
                                        });
                                        // The request is tracked under the call-time key.
                                        allRequest.put(requestKey, mRequest);
                                    }
                                });
                            }
                        }).doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Cleanup locks the shared map.
                        synchronized (allRequest) {
                            BleRequest req = (BleRequest) allRequest.get(requestKey);
                            if (req != null) {
                                if (!req.hasHadResponseDelivered())
                                    req.cancel();
                                allRequest.remove(requestKey);
                            }
                        }
                    }
                });
    }

    /**
     * 设置ECU参数
     */
    @Override
    public Observable setECUParameter(String deviceID, RK4102ECUParameter m) {
        // The key does not include the ECU parameter contents.
        String requestKey = "setECUParameter" + deviceID + System.currentTimeMillis();
        return
                (mRequestQueue.d() >  s.a) ? Observable.error(new QueueBeFullError("队列任务数已达上限"))
                        : Observable.just(deviceID)
                        .flatMap(new Func1() {
                            // The argument is named v so that m still means the RK4102ECUParameter
                            // below.
                            @Override
                            public Observable call(Object v) {
                                return Observable.create(new OnSubscribe() {
                                    @Override
                                    public void call(Object o) {
                                        BleRequest mRequest;
                                        // The RK4102ECUParameter reference captured from the call
                                        // goes to SetRK4102ECUParameterRequest when subscribed.
                                        mRequestQueue.add(mRequest = new SetRK4102ECUParameterRequest(deviceID, m, new RespProtocol.Parser() {

                                            // Only SetRK4102ECUParameterRespond.result is emitted.
                                            @Override
                                            public Object onCmd(SetRK4102ECUParameterRespond p1) {
                                                ((Subscriber) o).onNext(p1.result);
                                                return null;
                                            }

                                            // The int path gives a RespondError and no value.
                                            @Override
                                            public Object onCmd(int p1) {
                                                ((Subscriber) o).onError(new RespondError("设置电池电池参数失败,response null", "onCmd", "onError"));
                                                return null;
                                            }

                                        }, null));
                                        // onFail reports err.code in this method's failure
                                        // message.
                                        mRequest.setAndroidHook(new BleRequest.AndroidCallback() {
                                            @Override
                                            public void onFail(BleResponse.Err err) {
                                                ((Subscriber) o).onError(new RespondError("设置电池电池参数失败 " + err.code, "onCmd", "onError"));
                                            }

                                            @Override
                                            public void onProgress(double bit) {

                                            }

                                            @Override
                                            public void onGoing() {

                                            }

                                            @Override
                                            public void onFinish() {

                                            }
                                        });
                                        // The request is registered so that unsubscribe can cancel
                                        // it.
                                        allRequest.put(requestKey, mRequest);
                                    }
                                });
                            }
                        }).doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        synchronized (allRequest) {
                            BleRequest req = (BleRequest) allRequest.get(requestKey);
                            if (req != null) {
                                // Cancel is skipped once a response has been delivered.
                                if (!req.hasHadResponseDelivered())
                                    req.cancel();
                                allRequest.remove(requestKey);
                            }
                        }
                    }
                });
    }

    /**
     * 获取电机参数
     */
    @Override
    public Observable getElectricMachineParameter(String deviceID) {
        // The key is "getElectricMachineParameter", the device id and the call-time millis.
        String requestKey = "getElectricMachineParameter" + deviceID + System.currentTimeMillis();
        // The queue check is made at call time.
        return
                (mRequestQueue.d() >  s.a) ? Observable.error(new QueueBeFullError("队列任务数已达上限"))
                        : Observable.just(deviceID)
                        .flatMap(new Func1() {
                            @Override
                            public Observable call(Object m) {
                                return Observable.create(new OnSubscribe() {
                                    @Override
                                    public void call(Object o) {
                                        BleRequest mRequest;
                                        // GetElectricMachineParameterRequest takes only the device
                                        // id.
                                        mRequestQueue.add(mRequest = new GetElectricMachineParameterRequest(deviceID, new RespProtocol.Parser() {
                                            // The ElectricMachineParameter model is emitted as
                                            // received, the type setElectricMachineParameter
                                            // takes.
                                            @Override
                                            public Object onCmd(ElectricMachineParameter p1) {
                                                ((Subscriber) o).onNext(p1);
                                                return null;
                                            }

                                            // The int path ends with the machine-parameter
                                            // null-response error.
                                            @Override
                                            public Object onCmd(int p1) {
                                                ((Subscriber) o).onError(new RespondError("获取电机参数失败,response null", "onCmd", "onError"));
                                                return null;
                                            }

                                        }, null));
                                        // onFail carries err.code in the machine-parameter failure
                                        // text.
                                        mRequest.setAndroidHook(new BleRequest.AndroidCallback() {
                                            @Override
                                            public void onFail(BleResponse.Err err) {
                                                ((Subscriber) o).onError(new RespondError("获取电机参数失败 " + err.code, "onCmd", "onError"));
                                            }

                                            @Override
                                            public void onProgress(double bit) {

                                            }

                                            @Override
                                            public void onGoing() {

                                            }

                                            @Override
                                            public void onFinish() {

                                            }
                                        });
                                        // The request is tracked until unsubscribe.
                                        allRequest.put(requestKey, mRequest);
                                    }
                                });
                            }
                        }).doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        synchronized (allRequest) {
                            BleRequest req = (BleRequest) allRequest.get(requestKey);
                            // A null entry means the stream was never subscribed or was already
                            // cleaned up.
                            if (req != null) {
                                if (!req.hasHadResponseDelivered())
                                    req.cancel();
                                allRequest.remove(requestKey);
                            }
                        }
                    }
                });
    }

    /**
     * 设置电机参数
     */
    @Override
    public Observable setElectricMachineParameter(String deviceID, ElectricMachineParameter m) {
        // The key does not include the parameter contents.
        String requestKey = "setElectricMachineParameter" + deviceID + System.currentTimeMillis();
        return
                (mRequestQueue.d() >  s.a) ? Observable.error(new QueueBeFullError("队列任务数已达上限"))
                        : Observable.just(deviceID)
                        .flatMap(new Func1() {
                            // The argument is named v so that m still refers to the
                            // ElectricMachineParameter.
                            @Override
                            public Observable call(Object v) {
                                return Observable.create(new OnSubscribe() {
                                    @Override
                                    public void call(Object o) {
                                        BleRequest mRequest;
                                        // The captured parameter reference is handed to the
                                        // request at subscription time.
                                        mRequestQueue.add(mRequest = new SetElectricMachineParameterRequest(deviceID, m, new RespProtocol.Parser() {
                                            // Only SetElectricMachineParameterRespond.result is
                                            // emitted.
                                            @Override
                                            public Object onCmd(SetElectricMachineParameterRespond p1) {
                                                ((Subscriber) o).onNext(p1.result);
                                                return null;
                                            }

                                            // The int path ends with an error and no value.
                                            @Override
                                            public Object onCmd(int p1) {
                                                ((Subscriber) o).onError(new RespondError("设置电机参数失败,response null", "onCmd", "onError"));
                                                return null;
                                            }

                                        }, null));
                                        // onFail reports err.code with the set-machine failure
                                        // text.
                                        mRequest.setAndroidHook(new BleRequest.AndroidCallback() {
                                            @Override
                                            public void onFail(BleResponse.Err err) {
                                                ((Subscriber) o).onError(new RespondError("设置电机参数失败 " + err.code, "onCmd", "onError"));
                                            }

                                            @Override
                                            public void onProgress(double bit) {

                                            }

                                            @Override
                                            public void onGoing() {

                                            }

                                            @Override
                                            public void onFinish() {

                                            }
                                        });
                                        // The request is registered under the call-time key.
                                        allRequest.put(requestKey, mRequest);
                                    }
                                });
                            }
                        }).doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        synchronized (allRequest) {
                            BleRequest req = (BleRequest) allRequest.get(requestKey);
                            if (req != null) {
                                // Only a request still waiting for its response is cancelled.
                                if (!req.hasHadResponseDelivered())
                                    req.cancel();
                                allRequest.remove(requestKey);
                            }
                        }
                    }
                });
    }

    /**
     * 获取电机控制器参数
     */
    @Override
    public Observable getMotorControllerParameter(String deviceID) {
        // The key is "getMotorControllerParameter", the device id and the call-time millis.
        String requestKey = "getMotorControllerParameter" + deviceID + System.currentTimeMillis();
        // The queue check is made at call time.
        return
                (mRequestQueue.d() >  s.a) ? Observable.error(new QueueBeFullError("队列任务数已达上限"))
                        : Observable.just(deviceID)
                        .flatMap(new Func1() {
                            @Override
                            public Observable call(Object m) {
                                return Observable.create(new OnSubscribe() {
                                    @Override
                                    public void call(Object o) {
                                        BleRequest mRequest;
                                        // GetMotorControllerParameterRequest takes only the device
                                        // id.
                                        mRequestQueue.add(mRequest = new GetMotorControllerParameterRequest(deviceID, new RespProtocol.Parser() {
                                            // The MotorControllerParameter model is emitted
                                            // directly.
                                            @Override
                                            public Object onCmd(MotorControllerParameter p1) {
                                                ((Subscriber) o).onNext(p1);
                                                return null;
                                            }

                                            // The int path ends the stream with the
                                            // controller-parameter null-response error.
                                            @Override
                                            public Object onCmd(int p1) {
                                                ((Subscriber) o).onError(new RespondError("获取电机控制器参数失败,response null", "onCmd", "onError"));
                                                return null;
                                            }

                                        }, null));
                                        // onFail appends err.code to the controller-parameter
                                        // failure text.
                                        mRequest.setAndroidHook(new BleRequest.AndroidCallback() {
                                            @Override
                                            public void onFail(BleResponse.Err err) {
                                                ((Subscriber) o).onError(new RespondError("获取电机控制器参数失败 " + err.code, "onCmd", "onError"));
                                            }

                                            @Override
                                            public void onProgress(double bit) {

                                            }

                                            @Override
                                            public void onGoing() {

                                            }

                                            @Override
                                            public void onFinish() {

                                            }
                                        });
                                        // The request is tracked until unsubscribe.
                                        allRequest.put(requestKey, mRequest);
                                    }
                                });
                            }
                        }).doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Cleanup locks the shared map.
                        synchronized (allRequest) {
                            BleRequest req = (BleRequest) allRequest.get(requestKey);
                            if (req != null) {
                                if (!req.hasHadResponseDelivered())
                                    req.cancel();
                                allRequest.remove(requestKey);
                            }
                        }
                    }
                });
    }

    /**
     * 设置电机控制器参数
     */
    @Override
    public Observable setMotorControllerParameter(String deviceID, MotorControllerParameter m) {
        // The key does not include the MotorControllerParameter contents.
        String requestKey = "setMotorControllerParameter" + deviceID + System.currentTimeMillis();
        return
                (mRequestQueue.d() >  s.a) ? Observable.error(new QueueBeFullError("队列任务数已达上限"))
                        : Observable.just(deviceID)
                        .flatMap(new Func1() {
                            // The argument is named v so that m still means the
                            // MotorControllerParameter parameter.
                            @Override
                            public Observable call(Object v) {
                                return Observable.create(new OnSubscribe() {
                                    @Override
                                    public void call(Object o) {
                                        BleRequest mRequest;
                                        // The captured MotorControllerParameter reference reaches
                                        // the request at subscription time.
                                        mRequestQueue.add(mRequest = new SetMotorControllerParameterRequest(deviceID, m, new RespProtocol.Parser() {
                                            // Only SetMotorControllerParameterRespond.result is
                                            // emitted.
                                            @Override
                                            public Object onCmd(SetMotorControllerParameterRespond p1) {
                                                ((Subscriber) o).onNext(p1.result);
                                                return null;
                                            }

                                            // The int path ends with a RespondError.
                                            @Override
                                            public Object onCmd(int p1) {
                                                ((Subscriber) o).onError(new RespondError("设置电机控制器参数失败,response null", "onCmd", "onError"));
                                                return null;
                                            }

                                        }, null));
                                        // onFail carries err.code in the failure message.
                                        mRequest.setAndroidHook(new BleRequest.AndroidCallback() {
                                            @Override
                                            public void onFail(BleResponse.Err err) {
                                                ((Subscriber) o).onError(new RespondError("设置电机控制器参数失败 " + err.code, "onCmd", "onError"));
                                            }

                                            @Override
                                            public void onProgress(double bit) {

                                            }

                                            @Override
                                            public void onGoing() {

                                            }

                                            @Override
                                            public void onFinish() {

                                            }
                                        });
                                        // The request is registered for cleanup.
                                        allRequest.put(requestKey, mRequest);
                                    }
                                });
                            }
                        }).doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        synchronized (allRequest) {
                            BleRequest req = (BleRequest) allRequest.get(requestKey);
                            if (req != null) {
                                // Delivered requests are not cancelled, only removed.
                                if (!req.hasHadResponseDelivered())
                                    req.cancel();
                                allRequest.remove(requestKey);
                            }
                        }
                    }
                });
    }

    /**
     * 获取速度参数
     */
    @Override
    public Observable getSpeedParameter(String deviceID) {
        // The key is "getSpeedParameter", the device id and the call-time millis.
        String requestKey = "getSpeedParameter" + deviceID + System.currentTimeMillis();
        // The queue check is made at call time.
        return
                (mRequestQueue.d() >  s.a) ? Observable.error(new QueueBeFullError("队列任务数已达上限"))
                        : Observable.just(deviceID)
                        .flatMap(new Func1() {
                            @Override
                            public Observable call(Object m) {
                                return Observable.create(new OnSubscribe() {
                                    @Override
                                    public void call(Object o) {
                                        BleRequest mRequest;
                                        // GetSpeedParameterRequest takes only the device id.
                                        mRequestQueue.add(mRequest = new GetSpeedParameterRequest(deviceID, new RespProtocol.Parser() {
                                            // The SpeedParameter model is emitted as is, the type
                                            // setSpeedParameter sends.
                                            @Override
                                            public Object onCmd(SpeedParameter p1) {
                                                ((Subscriber) o).onNext(p1);
                                                return null;
                                            }

                                            // The int path ends with the speed-limit null-response
                                            // error.
                                            @Override
                                            public Object onCmd(int p1) {
                                                ((Subscriber) o).onError(new RespondError("获取速度限制参数信息失败,response null", "onCmd", "onError"));
                                                return null;
                                            }

                                        }, null));
                                        // onFail reports err.code with the speed-limit failure
                                        // text.
                                        mRequest.setAndroidHook(new BleRequest.AndroidCallback() {
                                            @Override
                                            public void onFail(BleResponse.Err err) {
                                                ((Subscriber) o).onError(new RespondError("获取速度限制参数信息失败 " + err.code, "onCmd", "onError"));
                                            }

                                            @Override
                                            public void onProgress(double bit) {

                                            }

                                            @Override
                                            public void onGoing() {

                                            }

                                            @Override
                                            public void onFinish() {

                                            }
                                        });
                                        // The request is tracked until unsubscribe.
                                        allRequest.put(requestKey, mRequest);
                                    }
                                });
                            }
                        }).doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        synchronized (allRequest) {
                            BleRequest req = (BleRequest) allRequest.get(requestKey);
                            // A missing entry means there is nothing to cancel.
                            if (req != null) {
                                if (!req.hasHadResponseDelivered())
                                    req.cancel();
                                allRequest.remove(requestKey);
                            }
                        }
                    }
                });
    }

    /**
     * 设置速度参数
     */
    @Override
    public Observable setSpeedParameter(String deviceID, SpeedParameter m) {
        // The key does not include the SpeedParameter contents.
        String requestKey = "setSpeedParameter" + deviceID + System.currentTimeMillis();
        return
                (mRequestQueue.d() >  s.a) ? Observable.error(new QueueBeFullError("队列任务数已达上限"))
                        : Observable.just(deviceID)
                        .flatMap(new Func1() {
                            // The argument is named v so that m still names the SpeedParameter.
                            @Override
                            public Observable call(Object v) {
                                return Observable.create(new OnSubscribe() {
                                    @Override
                                    public void call(Object o) {
                                        BleRequest mRequest;
                                        // The captured SpeedParameter reference goes to
                                        // SetSpeedParameterRequest when subscribed.
                                        mRequestQueue.add(mRequest = new SetSpeedParameterRequest(deviceID, m, new RespProtocol.Parser() {
                                            // Only SetSpeedParameterRespond.result is emitted.
                                            @Override
                                            public Object onCmd(SetSpeedParameterRespond p1) {
                                                ((Subscriber) o).onNext(p1.result);
                                                return null;
                                            }

                                            // The int path ends with the default-speed
                                            // null-response error.
                                            @Override
                                            public Object onCmd(int p1) {
                                                ((Subscriber) o).onError(new RespondError("设置默认速度失败,response null", "onCmd", "onError"));
                                                return null;
                                            }

                                        }, null));
                                        // onFail puts err.code after the default-speed failure
                                        // text.
                                        mRequest.setAndroidHook(new BleRequest.AndroidCallback() {
                                            @Override
                                            public void onFail(BleResponse.Err err) {
                                                ((Subscriber) o).onError(new RespondError("设置默认速度失败 " + err.code, "onCmd", "onError"));
                                            }

                                            @Override
                                            public void onProgress(double bit) {

                                            }

                                            @Override
                                            public void onGoing() {

                                            }

                                            @Override
                                            public void onFinish() {

                                            }
                                        });
                                        // The request is registered under the call-time key.
                                        allRequest.put(requestKey, mRequest);
                                    }
                                });
                            }
                        }).doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        synchronized (allRequest) {
                            BleRequest req = (BleRequest) allRequest.get(requestKey);
                            if (req != null) {
                                // Only an undelivered request is cancelled.
                                if (!req.hasHadResponseDelivered())
                                    req.cancel();
                                allRequest.remove(requestKey);
                            }
                        }
                    }
                });
    }

    /**
     * 获取档位参数
     */
    @Override
    public Observable getGearParameter(String deviceID) {
        // The key is "getGearParameter", the device id and the call-time millis.
        String requestKey = "getGearParameter" + deviceID + System.currentTimeMillis();
        // The queue check is made at call time.
        return
                (mRequestQueue.d() >  s.a) ? Observable.error(new QueueBeFullError("队列任务数已达上限"))
                        : Observable.just(deviceID)
                        .flatMap(new Func1() {
                            @Override
                            public Observable call(Object m) {
                                return Observable.create(new OnSubscribe() {
                                    @Override
                                    public void call(Object o) {
                                        BleRequest mRequest;
                                        // GetGearParameterRequest takes only the device id.
                                        mRequestQueue.add(mRequest = new GetGearParameterRequest(deviceID, new RespProtocol.Parser() {
                                            // The GearParameter model is emitted directly.
                                            @Override
                                            public Object onCmd(GearParameter p1) {
                                                ((Subscriber) o).onNext(p1);
                                                return null;
                                            }

                                            // The int path ends with the gear-parameter
                                            // null-response error.
                                            @Override
                                            public Object onCmd(int p1) {
                                                ((Subscriber) o).onError(new RespondError("获取档位参数失败,response null", "onCmd", "onError"));
                                                return null;
                                            }

                                        }, null));
                                        // onFail reports err.code with the gear-parameter failure
                                        // text.
                                        mRequest.setAndroidHook(new BleRequest.AndroidCallback() {
                                            @Override
                                            public void onFail(BleResponse.Err err) {
                                                ((Subscriber) o).onError(new RespondError("获取档位参数失败 " + err.code, "onCmd", "onError"));
                                            }

                                            @Override
                                            public void onProgress(double bit) {

                                            }

                                            @Override
                                            public void onGoing() {

                                            }

                                            @Override
                                            public void onFinish() {

                                            }
                                        });
                                        // The request is tracked until unsubscribe.
                                        allRequest.put(requestKey, mRequest);
                                    }
                                });
                            }
                        }).doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Cleanup locks the shared map.
                        synchronized (allRequest) {
                            BleRequest req = (BleRequest) allRequest.get(requestKey);
                            if (req != null) {
                                if (!req.hasHadResponseDelivered())
                                    req.cancel();
                                allRequest.remove(requestKey);
                            }
                        }
                    }
                });
    }

    /**
     * 设置档位参数
     */
    @Override
    public Observable setGearParameter(String deviceID, GearParameter m) {
        // The key does not include the GearParameter contents.
        String requestKey = "setGearParameter" + deviceID + System.currentTimeMillis();
        return
                (mRequestQueue.d() >  s.a) ? Observable.error(new QueueBeFullError("队列任务数已达上限"))
                        : Observable.just(deviceID)
                        .flatMap(new Func1() {
                            // The argument is named v so that m still refers to the GearParameter
                            // parameter.
                            @Override
                            public Observable call(Object v) {
                                return Observable.create(new OnSubscribe() {
                                    @Override
                                    public void call(Object o) {
                                        BleRequest mRequest;
                                        // The captured GearParameter reference is handed to
                                        // SetGearParameterRequest at subscription time.
                                        mRequestQueue.add(mRequest = new SetGearParameterRequest(deviceID, m, new RespProtocol.Parser() {
                                            // Emits the gear field of SetGearParameterRespond.
                                            // This is the only method here that emits a field
                                            // named gear rather than result or the whole response.
                                            @Override
                                            public Object onCmd(SetGearParameterRespond p1) {
                                                ((Subscriber) o).onNext(p1.gear);
                                                return null;
                                            }

                                            // The int path ends with the speed-adjust
                                            // null-response error.
                                            @Override
                                            public Object onCmd(int p1) {
                                                ((Subscriber) o).onError(new RespondError("设置调速参数失败,response null", "onCmd", "onError"));
                                                return null;
                                            }

                                        }, null));
                                        // onFail carries err.code in the speed-adjust failure
                                        // text.
                                        mRequest.setAndroidHook(new BleRequest.AndroidCallback() {
                                            @Override
                                            public void onFail(BleResponse.Err err) {
                                                ((Subscriber) o).onError(new RespondError("设置调速参数失败 " + err.code, "onCmd", "onError"));
                                            }

                                            @Override
                                            public void onProgress(double bit) {

                                            }

                                            @Override
                                            public void onGoing() {

                                            }

                                            @Override
                                            public void onFinish() {

                                            }
                                        });
                                        // The request is registered for cleanup.
                                        allRequest.put(requestKey, mRequest);
                                    }
                                });
                            }
                        }).doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        synchronized (allRequest) {
                            BleRequest req = (BleRequest) allRequest.get(requestKey);
                            if (req != null) {
                                // Cancel happens only while the response is still pending.
                                if (!req.hasHadResponseDelivered())
                                    req.cancel();
                                allRequest.remove(requestKey);
                            }
                        }
                    }
                });
    }

    /**
     * 获取加速参数
     */
    @Override
    public Observable getTurboParameter(String deviceID) {
        // The key is "getTurboParameter", the device id and the call-time millis.
        String requestKey = "getTurboParameter" + deviceID + System.currentTimeMillis();
        // The queue check is made at call time.
        return
                (mRequestQueue.d() >  s.a) ? Observable.error(new QueueBeFullError("队列任务数已达上限"))
                        : Observable.just(deviceID)
                        .flatMap(new Func1() {
                            @Override
                            public Observable call(Object m) {
                                return Observable.create(new OnSubscribe() {
                                    @Override
                                    public void call(Object o) {
                                        BleRequest mRequest;
                                        // GetTurboParameterRequest takes only the device id.
                                        mRequestQueue.add(mRequest = new GetTurboParameterRequest(deviceID, new RespProtocol.Parser() {
                                            // The TurboParameter model is emitted as received.
                                            @Override
                                            public Object onCmd(TurboParameter p1) {
                                                ((Subscriber) o).onNext(p1);
                                                return null;
                                            }

                                            // The int path ends with the acceleration-parameter
                                            // null-response error.
                                            @Override
                                            public Object onCmd(int p1) {
                                                ((Subscriber) o).onError(new RespondError("获取加速参数失败,response null", "onCmd", "onError"));
                                                return null;
                                            }

                                        }, null));
                                        // onFail appends err.code to the acceleration-parameter
                                        // failure text.
                                        mRequest.setAndroidHook(new BleRequest.AndroidCallback() {
                                            @Override
                                            public void onFail(BleResponse.Err err) {
                                                ((Subscriber) o).onError(new RespondError("获取加速参数失败 " + err.code, "onCmd", "onError"));
                                            }

                                            @Override
                                            public void onProgress(double bit) {

                                            }

                                            @Override
                                            public void onGoing() {

                                            }

                                            @Override
                                            public void onFinish() {

                                            }
                                        });
                                        // The request is tracked until unsubscribe.
                                        allRequest.put(requestKey, mRequest);
                                    }
                                });
                            }
                        }).doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        synchronized (allRequest) {
                            BleRequest req = (BleRequest) allRequest.get(requestKey);
                            // A null entry means the cleanup does nothing.
                            if (req != null) {
                                if (!req.hasHadResponseDelivered())
                                    req.cancel();
                                allRequest.remove(requestKey);
                            }
                        }
                    }
                });
    }

    /**
     * 设置加速参数
     */
    @Override
    public Observable setTurboParameter(String deviceID, TurboParameter m) {
        // The key does not include the TurboParameter contents.
        String requestKey = "setTurboParameter" + deviceID + System.currentTimeMillis();
        return
                (mRequestQueue.d() >  s.a) ? Observable.error(new QueueBeFullError("队列任务数已达上限"))
                        : Observable.just(deviceID)
                        .flatMap(new Func1() {
                            // The argument is named v so that m still means the TurboParameter
                            // parameter.
                            @Override
                            public Observable call(Object v) {
                                return Observable.create(new OnSubscribe() {
                                    @Override
                                    public void call(Object o) {
                                        BleRequest mRequest;
                                        // The captured TurboParameter reference reaches the
                                        // request at subscription time.
                                        mRequestQueue.add(mRequest = new SetTurboParameterRequest(deviceID, m, new RespProtocol.Parser() {
                                            // Only SetTurboParameterRespond.result is emitted.
                                            @Override
                                            public Object onCmd(SetTurboParameterRespond p1) {
                                                ((Subscriber) o).onNext(p1.result);
                                                return null;
                                            }

                                            // The int path ends with a RespondError.
                                            @Override
                                            public Object onCmd(int p1) {
                                                ((Subscriber) o).onError(new RespondError("设置加速参数失败,response null", "onCmd", "onError"));
                                                return null;
                                            }

                                        }, null));
                                        // onFail reports err.code in the failure message.
                                        mRequest.setAndroidHook(new BleRequest.AndroidCallback() {
                                            @Override
                                            public void onFail(BleResponse.Err err) {
                                                ((Subscriber) o).onError(new RespondError("设置加速参数失败 " + err.code, "onCmd", "onError"));
                                            }

                                            @Override
                                            public void onProgress(double bit) {

                                            }

                                            @Override
                                            public void onGoing() {

                                            }

                                            @Override
                                            public void onFinish() {

                                            }
                                        });
                                        // The request is registered under the call-time key.
                                        allRequest.put(requestKey, mRequest);
                                    }
                                });
                            }
                        }).doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        synchronized (allRequest) {
                            BleRequest req = (BleRequest) allRequest.get(requestKey);
                            if (req != null) {
                                // An already delivered request is not cancelled.
                                if (!req.hasHadResponseDelivered())
                                    req.cancel();
                                allRequest.remove(requestKey);
                            }
                        }
                    }
                });
    }

    /**
     * 设置网关状态
     */
    @Override
    public Observable setGatewayStatus(String deviceID, boolean m) {
        // The key does not include the boolean, so switching on and switching off share the key
        // form.
        String requestKey = "setGatewayStatus" + deviceID + System.currentTimeMillis();
        return
                (mRequestQueue.d() >  s.a) ? Observable.error(new QueueBeFullError("队列任务数已达上限"))
                        : Observable.just(deviceID)
                        .flatMap(new Func1() {
                            // The argument is named v so that m still names the boolean status
                            // below.
                            @Override
                            public Observable call(Object v) {
                                return Observable.create(new OnSubscribe() {
                                    @Override
                                    public void call(Object o) {
                                        BleRequest mRequest;
                                        // The boolean m was captured by value when
                                        // setGatewayStatus was called, so the request sends the
                                        // value from call time.
                                        mRequestQueue.add(mRequest = new SetGatewayStatusRequest(deviceID, m, new RespProtocol.Parser() {
                                            // Only SetGatewayStatusRespond.result is emitted.
                                            @Override
                                            public Object onCmd(SetGatewayStatusRespond p1) {
                                                ((Subscriber) o).onNext(p1.result);
                                                return null;
                                            }

                                            // The int path ends with the gateway-status
                                            // null-response error.
                                            @Override
                                            public Object onCmd(int p1) {
                                                ((Subscriber) o).onError(new RespondError("设置网关状态失败,response null", "onCmd", "onError"));
                                                return null;
                                            }

                                        }, null));
                                        // onFail reports err.code with the gateway-status failure
                                        // text.
                                        mRequest.setAndroidHook(new BleRequest.AndroidCallback() {
                                            @Override
                                            public void onFail(BleResponse.Err err) {
                                                ((Subscriber) o).onError(new RespondError("设置网关状态失败 " + err.code, "onCmd", "onError"));
                                            }

                                            @Override
                                            public void onProgress(double bit) {

                                            }

                                            @Override
                                            public void onGoing() {

                                            }

                                            @Override
                                            public void onFinish() {

                                            }
                                        });
                                        // The request is tracked until unsubscribe.
                                        allRequest.put(requestKey, mRequest);
                                    }
                                });
                            }
                        }).doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        synchronized (allRequest) {
                            BleRequest req = (BleRequest) allRequest.get(requestKey);
                            if (req != null) {
                                // Only a pending request is cancelled.
                                if (!req.hasHadResponseDelivered())
                                    req.cancel();
                                allRequest.remove(requestKey);
                            }
                        }
                    }
                });
    }

    /**
     * 获取RK4102自定义参数
     */
    @Override
    public Observable getCustParameter(String deviceID) {
        // The key is "getCustParameter", the device id and the call-time millis.
        String requestKey = "getCustParameter" + deviceID + System.currentTimeMillis();
        // The queue check is made at call time.
        return
                (mRequestQueue.d() >  s.a) ? Observable.error(new QueueBeFullError("队列任务数已达上限"))
                        : Observable.just(deviceID)
                        .flatMap(new Func1() {
                            @Override
                            public Observable call(Object m) {
                                return Observable.create(new OnSubscribe() {
                                    @Override
                                    public void call(Object o) {
                                        BleRequest mRequest;
                                        // GetRK4102CustParameterRequest takes only the device id.
                                        mRequestQueue.add(mRequest = new GetRK4102CustParameterRequest(deviceID, new RespProtocol.Parser() {
                                            // The CustParameter model is emitted directly, the
                                            // type setCustParameter sends.
                                            @Override
                                            public Object onCmd(CustParameter p1) {
                                                ((Subscriber) o).onNext(p1);
                                                return null;
                                            }

                                            // The int path ends with the model-info null-response
                                            // error.
                                            @Override
                                            public Object onCmd(int p1) {
                                                ((Subscriber) o).onError(new RespondError("获取车辆型号信息失败,response null", "onCmd", "onError"));
                                                return null;
                                            }

                                        }, null));
                                        // onFail carries err.code in the model-info failure text.
                                        mRequest.setAndroidHook(new BleRequest.AndroidCallback() {
                                            @Override
                                            public void onFail(BleResponse.Err err) {
                                                ((Subscriber) o).onError(new RespondError("获取车辆型号信息失败 " + err.code, "onCmd", "onError"));
                                            }

                                            @Override
                                            public void onProgress(double bit) {

                                            }

                                            @Override
                                            public void onGoing() {

                                            }

                                            @Override
                                            public void onFinish() {

                                            }
                                        });
                                        // The request is registered for cleanup.
                                        allRequest.put(requestKey, mRequest);
                                    }
                                });
                            }
                        }).doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        synchronized (allRequest) {
                            BleRequest req = (BleRequest) allRequest.get(requestKey);
                            // A missing entry means the cleanup does nothing.
                            if (req != null) {
                                if (!req.hasHadResponseDelivered())
                                    req.cancel();
                                allRequest.remove(requestKey);
                            }
                        }
                    }
                });
    }

    /**
     * 设置RK4102自定义参数
     */
    @Override
    public Observable setCustParameter(String deviceID, CustParameter m) {
        // The key does not include the CustParameter contents.
        String requestKey = "setCustParameter" + deviceID + System.currentTimeMillis();
        return
                (mRequestQueue.d() >  s.a) ? Observable.error(new QueueBeFullError("队列任务数已达上限"))
                        : Observable.just(deviceID)
                        .flatMap(new Func1() {
                            // The argument is named v so that m still refers to the CustParameter.
                            @Override
                            public Observable call(Object v) {
                                return Observable.create(new OnSubscribe() {
                                    @Override
                                    public void call(Object o) {
                                        BleRequest mRequest;
                                        // The captured CustParameter reference goes to
                                        // SetRK4102CustParameterRequest when subscribed.
                                        mRequestQueue.add(mRequest = new SetRK4102CustParameterRequest(deviceID, m, new RespProtocol.Parser() {
                                            // Only SetCustParameterRespond.result is emitted.
                                            @Override
                                            public Object onCmd(SetCustParameterRespond p1) {
                                                ((Subscriber) o).onNext(p1.result);
                                                return null;
                                            }

                                            // The int path ends with a RespondError and no value.
                                            @Override
                                            public Object onCmd(int p1) {
                                                ((Subscriber) o).onError(new RespondError("设置车辆型号信息失败,response null", "onCmd", "onError"));
                                                return null;
                                            }

                                        }, null));
                                        // onFail appends err.code to the set-model failure text.
                                        mRequest.setAndroidHook(new BleRequest.AndroidCallback() {
                                            @Override
                                            public void onFail(BleResponse.Err err) {
                                                ((Subscriber) o).onError(new RespondError("设置车辆型号信息失败 " + err.code, "onCmd", "onError"));
                                            }

                                            @Override
                                            public void onProgress(double bit) {

                                            }

                                            @Override
                                            public void onGoing() {

                                            }

                                            @Override
                                            public void onFinish() {

                                            }
                                        });
                                        // The request is tracked under the call-time key.
                                        allRequest.put(requestKey, mRequest);
                                    }
                                });
                            }
                        }).doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        synchronized (allRequest) {
                            BleRequest req = (BleRequest) allRequest.get(requestKey);
                            if (req != null) {
                                // Cancel is skipped once a response was delivered.
                                if (!req.hasHadResponseDelivered())
                                    req.cancel();
                                allRequest.remove(requestKey);
                            }
                        }
                    }
                });
    }

    /**
     * 设置来电、短信参数
     */
    @Override
    public Observable setCallAndMsgParameter(String deviceID, CallAndMsgParameter m) {
        // The key does not include the CallAndMsgParameter contents.
        String requestKey = "setCallAndMsgParameter" + deviceID + System.currentTimeMillis();
        return
                (mRequestQueue.d() >  s.a) ? Observable.error(new QueueBeFullError("队列任务数已达上限"))
                        : Observable.just(deviceID)
                        .flatMap(new Func1() {
                            // The argument is named v so that m still means the
                            // CallAndMsgParameter parameter.
                            @Override
                            public Observable call(Object v) {
                                return Observable.create(new OnSubscribe() {
                                    @Override
                                    public void call(Object o) {
                                        BleRequest mRequest;
                                        // The captured CallAndMsgParameter reference is handed to
                                        // CallAndMsgParameterRequest at subscription time.
                                        mRequestQueue.add(mRequest = new CallAndMsgParameterRequest(deviceID, m, new RespProtocol.Parser() {
                                            // Only CallAndMsgParameterRespond.result is emitted.
                                            @Override
                                            public Object onCmd(CallAndMsgParameterRespond p1) {
                                                ((Subscriber) o).onNext(p1.result);
                                                return null;
                                            }

                                            // The int path ends with the call-and-message
                                            // null-response error.
                                            @Override
                                            public Object onCmd(int p1) {
                                                ((Subscriber) o).onError(new RespondError("设置来电、短信参数失败,response null", "onCmd", "onError"));
                                                return null;
                                            }

                                        }, null));
                                        // onFail reports err.code with the call-and-message
                                        // failure text.
                                        mRequest.setAndroidHook(new BleRequest.AndroidCallback() {
                                            @Override
                                            public void onFail(BleResponse.Err err) {
                                                ((Subscriber) o).onError(new RespondError("设置来电、短信参数失败 " + err.code, "onCmd", "onError"));
                                            }

                                            @Override
                                            public void onProgress(double bit) {

                                            }

                                            @Override
                                            public void onGoing() {

                                            }

                                            @Override
                                            public void onFinish() {

                                            }
                                        });
                                        // The request is registered for cleanup.
                                        allRequest.put(requestKey, mRequest);
                                    }
                                });
                            }
                        }).doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        synchronized (allRequest) {
                            BleRequest req = (BleRequest) allRequest.get(requestKey);
                            if (req != null) {
                                // Only an undelivered request is cancelled.
                                if (!req.hasHadResponseDelivered())
                                    req.cancel();
                                allRequest.remove(requestKey);
                            }
                        }
                    }
                });
    }

    /**
     * 传送升级请求指令
     */
    @Override
    public Observable requestUpgrade(String deviceID, UpgradeFirmware m) {
        // Each upgrade step is its own call with its own key and queue check. Nothing in this
        // class links requestUpgrade, startPackage, transmitFrameData, endPackage and
        // checkUpgradeFileMD5, so any order between them is up to the caller.
        String requestKey = "requestUpgrade" + deviceID + System.currentTimeMillis();
        // The queue check is made at call time.
        return
                (mRequestQueue.d() >  s.a) ? Observable.error(new QueueBeFullError("队列任务数已达上限"))
                        : Observable.just(deviceID)
                        .flatMap(new Func1() {
                            @Override
                            public Observable call(Object v) {
                                return Observable.create(new OnSubscribe() {
                                    @Override
                                    public void call(Object o) {
                                        BleRequest mRequest;
                                        // The captured UpgradeFirmware reference is passed to
                                        // RequestUpgradeRequest when subscribed.
                                        mRequestQueue.add(mRequest = new RequestUpgradeRequest(deviceID, m, new RespProtocol.Parser() {
                                            // The whole RequestUpgradeRespond is emitted.
                                            @Override
                                            public Object onCmd(RequestUpgradeRespond p1) {
                                                ((Subscriber) o).onNext(p1);
                                                return null;
                                            }

                                            // The int path ends with the upgrade-request
                                            // null-response error.
                                            @Override
                                            public Object onCmd(int p1) {
                                                ((Subscriber) o).onError(new RespondError("请求升级失败,response null", "onCmd", "onError"));
                                                return null;
                                            }

                                        }, null));
                                        // onFail carries err.code in the upgrade-request failure
                                        // text.
                                        mRequest.setAndroidHook(new BleRequest.AndroidCallback() {
                                            @Override
                                            public void onFail(BleResponse.Err err) {
                                                ((Subscriber) o).onError(new RespondError("请求升级失败 " + err.code, "onCmd", "onError"));
                                            }

                                            @Override
                                            public void onProgress(double bit) {

                                            }

                                            @Override
                                            public void onGoing() {

                                            }

                                            @Override
                                            public void onFinish() {

                                            }
                                        });
                                        // The request is tracked until unsubscribe.
                                        allRequest.put(requestKey, mRequest);
                                    }
                                });
                            }
                        }).doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Cleanup locks the shared map.
                        synchronized (allRequest) {
                            BleRequest req = (BleRequest) allRequest.get(requestKey);
                            if (req != null) {
                                if (!req.hasHadResponseDelivered())
                                    req.cancel();
                                allRequest.remove(requestKey);
                            }
                        }
                    }
                });
    }

    /**
     * 传送升级数据包开始指令
     */
    @Override
    public Observable startPackage(String deviceID, UpgradeStartPackage m) {
        // The key is "startPackage", the device id and the call-time millis.
        String requestKey = "startPackage" + deviceID + System.currentTimeMillis();
        // A queue above s.a at call time fails this step without enqueuing.
        return
                (mRequestQueue.d() >  s.a) ? Observable.error(new QueueBeFullError("队列任务数已达上限"))
                        : Observable.just(deviceID)
                        .flatMap(new Func1() {
                            @Override
                            public Observable call(Object v) {
                                return Observable.create(new OnSubscribe() {
                                    @Override
                                    public void call(Object o) {
                                        BleRequest mRequest;
                                        // The captured UpgradeStartPackage reference goes to
                                        // SendUpgradeStartPackageRequest at subscription time.
                                        mRequestQueue.add(mRequest = new SendUpgradeStartPackageRequest(deviceID, m, new RespProtocol.Parser() {
                                            // The whole SendUpgradeStartPackageRespond is emitted.
                                            @Override
                                            public Object onCmd(SendUpgradeStartPackageRespond p1) {
                                                ((Subscriber) o).onNext(p1);
                                                return null;
                                            }

                                            // The int path ends with the start-command
                                            // null-response error.
                                            @Override
                                            public Object onCmd(int p1) {
                                                ((Subscriber) o).onError(new RespondError("发送升级包开始指令失败,response null", "onCmd", "onError"));
                                                return null;
                                            }

                                        }, null));
                                        // onFail appends err.code to the start-command failure
                                        // text.
                                        mRequest.setAndroidHook(new BleRequest.AndroidCallback() {
                                            @Override
                                            public void onFail(BleResponse.Err err) {
                                                ((Subscriber) o).onError(new RespondError("发送升级包开始指令失败 " + err.code, "onCmd", "onError"));
                                            }

                                            @Override
                                            public void onProgress(double bit) {

                                            }

                                            @Override
                                            public void onGoing() {

                                            }

                                            @Override
                                            public void onFinish() {

                                            }
                                        });
                                        // The request is registered under the call-time key.
                                        allRequest.put(requestKey, mRequest);
                                    }
                                });
                            }
                        }).doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        synchronized (allRequest) {
                            BleRequest req = (BleRequest) allRequest.get(requestKey);
                            if (req != null) {
                                // A pending start request is cancelled on unsubscribe.
                                if (!req.hasHadResponseDelivered())
                                    req.cancel();
                                allRequest.remove(requestKey);
                            }
                        }
                    }
                });
    }

    /**
     * 传送升级数据包结束指令
     */
    @Override
    public Observable endPackage(String deviceID, UpgradeEndPackage m) {
        // The key is "endPackage", the device id and the call-time millis.
        String requestKey = "endPackage" + deviceID + System.currentTimeMillis();
        // The queue check is made at call time.
        return
                (mRequestQueue.d() >  s.a) ? Observable.error(new QueueBeFullError("队列任务数已达上限"))
                        : Observable.just(deviceID)
                        .flatMap(new Func1() {
                            @Override
                            public Observable call(Object v) {
                                return Observable.create(new OnSubscribe() {
                                    @Override
                                    public void call(Object o) {
                                        BleRequest mRequest;
                                        // The captured UpgradeEndPackage reference reaches
                                        // SendUpgradeEndPackageRequest when subscribed.
                                        mRequestQueue.add(mRequest = new SendUpgradeEndPackageRequest(deviceID, m, new RespProtocol.Parser() {
                                            // The whole SendUpgradeEndPackageRespond is emitted.
                                            @Override
                                            public Object onCmd(SendUpgradeEndPackageRespond p1) {
                                                ((Subscriber) o).onNext(p1);
                                                return null;
                                            }

                                            // The int path ends with the end-command null-response
                                            // error.
                                            @Override
                                            public Object onCmd(int p1) {
                                                ((Subscriber) o).onError(new RespondError("发送升级数据包结束指令失败,response null", "onCmd", "onError"));
                                                return null;
                                            }

                                        }, null));
                                        // onFail reports err.code with the end-command failure
                                        // text.
                                        mRequest.setAndroidHook(new BleRequest.AndroidCallback() {
                                            @Override
                                            public void onFail(BleResponse.Err err) {
                                                ((Subscriber) o).onError(new RespondError("发送升级数据包结束指令失败 " + err.code, "onCmd", "onError"));
                                            }

                                            @Override
                                            public void onProgress(double bit) {

                                            }

                                            @Override
                                            public void onGoing() {

                                            }

                                            @Override
                                            public void onFinish() {

                                            }
                                        });
                                        // The request is tracked until unsubscribe.
                                        allRequest.put(requestKey, mRequest);
                                    }
                                });
                            }
                        }).doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        synchronized (allRequest) {
                            BleRequest req = (BleRequest) allRequest.get(requestKey);
                            // A null entry means the cleanup does nothing.
                            if (req != null) {
                                if (!req.hasHadResponseDelivered())
                                    req.cancel();
                                allRequest.remove(requestKey);
                            }
                        }
                    }
                });
    }

    /**
     * 校验升级文件MD5
     */
    @Override
    public Observable checkUpgradeFileMD5(String deviceID, UpgradeFirmwareCheck m) {
        // The key does not include the UpgradeFirmwareCheck contents.
        String requestKey = "checkUpgradeFileMD5" + deviceID + System.currentTimeMillis();
        return
                (mRequestQueue.d() >  s.a) ? Observable.error(new QueueBeFullError("队列任务数已达上限"))
                        : Observable.just(deviceID)
                        .flatMap(new Func1() {
                            // The argument is named v so that m still names the
                            // UpgradeFirmwareCheck parameter.
                            @Override
                            public Observable call(Object v) {
                                return Observable.create(new OnSubscribe() {
                                    @Override
                                    public void call(Object o) {
                                        BleRequest mRequest;
                                        // The captured UpgradeFirmwareCheck reference goes to
                                        // UpgradeFirmwareCheckRequest at subscription time.
                                        mRequestQueue.add(mRequest = new UpgradeFirmwareCheckRequest(deviceID, m, new RespProtocol.Parser() {
                                            // The whole UpgradeFirmwareCheckRespond is emitted.
                                            @Override
                                            public Object onCmd(UpgradeFirmwareCheckRespond p1) {
                                                ((Subscriber) o).onNext(p1);
                                                return null;
                                            }

                                            // The int path ends with the MD5-check null-response
                                            // error.
                                            @Override
                                            public Object onCmd(int p1) {
                                                ((Subscriber) o).onError(new RespondError("校验升级文件MD5失败,response null", "onCmd", "onError"));
                                                return null;
                                            }

                                        }, null));
                                        // onFail carries err.code in the MD5-check failure text.
                                        mRequest.setAndroidHook(new BleRequest.AndroidCallback() {
                                            @Override
                                            public void onFail(BleResponse.Err err) {
                                                ((Subscriber) o).onError(new RespondError("校验升级文件MD5失败 " + err.code, "onCmd", "onError"));
                                            }

                                            @Override
                                            public void onProgress(double bit) {

                                            }

                                            @Override
                                            public void onGoing() {

                                            }

                                            @Override
                                            public void onFinish() {

                                            }
                                        });
                                        // The request is registered for cleanup.
                                        allRequest.put(requestKey, mRequest);
                                    }
                                });
                            }
                        }).doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        synchronized (allRequest) {
                            BleRequest req = (BleRequest) allRequest.get(requestKey);
                            if (req != null) {
                                // Only a pending check is cancelled.
                                if (!req.hasHadResponseDelivered())
                                    req.cancel();
                                allRequest.remove(requestKey);
                            }
                        }
                    }
                });
    }

    /**
     * 传送固件升级帧数据
     */
    @Override
    public Observable transmitFrameData(String deviceID, byte[] m) {
        // The key does not include the frame bytes, so frames sent to one device in the same
        // millisecond share a key.
        String requestKey = "transmitFrameData" + deviceID + System.currentTimeMillis();
        // Each frame is its own call and gets its own queue check at call time.
        return
                (mRequestQueue.d() >  s.a) ? Observable.error(new QueueBeFullError("队列任务数已达上限"))
                        : Observable.just(deviceID)
                        .flatMap(new Func1() {
                            @Override
                            public Observable call(Object v) {
                                return Observable.create(new OnSubscribe() {
                                    @Override
                                    public void call(Object o) {
                                        BleRequest mRequest;
                                        // The byte array reference given to transmitFrameData is
                                        // handed to the request only at subscription time, so
                                        // writes to the array before subscribing are included.
                                        mRequestQueue.add(mRequest = new TransmitUpgradeFirmwareRequest(deviceID, m, new RespProtocol.Parser() {
                                            // The whole TransmitUpgradeFirmwareRespond is emitted
                                            // for the frame.
                                            @Override
                                            public Object onCmd(TransmitUpgradeFirmwareRespond p1) {
                                                ((Subscriber) o).onNext(p1);
                                                return null;
                                            }

                                            // The int path ends with the data-packet null-response
                                            // error.
                                            @Override
                                            public Object onCmd(int p1) {
                                                ((Subscriber) o).onError(new RespondError("发送升级数据列包失败,response null", "onCmd", "onError"));
                                                return null;
                                            }

                                        }, null));
                                        // onFail reports err.code with the data-packet failure
                                        // text.
                                        mRequest.setAndroidHook(new BleRequest.AndroidCallback() {
                                            @Override
                                            public void onFail(BleResponse.Err err) {
                                                ((Subscriber) o).onError(new RespondError("发送升级数据列包失败 " + err.code, "onCmd", "onError"));
                                            }

                                            @Override
                                            public void onProgress(double bit) {

                                            }

                                            @Override
                                            public void onGoing() {

                                            }

                                            @Override
                                            public void onFinish() {

                                            }
                                        });
                                        // The frame request is tracked until unsubscribe.
                                        allRequest.put(requestKey, mRequest);
                                    }
                                });
                            }
                        }).doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        synchronized (allRequest) {
                            BleRequest req = (BleRequest) allRequest.get(requestKey);
                            if (req != null) {
                                // An undelivered frame request is cancelled on unsubscribe, then
                                // its entry is removed.
                                if (!req.hasHadResponseDelivered())
                                    req.cancel();
                                allRequest.remove(requestKey);
                            }
                        }
                    }
                });
    }
}
