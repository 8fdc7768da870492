/*
 * A single static check, called for its NullPointerException rather than for any result.
 */
package app.lang;

/**
 * Checks on values of a type the caller does not name.
 */
public final class TypeChecks {
    /** Throws NullPointerException when value is null. */
    public static void verify(Object value) {
        value.getClass();
    }
}
