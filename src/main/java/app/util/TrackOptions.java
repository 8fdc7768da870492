package app.util;

import java.util.ArrayList;

/**
 * A named tracking profile; every profile made is listed in entries.
 */
public final class TrackOptions {
    public static final ArrayList entries = new ArrayList();
    public static final TrackOptions defaultOptions = new TrackOptions("default");

    public final String name;

    public TrackOptions(String name) {
        this.name = name;
        entries.add(this);
    }
}
