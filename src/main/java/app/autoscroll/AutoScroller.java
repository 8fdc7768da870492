/*
 * Pairs a scroll ramp with the ListView it moves and the view that drives its frames.
 */
package app.autoscroll;

import android.view.View;
import android.widget.ListView;

/**
 * State of a ListView auto-scroll; each frame is a TaskRunner of kind 7.
 */
public class AutoScroller {
    public final ScrollRamp ramp = new ScrollRamp();
    /** The view being touched; frames are posted on it. */
    public final View targetView;
    public final ListView listView;
    public boolean running;
    public boolean needsReset;
    public boolean needsCancel;

    public AutoScroller(View targetView, ListView listView) {
        this.targetView = targetView;
        this.listView = listView;
    }

    /** Whether the list can still scroll in the direction of the ramp's velocity. */
    public boolean canScroll() {
        // The sign of the velocity picks the direction. For example, -3.5 gives -1 (toward the
        // top) and 2.0 gives 1. A zero velocity gives 0 and answers false without asking the list.
        int direction = (int) Math.signum(ramp.velocity);
        return direction != 0 && listView.canScrollList(direction);
    }
}
