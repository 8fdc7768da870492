/*
 * Holds two public mutable switches, debug mode and auto tracking, both starting enabled.
 */
package app.util;

public final class FeatureFlags {
    public boolean debugMode = true;
    public boolean autoTrack = true;
}
