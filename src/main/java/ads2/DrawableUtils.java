package ads2;

import android.graphics.drawable.Drawable;

/**
 * Utility methods for working with {@link Drawable}s.
 */
class DrawableUtils
{
    /** @return a wrapped version of the provided {@link android.graphics.drawable.Drawable}. **/
    public static Drawable wrap(Drawable toWrap)
    {
        // Already-wrapped drawables are returned as they are, so wrapping twice never nests.
        if (toWrap instanceof WrappedDrawable) {
            return toWrap;
        } else {
            return new WrappedDrawable(toWrap);
        }
    }

    public static void jumpToCurrentState(Drawable drawable)
    {
        // Finishes any running state change animation so the drawable shows its current state at
        // once.
        drawable.jumpToCurrentState();
    }
}
