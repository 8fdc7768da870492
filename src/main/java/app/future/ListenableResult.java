/*
 * complete is the single path for both j and k. The first call stores the value or failure and
 * releases queued listeners; later calls are ignored. addListener either queues a wrapper or hands
 * the listener straight to its executor.
 */
package app.future;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/** A result set once, with a value (j) or a failure (k); listeners run once it is done. */
public class ListenableResult {
    private final List listeners = new ArrayList();
    private boolean done;
    private Object value;
    private Throwable failure;

    public void j(Object value) {
        complete(value, null);
    }

    public void k(Throwable failure) {
        complete(null, failure);
    }

    private void complete(Object newValue, Throwable newFailure) {
        List pending;
        synchronized (this) {
            if (done) {
                return;
            }
            done = true;
            value = newValue;
            failure = newFailure;
            // The list is copied under the lock and run after it, so code reached from a listener
            // may call back into this object without waiting on a held lock.
            pending = new ArrayList(listeners);
        }
        for (Object listener : pending) {
            ((Runnable) listener).run();
        }
    }

    /** Runs listener on executor when done, at once when already done. */
    public void addListener(Runnable listener, Executor executor) {
        synchronized (this) {
            if (!done) {
                // done is checked and the wrapper queued under the same lock that complete uses,
                // so a listener is never lost between the two.
                listeners.add((Runnable) () -> executor.execute(listener));
                return;
            }
        }
        executor.execute(listener);
    }

    public synchronized Object value() {
        return value;
    }

    public synchronized Throwable failure() {
        return failure;
    }
}
