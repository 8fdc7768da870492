/*
 * Maps animation time to a ramp value using the start time, the two ramp durations and an optional
 * stop time. A stopTime of -1 means there is no stop yet.
 */
package app.autoscroll;

/**
 * Time-based speed ramp of an auto-scroll: rises while scrolling, runs out after a stop.
 */
public class ScrollRamp {
    public long startTime = Long.MIN_VALUE;
    public long deltaTime;
    public long stopTime = -1;
    public float stopValue;
    public int rampUpDuration;
    public int rampDownDuration;
    public float velocity;

    /** Ramp value at the given animation time, between 0 and 1. */
    public float getValueAt(long time) {
        if (time < startTime) {
            return 0f;
        }
        if (stopTime < 0 || time < stopTime) {
            // Example: with rampUpDuration 500, a time 250 ms after start gives 0.5 × 0.5 = 0.25.
            // This branch never exceeds 0.5.
            return 0.5f * clamp((time - startTime) / (float) rampUpDuration);
        }
        return 1f - stopValue + stopValue * clamp((time - stopTime) / (float) rampDownDuration);
    }

    private static float clamp(float value) {
        return Math.max(0f, Math.min(1f, value));
    }
}
