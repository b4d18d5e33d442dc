/*
 * Handles a lifecycle result for the premium gift. On success it starts the gift_premium purchase
 * flow with a payload built from the gift id and the extra payload part. On a cleared or failed
 * result it hides both the handler's progress and the manager's progress.
 */
package ads2;

public final class GiftConfirmCallback implements LifecycleCallbacks {

  private BillingManager owner;
  private long giftId;
  private String payload;
  private GiftButtonCallback popupHandler;

  GiftConfirmCallback(BillingManager owner, long giftId, String payload,
      GiftButtonCallback popupHandler) {
    this.owner = owner;
    this.giftId = giftId;
    this.payload = payload;
    this.popupHandler = popupHandler;
  }

  @Override
  public final void onOpen() {
    //Sanity
    if (BillingManager.getBillingHelper(owner) == null
        || BillingManager.getBillingHelper(owner).asyncInProgress) {
      return;
    }

    //Join pieces
    String thePayload = BillingManager.joinPayload(new String[]{String.valueOf(this.giftId),
        this.payload});

    // Begin purchase
    BillingManager.getBillingHelper(owner)
        .launchPurchaseFlow(BillingManager.getActivity(owner), "gift_premium",
            new BillingHelper.OnPurchaseListener(owner, this.popupHandler), thePayload);
  }

  @Override
  public final void onClose() {
    this.popupHandler.hideProgressAfterClear();
    BillingManager.getPopupListener(owner).hideProgressAfterClear();
  }

  @Override
  public final void onError() {
    this.popupHandler.hideProgressAfterError();
    BillingManager.getPopupListener(owner).hideProgressAfterError();
  }
}
