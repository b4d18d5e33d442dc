/*
 * Built around a DrawerLayout.IF; when run, it finds the drawer panel on the recorded side and, if
 * the panel has not reached a target edge and ˊ(panel) returns 0, moves it there, marks its layout
 * params and invalidates the layout.
 */
package ads2;

import android.os.SystemClock;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

public final class DrawerSettleRunnable implements Runnable
{

  private DrawerLayout.IF peekState;

  public DrawerSettleRunnable(DrawerLayout.IF dragHelperCb)
  {
    this.peekState = dragHelperCb;
  }

  public final void run()
  {
    // Moves the drawer of the dragged edge to the edge offset and cancels child touches
    View panel;
    int panelRight;
    int cachedMargin = peekState.ˋ.ʾ;
    int side = peekState.ˊ;
    boolean sideLeft = side == Gravity.LEFT;

    // Left side: the target left edge is the read offset minus the panel width, e.g. 20 and a
    // 300-pixel panel give -280; right side: layout width minus the offset, e.g. 1080 - 20 = 1060.
    if (sideLeft)
    {
      panel = peekState.this$0.ˊ(Gravity.LEFT);
      panelRight = cachedMargin + (panel != null ? -panel.getWidth() : 0);
    }
    else
    {
      panel = peekState.this$0.ˊ(Gravity.RIGHT);
      panelRight = peekState.this$0.getWidth() - cachedMargin;
    }


    // Returns unless a left panel sits left of the target or a right panel sits right of it.
    if (panel == null
    || ((!sideLeft || panel.getLeft() >= panelRight) && (sideLeft || panel.getLeft() <= panelRight))) return;

    // lock mode 0: the drawer is not locked
    if (peekState.this$0.ˊ(panel) == 0)
    {

      final DrawerLayout.LayoutParams lp = (DrawerLayout.LayoutParams) panel.getLayoutParams();

      peekState.ˋ.ˊ(panel,
                                         panelRight,
                                         panel.getTop());
      lp.ˎ = true;
      peekState.this$0.invalidate();


      peekState.ˊ();

      final DrawerLayout drawerLayout = peekState.this$0;

      // The cancel event goes to every child only while ˏ is false; setting it afterwards makes
      // later runs skip the dispatch.
      if (!drawerLayout.ˏ)
      {
        final long now = SystemClock.uptimeMillis();

        final MotionEvent cancelEvent = MotionEvent.obtain(now, now,
                                                           MotionEvent.ACTION_CANCEL,
                                                           0.0F, 0.0F, 0);

        for (int i = 0; i < drawerLayout.getChildCount(); i++)
        {
          drawerLayout.getChildAt(i)
                      .dispatchTouchEvent(cancelEvent);
        }

        cancelEvent.recycle();

        drawerLayout.ˏ = true;
      }
    }
  }
}
