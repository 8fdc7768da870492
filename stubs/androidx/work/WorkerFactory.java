// Stand-in for AndroidX WorkManager's WorkerFactory (obfuscated a(...)): makes workers by class name.
package androidx.work;

import android.content.Context;

import app.work.WorkLog;

public class WorkerFactory {
    /** Makes className through its (Context, WorkerParameters) constructor; null when it can't. */
    public ListenableWorker a(Context context, String className, WorkerParameters params) {
        try {
            return Class.forName(className).asSubclass(ListenableWorker.class)
                    .getDeclaredConstructor(Context.class, WorkerParameters.class).newInstance(context, params);
        } catch (Throwable t) {
            WorkLog.get().error("WorkerFactory", "Could not instantiate " + className + ": " + t);
            return null;
        }
    }
}
