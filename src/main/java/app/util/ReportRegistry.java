/*
 * Static list of Listener objects, which ReportDispatcher casts and calls for each event.
 */
package app.util;

import app.common.ReportEvent;

import java.util.ArrayList;

/**
 * The registered report listeners.
 */
public final class ReportRegistry {
    public static final ArrayList listeners = new ArrayList();

    public interface Listener {
        void onReport(ReportEvent event);
    }
}
