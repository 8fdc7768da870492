package app.work;

/** The outcome of work that failed and is not retried. */
public final class WorkFailure {
}
