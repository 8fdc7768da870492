/*
 * Resumes a Resumable directly on the calling thread, with no queueing.
 */
package dispatch;

import coroutine.Resumable;

public final class Dispatching {
    /** Resumes r with the value; onCancellation is unused as nothing is cancelled here. */
    public static void resumeCancellable(Resumable r, Object value, Object onCancellation) {
        r.resumeWith(value);
    }
}
