/*
 * Holds only the listener that callers register and has no behaviour of its own.
 */
package app.ads;

/** The ad manager used when the ads service is absent. */
public class EmptyAdManager {
    public AdLoadListener listener;
}
