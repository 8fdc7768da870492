/*
 * Writes the app's log lines under the single tag TAG, either at a priority the caller chooses or
 * as a warning.
 */
package app.util;

import android.util.Log;

public final class Logger {
    public static final String TAG = "TrackerCore";

    /**
     * priority takes android.util.Log's level constants, such as Log.DEBUG.
     */
    public static void log(int priority, String msg) {
        Log.println(priority, TAG, msg);
    }

    public static void warn(String msg) {
        Log.w(TAG, msg);
    }
}
