/*
 * When layout.ˎ.getAndSet(false) returns true, records AD_FAILED_LAYOUT_NOT_RUN, calls ˊ() and
 * reports through the layout's controller that the view size cannot be determined.
 */
package ads2;

import com.amazon.device.ads.AdLayout;

public final class LayoutSizeFailureTask implements Runnable {
  private AdLayout layout;

  public LayoutSizeFailureTask(AdLayout layout) {
    this.layout = layout;
  }

  @Override
  public final void run() {
    AdLayout layout = this.layout;

    if (layout.ˎ.getAndSet(false)) {
      EventKey.getInstance().reporter.record(EventKind.AD_FAILED_LAYOUT_NOT_RUN);
      layout.ˊ();

      Controller controller = layout.ˋ;

      // If the controller field is null, ˋ() is called and the field read again; the code then
      // assumes it is set.
      if (controller == null) {
        layout.ˋ();

        controller = layout.ˋ;
      }
      controller.reportError("Can't load an ad because the view size cannot be determined.");
    }
  }
}
