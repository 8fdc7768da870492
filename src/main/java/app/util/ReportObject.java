/*
 * Event payload that TrackerCore.record builds, always with mode 0.
 */
package app.util;

import java.util.LinkedHashMap;

/**
 * A report's fields, kept in insertion order.
 */
public class ReportObject {
    public final int mode;
    public final LinkedHashMap fields = new LinkedHashMap();

    public ReportObject(int mode) {
        this.mode = mode;
    }

    /**
     * Putting a key that already exists replaces its value but keeps the key's first position.
     */
    public void put(String key, Object value) {
        fields.put(key, value);
    }

    public Object get(String key) {
        return fields.get(key);
    }
}
