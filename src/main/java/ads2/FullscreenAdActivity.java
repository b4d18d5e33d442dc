/*
 * Reacts to a configuration change by re-reading the display size into screenWidth and
 * screenHeight and raising AdSession.orientationChanged. When a fullscreen ad uses an overlay, the
 * ad view is shrunk to leave room for the overlay, and a black full-screen view covers the root
 * layout until RemoveViewRunnable2 removes it 1.5 seconds later. The overlay is re-laid out in
 * every case.
 */
package ads2;

import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class FullscreenAdActivity extends BaseAdActivity {
	private Rect bounds = new Rect();
	private int offset = 0;
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	   super.onConfigurationChanged(newConfig);
       Display display = getWindowManager().getDefaultDisplay();
       
       screenWidth = display.getWidth();
       screenHeight = display.getHeight();
       AdSession.orientationChanged = true;
       
       View view = new View(this);
       view.setBackgroundColor(Color.BLACK);
       
       if(fullscreen && overlayView.usesOverlay) {	   
    	   // For example, a 1280x720 display with a 100-pixel overlay gives the ad view 1280x620,
    	   // centered.
    	   adView.setLayoutParams(new FrameLayout.LayoutParams(screenWidth, screenHeight - overlayView.overlayHeight, Gravity.CENTER));
	       rootLayout.addView(view, new FrameLayout.LayoutParams(screenWidth, screenHeight, Gravity.CENTER));
	       (new Handler()).postDelayed(new RemoveViewRunnable2(this, view), 1500);
       }
       
       overlayView.layout();
    }
}
