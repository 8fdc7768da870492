/*
 * Builds each tracked event as a ReportObject and keeps it in memory. Each track method fixes an
 * event type and its key names, then passes through record, which adds profile and a copy of
 * TrackState.globalKeyValues. ensureInit must run before anything uses instance, because PageTask,
 * SessionManager and TaggedRunnable call it directly.
 */
package app.util;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Records every tracked event in events; nothing is uploaded.
 */
public final class TrackerCore {
    /**
     * Null until ensureInit runs; after that every caller gets the first object built.
     */
    public static TrackerCore instance;

    /**
     * Raw list of ReportObject entries; record adds to it while holding this object's lock.
     */
    public final ArrayList events = new ArrayList();

    /** The first call keeps the application context and builds ReportInfo.instance. */
    public static void ensureInit(Context context) {
        // Later calls return at once, so only the first context is kept.
        if (instance != null) {
            return;
        }
        // Stores the application context rather than the caller's, so a passed-in activity is not
        // held.
        TrackState.context = context.getApplicationContext();
        ReportInfo.instance = new ReportInfo();
        instance = new TrackerCore();
    }

    /** Builds an event from the type, key/value pairs, the profile name and the global values. */
    public synchronized void record(String type, TrackOptions options, Object... pairs) {
        // pairs alternates key and value: ("id", "a", "name", "b") gives the fields type, id,
        // name, profile and global in that order. An odd count throws on the missing value, and a
        // key that is not a String throws on the cast.
        ReportObject event = new ReportObject(0);
        event.put("type", type);
        for (int i = 0; i < pairs.length; i += 2) {
            event.put((String) pairs[i], pairs[i + 1]);
        }
        event.put("profile", options.name);
        // Copies the global map so that later changes to it don't alter events already stored.
        event.put("global", new HashMap(TrackState.globalKeyValues));
        events.add(event);
    }

    public void trackScreen(String id, String pageId, TrackOptions options) {
        record("screen", options, "id", id, "pageId", pageId);
    }

    public void trackPageView(String pageViewId, String pageName, TrackOptions options) {
        record("pageView", options, "pageViewId", pageViewId, "pageName", pageName);
    }

    public void trackClick(String id, String name, TrackOptions options) {
        record("click", options, "id", id, "name", name);
    }

    public void trackValue(String key, String name, long time, int num, TrackOptions options) {
        // time and num are stored boxed, as Long and Integer.
        record("value", options, "key", key, "name", name, "time", time, "num", num);
    }

    public void trackError(String msg, String message, TrackOptions options) {
        record("error", options, "msg", msg, "message", message);
    }

    public void trackWarning(String warning, String desc, TrackOptions options) {
        record("warning", options, "warning", warning, "desc", desc);
    }

    public void trackPurchase(String productName, OrderInfo order, TrackOptions options) {
        recordOrder("purchase", "productName", productName, order, options);
    }

    public void trackEvent(String eventName, Map params, TrackOptions options) {
        record("event", options, "eventName", eventName, "params", params);
    }

    public void trackLog(String level, String content, TrackOptions options) {
        record("log", options, "level", level, "content", content);
    }

    public void trackSubscription(String pkg, OrderInfo order, TrackOptions options) {
        recordOrder("subscription", "pkg", pkg, order, options);
    }

    private void recordOrder(String type, String nameKey, String name, OrderInfo order, TrackOptions options) {
        // amount is stored boxed as a Double; a null order throws here.
        record(type, options, nameKey, name, "orderId", order.orderId, "amount", order.amount,
                "currency", order.currency);
    }

    /**
     * Wraps a throwable so it can be passed on as an ordinary result value, as CoroutineStarter
     * does with resumeWith.
     */
    public static Object createFailure(Throwable t) {
        return new Failure(t);
    }

    /** A failed result carrying its throwable. */
    public static final class Failure {
        public final Throwable exception;

        public Failure(Throwable exception) {
            this.exception = exception;
        }
    }
}
