/*
 * A single-constant enum, so Empty.INSTANCE is its only value and can be compared with ==.
 */
package common;

/** The no-value value. */
public enum Empty {
    INSTANCE
}
