/*
 * Runs requests through one shared priority queue that NetworkDispatcher threads drain, send over
 * the given Network and pass to a ResponseDelivery. add tags each request with this queue and a
 * sequence number, records it as current, then enqueues it. start replaces any running
 * dispatchers. finish is package-internal; it drops the request from the current set and notifies
 * the finish listeners. Unless a delivery is supplied, results are posted through the main looper.
 */
package com.garvatec.ble;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

public class RequestQueue {

	public static int poolSize = 3;
	private final Network network;

	/**
	 * Requests added but not yet finished; guarded by synchronizing on the set itself.
	 */
	private final Set currentRequests = new HashSet();

	/**
	 * Has no comparator, so it orders elements by their natural ordering and Request must be
	 * Comparable.
	 */
	private final PriorityBlockingQueue dispatchQueue = new PriorityBlockingQueue();

	private NetworkDispatcher[] dispatchers;

	private List finishedListeners;

	private final ResponseDelivery delivery;

	private AtomicInteger sequenceGenerator = new AtomicInteger();

    public RequestQueue(Network network){
        // One dispatcher thread, so requests are sent one at a time.
        this(network, 1);
    }

    public RequestQueue(Network network, int coreSize) {
		this.finishedListeners = new ArrayList();
		this.network = network;
		dispatchers = new NetworkDispatcher[coreSize];
		this.delivery = new ExecutorDelivery(new Handler(Looper.getMainLooper()));
	}

	public RequestQueue(Network network, int coreSize, ResponseDelivery delivery) {
		this.finishedListeners = new ArrayList();
		this.network = network;
		dispatchers = new NetworkDispatcher[coreSize];
		this.delivery = delivery;
	}

	public Request add(Request request) {
		request.setRequestQueue(this);
		synchronized (currentRequests) {
			currentRequests.add(request);
		}
		// incrementAndGet makes the numbers start at 1 and rise by one per add.
		request.setSequence(getSequenceNumber());
		request.addMarker("add-to-queue");
		dispatchQueue.add(request);
		return request;
	}

	public void start() {
		// Quits the old dispatchers first, so a second start does not leave extra threads draining
		// the same queue.
		stop();
		for (int i = 0; i < dispatchers.length; ++i) {
			NetworkDispatcher networkDispatcher = new NetworkDispatcher(dispatchQueue,
					network, delivery);
			dispatchers[i] = networkDispatcher;
			networkDispatcher.start();
		}
	}

	public void setPoolSize(int poolSize) throws QueueSizeOutOfBoundError {
		// Accepts 1 through 5; the value goes into the static poolSize that every queue shares.
		if (poolSize <= 0 || poolSize > 5) {
			throw new QueueSizeOutOfBoundError();
		}
		this.poolSize = poolSize;
	}

	public void stop() {
		for (int i = 0; i < dispatchers.length; ++i) {
			if (dispatchers[i] != null) {
				dispatchers[i].quit();
			}
		}
	}

	void finish(Request request) {
		synchronized (currentRequests) {
			currentRequests.remove(request);
		}

		synchronized (finishedListeners) {
			// Listeners run on the thread that calls finish, while it holds the listener-list
			// lock.
			for (RequestFinishedListener finishedListener : (List<RequestFinishedListener>) finishedListeners) {
				finishedListener.onRequestFinished(request);
			}
		}
	}

	public int getSequenceNumber() {
		return sequenceGenerator.incrementAndGet();
	}

	public int getQueueSize() {
		return dispatchQueue.size();
	}
}
