/*
 * A plain mutable holder whose value is read and written directly.
 */
package app.holder;

/** Holds one value. */
public class ValueHolder {
    public Object value;
}
