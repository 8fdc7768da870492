// Stand-in for AndroidX Lifecycle's LiveData in the app's obfuscated build (a, f, k, d).
package androidx.lifecycle;

public class z_2 {
    /** The not-set marker. */
    public static final Object k = new Object();
    /** Guards f. */
    public final Object a = new Object();
    /** The pending (posted) value. */
    public volatile Object f = k;
    private volatile Object value = k;

    /** Sets the current value. */
    public void d(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value == k ? null : value;
    }
}
