/*
 * Starts page tracking for an activity: it records the activity's class name and the start time in
 * TrackState, logs pageStart and marks the session started. PageTask later reads those values to
 * compute how long the page was shown.
 */
package runnables;

import android.app.Activity;
import android.os.SystemClock;

import app.util.SessionManager;
import app.util.TrackOptions;
import app.util.TrackState;
import app.util.TrackerCore;

/**
 * Tag 21 starts the activity's page, unless it only comes back after a rotation.
 */
public final class TaggedRunnable implements Runnable {
    private final TrackOptions options;
    private final Activity activity;
    private final int tag;

    public TaggedRunnable(TrackOptions options, Activity activity, int tag, boolean flag) {
        this.options = options;
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public void run() {
        // Any other tag does nothing.
        if (tag != 21) {
            return;
        }
        // The flag is used up here, so only the one page start right after it is set gets skipped.
        if (SessionManager.ignorePageChange) {
            SessionManager.ignorePageChange = false;
            return;
        }
        TrackState.currentPage = activity.getClass().getName();
        TrackState.pageStartTime = SystemClock.elapsedRealtime();
        TrackerCore.instance.record("pageStart", options, "page", TrackState.currentPage);
        SessionManager.started = true;
    }
}
