/*
 * Cancels and clears the owner's pending request; with nothing pending, or on a second run, it
 * does nothing.
 */
package ads2;

final class ResourceReleaseTask implements Runnable {
  private MediationOwner owner;

  ResourceReleaseTask(MediationOwner owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    if (owner.adRequest != null) {
      owner.adRequest.cancel();
      owner.adRequest = null;
    }
  }
}
