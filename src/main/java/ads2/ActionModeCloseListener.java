/*
 * Click listener that ends an action mode: any click on the view it is attached to calls
 * onDestroyActionMode on the stored callback wrapper.
 */
package ads2;

import android.support.v7.internal.widget.ActionBarContextView;
import android.view.View;

public final class ActionModeCloseListener implements View.OnClickListener {
  private ActionBarContextView closeButtonContainerView;
  private ActionModeCallback2 wrapper;

  public ActionModeCloseListener(ActionBarContextView closeButtonContainerView,
      ActionModeCallback2 wrapper) {
    this.closeButtonContainerView = closeButtonContainerView;
    this.wrapper = wrapper;
  }

  @Override
  public final void onClick(View view) {
    wrapper.onDestroyActionMode();
  }
}
