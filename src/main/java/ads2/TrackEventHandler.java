/*
 * Event callback that calls track on its tracker only when the tracker matches the event's
 * parameter map; otherwise it returns without touching the tracker.
 */
package ads2;

import java.util.HashMap;

final class TrackEventHandler implements EventCallback {
  private Tracker tracker;

  @Override
  public final void onEvent(AdRequestContext context, HashMap params) {
    if (!this.tracker.matches(params)) return;
    this.tracker.track();
  }

  TrackEventHandler(Tracker tracker) {
    super();
    this.tracker = tracker;
  }
}
