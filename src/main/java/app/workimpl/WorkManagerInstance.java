/*
 * Builds one instance per process on first use. getInstance is synchronized so concurrent first
 * calls create only one instance. The application context is used, and context arguments on later
 * calls are ignored.
 */
package app.workimpl;

import android.content.Context;

import app.room.Database;

/** The process's one WorkManager, holding the work database. */
public final class WorkManagerInstance {
    private static WorkManagerInstance instance;
    public final Database database;

    private WorkManagerInstance(Context context) {
        database = new Database(context, "androidx.work.workdb", true);
    }

    public static synchronized WorkManagerInstance getInstance(Context context) {
        if (instance == null) {
            instance = new WorkManagerInstance(context.getApplicationContext());
        }
        return instance;
    }
}
