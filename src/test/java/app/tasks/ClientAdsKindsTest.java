/*
 * Robolectric tests that run TaskRunner with different kind numbers against real collaborators.
 * Each test gathers callback output in events and asserts its exact contents and order.
 */
package app.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import app.adcontent.ContentHashController;
import app.ads.EmptyAdLoader;
import app.ads.EmptyAdManager;
import app.ads.EmptyInitializer;
import app.adview.AdRefresher;
import app.api.ApiClient;
import app.consent.ConsentFormCallback;
import app.consent.ConsentFormHandler;
import app.consent.ConsentFormLoader;
import app.consent.FormError;
import app.consentinfo.ConsentInfoCallback;
import app.util.ClientRef;
import com.google.android.gms.internal.ads.Zc;
import com.google.android.gms.internal.ads.a6;
import com.google.android.gms.internal.ads.j8;

@RunWith(RobolectricTestRunner.class)
public class ClientAdsKindsTest {
    /**
     * JUnit creates a new test instance for each test method, so this list starts empty in every
     * test.
     */
    private final List<Object> events = new ArrayList<>();

    /**
     * Success records the form object itself, and failure records "code message". So "4 Web view
     * timed out." is a FormError with code 4 and that message.
     */
    private final ConsentFormCallback formCallback = new ConsentFormCallback() {
        public void onConsentFormLoadSuccess(Object form) {
            events.add(form);
        }

        public void onConsentFormLoadFailure(FormError error) {
            events.add(error.errorCode + " " + error.message);
        }
    };

    @Test
    public void kind0RunsWaitingCallsOnlyWhenConnected() {
        ClientConnection connection = new ClientConnection(new ApiClient());
        connection.pending.add(() -> events.add("call"));
        new TaskRunner(connection, 0).run();
        assertTrue(events.isEmpty());
        assertEquals(1, connection.pending.size());
        connection.client.connected = true;
        new TaskRunner(connection, 0).run();
        assertEquals(List.of("call"), events);
        assertTrue(connection.pending.isEmpty());
    }

    @Test
    public void kind1DisconnectsSignedOutClient() {
        ApiClient client = new ApiClient();
        client.connected = true;
        new TaskRunner(new ClientRef(new ClientConnection(client)), 1).run();
        assertFalse(client.isConnected());
        assertEquals("app.api.ApiClient disconnecting because it was signed out.", client.disconnectReason);
    }

    @Test
    public void kind2ReportsSignInRequired() {
        new TaskRunner(new SignInFlow(status -> events.add(status.code)), 2).run();
        assertEquals(List.of(4), events);
    }

    @Test
    public void kind8TimeoutReportsOnceAndProcessThenNothing() {
        ConsentFormLoader loader = new ConsentFormLoader();
        loader.load(formCallback, 10_000);
        new TaskRunner(loader, 8).run();
        new TaskRunner(loader, 8).run();
        new TaskRunner(new ConsentFormHandler(loader, "form"), 9).run();
        assertEquals(List.of("4 Web view timed out."), events);
    }

    @Test
    public void kind9ProcessReportsFormOnceAndTimeoutThenNothing() {
        ConsentFormLoader loader = new ConsentFormLoader();
        loader.load(formCallback, 10_000);
        ConsentFormHandler handler = new ConsentFormHandler(loader, "form");
        new TaskRunner(handler, 9).run();
        new TaskRunner(handler, 9).run();
        new TaskRunner(loader, 8).run();
        assertEquals(List.of("form"), events);
    }

    @Test
    public void kind10CallsConsentInfoCallback() {
        new TaskRunner((ConsentInfoCallback) () -> events.add("ok"), 10).run();
        assertEquals(List.of("ok"), events);
    }

    @Test
    public void kinds16And17ReportFailureAndLogThrowingListener() {
        EmptyAdLoader.Builder builder = new EmptyAdLoader.Builder();
        builder.listener = code -> events.add(code);
        new TaskRunner(builder.build(), 16).run();
        EmptyAdManager manager = new EmptyAdManager();
        manager.listener = code -> events.add(code);
        new TaskRunner(manager, 17).run();
        assertEquals(List.of(1, 1), events);

        manager.listener = code -> {
            throw new RemoteException("gone");
        };
        new TaskRunner(manager, 17).run();
        assertTrue(ShadowLog.getLogsForTag("Ads").stream()
                .anyMatch(l -> l.msg.equals("Could not notify onAdFailedToLoad event.") && l.throwable instanceof RemoteException));
    }

    @Test
    public void kinds18And19NotifyListeners() {
        EmptyInitializer initializer = new EmptyInitializer();
        initializer.statusListener = statuses -> events.add(statuses);
        new TaskRunner(initializer, 18).run();
        new TaskRunner((Zc) code -> events.add(code), 19).run();
        assertEquals(List.of(List.of(), 1), events);
    }

    @Test
    public void kind23RefreshReachesLoaderListener() {
        EmptyAdLoader.Builder builder = new EmptyAdLoader.Builder();
        builder.listener = code -> events.add(code);
        new TaskRunner(new AdRefresher(builder.build()), 23).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(1), events);
    }

    @Test
    public void kind26StartsHashThreadOnceOnlyWhenEnabledAndFlagOn() throws Exception {
        ContentHashController controller = new ContentHashController(true);
        new TaskRunner(controller, 26).run();
        a6 thread = controller.hashThread;
        assertTrue(thread.i);
        // Waiting for the thread to finish means the second run meets a finished thread, which it
        // must leave alone.
        thread.join();
        // Starting the finished thread again would throw IllegalThreadStateException.
        new TaskRunner(controller, 26).run();
        assertSame(thread, controller.hashThread);

        ContentHashController disabled = new ContentHashController(false);
        new TaskRunner(disabled, 26).run();
        assertNull(disabled.hashThread);
        ContentHashController flagOff = new ContentHashController(true);
        // j8.b.value is static and shared between tests, so it is restored in finally even if run
        // throws.
        j8.b.value = false;
        try {
            new TaskRunner(flagOff, 26).run();
        } finally {
            j8.b.value = true;
        }
        assertNull(flagOff.hashThread);
    }
}
