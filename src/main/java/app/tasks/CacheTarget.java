package app.tasks;

/** Target of TaskRunner kind 3. */
public class CacheTarget {
}
