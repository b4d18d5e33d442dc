/*
 * On a result, asks the ad for "AFMA_getAdapterLessMediationAd" with the task's params; any
 * exception is only logged with the task's ad unit ID.
 */
package ads2;

final class MediationAdCallback implements AdResultCallback<MediationAd> {
  private MediationRequestTask parent;

  MediationAdCallback(MediationRequestTask parent) {
    this.parent = parent;
  }

  @Override
  public final void onResult(MediationAd ad) {
    try {
      ad.requestAd("AFMA_getAdapterLessMediationAd", parent.params);
    } catch (Exception e) {
      MediationOwner.logger.logError(parent.adUnitId);
    }
  }
}
