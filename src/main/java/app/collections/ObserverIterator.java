/*
 * Copies the entries into a list when created, so later map changes neither appear nor throw
 * ConcurrentModificationException. remove is not overridden and so is unsupported.
 */
package app.collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/** Iterates a snapshot of a map's entries, so the map may change meanwhile. */
public final class ObserverIterator implements Iterator {
    private final Iterator entries;

    public ObserverIterator(Collection entries) {
        this.entries = new ArrayList(entries).iterator();
    }

    @Override
    public boolean hasNext() {
        return entries.hasNext();
    }

    @Override
    public Object next() {
        return entries.next();
    }
}
