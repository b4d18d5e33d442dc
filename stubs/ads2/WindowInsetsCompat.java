// Stand-in for the support library's WindowInsetsCompat: wraps the framework's insets.
package ads2;

import android.view.WindowInsets;

final class WindowInsetsCompat {
    private final WindowInsets insets;

    WindowInsetsCompat(WindowInsets insets) {
        this.insets = insets;
    }

    WindowInsets toWindowInsets() {
        return insets;
    }
}
