/*
 * Handles the server's result for consuming a premium gift. On success it hides both progress
 * indicators, notifies the listener, deletes the gift record and resets show_gift for that user in
 * the user and game tables. A cleared result hides progress and deletes the gift only. An error
 * only hides progress. Every listener may be null, as when pending purchases are replayed.
 */
package ads2;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

public final class GiftClearCallback implements LifecycleCallbacks {

  /**
   * The id from the payload's first part; it is used to delete the gift record and as the user id
   * in the updates below.
   */
  private long giftId;
  private BillingManager.ProgressListener progress;
  private ProgressPopupController popup;
  private BillingManager.PurchaseListener callback;
  private GameDatabase database;

  GiftClearCallback(long giftId, BillingManager.ProgressListener progress,
      ProgressPopupController popup, BillingManager.PurchaseListener callback,
      GameDatabase database) {
    this.giftId = giftId;
    this.progress = progress;
    this.popup = popup;
    this.callback = callback;
    this.database = database;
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

    //Delete gift record
    database.deleteGiftPremium(this.giftId);

    // Clear the gift flag of the gifted user in the local user and game tables
    BaseDao userTable = database.userTable;
    // Each of the two updates opens and closes its own writable handle.
    SQLiteDatabase writableDatabase = database.helper.getWritableDatabase();
    ContentValues values = new ContentValues();
    values.put("show_gift", Integer.valueOf(0));
    writableDatabase.update(userTable.tableName, values, "id = ?",
        new String[]{String.valueOf(this.giftId)});
    writableDatabase.close();

    BaseDao gameTable = database.gameTable;
    SQLiteDatabase gameDatabase = database.helper.getWritableDatabase();
    String userId = String.valueOf(this.giftId);
    ContentValues gameValues = new ContentValues();
    gameValues.put("show_gift", "0");
    // Covers games where the user is on either side, so the same id binds both placeholders.
    gameDatabase.update(gameTable.tableName, gameValues, "((user_id=? ) OR (opponent_id=?))",
        new String[]{userId, userId});
    gameDatabase.close();
  }

  @Override
  public final void onClose() {
    if (this.progress != null) {
      this.progress.hideProgressAfterClear();
    }

    if (this.popup != null) {
      this.popup.hideProgressAfterClear();
    }

    // A cleared result also removes the gift record, but it leaves the show_gift flags alone and
    // does not call the listener.
    database.deleteGiftPremium(this.giftId);
  }

  @Override
  public final void onError() {
    // On error nothing is deleted and the listener is not called.
    if (this.progress != null) {
      this.progress.hideProgressAfterError();
    }

    if (this.popup != null) {
      this.popup.hideProgressAfterError();
    }
  }
}
