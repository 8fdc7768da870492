// Stand-in for AndroidX WorkManager's ListenableWorker: a unit of work with its context and parameters.
package androidx.work;

import android.content.Context;

import app.future.ListenableResult;

import java.util.UUID;
import java.util.concurrent.Executor;

public abstract class ListenableWorker {
    private final Context context;
    private final WorkerParameters params;

    public ListenableWorker(Context context, WorkerParameters params) {
        this.context = context;
        this.params = params;
    }

    public final Context getApplicationContext() {
        return context;
    }

    public final UUID getId() {
        return params.id;
    }

    public final Data getInputData() {
        return params.inputData;
    }

    public WorkerFactory getWorkerFactory() {
        // Gives a new factory on each call in this stub, unlike WorkManager, which returns the
        // factory held in WorkerParameters.
        return new WorkerFactory();
    }

    public Executor getTaskExecutor() {
        return params.taskExecutor;
    }

    public Executor getBackgroundExecutor() {
        return params.backgroundExecutor;
    }

    public abstract ListenableResult startWork();
}
