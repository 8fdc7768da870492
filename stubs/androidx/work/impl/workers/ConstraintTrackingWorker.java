// Stand-in for AndroidX WorkManager's ConstraintTrackingWorker (obfuscated members): runs a delegate
// worker while its constraints hold.
package androidx.work.impl.workers;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.constraints.ConstraintsTracker;
import app.future.ListenableResult;
import app.tasks.TaskRunner;
import app.work.WorkLog;

import java.util.List;

public class ConstraintTrackingWorker extends ListenableWorker implements ConstraintsTracker.Callback {
    public static final String s = "ConstraintTrkngWrkr";
    public final WorkerParameters n;
    /** Guards p. */
    public final Object o = new Object();
    /** Set once the constraints stopped being met. */
    public volatile boolean p;
    public final ListenableResult q = new ListenableResult();
    /** The delegate worker. */
    public ListenableWorker r;

    public ConstraintTrackingWorker(Context context, WorkerParameters params) {
        super(context, params);
        n = params;
    }

    @Override
    public ListenableResult startWork() {
        getBackgroundExecutor().execute(new TaskRunner(this, 11));
        return q;
    }

    @Override
    public void onConstraintsNotMet(List ids) {
        WorkLog.get().debug(s, "Constraints changed for " + ids);
        synchronized (o) {
            p = true;
        }
    }
}
