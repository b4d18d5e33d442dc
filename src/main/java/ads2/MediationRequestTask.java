/*
 * Creates a request from MediationOwner's shared factory, stores it on the owner and starts it
 * with success and failure callbacks that read this task's params and ad unit ID.
 */
package ads2;

import org.json.JSONObject;

final class MediationRequestTask implements Runnable {
  private MediationOwner owner;
  final String adUnitId;
  final JSONObject params;

  @Override
  public final void run() {
    owner.adRequest = MediationOwner.factory.createRequest();
    owner.adRequest.start(new MediationAdCallback(this), new MediationFailureCallback(this));
  }

  MediationRequestTask(MediationOwner owner, JSONObject params, String adUnitId) {
    this.owner = owner;
    this.params = params;
    this.adUnitId = adUnitId;
  }
}
