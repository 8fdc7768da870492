/*
 * Looks up Throwable.addSuppressed once when the class loads; callers must check method for null
 * before invoking it.
 */
package reflection;

import java.lang.reflect.Method;

/** Throwable.addSuppressed looked up by reflection, null where absent. */
public final class AddSuppressedMethod {
    public static final Method method = find();

    private static Method find() {
        try {
            return Throwable.class.getMethod("addSuppressed", Throwable.class);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }
}
