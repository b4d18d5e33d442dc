/*
 * On a layout change, runs ʼ() and AdLayout.ˎ on the layout when layout.ˎ.getAndSet(false) returns
 * true, then removes itself from the view that AdLayout.ˏ returns.
 */
package ads2;

import android.view.View;

import com.amazon.device.ads.AdLayout;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
  private AdLayout layout;

  public LayoutChangeListener(AdLayout layout) {
    this.layout = layout;
  }

  @Override
  public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
    AdLayout layout = this.layout;

    // LayoutSizeFailureTask tests the same call before it reports a failure.
    if (layout.ˎ.getAndSet(false)) {
      layout.ʼ();
      AdLayout.ˎ(layout);

      View contentView = AdLayout.ˏ(layout);

      contentView.removeOnLayoutChangeListener(this);
    }
  }
}
