/*
 * Calls updateExpanded on the view controller reached through AdLayout.ˋ only when the state found
 * there equals EXPANDED; otherwise it does nothing.
 */
package ads2;

import com.amazon.device.ads.AdLayout;

public final class ExpandStateCheckTask implements Runnable {
  private AdLayout layout;

  public ExpandStateCheckTask(AdLayout layout) {
    this.layout = layout;
  }

  @Override
  public final void run() {
    if (AdLayout.ˋ(layout).state.equals(AdState2.EXPANDED)) {
      AdLayout.ˋ(layout).viewController.updateExpanded();
    }
  }
}
