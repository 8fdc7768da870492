/*
 * Keeps only a status listener field of type ca and has no behaviour.
 */
package app.ads;

import com.google.android.gms.internal.ads.ca;

/** The initializer used when the ads service is absent. */
public class EmptyInitializer {
    public ca statusListener;
}
