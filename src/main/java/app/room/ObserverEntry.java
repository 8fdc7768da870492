package app.room;

/** An observer's registration in TableInvalidationTracker.observers. */
public final class ObserverEntry {
}
