/*
 * Each for-each loop gets a fresh snapshot iterator over Map.Entry objects, so loop bodies may add
 * or remove observers.
 */
package app.collections;

import java.util.LinkedHashMap;

/** Observers mapped to their entries, in insertion order; iteration works on a snapshot. */
public class ObserverMap extends LinkedHashMap implements Iterable {
    @Override
    public ObserverIterator iterator() {
        return new ObserverIterator(entrySet());
    }
}
