package com.garvatec.ble;

/**
 * One BLE exchange with the vehicle: what to send (method, target, value) and how the reply is
 * parsed and delivered. Requests leave the queue by priority, then in the order they were added.
 */
public abstract class Request<T> implements Comparable<Request<T>> {

    private final int mMethod;

    private final String mTarget;

    private final ErrorListener mErrorListener;

    /**
     * compareTo unboxes this. It must be set before two requests of equal priority are compared.
     */
    private Integer mSequence;

    /**
     * Stays null until set; finish() then only logs.
     */
    private RequestQueue mRequestQueue;

    /**
     * Checked by the dispatcher before the exchange and again at delivery.
     */
    private boolean mCanceled = false;

    private boolean mResponseDelivered = false;

    private RetryPolicy mRetryPolicy;

    private AuthCodeCreator mAuthCodeCreator;

    /**
     * @param method 0 reads the target characteristic, 1 writes {@link #getWriteValue()}, any other
     *               value only waits for a notification
     * @param target key made by {@code BleTarget.of(mac, service, characteristic)}
     */
    public Request(int method, String target, ErrorListener errorListener) {
        mMethod = method;
        mTarget = target;
        mErrorListener = errorListener;
        // Each request gets a fresh policy because DefaultRetryPolicy keeps its count and timeout
        // as state.
        setRetryPolicy(new DefaultRetryPolicy());
    }

    public int getMethod() {
        return mMethod;
    }

    public String getTarget() {
        return mTarget;
    }

    /**
     * Null by default. Only write requests (method 1) need to override this.
     */
    public byte[] getWriteValue() {
        return null;
    }

    public Priority getPriority() {
        return Priority.NORMAL;
    }

    public void setRetryPolicy(RetryPolicy retryPolicy) {
        mRetryPolicy = retryPolicy;
    }

    public RetryPolicy getRetryPolicy() {
        return mRetryPolicy;
    }

    /**
     * Follows the policy, so it grows after each retry.
     */
    public int getTimeoutMs() {
        return mRetryPolicy.getCurrentTimeout();
    }

    public void setAuthCodeCreator(AuthCodeCreator authCodeCreator) {
        mAuthCodeCreator = authCodeCreator;
    }

    public AuthCodeCreator getAuthCodeCreator() {
        return mAuthCodeCreator;
    }

    public void setRequestQueue(RequestQueue requestQueue) {
        mRequestQueue = requestQueue;
    }

    public void setSequence(int sequence) {
        mSequence = sequence;
    }

    public void addMarker(String tag) {
        BleLog.d("%s %s", tag, mTarget);
    }

    void finish(String tag) {
        // A request never added to a queue has none, and is only logged.
        if (mRequestQueue != null) {
            mRequestQueue.finish(this);
        }
        addMarker(tag);
    }

    public void cancel() {
        mCanceled = true;
    }

    public boolean isCanceled() {
        return mCanceled;
    }

    public void markDelivered() {
        mResponseDelivered = true;
    }

    public boolean hasHadResponseDelivered() {
        return mResponseDelivered;
    }

    /**
     * Turns the vehicle's reply into the Response that the delivery hands on.
     */
    protected abstract Response parseBleResponse(BleResponse response);

    protected abstract void deliverResponse(T response);

    public void deliverError(BleError error) {
        if (mErrorListener != null) {
            mErrorListener.onErrorResponse(error);
        }
    }

    @Override
    public int compareTo(Request<T> other) {
        Priority left = this.getPriority();
        Priority right = other.getPriority();
        // A larger Priority ordinal sorts first. Equal priorities go by sequence: 3 versus 7 gives
        // -4, so 3 leaves first.
        return left == right ? this.mSequence - other.mSequence : right.ordinal() - left.ordinal();
    }
}
