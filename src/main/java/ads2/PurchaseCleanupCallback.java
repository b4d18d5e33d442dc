/*
 * Finishes a purchase once the server answers its consume request. Success hides progress, reports
 * onPurchaseSucceeded and deletes the stored purchase. A cleared result hides progress, reports
 * onPurchaseCleared and also deletes it. An error hides progress and reports onPurchaseFailed, but
 * leaves the stored purchase in place.
 */
package ads2;

public final class PurchaseCleanupCallback implements LifecycleCallbacks {

  /**
   * Progress, popup and callback may each be null; consumePendingPurchases passes null for the
   * first two.
   */
  private BillingManager.ProgressListener progress;
  private ProgressPopupController popup;
  private BillingManager.PurchaseListener callback;
  private GameDatabase database;
  private Purchase purchase;

  PurchaseCleanupCallback(BillingManager.ProgressListener progress,
      ProgressPopupController popup, BillingManager.PurchaseListener callback,
      GameDatabase database, Purchase purchase) {
    this.progress = progress;
    this.popup = popup;
    this.callback = callback;
    this.database = database;
    this.purchase = purchase;
  }

  @Override
  public final void onOpen() {
    if (this.progress != null) {
      this.progress.hideProgress();
    }

    if (this.popup != null) {
      this.popup.hideProgress();
    }

    if (this.callback != null) {
      this.callback.onPurchaseSucceeded();
    }

    database.deleteIapPurchase(this.purchase);
  }

  @Override
  public final void onClose() {
    if (this.progress != null) {
      this.progress.hideProgressAfterClear();
    }

    if (this.popup != null) {
      this.popup.hideProgressAfterClear();
    }

    if (this.callback != null) {
      this.callback.onPurchaseCleared();
    }

    new StringBuilder("Clearing purchase ").append(this.purchase);
    database.deleteIapPurchase(this.purchase);
  }

  @Override
  public final void onError() {
    if (this.progress != null) {
      this.progress.hideProgressAfterError();
    }

    if (this.popup != null) {
      this.popup.hideProgressAfterError();
    }

    if (this.callback != null) {
      this.callback.onPurchaseFailed();
    }
  }
}
