package app.util;

/** Holds work that perform() runs once. */
public final class PendingWork {
    private Runnable work;

    public PendingWork(Runnable work) {
        this.work = work;
    }

    public void perform() {
        Runnable pending;
        // Taking and clearing the work under the lock means concurrent callers can't both get it.
        // Running it outside the lock keeps the monitor free while it runs.
        synchronized (this) {
            pending = work;
            work = null;
        }
        if (pending != null) {
            pending.run();
        }
    }
}
