/*
 * Drives TaskRunner kinds 7, 20, 21, 22, 27 and 28 against scrolling, animation, RecyclerView and
 * pressable-view targets under Robolectric. Each test primes the target's fields, runs the runner
 * and checks the visible effect. FakeList records the scroll deltas and touch actions an
 * AutoScroller sends it, and it holds the last posted Runnable instead of queueing it, so each
 * kind 7 frame runs only when the test calls run(). Elapsed time comes from SystemClock.sleep,
 * which moves the clock that AnimationUtils reads.
 */
package app.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupMenu;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.autoscroll.AutoScroller;
import app.autoscroll.ScrollRamp;
import app.recycler.DefaultAnimator;
import app.recycler.FastScrollBar;
import app.widget.OverflowMenuPresenter;
import app.widget.PressableView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

@RunWith(RobolectricTestRunner.class)
public class ViewKindsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** ListView that records scrolls, touches and reposts, with a settable scroll limit. */
    static class FakeList extends ListView {
        /**
         * Controls whether further scrolling is reported as possible.
         */
        boolean canScroll = true;
        final ArrayList<Integer> scrolls = new ArrayList<>();
        final ArrayList<Integer> touches = new ArrayList<>();
        Runnable posted;

        FakeList(Context context) {
            super(context);
        }

        @Override
        public boolean canScrollList(int direction) {
            // Only forward (positive) scrolling is ever possible, and only while canScroll is set.
            return canScroll && direction > 0;
        }

        @Override
        public void scrollListBy(int y) {
            // Records the delta instead of scrolling, so exact per-frame values can be asserted.
            scrolls.add(y);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            touches.add(event.getAction());
            // Only the action code is kept; returning true marks the event as consumed.
            return true;
        }

        @Override
        public void postOnAnimation(Runnable action) {
            // Holds only the latest action, so after being cleared it shows whether the frame
            // rescheduled itself.
            posted = action;
        }
    }

    @Test
    public void kind7ScrollsRampedAndRepostsUntilStopped() {
        FakeList list = new FakeList(context);
        AutoScroller scroller = new AutoScroller(list, list);
        ScrollRamp ramp = scroller.ramp;
        ramp.rampUpDuration = 100;
        ramp.rampDownDuration = 500;
        ramp.velocity = 2f;
        // needsReset and needsCancel make the first frame restart the ramp, scrolling 0, and send
        // a cancel touch to the list.
        scroller.running = true;
        scroller.needsReset = true;
        scroller.needsCancel = true;
        TaskRunner frame = new TaskRunner(scroller, 7);
        frame.run();
        SystemClock.sleep(50);
        frame.run();
        // r = 0.25 after 50 of 100 ms: 50 * 4 * 0.25 * 0.75 * 2 = 75.
        assertEquals("[0, 75]", list.scrolls.toString());
        // A single cancel across two frames shows the flag is consumed on first use.
        assertEquals("[" + MotionEvent.ACTION_CANCEL + "]", list.touches.toString());
        // While running, the frame reposts itself for the next animation frame.
        assertSame(frame, list.posted);
        assertTrue(scroller.running);

        list.posted = null;
        // Stopping now with rampDownDuration 500: after 501 ms the ramp has fully run down, so the
        // scroller stops and posts nothing.
        ramp.stopTime = AnimationUtils.currentAnimationTimeMillis();
        SystemClock.sleep(501);
        frame.run();
        assertFalse(scroller.running);
        assertNull(list.posted);

        scroller.running = true;
        // With stopTime -1 no stop is pending, but once the list cannot scroll further the frame
        // stops without scrolling; the count stays 2.
        ramp.stopTime = -1;
        list.canScroll = false;
        frame.run();
        assertFalse(scroller.running);
        assertEquals(2, list.scrolls.size());

        list.canScroll = true;
        scroller.running = true;
        // A deltaTime of 0 makes run throw with the message checked below.
        ramp.deltaTime = 0;
        try {
            frame.run();
            fail();
        } catch (RuntimeException expected) {
            assertEquals("Cannot compute scroll delta before calling start()", expected.getMessage());
        }
    }

    @Test
    public void kind20HidesFromCurrentValue() {
        FastScrollBar bar = new FastScrollBar();
        ValueAnimator animator = bar.showHideAnimator;
        int[] cancels = {0};
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                cancels[0]++;
            }
        });
        animator.start();
        // Ending the animator leaves it idle, so the hide below has no running animation to
        // cancel.
        animator.end();
        bar.animationState = 2;
        // From state 2, kind 20 moves to state 3 and starts a 500 ms animation from the current
        // value 1 down to 0.
        new TaskRunner(bar, 20).run();
        assertEquals(3, bar.animationState);
        assertTrue(animator.isStarted());
        assertEquals(500, animator.getDuration());
        assertEquals(1f, (Float) animator.getAnimatedValue(), 0f);
        animator.end();
        assertEquals(0f, (Float) animator.getAnimatedValue(), 0f);
        // The animator was already ended, so nothing was cancelled.
        assertEquals(0, cancels[0]);

        // A show interrupted partway: cancelled, then hidden from where it stopped.
        animator.setFloatValues(0f, 1f);
        animator.start();
        animator.setCurrentPlayTime(100);
        float shown = (Float) animator.getAnimatedValue();
        assertTrue(shown > 0f && shown < 1f);
        // State 1 with the show mid-flight: kind 20 cancels it once, then hides.
        bar.animationState = 1;
        new TaskRunner(bar, 20).run();
        assertEquals(1, cancels[0]);
        assertEquals(3, bar.animationState);
        // Play time 0 gives the new start value, showing the hide begins at the value where the
        // show stopped.
        animator.setCurrentPlayTime(0);
        assertEquals(shown, (Float) animator.getAnimatedValue(), 0f);
        animator.end();

        // States 0 and 3 are left as they are and nothing is started.
        for (int state : new int[] {0, 3}) {
            bar.animationState = state;
            new TaskRunner(bar, 20).run();
            assertEquals(state, bar.animationState);
            assertFalse(animator.isStarted());
        }
    }

    @Test
    public void kind21WithNothingPendingTouchesNothing() {
        RecyclerView recycler = new RecyclerView(context);
        // Runs first with L unset, which must not throw, then with a fresh DefaultAnimator whose
        // move, change and add lists must all stay empty.
        new TaskRunner(recycler, 21).run();
        DefaultAnimator animator = new DefaultAnimator();
        recycler.L = animator;
        new TaskRunner(recycler, 21).run();
        assertTrue(animator.movesList.isEmpty() && animator.changesList.isEmpty() && animator.additionsList.isEmpty());
    }

    @Test
    public void kind22AsksForLayoutOnlyOnGap() {
        StaggeredGridLayoutManager even = new StaggeredGridLayoutManager(3);
        // With all three span ends equal there is no gap, so no layout is requested.
        even.spanEnds[0] = even.spanEnds[1] = even.spanEnds[2] = 40;
        new TaskRunner(even, 22).run();
        assertFalse(even.layoutRequested);
        StaggeredGridLayoutManager gapped = new StaggeredGridLayoutManager(3);
        // Only span 1 is moved, leaving the spans uneven, which must request a layout.
        gapped.spanEnds[1] = 40;
        new TaskRunner(gapped, 22).run();
        assertTrue(gapped.layoutRequested);
    }

    @Test
    public void kind27ClearsPendingAndRefreshesBackground() {
        PressableView view = new PressableView(context);
        StateListDrawable background = new StateListDrawable();
        ColorDrawable pressed = new ColorDrawable(0xffff0000);
        background.addState(new int[] {android.R.attr.state_pressed}, pressed);
        background.addState(new int[0], new ColorDrawable(0xff0000ff));
        view.setBackground(background);
        view.setPressed(true);
        // Resetting the drawable state puts it out of step with the pressed view, so the refresh
        // becomes observable.
        background.setState(new int[0]);
        TaskRunner update = new TaskRunner(view, 27);
        // Stored as the pending update so the run can be seen to clear it.
        view.pendingStateUpdate = update;
        update.run();
        assertNull(view.pendingStateUpdate);
        // After the run the pressed drawable is current again, matching the view's pressed state.
        assertSame(pressed, background.getCurrent());
    }

    @Test
    public void kind28ShowsOverflowPopup() {
        Toolbar toolbar = new Toolbar(context);
        // Neither run, first with i unset and then with i set but A unset, may show a popup.
        new TaskRunner(toolbar, 28).run();
        toolbar.i = new ActionMenuView(context);
        new TaskRunner(toolbar, 28).run();
        assertNull(ShadowPopupMenu.getLatestPopupMenu());

        // The anchor button sits in a set-up activity's content view, so the popup has a window to
        // attach to.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Button button = new Button(activity);
        activity.setContentView(button);
        OverflowMenuPresenter presenter = new OverflowMenuPresenter(button);
        presenter.overflowItems.add("Settings");
        presenter.overflowItems.add("Help");
        toolbar.i.A = presenter;
        new TaskRunner(toolbar, 28).run();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertSame(presenter.popup, popup);
        assertTrue(shadowOf(popup).isShowing());
        assertEquals(2, popup.getMenu().size());
        // Once its popup is showing, the presenter returns false from a further showOverflowMenu.
        assertFalse(presenter.showOverflowMenu());
    }
}
