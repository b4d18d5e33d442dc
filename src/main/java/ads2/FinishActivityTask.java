/*
 * Runnable that reads a billing response code from an intent. When the code is zero and a live
 * activity holder exists, it marks the holder's state as 2 and finishes its activity.
 */
package ads2;

import android.content.Intent;

final class FinishActivityTask implements Runnable {
  private Intent intent;
  private PurchaseFlow owner;

  @Override
  public final void run() {
    DebugTrace.mark();
    int responseCode = BillingResponseUtils.getResponseCode(this.intent);
    DebugTrace.mark();
    // Each link from session to holder is null-checked in order so a torn-down session skips the
    // finish instead of throwing.
    if (responseCode == 0 && this.owner.host.session != null && this.owner.host.session.controller != null && this.owner.host.session.controller.getActivityHolder() != null) {
      ActivityHolder holder = this.owner.host.session.controller.getActivityHolder();
      holder.state = 2;
      holder.activity.finish();
    }
    // Cleared on every run, whether or not an activity was finished.
    this.owner.host.finishing = false;
  }

  FinishActivityTask(PurchaseFlow owner, Intent intent) {
    this.owner = owner;
    this.intent = intent;
  }
}
