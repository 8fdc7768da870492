/*
 * Sends every message to android.util.Log under one shared tag, so all ads messages can be
 * filtered together. The methods differ only in priority and an optional throwable.
 */
package app.adlog;

import android.util.Log;

/** The ads log, written to android.util.Log under one tag. */
public final class AdLog {
    private static final String TAG = "Ads";

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void warn(String msg) {
        Log.w(TAG, msg);
    }

    public static void warn(String msg, Throwable tr) {
        Log.w(TAG, msg, tr);
    }

    public static void error(String msg, Throwable tr) {
        Log.e(TAG, msg, tr);
    }
}
