package app.recycler;

/**
 * Base of a list's item animators.
 */
public abstract class BaseItemAnimator {
}
