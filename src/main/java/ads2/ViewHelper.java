package ads2;

import android.view.View;

/**
 * Static wrappers that pass scroll checks and accessibility-delegate assignment straight to the
 * matching View methods.
 */
class ViewHelper {
    public static boolean canScrollHorizontally(View view, int direction) {
        return view.canScrollHorizontally(direction);
    }

    public static boolean canScrollVertically(View view, int direction) {
        return view.canScrollVertically(direction);
    }

    public static void setDelegate(View view, Object obj) {
        // obj must be a View.AccessibilityDelegate or null, or the cast throws ClassCastException.
        view.setAccessibilityDelegate((View.AccessibilityDelegate) obj);
    }
}
