package app.work;

/** The outcome of work that should be retried later. */
public final class WorkRetry {
}
