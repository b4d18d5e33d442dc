/*
 * Static factories of view animations: the fade, scale and slide builders share small helpers,
 * several public names return the same animation, and the higher-level helpers start an animation
 * on a view directly. Slides measure distances in multiples of the view's own size, so 1 moves it
 * by its full width or height. startFlip sets a ViewAnimator's out and in animations before
 * showNext, which plays them.
 */
package ads2;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Interpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewAnimator;

/**
 * The view animations of the game screens: fades, slides, scales, a blink and a card flip.
 */
public final class Animations {
    /**
     * The private constructors keep both classes static-only.
     */
    private Animations() {
    }

    public static final class AnimationFactory {
        private AnimationFactory() {
        }

        private static AlphaAnimation fade(float from, float to, long duration) {
            // Fades get no interpolator of their own unless one of the createFade overloads that
            // take one is used.
            AlphaAnimation animation = new AlphaAnimation(from, to);
            animation.setDuration(duration);
            return animation;
        }

        private static TranslateAnimation move(float fromX, float toX, float fromY, float toY, long duration) {
            // All four values are relative to the view itself; for example, fromX -1 starts one
            // full width to the left.
            TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, fromX,
                    Animation.RELATIVE_TO_SELF, toX, Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
            animation.setDuration(duration);
            animation.setInterpolator(new AccelerateDecelerateInterpolator());
            return animation;
        }

        private static ScaleAnimation scale(float from, float to, long duration) {
            // Scales both axes equally around the view's center.
            ScaleAnimation animation = new ScaleAnimation(from, to, from, to,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(duration);
            return animation;
        }

        /** The offset, in own sizes, of a view that sits just off the given side. */
        private static float[] offset(Direction side) {
            // Any side other than LEFT, RIGHT or TOP lands in the default, one own height below.
            switch (side) {
                case LEFT:
                    return new float[]{-1f, 0f};
                case RIGHT:
                    return new float[]{1f, 0f};
                case TOP:
                    return new float[]{0f, -1f};
                default:
                    return new float[]{0f, 1f};
            }
        }

        public static AlphaAnimation fadeIn(long duration) {
            return fade(0f, 1f, duration);
        }

        public static AlphaAnimation fadeOut(long duration) {
            return fade(1f, 0f, duration);
        }

        /**
         * createFadeIn, createFade and create each return a plain fade-in, so they are
         * interchangeable.
         */
        public static AlphaAnimation createFadeIn(long duration) {
            return fadeIn(duration);
        }

        public static AlphaAnimation createFadeOut(long duration) {
            return fadeOut(duration);
        }

        /**
         * The given interpolator replaces the fade's timing curve.
         */
        public static AlphaAnimation createFadeIn(long duration, Interpolator interpolator) {
            AlphaAnimation animation = fadeIn(duration);
            animation.setInterpolator(interpolator);
            return animation;
        }

        public static AlphaAnimation createFadeOut(long duration, Interpolator interpolator) {
            AlphaAnimation animation = fadeOut(duration);
            animation.setInterpolator(interpolator);
            return animation;
        }

        public static AlphaAnimation createFade(long duration) {
            return fadeIn(duration);
        }

        public static Animation create(long duration) {
            return fadeIn(duration);
        }

        /**
         * Grows from nothing to full size; scaleIn and scaleOut only delegate to these.
         */
        public static ScaleAnimation createScaleIn(long duration) {
            return scale(0f, 1f, duration);
        }

        public static ScaleAnimation createScaleOut(long duration) {
            return scale(1f, 0f, duration);
        }

        public static ScaleAnimation scaleIn(long duration) {
            return createScaleIn(duration);
        }

        public static ScaleAnimation scaleOut(long duration) {
            return createScaleOut(duration);
        }

        /**
         * Slide-outs end one own height above or below; none of these keep the end position, so
         * the view is drawn back in place afterwards unless something else hides it.
         */
        public static TranslateAnimation slideOutTop(long duration) {
            return move(0f, 0f, 0f, -1f, duration);
        }

        public static TranslateAnimation slideOutBottom(long duration) {
            return move(0f, 0f, 0f, 1f, duration);
        }

        /**
         * Slide-ins start one own width off to the side and end in place.
         */
        public static TranslateAnimation slideFromLeft(long duration) {
            return move(-1f, 0f, 0f, 0f, duration);
        }

        public static TranslateAnimation slideFromRight(long duration) {
            return move(1f, 0f, 0f, 0f, duration);
        }

        /** The card leaves to the left. */
        public static TranslateAnimation createExitAnimation(long duration) {
            // fillAfter keeps the view drawn where the slide ended, one width to the left, instead
            // of drawing it back in place.
            TranslateAnimation animation = move(0f, -1f, 0f, 0f, duration);
            animation.setFillAfter(true);
            return animation;
        }

        /** Shows the view and slides it in from the given side. */
        public static void slideIn(View view, Direction from, int duration) {
            float[] start = offset(from);
            // Made visible before the animation starts so that its first frame is drawn.
            view.setVisibility(View.VISIBLE);
            view.startAnimation(move(start[0], 0f, start[1], 0f, duration));
        }

        /**
         * Only delegates to slideIn.
         */
        public static void animateIn(View view, Direction from, int duration) {
            slideIn(view, from, duration);
        }

        /** Slides the view out to the given side, then gives it the visibility asked for. */
        public static void slideOut(final View view, Direction to, int duration, final int visibility) {
            float[] end = offset(to);
            TranslateAnimation animation = move(0f, end[0], 0f, end[1], duration);
            // The visibility is applied only when the slide ends, so the view stays drawn for the
            // whole slide instead of vanishing at the start.
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    view.setVisibility(visibility);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            view.startAnimation(animation);
        }

        /** Shows the view and blinks it three times, ending fully opaque. */
        public static void flash(View view) {
            // Fades down to 0.2 in 150 ms; REVERSE with 5 repeats runs 6 passes, down and up three
            // times, returning to alpha 1 after 900 ms in all.
            AlphaAnimation animation = fade(1f, 0.2f, 150L);
            animation.setRepeatMode(Animation.REVERSE);
            animation.setRepeatCount(5);
            view.setVisibility(View.VISIBLE);
            view.startAnimation(animation);
        }

        /** Turns the shown child edge-on and the next one back, in the direction given. */
        public static void startFlip(ViewAnimator animator, SlideDirection direction, Animation.AnimationListener listener) {
            // LEFT_RIGHT anchors the outgoing shrink at its left edge (0) and the incoming growth
            // at its right edge (1); the other direction mirrors them.
            float pivot = direction == SlideDirection.LEFT_RIGHT ? 0f : 1f;
            // Only the horizontal scale changes, so each child narrows to a line like a card
            // turned edge-on.
            ScaleAnimation out = new ScaleAnimation(1f, 0f, 1f, 1f, Animation.RELATIVE_TO_SELF, pivot, Animation.RELATIVE_TO_SELF, 0.5f);
            out.setDuration(250L);
            ScaleAnimation in = new ScaleAnimation(0f, 1f, 1f, 1f, Animation.RELATIVE_TO_SELF, 1f - pivot, Animation.RELATIVE_TO_SELF, 0.5f);
            in.setDuration(250L);
            // The incoming half waits 250 ms, so it begins only once the outgoing half has
            // finished, and the whole flip takes 500 ms.
            in.setStartOffset(250L);
            AnimationSet inSet = new AnimationSet(true);
            inSet.addAnimation(in);
            // The listener watches only the incoming half, whose end is the end of the whole flip.
            inSet.setAnimationListener(listener);
            // Both animations must be set before showNext, which plays them while it switches
            // children.
            animator.setOutAnimation(out);
            animator.setInAnimation(inSet);
            animator.showNext();
        }
    }
}
