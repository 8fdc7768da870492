/*
 * Shares callbackRef with ConsentFormHandler. load stores the callback and schedules a TaskRunner
 * on this loader, and whichever side empties the reference first reports.
 */
package app.consent;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicReference;

import app.tasks.TaskRunner;

/** Loads a consent form; the pending load's callback is taken out exactly once. */
public class ConsentFormLoader {
    public final AtomicReference callbackRef = new AtomicReference();

    /** Starts a load: keeps the callback and posts the timeout (TaskRunner kind 8) on the main thread. */
    public void load(ConsentFormCallback callback, long timeoutMillis) {
        callbackRef.set(callback);
        // The main looper handles the delay; a zero or negative timeout runs on its next pass.
        new Handler(Looper.getMainLooper()).postDelayed(new TaskRunner(this, 8), timeoutMillis);
    }
}
