/*
 * Reads the delegate's result through value and failure, so it must run after that result
 * completes. The choice between outcomes is made while holding worker.o.
 */
package app.tasks;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import app.future.ListenableResult;
import app.work.WorkRetry;

/**
 * Hands a delegate's finished result to its ConstraintTrackingWorker: a retry when the constraints
 * stopped being met meanwhile, otherwise the delegate's value or failure.
 */
public final class CallbackRunner implements Runnable {
    private final ConstraintTrackingWorker worker;
    private final ListenableResult result;

    /** kind is the caller's TaskRunner kind and is not used. */
    public CallbackRunner(ConstraintTrackingWorker worker, int kind, ListenableResult result) {
        this.worker = worker;
        this.result = result;
    }

    @Override
    public void run() {
        synchronized (worker.o) {
            // The branches are checked in order. worker.p comes first, so even a successful
            // delegate yields a WorkRetry when it is set, and a failure outranks the value.
            if (worker.p) {
                worker.q.j(new WorkRetry());
            } else if (result.failure() != null) {
                worker.q.k(result.failure());
            } else {
                worker.q.j(result.value());
            }
        }
    }
}
