/*
 * Records a page end from the start time that TaggedRunnable stored in TrackState; any kind other
 * than 0 does nothing.
 */
package app.util;

import android.os.SystemClock;

/**
 * Kind 0 records the page end with how long the current page was shown.
 */
public final class PageTask implements Runnable {
    private final TrackOptions options;
    private final int kind;

    public PageTask(TrackOptions options, int kind) {
        this.options = options;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            // elapsedRealtime is monotonic, so a page started at 10,000 ms and ended at 25,000 ms
            // gives 15000 even if the wall clock changes. TrackerCore.instance must already be
            // set.
            TrackerCore.instance.record("pageEnd", options, "page", TrackState.currentPage,
                    "duration", SystemClock.elapsedRealtime() - TrackState.pageStartTime);
        }
    }
}
