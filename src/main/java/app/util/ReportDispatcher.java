/*
 * Singleton that sends an event to ReportRegistry.listeners in registration order.
 */
package app.util;

import app.common.ReportEvent;

/**
 * Hands report events to every registered listener.
 */
public final class ReportDispatcher {
    private static final ReportDispatcher INSTANCE = new ReportDispatcher();

    public static ReportDispatcher getInstance() {
        return INSTANCE;
    }

    public void dispatch(ReportEvent event) {
        // Loops over a toArray snapshot, so listeners added or removed during dispatch don't
        // disturb this loop. A listener that throws stops the ones after it.
        for (Object listener : ReportRegistry.listeners.toArray()) {
            ((ReportRegistry.Listener) listener).onReport(event);
        }
    }
}
