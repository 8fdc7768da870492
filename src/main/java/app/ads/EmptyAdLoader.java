/*
 * The Builder collects the listener and build wraps it. Each loadAd then schedules a TaskRunner
 * that reports the failure to that listener.
 */
package app.ads;

import android.os.Handler;
import android.os.Looper;

import app.tasks.TaskRunner;

/** The ad loader used when the ads service is absent: every load fails with code 1. */
public class EmptyAdLoader {
    public static class Builder {
        public AdLoadListener listener;

        public EmptyAdLoader build() {
            return new EmptyAdLoader(this);
        }
    }

    public final Builder builder;

    public EmptyAdLoader(Builder builder) {
        this.builder = builder;
    }

    /** Posts the failure (TaskRunner kind 16) to the main thread. */
    public void loadAd() {
        // Posting to the main looper makes the failure arrive later on the main thread, never
        // inside loadAd itself.
        new Handler(Looper.getMainLooper()).post(new TaskRunner(this, 16));
    }
}
