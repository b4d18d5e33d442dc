/*
 * On error, logs the owning task's ad unit ID through MediationOwner's shared logger.
 */
package ads2;

final class MediationFailureCallback implements ErrorCallback {
  private MediationRequestTask parent;

  MediationFailureCallback(MediationRequestTask parent) {
    this.parent = parent;
  }

  @Override
  public final void onError() {
    MediationOwner.logger.logError(parent.adUnitId);
  }
}
