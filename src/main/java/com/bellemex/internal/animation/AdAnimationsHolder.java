/*
 * Static factories for the Android view animations used on an ad view; each call builds a new
 * Animation, so no instance is shared between views. Fades use AlphaAnimation, zooms use
 * ScaleAnimation around the center, and slides, expands and collapses use TranslateAnimation with
 * offsets relative to the view's own size or in absolute pixels. Several factories set fillAfter
 * so the view keeps its end position once the animation stops. AdAnimationController maps
 * animation names to these methods and passes in the parsed deltaY values.
 */
package com.bellemex.internal.animation;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

/**
 * Animations for the AdSpace view
 */
public class AdAnimationsHolder
{
    /**
     * Durations in milliseconds, the unit Animation.setDuration expects.
     */
    private static final long ANIMATION_DURATION_300 = 300;
    private static final long ANIMATION_DURATION_500 = 500;
    private static final long ANIMATION_DURATION_1000 = 1000;
    private static final long ANIMATION_DURATION_1250 = 1250;
    private static final long ANIMATION_DURATION_5000 = 5000;
    private static final long DEFAULT_START_OFFSET = 250;

    /**
     * Private constructor so no instance can be created; every member is static.
     */
    private AdAnimationsHolder()
    {

    }

    /**
     * Returned by AdAnimationController for any unknown animation name; the view stays fully
     * visible and nothing changes on screen.
     */
    public static Animation none()
    {
        // alpha stays 1 means ad is fully visible
        final Animation animation = new AlphaAnimation(1.0f, 1.0f);
        // A duration of 0 makes the animation end on its first frame.
        animation.setDuration(0);
        return animation;
    }

    /**
     * Fades the view from fully transparent to fully opaque over 300 ms.
     */
    public static Animation fadeIn()
    {
        // intial alpha is 0 means ad is full transparent
        final Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(ANIMATION_DURATION_300);
        return animation;
    }

    /**
     * Opaque to transparent in 300 ms; fillAfter is not set, so the alpha change is not kept once
     * it ends.
     */
    public static Animation fadeOut()
    {
        final Animation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(ANIMATION_DURATION_300);
        return animation;
    }

    /**
     * Runs a 3D rotation and a slide in from the left together in one AnimationSet whose
     * animations share its interpolator.
     */
    public static Animation rotateIn(Rotate3dAnimation.ReferenceAxis axisValue)
    {
        final AnimationSet animationSet = new AnimationSet(true);

        // Full turn from 0 to -360 degrees about the chosen axis; the other arguments go to
        // Rotate3dAnimation as they stand.
        final Animation animation = new Rotate3dAnimation(0, -360, 320.0f, 50.0f, 0.0f, true, axisValue);
        animation.setDuration(800);
        // The rotation waits 200 ms and then runs 800 ms, so it ends at 1000 ms, together with the
        // 1000 ms slide added below.
        animation.setStartOffset(200);
        animation.setRepeatCount(0);
        animationSet.addAnimation(animation);

        // Starts one view width to the left (-1.0 relative to self) and moves to the resting
        // place, with no vertical move.
        final Animation animation2 = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, -1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        animation2.setDuration(ANIMATION_DURATION_1000);
        animationSet.addAnimation(animation2);

        return animationSet;
    }

    public static Animation rotateOut()
    {

        // Moves the view up by one full height over 5000 ms; no fillAfter, so the offset is not
        // kept after the end.
        final Animation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, -1.0f);
        animation.setDuration(ANIMATION_DURATION_5000);
        return animation;
    }

    public static Animation rotateDown()
    {

        // Same as rotateOut but moves down by one view height.
        final Animation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 1.0f);
        animation.setDuration(ANIMATION_DURATION_5000);
        return animation;
    }

    public static Animation slideDownToBottom()
    {
        // Slides down by one view height in 1 s and, through fillAfter, stays there; a 50 px tall
        // view ends 50 px lower.
        final Animation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 1.0f);
        animation.setDuration(ANIMATION_DURATION_1000);
        animation.setFillAfter(true);
        return animation;
    }

    public static Animation slideDownFromTop()
    {
        // Enters from one height above its place (-1.0) and moves down into it, keeping the end
        // position.
        final Animation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, -1.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(ANIMATION_DURATION_1000);
        animation.setFillAfter(true);
        return animation;
    }

    public static Animation slideUpFromBottom()
    {
        // Enters from one height below its place and moves up into it.
        final Animation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(ANIMATION_DURATION_1000);
        animation.setFillAfter(true);
        return animation;
    }

    public static Animation slideUpToTop()
    {
        // Leaves upward by one height and stays there, for example 50 px up for a 50 px tall view.
        final Animation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, -1.0f);
        animation.setDuration(ANIMATION_DURATION_1000);
        animation.setFillAfter(true);
        return animation;
    }

    public static Animation leftIn()
    {
        // Wraps a single 1 s slide in an AnimationSet; for a 320 px wide view the slide starts at
        // x = -320 and ends at 0.
        final AnimationSet animationSet = new AnimationSet(true);
        final Animation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, -1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(ANIMATION_DURATION_1000);
        animationSet.addAnimation(animation);

        return animationSet;
    }

    public static Animation leftOut()
    {
        final AnimationSet animationSet = new AnimationSet(true);
        // Moves from the resting place to one width left; neither the set nor the slide sets
        // fillAfter, so the offset is not kept after the end.
        final Animation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, -1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(ANIMATION_DURATION_1000);
        animationSet.addAnimation(animation);

        return animationSet;
    }

    public static Animation rightIn()
    {
        final AnimationSet animationSet = new AnimationSet(true);
        // Mirror of leftIn: starts one width to the right and slides left into place.
        final Animation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(ANIMATION_DURATION_1000);
        animationSet.addAnimation(animation);

        return animationSet;
    }

    public static Animation rightOut()
    {
        final AnimationSet animationSet = new AnimationSet(true);
        // Mirror of leftOut: slides from the resting place to one width right.
        final Animation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(ANIMATION_DURATION_1000);
        animationSet.addAnimation(animation);

        return animationSet;
    }

    public static Animation expandUp()
    {
        // we take inital as 1 and final as 0
        final Animation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(ANIMATION_DURATION_1250);
        animation.setFillAfter(true);
        return animation;
    }

    public static Animation expandDown()
    {
        // we take inital as -1 and final as 0
        final Animation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, -1.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(ANIMATION_DURATION_1250);
        animation.setFillAfter(true);
        return animation;
    }

    public static Animation collapseDown()
    {
        // no movement, only keeps the position after the animation
        final Animation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        animation.setFillAfter(true);
        return animation;
    }

    public static Animation collapseUp()
    {
        // no movement, only keeps the position after the animation
        final Animation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        animation.setFillAfter(true);
        return animation;
    }

    public static Animation zoomIn()
    {
        // set the scaling of the animation
        final Animation animation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // animation duration is set to 1 second
        animation.setDuration(ANIMATION_DURATION_1000);
        return animation;
    }

    public static Animation zoomOut()
    {
        // set the scaling of the animation
        final Animation animation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // animation duration is set to 1 second
        animation.setDuration(ANIMATION_DURATION_1000);
        return animation;
    }

    public static Animation bottomToUp(int deltaY)
    {
        // starts deltaY pixels off and moves back to the original position
        final Animation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.ABSOLUTE, deltaY,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        // animation duration is set to 1 second
        animation.setDuration(ANIMATION_DURATION_1000);
        animation.setFillAfter(true);
        return animation;
    }

    public static Animation upToUp(int deltaY)
    {
        // moves up by its own height
        final Animation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.ABSOLUTE, 0,
                TranslateAnimation.RELATIVE_TO_SELF, -1.0f);
        // animation duration is set to 1 second
        animation.setDuration(ANIMATION_DURATION_1000);
        animation.setFillAfter(true);
        return animation;
    }

    public static Animation upToBottom(int deltaY)
    {
        // moves down by deltaY pixels
        final Animation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.ABSOLUTE, deltaY);
        // animation duration is set to 1 second
        animation.setDuration(ANIMATION_DURATION_1000);
        animation.setFillAfter(true);
        return animation;
    }

    public static Animation bottomToBottom(int deltaY)
    {
        // moves by -1 pixel
        final Animation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.ABSOLUTE, -1.0f);
        // animation duration is set to 1 second
        animation.setDuration(ANIMATION_DURATION_1000);
        animation.setFillAfter(true);
        return animation;
    }

    /**
     * Uses the TranslateAnimation constructor that takes absolute pixels: x stays 0 and y goes
     * from fromDeltaY to toDeltaY over 500 ms, so 0 to -120 moves the view 120 px up; fillAfter
     * keeps the end offset.
     */
    public static Animation verticalSlide(int fromDeltaY, int toDeltaY)
    {
        final Animation animation = new TranslateAnimation(0.0f, 0.0f, fromDeltaY, toDeltaY);
        animation.setDuration(ANIMATION_DURATION_500);
        animation.setFillAfter(true);
        return animation;
    }
}
