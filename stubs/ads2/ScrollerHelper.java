// Stand-in for the support library's scroller helper: the framework's OverScroller.
package ads2;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.OverScroller;

final class ScrollerHelper {
    static Object create(Context context, Interpolator interpolator) {
        return new OverScroller(context, interpolator);
    }

    static int getCurrX(Object scroller) {
        return ((OverScroller) scroller).getCurrX();
    }

    static int getCurrY(Object scroller) {
        return ((OverScroller) scroller).getCurrY();
    }

    static boolean computeScrollOffset(Object scroller) {
        return ((OverScroller) scroller).computeScrollOffset();
    }

    static void startScroll(Object scroller, int startX, int startY, int dx, int dy, int duration) {
        ((OverScroller) scroller).startScroll(startX, startY, dx, dy, duration);
    }

    static void fling(Object scroller, int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY) {
        ((OverScroller) scroller).fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
    }

    static void abortAnimation(Object scroller) {
        ((OverScroller) scroller).abortAnimation();
    }

    static int getFinalX(Object scroller) {
        return ((OverScroller) scroller).getFinalX();
    }

    static int getFinalY(Object scroller) {
        return ((OverScroller) scroller).getFinalY();
    }
}
