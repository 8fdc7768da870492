/*
 * Static state shared by the tracking classes. TrackerCore sets context, TaggedRunnable sets
 * currentPage and pageStartTime, and PageTask and SessionManager read them.
 */
package app.util;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Shared tracking state: pageState is 1 while a page is shown.
 */
public final class TrackState {
    public static Context context;
    public static int pageState;
    /**
     * Read once from FeatureFlags when the class loads.
     */
    public static boolean autoPageTracking = new FeatureFlags().autoTrack;
    /** Key/values added to every tracked event. */
    public static Map globalKeyValues = new HashMap();
    public static String currentPage;
    public static long pageStartTime;
}
