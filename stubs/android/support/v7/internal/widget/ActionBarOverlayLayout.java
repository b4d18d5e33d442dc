// Stand-in for the Android support library's ActionBarOverlayLayout (v7 internal): only the members ads2.OverlayHideListener uses; nothing in the project creates one.
package android.support.v7.internal.widget;

import android.view.ViewPropertyAnimator;

public class ActionBarOverlayLayout {

    /** Sets the layout's running hide animation. */
    public static void ˊ(ActionBarOverlayLayout layout, ViewPropertyAnimator animation) {
    }

    /** Resets the layout after its hide animation. */
    public static void ˊ(ActionBarOverlayLayout layout) {
    }
}
