/*
 * Animates the layout back to topY and full width. As progress falls toward 0, the video's top
 * margin shrinks and the end card's margin grows to fullHeight. initialize takes the starting y
 * and x from the view's own height and width. Each frame computes y, then progress along the span
 * from topY to the target, and the other values from progress. On the last frame the layout is
 * translated to finalPoint and the video view returns to MATCH_PARENT.
 */
package ads2;

import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;

final class ShrinkAnimation extends Animation {
    private VideoAdLayout host;
    private int deltaHeight;
    private int startY;
    private int deltaX;
    private int startX;
    private Point targetPoint;
    private Point finalPoint;

    ShrinkAnimation(VideoAdLayout host, Point target, Point finalPoint) {
        this.host = host;
        this.targetPoint = target;
        this.finalPoint = finalPoint;
    }

    public final void initialize(int width, int height, int parentWidth, int parentHeight) {
        startY = height;
        deltaHeight = height - host.topY;
        startX = width;
        deltaX = width - host.fullWidth;
    }

    protected final void applyTransformation(float ratio, Transformation t) {
        // Example: height 600, topY 100 and ratio 0.5 give y 350. With target y 600, progress is
        // 250/500 = 0.5.
        int y = ratio == 1 ? host.topY : (int)(startY - deltaHeight * ratio);
        float progress = (float)(y - host.topY) / (float)(targetPoint.y - host.topY);
        // Example: fullWidth 1000 and a view width of 400 (deltaX -600) at progress 0.5 give 700.
        int dx = (int)(host.fullWidth + deltaX * progress);
        int x = ratio == 1 ? host.fullWidth : dx;
        int videoOffset = ratio == 1 ? 0 : (int)(host.shrinkOffset * progress);
        int endCardOffset = ratio == 1 ? host.fullHeight : (int) (host.fullHeight - host.fullHeight * progress);
        // The offset is the distance left to target x minus the unconsumed share of
        // shrinkWidthDelta, floored at 0.
        int offsetX = ratio == 1 ? finalPoint.x : Math.max(0, targetPoint.x - x - (host.shrinkWidthDelta - (int) (host.shrinkWidthDelta * progress)));
        int offsetY = ratio == 1 ? finalPoint.y : Math.max(0, targetPoint.y - y - (host.shrinkHeightDelta - (int) (host.shrinkHeightDelta * progress)));
        // The values snap once width or y reaches its end value, or once either offset reaches
        // finalPoint.
        if (x >= host.fullWidth || y <= host.topY || offsetX >= finalPoint.x
                || offsetY >= finalPoint.y) {
            // if animation is ended, reset everything to initial state
            endCardOffset = host.fullHeight;
            x = host.fullWidth;
            y = host.topY;
            videoOffset = 0;
            offsetY = finalPoint.y;
            offsetX = finalPoint.x;
            // hide end card view
            host.endCard.setVisibility(View.GONE);
        }
        // The last frame writes the final layout directly, including the host width and
        // MATCH_PARENT sizes, instead of interpolated values.
        if (ratio == 1) {
            host.setTranslationX(finalPoint.x);
            host.setTranslationY(finalPoint.y);
            host.getLayoutParams().width = host.fullWidth;
            ((RelativeLayout.LayoutParams) host.endCard.getLayoutParams()).topMargin = host.fullHeight;
            VideoAdLayout.setPanelTop(host, y);
            ((RelativeLayout.LayoutParams) host.videoView.getLayoutParams()).topMargin = 0;
            host.videoView.setTranslationX(0);
            host.videoView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            host.videoView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            ((RelativeLayout.LayoutParams) host.endCard.getLayoutParams()).topMargin = endCardOffset;
            VideoAdLayout.setPanelTop(host, y);
            ((RelativeLayout.LayoutParams) host.videoView.getLayoutParams()).topMargin = videoOffset;
            host.videoView.getLayoutParams().width = x;
            host.setTranslationY(offsetY);
            host.videoView.setTranslationX(offsetX);
        }
        host.requestLayout();
    }

    public final boolean willChangeBounds() {
        return true;
    }
}
