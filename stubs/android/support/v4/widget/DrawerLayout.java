// Stand-in for the Android support library's DrawerLayout: only the members library-internal files in ads2 use; nothing in the project creates one.
package android.support.v4.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class DrawerLayout extends ViewGroup {
    public boolean ˏ;

    private DrawerLayout(Context context) {
        super(context);
    }

    /** The drawer on the given side; this stand-in has none. */
    public View ˊ(int gravity) {
        return null;
    }

    /** The drawer's lock mode; 0 is unlocked. */
    public int ˊ(View drawer) {
        return 0;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        public boolean ˎ;

        private LayoutParams(int width, int height) {
            super(width, height);
        }
    }

    /** Drag callback of one edge; static, with its owner in an explicit field. */
    public static class IF {
        public DrawerLayout this$0;
        public ViewDragHelper ˋ;
        public int ˊ;

        public void ˊ() {
        }
    }
}
