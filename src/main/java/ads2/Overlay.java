/*
 * Callbacks an overlay handles for touch and scroll, plus labels it supplies for a context or a
 * guid.
 */
package ads2;

import android.content.Context;
import android.view.MotionEvent;

public interface Overlay {

	public void onTouchEvent(MotionEvent event);

	public void onScroll(int oldPixelX, int oldPixelY, int zoom);

	public String getLabel(Context context);

        public String getLabelFor(Context context, String guid);

}
