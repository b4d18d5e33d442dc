/*
 * Describes one highlighted screen area: the view, a shape, its bounds, eight corner insets and a
 * highlighted flag that TutorialOverlay.showHighlightArrow reads when it joins regions. buildPath
 * turns the bounds and insets into a closed outline with curved corners.
 */
package ads2;

import android.graphics.Path;
import android.graphics.Rect;
import android.view.View;

public final class HighlightRegion {
    public enum Shape2 {
        CIRCLE,
        RECT,
        ROUNDED_RECT,
        NONE;
    }

    public Shape2 shape;
    public View view;
    public Rect bounds;
    public Path path;
    public int[] insets;
    public boolean highlighted = false;

    public HighlightRegion(View view, Shape2 shape, int[] insets) {
        this.view = view;
        this.shape = shape;
        this.insets = insets;
        bounds = new Rect();
    }

    // builds a path around the bounds with rounded corners, using the insets as corner offsets
    public final void buildPath() {
        // insets needs at least eight entries, two per corner clockwise from top-left: 0 and 1
        // along the top and left edges, 2 and 3 top-right, 4 and 5 bottom-right along bottom and
        // right, 6 and 7 bottom-left.
        path = new Path();
        int w = bounds.width();
        int h = bounds.height();

        // top
        path.moveTo(insets[0], 0);
        path.lineTo(w - insets[2], 0);
        path.quadTo(w, 0, w, insets[3]);
        // right
        path.lineTo(w, h - insets[5]);
        path.quadTo(w, h, w - insets[4], h);
        // bottom
        path.lineTo(insets[6], h);
        path.quadTo(0, h, 0, h - insets[7]);
        // left
        path.lineTo(0, insets[1]);
        path.quadTo(0, 0, insets[0], 0);

        // Points are relative to the rect's corner until this shift; bounds 100x50 at (20,30) with
        // all insets 10 give a top edge from (30,30) to (110,30).
        path.offset(bounds.left, bounds.top);
        path.close();
    }
}
