/*
 * When run, removes the given view group from its current parent, or does nothing if it has none.
 * A second run therefore finds no parent and is harmless.
 */
package ads2;

import android.view.View;
import android.view.ViewGroup;

public final class RemoveViewRunnable implements Runnable {

  private View view;

  public RemoveViewRunnable(ViewGroup view) {
    this.view = view;
  }

  @Override
  public final void run() {
    ViewGroup parent = (ViewGroup) this.view.getParent();
    if (parent != null) {
      parent.removeView(this.view);
    }
  }
}
