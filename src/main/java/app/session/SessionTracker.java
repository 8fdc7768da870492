/*
 * Holds the client to report through, plus flags and a start time that callers set directly.
 */
package app.session;

/**
 * The current session: started at startUptime, reported once through client when it ends.
 */
public final class SessionTracker {
    public final SessionClient client;
    public boolean pendingReport;
    public boolean active;
    public long startUptime;

    public SessionTracker(SessionClient client) {
        this.client = client;
    }
}
