/*
 * Relative layout holding one centred image. Its drawing is scaled about the view's centre by a
 * factor that setScaleBoth replaces, so the pager can grow and shrink flags while scrolling
 * without a new layout pass.
 */
package ads2;

import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * A container for a flag image that can be scaled around its center
 * without changing the layout of the view.
 */
public final class ScaledFlagView extends RelativeLayout {

	// Instance.
	private float scale;
	
	public ScaledFlagView(FragmentActivity activity, int resId, float scale, int height) {
		super(activity);

		ImageView view = new ImageView(activity);
		
		// The parameter named height is used as the image's layout width; the image's height fills
		// the parent.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(height, ViewGroup.LayoutParams.MATCH_PARENT);
		lp.setMargins(0, 0, 0, 0);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT);
		view.setScaleType(ImageView.ScaleType.FIT_CENTER);
		view.setImageResource(resId);
		addView(view, lp);
		// The fixed id 123 is what the pager adapter looks up inside each flag fragment's view.
		setId(123);
		setBackgroundColor(Color.TRANSPARENT);
		
		this.scale = scale;
	}
	
	public final void setScaleBoth(float scale) {
	    this.scale = scale;
	    // invalidate schedules a redraw so that onDraw applies the new factor.
	    invalidate();
	}
	
	@Override
	protected final void onDraw(Canvas canvas) {
	    int width = getWidth();
	    int height = getHeight();
	    
	    // Scale!
	    canvas.scale(scale, scale, width / 2, height / 2);
	    super.onDraw(canvas);
	}
	
}
