/*
 * One animator running from 0 to 1 serves both fading directions, with animationState telling
 * which is under way.
 */
package app.recycler;

import android.animation.ValueAnimator;

/**
 * Fast-scroll bar of a list, faded in and out by one animator.
 */
public class FastScrollBar {
    /** 0 hidden, 1 showing, 2 shown, 3 hiding. */
    public int animationState;
    public final ValueAnimator showHideAnimator = ValueAnimator.ofFloat(0f, 1f);
}
