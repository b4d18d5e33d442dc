/*
 * Shrinks to 85% while pressed and returns to full size on release or cancel. It uses the
 * nineoldandroids ViewHelper, so scaling also works on old API levels.
 */
package ads2;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.nineoldandroids.view.ViewHelper;

/**
 * Simple layout that scales itself down while pressed.
 */
public class ScaleOnTouchLayout extends RelativeLayout {

  private float pressedScale = 0.85F;

  public ScaleOnTouchLayout(Context context) {
    super(context);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {

    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      ViewHelper.setScaleX(this, pressedScale);
      ViewHelper.setScaleY(this, pressedScale);
    } else if (event.getAction() == MotionEvent.ACTION_CANCEL
        || event.getAction() == MotionEvent.ACTION_UP) {
      ViewHelper.setScaleX(this, 1.0F);
      ViewHelper.setScaleY(this, 1.0F);
    }

    // The scale changes do not consume the event; RelativeLayout's handler decides what is
    // returned.
    return super.onTouchEvent(event);
  }
}
