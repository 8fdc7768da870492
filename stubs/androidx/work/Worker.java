// Stand-in for AndroidX WorkManager's Worker (obfuscated n): runs doWork() on the background executor.
package androidx.work;

import android.content.Context;

import app.future.ListenableResult;
import app.tasks.TaskRunner;

public abstract class Worker extends ListenableWorker {
    public ListenableResult n;

    public Worker(Context context, WorkerParameters params) {
        super(context, params);
    }

    public abstract Object doWork();

    @Override
    public final ListenableResult startWork() {
        n = new ListenableResult();
        getBackgroundExecutor().execute(new TaskRunner(this, 5));
        return n;
    }
}
