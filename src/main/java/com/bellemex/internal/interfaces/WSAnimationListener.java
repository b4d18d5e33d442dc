/*
 * Lets a subclass handle only the start and end of an animation, because repeat events are
 * dropped.
 */
package com.bellemex.internal.interfaces;

import android.view.animation.Animation;

/** An animation listener that needs only start and end; repeats are ignored. */
public abstract class WSAnimationListener implements Animation.AnimationListener {
    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
