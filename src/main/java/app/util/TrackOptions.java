/*
 * TrackerCore.record writes name into each event as its profile field; MainActivity uses
 * defaultOptions.
 */
package app.util;

/**
 * A named tracking profile.
 */
public final class TrackOptions {
    public static final TrackOptions defaultOptions = new TrackOptions("default");

    public final String name;

    public TrackOptions(String name) {
        this.name = name;
    }
}
