/*
 * Tests TaskRunner kinds 6, 24 and 25, the worker result of kind 5, ConstraintTrackingWorker (kind
 * 11) and the kind 12 case. Echo and Broken are small workers whose behaviour is switched by input
 * keys. params builds WorkerParameters from alternating keys and values, with both executors
 * running tasks inline, so startWork has finished by the time it returns. track runs a
 * ConstraintTrackingWorker, optionally after storing its WorkSpec, and returns the failure or the
 * value. tracker prepares a database with a seeded modification log for the kind 24 tests.
 */
package app.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.net.ConnectivityManager;

import androidx.lifecycle.z_2;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import app.appset.AppSetIdStore;
import app.future.ListenableResult;
import app.room.Database;
import app.room.TableInvalidationTracker;
import app.sqlite.FrameworkDatabase;
import app.util.PendingWork;
import app.work.WorkFailure;
import app.work.WorkRetry;
import app.workimpl.WorkManagerInstance;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WorkStorageKindsTest {
    /**
     * Input key naming the class that ConstraintTrackingWorker runs in its place.
     */
    private static final String DELEGATE = "androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME";
    private final Context context = RuntimeEnvironment.getApplication();

    /** Returns "done", or throws when its input has "fail". */
    public static class Echo extends Worker {
        public Echo(Context context, WorkerParameters params) {
            super(context, params);
        }

        @Override
        public Object doWork() {
            if (getInputData().b("fail") != null) {
                throw new IllegalStateException("fail");
            }
            return "done";
        }
    }

    /** Throws from startWork, after losing the network when its input has "lose". */
    public static class Broken extends ListenableWorker {
        public Broken(Context context, WorkerParameters params) {
            super(context, params);
        }

        @Override
        public ListenableResult startWork() {
            if (getInputData().b("lose") != null) {
                // Fires onLost on every registered network callback before throwing, so anything
                // watching the network sees it drop during the run.
                shadowOf(getApplicationContext().getSystemService(ConnectivityManager.class)).getNetworkCallbacks().forEach(c -> c.onLost(null));
            }
            throw new IllegalStateException("broken");
        }
    }

    private static WorkerParameters params(String... keysAndValues) {
        Map data = new HashMap();
        // Arguments must come in key/value pairs; an odd count runs past the end of the array.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            data.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        // Runnable::run for both executors makes all work run on the calling thread.
        return new WorkerParameters(UUID.randomUUID(), new Data(data), Runnable::run, Runnable::run);
    }

    /** Runs a ConstraintTrackingWorker, its spec (needing a network) stored when asked. */
    private Object track(boolean stored, String... keysAndValues) {
        ConstraintTrackingWorker worker = new ConstraintTrackingWorker(context, params(keysAndValues));
        if (stored) {
            // The row uses this worker's random id, so only this run finds a spec;
            // requires_network 1 ties the delegate to network state.
            WorkManagerInstance.getInstance(context).database.openHelper.getWritableDatabase().delegate
                    .execSQL("INSERT INTO WorkSpec (id, requires_network) VALUES (?, 1)", new Object[] {worker.getId().toString()});
        }
        ListenableResult result = worker.startWork();
        // Returns the failure when there is one, so callers can assert its type.
        return result.failure() != null ? result.failure() : result.value();
    }

    @Test
    public void kind5WorkerResult() {
        assertEquals("done", new Echo(context, params()).startWork().value());
        // An exception thrown from doWork comes back as the result's failure, not as a thrown
        // error.
        assertTrue(new Echo(context, params("fail", "1")).startWork().failure() instanceof IllegalStateException);
    }

    @Test
    public void kind6ExpiresAppSetIdAfter390Days() {
        SharedPreferences prefs = AppSetIdStore.getPrefs(context);
        prefs.edit().putString("app_set_id", "id").commit();
        TaskRunner runner = new TaskRunner(new AppSetIdStore(context), 6);
        // With no last-used time stored, the id is kept.
        runner.run();
        assertTrue(prefs.contains("app_set_id"));
        for (long days : new long[] {389, 391}) {
            // The L suffix keeps the arithmetic in long: 391 days is 33,782,400,000 ms, beyond int
            // range. Ages under 390 days keep both keys; 391 days removes both.
            prefs.edit().putLong("app_set_id_last_used_time", System.currentTimeMillis() - days * 86_400_000L).commit();
            runner.run();
            boolean kept = days < 390;
            assertEquals(kept, prefs.contains("app_set_id"));
            assertEquals(kept, prefs.contains("app_set_id_last_used_time"));
        }
    }

    @Test
    public void kind11FailsWithoutDelegate() {
        // No delegate key at all, or a class that cannot be found, ends in WorkFailure.
        assertTrue(track(false) instanceof WorkFailure);
        assertTrue(track(false, DELEGATE, "no.Such") instanceof WorkFailure);
    }

    @Test
    public void kind11RunsDelegateWhileConstraintsHold() {
        // Without a stored WorkSpec even a working delegate fails; with one, Echo's "done" passes
        // through.
        assertTrue(track(false, DELEGATE, Echo.class.getName()) instanceof WorkFailure);
        assertEquals("done", track(true, DELEGATE, Echo.class.getName()));
        assertTrue(track(true, DELEGATE, Broken.class.getName()) instanceof WorkFailure);
        // A delegate that throws gives WorkFailure, unless the network was lost during the run,
        // which turns it into WorkRetry.
        assertTrue(track(true, DELEGATE, Broken.class.getName(), "lose", "1") instanceof WorkRetry);
        // With no active network, even Echo yields WorkRetry; this is placed last because the
        // shadow keeps that state.
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertTrue(track(true, DELEGATE, Echo.class.getName()) instanceof WorkRetry);
    }

    @Test
    public void kind12DeliversPendingValue() {
        z_2 live = new z_2();
        live.f = "value";
        new TaskRunner(live, 12).run();
        assertEquals("value", live.getValue());
        assertSame(z_2.k, live.f);
    }

    /** An open in-memory database with tables 1 and 3 invalidated and a refresh pending. */
    private TableInvalidationTracker tracker(boolean writeAheadLogging) {
        // A null name gives an in-memory database; the flag selects write-ahead logging.
        TableInvalidationTracker tracker = new TableInvalidationTracker(new Database(context, null, writeAheadLogging));
        tracker.database.openHelper.getWritableDatabase();
        tracker.ensureInitialized();
        // Three log rows, with tables 1 and 3 marked invalidated and table 2 not.
        db(tracker).delegate.execSQL("INSERT INTO room_table_modification_log VALUES (1, 1), (2, 0), (3, 1)");
        // Setting pendingRefresh gives the run work to do; each test checks whether it was
        // cleared.
        tracker.pendingRefresh.set(true);
        return tracker;
    }

    private static FrameworkDatabase db(TableInvalidationTracker tracker) {
        return tracker.database.openHelper.getWritableDatabase();
    }

    private static long invalidated(TableInvalidationTracker tracker) {
        return DatabaseUtils.longForQuery(db(tracker).delegate, "SELECT COUNT(*) FROM room_table_modification_log WHERE invalidated = 1", null);
    }

    @Test
    public void kind24ReadsAndResetsInvalidatedTables() {
        // Only the rows marked 1 are collected, giving the ids {1, 3}.
        assertEquals(Set.of(1, 3), new TaskRunner(tracker(false), 24).collectInvalidatedTableIds());
        // In both journal modes, the run clears pendingRefresh and resets every invalidated row to
        // 0.
        for (boolean wal : new boolean[] {false, true}) {
            TableInvalidationTracker tracker = tracker(wal);
            new TaskRunner(tracker, 24).run();
            assertFalse(tracker.pendingRefresh.get());
            assertEquals(0, invalidated(tracker));
        }
    }

    @Test
    public void kind24SkipsBeforeInitAndInTransaction() {
        TableInvalidationTracker closed = new TableInvalidationTracker(new Database(context, null, false));
        closed.pendingRefresh.set(true);
        // A tracker that was never initialised leaves pendingRefresh set and does nothing.
        new TaskRunner(closed, 24).run();
        assertTrue(closed.pendingRefresh.get());

        TableInvalidationTracker tracker = tracker(false);
        db(tracker).beginTransaction();
        // Inside an open transaction, the flag is still cleared but both rows stay invalidated, so
        // the count is 2.
        new TaskRunner(tracker, 24).run();
        db(tracker).endTransaction();
        assertFalse(tracker.pendingRefresh.get());
        assertEquals(2, invalidated(tracker));
    }

    @Test
    public void kind25PerformsWorkOnce() {
        int[] runs = {0};
        PendingWork work = new PendingWork(() -> runs[0]++);
        new TaskRunner(work, 25).run();
        new TaskRunner(work, 25).run();
        // The second run finds the work already done and does not call it again.
        assertEquals(1, runs[0]);
    }
}
