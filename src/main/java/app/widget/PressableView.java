/*
 * A plain View that makes the protected View.drawableStateChanged public, so code outside the
 * view's subclasses can refresh its drawable state.
 */
package app.widget;

import android.content.Context;
import android.view.View;

/**
 * View whose drawable-state refresh can be queued (TaskRunner kind 27).
 */
public class PressableView extends View {
    /** The queued state update, or null. */
    public Runnable pendingStateUpdate;

    public PressableView(Context context) {
        super(context);
    }

    /** Brings the background drawable's state up to date with the view's. */
    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
    }
}
