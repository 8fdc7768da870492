// Stand-in for AndroidX WorkManager's WorkerParameters: a worker's id, input data and executors.
package androidx.work;

import java.util.UUID;
import java.util.concurrent.Executor;

public final class WorkerParameters {
    public final UUID id;
    public final Data inputData;
    public final Executor taskExecutor;
    public final Executor backgroundExecutor;

    public WorkerParameters(UUID id, Data inputData, Executor taskExecutor, Executor backgroundExecutor) {
        this.id = id;
        this.inputData = inputData;
        this.taskExecutor = taskExecutor;
        this.backgroundExecutor = backgroundExecutor;
    }
}
