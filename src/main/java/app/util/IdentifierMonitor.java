/*
 * Compares build identifiers with a snapshot saved as JSON under one key. load reads the saved
 * map; collect reads Build, saves it as the new snapshot and returns it; Matcher scores two maps.
 * Call load before collect, because collect overwrites the snapshot that load would compare
 * against.
 */
package app.util;

import android.content.SharedPreferences;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

/**
 * Watches the device's build identifiers against a snapshot kept in source.
 */
public final class IdentifierMonitor {
    static final String KEY = "identifiers";

    public final SharedPreferences source;
    public final long checkInterval;
    public final Matcher matcher = new Matcher();
    public long lastCheckTime;
    public Map storedIdentifiers;
    public Map currentIdentifiers;

    public IdentifierMonitor(SharedPreferences source, long checkInterval) {
        this.source = source;
        this.checkInterval = checkInterval;
    }

    /** The stored snapshot, or null when there is none. */
    public static Map load(SharedPreferences source) throws JSONException {
        // The null default tells first use apart. A stored string that is not a JSON object throws
        // JSONException.
        String json = source.getString(KEY, null);
        if (json == null) {
            return null;
        }
        JSONObject object = new JSONObject(json);
        Map map = new HashMap();
        for (Iterator keys = object.keys(); keys.hasNext(); ) {
            String key = (String) keys.next();
            map.put(key, object.getString(key));
        }
        return map;
    }

    /** Reads the identifiers from Build and saves them as the monitor's new snapshot. */
    public static Map collect(IdentifierMonitor monitor) {
        Map map = new HashMap();
        map.put("brand", Build.BRAND);
        map.put("manufacturer", Build.MANUFACTURER);
        map.put("model", Build.MODEL);
        map.put("device", Build.DEVICE);
        map.put("fingerprint", Build.FINGERPRINT);
        // apply writes to disk asynchronously, but the in-memory preferences see the new value at
        // once, so a following load returns it.
        monitor.source.edit().putString(KEY, new JSONObject(map).toString()).apply();
        return map;
    }

    public static final class Matcher {
        /** The share of identifier names (in either map) whose values agree, from 0 to 1. */
        public double similarity(Map a, Map b) {
            HashSet names = new HashSet(a.keySet());
            names.addAll(b.keySet());
            int same = 0;
            for (Object name : names) {
                if (Objects.equals(a.get(name), b.get(name))) {
                    same++;
                }
            }
            // Example: maps that agree on brand, manufacturer, model and device but not
            // fingerprint give 4 of 5, or 0.8. A name present in only one map counts as matching
            // only if the other side's value is null. Two empty maps give 0.0/0, which is NaN.
            return (double) same / names.size();
        }
    }
}
