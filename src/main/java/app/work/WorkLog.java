/*
 * Singleton wrapper over android.util.Log that offers error and debug levels.
 */
package app.work;

import android.util.Log;

/** WorkManager's logger, writing to android.util.Log. */
public final class WorkLog {
    private static final WorkLog INSTANCE = new WorkLog();

    public static WorkLog get() {
        return INSTANCE;
    }

    public void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    /** Logs msg with the first throwable, if any. */
    public void debug(String tag, String msg, Throwable... throwables) {
        // With no throwable it passes null, which Log.d accepts; any throwables after the first
        // are dropped.
        Log.d(tag, msg, throwables.length > 0 ? throwables[0] : null);
    }
}
