/*
 * Holds only queue state: four lists of changes waiting to start and three lists of batches in
 * progress. All are final, so they are cleared or filled but never replaced.
 */
package app.recycler;

import java.util.ArrayList;

/**
 * Item animator that queues removals, moves, changes and additions and runs them in batches.
 */
public class DefaultAnimator extends BaseItemAnimator {
    public final ArrayList pendingRemovals = new ArrayList();
    public final ArrayList pendingMoves = new ArrayList();
    public final ArrayList pendingChanges = new ArrayList();
    public final ArrayList pendingAdditions = new ArrayList();
    /** Batches being run, one list each. */
    public final ArrayList movesList = new ArrayList();
    public final ArrayList changesList = new ArrayList();
    public final ArrayList additionsList = new ArrayList();
}
