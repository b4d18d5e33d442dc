/*
 * Event callback that calls untrack on its tracker when the tracker matches the event's parameter
 * map. Non-matching events return early, so the tracker is left as it was.
 */
package ads2;

import android.util.Log;

import java.util.HashMap;

final class UntrackEventHandler implements EventCallback {
  private Tracker tracker;

  UntrackEventHandler(Tracker tracker) {
    super();
    this.tracker = tracker;
  }

  @Override
  public final void onEvent(AdRequestContext state, HashMap params) {
    if (!this.tracker.matches(params)) return;
    new StringBuilder("Received request to untrack: ").append(this.tracker.request.id);
    Log.isLoggable("Ads", 3);
    this.tracker.untrack();
  }
}
