/*
 * An immutable holder of one int event type, set at construction.
 */
package app.common;

/**
 * A report of the given event type.
 */
public final class ReportEvent {
    public final int type;

    public ReportEvent(int type) {
        this.type = type;
    }
}
