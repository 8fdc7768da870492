/*
 * Plain counters and times, all set directly by callers; no method here updates them.
 */
package app.util;

/**
 * Counts changes and remembers when and at which count they were last reported.
 */
public final class ChangeMonitor {
    public long now;
    public int changeCount;
    public int reportedCount;
    public long lastReportTime;
}
