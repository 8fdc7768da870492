/*
 * Keeps one hash thread reference guarded by lock, so isReady and isActive read it consistently
 * with any code that sets it under the same lock.
 */
package app.adcontent;

import com.google.android.gms.internal.ads.a6;

/** Owns the content-hash thread; TaskRunner kind 26 starts it. */
public class ContentHashController {
    public final boolean enabled;
    public final Object lock = new Object();
    public a6 hashThread;

    public ContentHashController(boolean enabled) {
        this.enabled = enabled;
    }

    /** A hash thread exists. */
    public boolean isReady() {
        synchronized (lock) {
            return hashThread != null;
        }
    }

    /** The hash thread is running. */
    public boolean isActive() {
        synchronized (lock) {
            // Needs both checks: a thread that has already finished still counts for isReady but
            // not here.
            return hashThread != null && hashThread.isAlive();
        }
    }
}
