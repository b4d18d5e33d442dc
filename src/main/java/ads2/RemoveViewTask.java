/*
 * Runnable that detaches the controller's content view from its ad view when run.
 */
package ads2;

final class RemoveViewTask implements Runnable {
  private CloseButtonController removal;

  RemoveViewTask(CloseButtonController removalViewTask) {
    this.removal = removalViewTask;
  }

  @Override
  public final void run() {
    CloseButtonController obj = this.removal;
    obj.adView.removeView(obj.contentView);
  }
}
