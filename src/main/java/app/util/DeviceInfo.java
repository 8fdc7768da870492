package app.util;

/**
 * Device capability flags.
 */
public final class DeviceInfo {
    public static int flags;
}
