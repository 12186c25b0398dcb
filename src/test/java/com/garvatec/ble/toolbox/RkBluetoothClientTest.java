/*
 * Exercises RkBluetoothClient end to end through its Yadea API service against an installed
 * Scooter. It checks that replies arrive on the main looper, that timeouts are retried, that parse
 * and auth failures surface, that connection and auth results can be observed, and that request
 * queue limits hold. Each test gets a fresh Scooter and client in setUp, and both are torn down
 * afterwards, so tests share no connection. Most tests issue the lock command and block on it with
 * Scooter.await. Failures are checked with expect, which needs the observable to end in the named
 * error type.
 */
package com.garvatec.ble.toolbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Looper;

import com.garvatec.ble.AuthFailureError;
import com.garvatec.ble.IllegalAuthCodeError;
import com.garvatec.ble.ParseError;
import com.garvatec.ble.QueueBeFullError;
import com.garvatec.ble.QueueSizeOutOfBoundError;
import com.garvatec.ble.TimeoutError;
import com.garvatec.ble.toolbox.protocol.model.AuthResult;
import com.garvatec.ble.toolbox.protocol.model.RemoteControlResult;
import com.polidea.rxandroidble.RxBleConnection.RxBleConnectionState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.Observable;
import rx.Subscription;
import standin.Scooter;

@RunWith(RobolectricTestRunner.class)
public class RkBluetoothClientTest {

    private Scooter scooter;
    private RkBluetoothClient client;
    /**
     * The auth code creator reads this field each time it runs, so a test that reassigns it before
     * its first request changes the code sent to the scooter.
     */
    private String authCode = Scooter.AUTH_CODE;

    @Before
    public void setUp() {
        scooter = Scooter.install();
        client = RkBluetoothClient.create(RuntimeEnvironment.getApplication());
        // The lambda captures the field, not its current value; the refused and illegal auth code
        // tests depend on that.
        client.getYadeaApiService().setAuthCodeCreator(deliverer -> deliverer.postAuthCode(authCode, 0, null));
    }

    @After
    public void tearDown() {
        client.disconnect();
        scooter.uninstall();
    }

    private Observable lock() {
        return client.getYadeaApiService().lock(Scooter.ADDRESS);
    }

    @Test
    public void queuedRequestReachesTheScooterAndItsParsedReplyComesBackOnTheMainThread() throws Throwable {
        scooter.locked = false;
        // A one-element array lets the lambda record the looper it ran on, since a captured local
        // must be effectively final.
        Looper[] looper = new Looper[1];
        RemoteControlResult result = Scooter.await(lock().doOnNext(r -> looper[0] = Looper.myLooper()));
        assertTrue(result.isSuccess());
        assertTrue(scooter.locked);
        assertSame(Looper.getMainLooper(), looper[0]);
    }

    @Test
    public void timeoutIsRetriedOnceWithALongerWaitThenReported() throws Throwable {
        scooter.silent = true;
        long start = System.currentTimeMillis();
        expect(TimeoutError.class, lock());
        // Elapsed time must cover both waits: 2500 ms for the first try plus 5000 ms for the
        // retry, at least 7500 ms in all.
        assertTrue(System.currentTimeMillis() - start >= 2500 + 5000);
    }

    @Test
    public void replyThatDoesNotParseIsAParseError() throws Throwable {
        // Stores a two-byte zero block under key 23 of the scooter's blocks; the test then expects
        // getCustParameter to fail with ParseError.
        scooter.blocks.put(23, new byte[2]);
        expect(ParseError.class, client.getYadeaApiService().getCustParameter(Scooter.ADDRESS));
    }

    @Test
    public void connectionStateAndAuthResultsCanBeObservedAndDisconnectDropsTheLink() throws Throwable {
        List<Object> states = new CopyOnWriteArrayList<>();
        List<AuthResult> auths = new CopyOnWriteArrayList<>();
        // The state subscription is kept so it can be released at the end; the auth subscription
        // is not kept.
        Subscription stateSubscription = client.observeConnectionStateChanges().subscribe(states::add);
        client.observeAuthResult().subscribe(r -> auths.add((AuthResult) r));
        Scooter.await(lock());
        assertTrue(states.contains(RxBleConnectionState.CONNECTED));
        assertTrue(auths.get(0).isSuccess());
        assertEquals(Scooter.ADDRESS, auths.get(0).getConnectedDeviceAddress());

        client.disconnect();
        // Blocks until the client reports DISCONNECTED, so the next lock must open a new link.
        Scooter.await(client.observeConnectionStateChanges().filter(s -> s == RxBleConnectionState.DISCONNECTED));
        Scooter.await(lock());
        // Reading the last entries checks that the second lock reconnected and authorised again
        // rather than reusing the dropped link.
        assertEquals(RxBleConnectionState.CONNECTED, states.get(states.size() - 1));
        assertTrue(auths.get(auths.size() - 1).isSuccess());
        stateSubscription.unsubscribe();
    }

    @Test
    public void refusedAuthCodeIsAnAuthFailure() throws Throwable {
        // Replaces the code the creator delivers; the test expects the scooter to refuse it, so
        // both the request and the first auth result fail.
        authCode = "EBAPDg0MCwoJCAcGBQQDAgE=";
        List<AuthResult> auths = new CopyOnWriteArrayList<>();
        client.observeAuthResult().subscribe(r -> auths.add((AuthResult) r));
        expect(AuthFailureError.class, lock());
        assertFalse(auths.get(0).isSuccess());
    }

    @Test
    public void authCodeThatIsNeitherBase64NorRsaIsRefusedBeforeConnecting() throws Throwable {
        // The test expects the lock to fail with IllegalAuthCodeError for this code rather than
        // reach the scooter.
        authCode = "";
        expect(IllegalAuthCodeError.class, lock());
    }

    @Test
    public void queueSizeTakesOneToFiveAndAFullQueueRefusesNewRequests() throws Throwable {
        // 0 and 6 lie just outside the accepted range of 1 to 5, so each must throw
        // QueueSizeOutOfBoundError; fail() runs only if setQueueSize returns normally.
        for (int size : new int[]{0, 6}) {
            try {
                client.setQueueSize(size);
                fail();
            } catch (QueueSizeOutOfBoundError expected) {
            }
        }
        client.setQueueSize(1);
        // connected and authorised first, so the dispatcher holds the first request until it times out
        Scooter.await(lock());
        // From here the scooter answers nothing, so later requests stay pending.
        scooter.silent = true;
        List<Subscription> waiting = new CopyOnWriteArrayList<>();
        for (int k = 0; k < 3; k++) {
            // These locks are kept pending with handlers that ignore results and errors, so that
            // the next lock finds the queue full.
            waiting.add(lock().subscribe(r -> { }, e -> { }));
        }
        expect(QueueBeFullError.class, lock());
        // Unsubscribing releases the pending requests before teardown.
        for (Subscription subscription : waiting) {
            subscription.unsubscribe();
        }
        // Sets the size back to 5, the largest accepted value.
        client.setQueueSize(5);
    }

    /**
     * Succeeds only if the observable ends with an error of the given type. The AssertionError
     * from fail is itself caught, then rethrown because it is not an instance of type; any other
     * unexpected error is rethrown the same way.
     */
    static void expect(Class<? extends Throwable> type, Observable observable) throws Throwable {
        try {
            Scooter.await(observable);
            fail("no " + type.getSimpleName());
        } catch (Throwable error) {
            if (!type.isInstance(error)) {
                throw error;
            }
        }
    }
}
