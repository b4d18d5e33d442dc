/*
 * Animates the layout from its topY toward a target point. It moves the panel top and, from a
 * single progress value, interpolates the video width, the video and end-card top margins, and
 * both translations. initialize records topY as the start and the distance to the target. Each
 * frame derives y from the ratio, then takes progress as y's fraction of the span from topY to the
 * target.
 */
package ads2;

import android.graphics.Point;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;

final class MoveAnimation extends Animation {
    private int deltaY;
    private int startY;
    private Point targetPoint;
    private VideoAdLayout host;

    MoveAnimation(VideoAdLayout videoAdLayout, Point point) {
        host = videoAdLayout;
        targetPoint = point;
    }

    public final void initialize(int width, int height, int parentWidth, int parentHeight) {
        startY = host.topY;
        // Y travels from topY toward targetPoint.y.
        deltaY = targetPoint.y - host.topY;
    }

    protected final void applyTransformation(float ratio, Transformation transformation) {
        // Example: topY 100, target y 500 and ratio 0.5 give y 300, so progress is 200/400 = 0.5.
        int y = ratio == 1.0f ? targetPoint.y : (int) (((float) startY) + (((float) deltaY) * ratio));
        float progress = ((float) (y - host.topY)) / ((float) (targetPoint.y - host.topY));
        // The width runs from fullWidth toward targetPoint.x. With fullWidth 1000, target x 400
        // and progress 0.5, it is 1000 - 600*0.5 = 700.
        int fixedWidthMin = ratio == 1.0f ? targetPoint.x : (int) (((float) host.fullWidth) + (((float) (targetPoint.x - host.fullWidth)) * progress));
        int maxWidth = ratio == 1.0f ? host.shrinkOffset : (int) (host.shrinkOffset * progress);
        int fullHeight = ratio == 1.0f ? 0 : host.fullHeight - ((int) (((float) host.fullHeight) * progress));
        int offsetX = ratio == 1.0f ? 0 : Math.max(0, (targetPoint.x - fixedWidthMin) - (host.shrinkWidthDelta - ((int) (((float) host.shrinkWidthDelta) * progress))));
        int offsetY = ratio == 1.0f ? 0 : Math.max(0, (targetPoint.y - y) - (host.shrinkHeightDelta - ((int) (((float) host.shrinkHeightDelta) * progress))));
        // Once width or y reaches the target, or either offset drops to 0, all values snap to
        // their final state. The end-card margin becomes 0 and the video margin becomes
        // shrinkOffset.
        if (fixedWidthMin >= targetPoint.x || y >= targetPoint.y || offsetX <= 0 || offsetY <= 0) {
            fixedWidthMin = targetPoint.x;
            y = targetPoint.y;
            fullHeight = 0;
            maxWidth = host.shrinkOffset;
            offsetY = 0;
            offsetX = 0;
        }
        ((RelativeLayout.LayoutParams) host.endCard.getLayoutParams()).topMargin = fullHeight;
        VideoAdLayout.setPanelTop(host, y);
        ((RelativeLayout.LayoutParams) host.videoView.getLayoutParams()).topMargin = maxWidth;
        host.videoView.getLayoutParams().width = fixedWidthMin;
        host.setTranslationY((float) offsetY);
        host.videoView.setTranslationX((float) offsetX);
        host.requestLayout();
    }

    public final boolean willChangeBounds() {
        return true;
    }
}
