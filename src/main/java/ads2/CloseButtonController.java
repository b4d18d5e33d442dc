/*
 * Shows a close ImageButton for an ad view, deciding on each call whether the button must be built
 * and laid out again or only re-applied. Both paths post their work to the main thread at RUN_ASAP
 * priority instead of touching views directly.
 */
package ads2;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;

final class CloseButtonController {
  final ListenerHolder listener;
  final AsyncUtils.AsyncCallback asyncCallback;
  final AdViewHolder adView;
  private final ButtonLayoutHelper layoutHelper;
  ViewGroup contentView;
  private EmptyHolder emptyHolder;
  ViewGroup parentView;
  ImageButton closeButton;
  boolean laidOut = false;

  private CloseButtonController(AdViewHolder adView, ListenerHolder listener, AsyncUtils.AsyncCallback asyncCallback, ButtonLayoutHelper layoutHelper, EmptyHolder emptyHolder) {
    this.adView = adView;
    this.listener = listener;
    this.asyncCallback = asyncCallback;
    this.layoutHelper = layoutHelper;
    this.emptyHolder = emptyHolder;
  }

  public CloseButtonController(AdViewHolder adView, ListenerHolder listener) {
    this(adView, listener, AsyncUtils.createCallback(), new ButtonLayoutHelper(), new EmptyHolder());
  }

  /**
   * laidOut is set before any check, even when the call ends up posting nothing.
   */
  public final void showCloseButton(boolean refresh, ScreenCorner corner) {
    laidOut = true;

    final ViewGroup parentView = this.parentView;
    final ImageButton closeButton = this.closeButton;
    final AdViewHolder adView = this.adView;

    // Rebuilds when the parent or the button is missing, when the parent is not a child of adView,
    // or, on refresh, when the button is no longer in the parent. Otherwise a refresh call posts
    // nothing.
    if (parentView == null || closeButton == null || !adView.equals(parentView.getParent()) || (!parentView.equals(closeButton.getParent()) && refresh)) {
      DisplayMetrics metrics = new DisplayMetrics();
      WindowManager windowManager = (WindowManager) adView.getContext().getSystemService(Context.WINDOW_SERVICE);
      Display defaultDisplay = windowManager.getDefaultDisplay();

      defaultDisplay.getMetrics(metrics);

      // Converts dp to pixels with rounding: at density 1.5, 60 dp gives (int) 90.5 = 90 and 80 dp
      // gives (int) 120.5 = 120.
      int dpConverted = (int) (60 * metrics.density + 0.5f);
      int touchSize = (int) (80 * metrics.density + 0.5f);

      CloseButtonLayoutTask task = new CloseButtonLayoutTask(this, touchSize, refresh, corner, dpConverted);
      Void[] params = new Void[0];
      AsyncUtils.sharedCallback.post(new AsyncTaskRunnable(asyncCallback, task, params), AsyncUtils.Priority.RUN_ASAP, AsyncUtils.ThreadType.MAIN_THREAD);
    } else if (!refresh) {
      asyncCallback.post(new ApplyCloseTask(this), AsyncUtils.Priority.RUN_ASAP, AsyncUtils.ThreadType.MAIN_THREAD);
    }
  }
}
