/*
 * Holds the session flags and a main-thread handler that records a pageShown event for the current
 * page.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Message 0 is the 30-second page timer; obj holds its TrackOptions.
 */
public final class SessionManager {
    public static boolean started;
    /** Set during a rotation so the next page start is not counted as a new page. */
    public static boolean ignorePageChange;

    public static final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Fires only while a page is shown, and the duration is always the fixed 30000 ms, not
            // the time actually measured. msg.obj must be a TrackOptions or the cast throws.
            if (msg.what == 0 && TrackState.pageState == 1) {
                TrackerCore.instance.record("pageShown", (TrackOptions) msg.obj,
                        "page", TrackState.currentPage, "duration", 30000L);
            }
        }
    };
}
