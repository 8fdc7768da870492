/*
 * Provides a null-or-empty string test and one shared single-thread executor. Tasks queue behind
 * each other, so one that blocks delays all later ones.
 */
package app.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class CommonUtils {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /** Runs tasks one at a time, in order, on a single background thread. */
    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }
}
