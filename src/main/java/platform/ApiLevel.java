/*
 * Reads Build.VERSION.SDK_INT once when the class loads; any throwable while reading gives null.
 */
package platform;

import android.os.Build;

/** The running API level, null where it can't be read. */
public final class ApiLevel {
    public static final Integer sdkInt = read();

    private static Integer read() {
        try {
            return Build.VERSION.SDK_INT;
        } catch (Throwable tr) {
            return null;
        }
    }
}
