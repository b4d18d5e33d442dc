/*
 * Runs in-app purchases and their consumption on the server. The constructor builds a
 * BillingHelper and binds the billing service, or reports setup result 3 at once when no service
 * answers. It then replays purchases still stored in the qk_iap table. Purchases start from
 * startPurchase or, for the premium gift, from showGiftPopup, and their payloads are parts joined
 * with "###". Consumption goes through HttpClientManager, whose callback objects hide progress,
 * notify the PurchaseListener and delete stored rows; the static accessors let those classes reach
 * this manager's state.
 */
package ads2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import se.brisatra.quizkampen.es.lite.R;
import se.brisatra.quizkampen.views.GiftPremiumButton;

public final class BillingManager {

  // Database
  public GameDatabase database;

  /**
   * Consumable coin product ids. consumePendingPurchases builds one "iap_sku =?" clause per entry,
   * so a SKU added here is picked up by that query without further changes.
   */
  public static final List<String> COIN_SKUS = Arrays
      .asList("coins_bundle_1", "coins_bundle_2", "coins_bundle_3", "coins_bundle_4",
          "coins_bundle_5");
  /**
   * Ids accepted as gifts: the premium gift plus every coin bundle. Other classes read this list
   * through getGiftSkus.
   */
  private List<String> giftSkus = Arrays
      .asList("gift_premium", "coins_bundle_1", "coins_bundle_2", "coins_bundle_3", "coins_bundle_4",
          "coins_bundle_5");

  // Activity
  public BaseActivity activity;
  /**
   * Stays null only if the constructor fails before assigning it; startPurchase and showGiftPopup
   * both return early when it is null.
   */
  public BillingHelper billingHelper;
  /**
   * Never assigned in this class; getSkuPrice treats null as "no price known".
   */
  public Inventory inventory;

  /**
   * Only markReady sets this, and showGiftPopup does nothing while it is false.
   */
  public boolean ready = false;

  /**
   * Shares state with this manager: it stores its PopupWindow in the popup field below, and any of
   * its hide calls dismisses and clears it.
   */
  ProgressPopupController popupListener = new ProgressPopupController(this);
  PopupWindow popup;

  public PurchaseListener callback;

  public BillingManager(BaseActivity activity, GameDatabase database, String base64Key,
      PurchaseListener callback) {
    // Any throwable, checked or not, is rethrown unchanged through sneakyThrow, so the constructor
    // declares no exceptions.
    try {
      this.activity = activity;
      this.database = database;
      this.callback = callback;

      // Setup
      BillingHelper.InventoryCallback inventoryCallback =
          new BillingHelper.InventoryCallback(this, (byte) 0);
      billingHelper = new BillingHelper(this.activity, base64Key);
      BillingHelper helper = billingHelper;
      BillingHelper.SetupCallback setupCallback =
          new BillingHelper.SetupCallback(this, inventoryCallback);

      // Both guards run before any binding, so a disposed or already set-up helper fails with
      // IllegalStateException and nothing is bound.
      if (helper.disposed) {
        throw new IllegalStateException("IabHelper was disposed of, so it cannot be used.");
      }
      if (helper.setupDone) {
        throw new IllegalStateException("IAB helper is already set up.");
      }

      helper.serviceConnection = new BillingHelper.Connection(helper, setupCallback);
      Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
      // Limiting the intent to one package stops the bind from resolving to some other app that
      // declares the same action.
      intent.setPackage("com.android.vending");
      Context context = helper.context;
      // Stays null if the reflective lookup below throws; the service query then treats billing as
      // unavailable.
      PackageManager manager = null;
      try {
        // The package manager is fetched by reflection through two hidden names. The table behind
        // them is missing from the sources, so the lookup fails and setup ends below as on a device
        // without billing.
        int key = BillingHelper.stringKey & 5;
        int offset = key - 1;
        manager = (PackageManager) Class
            .forName(BillingHelper.decode(key, offset, offset + 1).intern())
            .getMethod(BillingHelper.decode(0, 1, 0).intern(), null).invoke(context, null);
      } catch (Throwable e) {
      }

      // With no package manager or no service answering the bind intent, setup ends at once with
      // result code 3 rather than waiting on a connection that never comes.
      List<ResolveInfo> services = manager == null ? null : manager.queryIntentServices(intent, 0);
      if (services != null && !services.isEmpty()) {
        // Flag 1 is Context.BIND_AUTO_CREATE, which creates the service if it is not already
        // running.
        helper.context.bindService(intent, helper.serviceConnection, 1);
      } else {
        setupCallback.onSetupFinished(new BillingResult(3, "Billing service unavailable on device."));
      }

      // Runs even when billing is unavailable, because pending rows are consumed through
      // HttpClientManager and not through the helper.
      consumePendingPurchases(this.activity, this.database, this.callback);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Progress hooks for purchase UI. The cleanup callbacks call hideProgress after a successful
   * consume, hideProgressAfterClear after a cleared one and hideProgressAfterError after a
   * failure.
   */
  public interface ProgressListener {

    public void showProgress();

    public void hideProgress();

    public void hideProgressAfterClear();

    public void hideProgressAfterError();
  }

  /**
   * PurchaseCleanupCallback calls the last three for a consumed, cleared or failed purchase;
   * GiftClearCallback only ever calls onPurchaseSucceeded.
   */
  public interface PurchaseListener {

    public void onSetupFinished();

    public void onPurchaseSucceeded();

    public void onPurchaseCleared();

    public void onPurchaseFailed();
  }

  /**
   * Null is treated as empty, giving a one-element array that holds "". For example "42###abc"
   * gives ["42", "abc"]; String.split drops trailing empty parts, so "42###" gives just ["42"].
   */
  public static String[] splitPayload(String payload) {
    if (payload == null) {
      payload = "";
    }

    return payload.split("###");
  }

  /**
   * Joins the two payload parts with "###", replacing missing parts by empty strings.
   */
  static String joinPayload(String[] parts) {
    // Only the first two entries are checked, so the array must hold at least two elements. For
    // example {"42", null} joins to "42###".
    for (int i = 0; i < 2; i++) {
      if (parts[i] == null) {
        parts[i] = "";
      }
    }
    return TextUtils.join("###", parts);
  }

  public static boolean markReady(BillingManager manager) {
    // Returns the assigned value, so the result is always true.
    return manager.ready = true;
  }

  /**
   * These static accessors let the callback classes in this package reach instance state without
   * their own references to it.
   */
  public static List getGiftSkus(BillingManager manager) {
    return manager.giftSkus;
  }

  public static BaseActivity getActivity(BillingManager manager) {
    return manager.activity;
  }

  public static BillingHelper getBillingHelper(BillingManager manager) {
    return manager.billingHelper;
  }

  public static GameDatabase getDatabase(BillingManager manager) {
    return manager.database;
  }

  public static ProgressPopupController getPopupListener(BillingManager manager) {
    return manager.popupListener;
  }

  public static PurchaseListener getCallback(BillingManager manager) {
    return manager.callback;
  }

  /**
   * Dialog: Show error
   */
  public static void showErrorDialog(BillingManager manager) {
    AlertDialog.Builder builder = new AlertDialog.Builder(manager.activity);

    builder.setTitle(R.string.error_oops_title).setMessage(R.string.error_inapp_0_message)
        .setPositiveButton(R.string.general_ok, new DismissDialogListener(manager)).show();
  }

  /**
   * Null progress and popup listeners are allowed, as consumePendingPurchases passes them.
   * PurchaseCleanupCallback then hides whatever progress exists, informs the callback and deletes
   * the stored purchase on success or clear.
   */
  public static void consumePurchase(BaseActivity activity, GameDatabase database,
      Purchase purchase, ProgressListener purchaseListener, ProgressPopupController popupListener,
      PurchaseListener callback) {
    HttpClientManager.getApi(activity).consumePurchase(purchase, activity, database,
        new PurchaseCleanupCallback(purchaseListener, popupListener, callback, database, purchase));
  }

  /**
   * Replays purchases left in qk_iap without any progress UI. Gift rows go to consumeGiftPurchase
   * and coin rows to consumePurchase; rows with any other SKU are left untouched.
   */
  public static void consumePendingPurchases(BaseActivity activity, GameDatabase database,
      PurchaseListener callback) {

    //Database check
    SQLiteDatabase db = database.helper.getReadableDatabase();
    Cursor cursor = db.query("qk_iap", null, null, null, null, null, null, null);
    // Only tells whether any row exists; the cursor and database are closed right away, and an
    // empty table ends the method before the two real queries.
    boolean hasMoveToFirst = cursor.moveToFirst();
    cursor.close();
    db.close();

    if (!hasMoveToFirst) {
      return;
    }

    //Consume gift
    ArrayList<Purchase> purchases = IapTable
        .queryPurchases(database.helper, "iap_sku =?", new String[]{"gift_premium"});

    // A null result is skipped just like an empty list.
    if (purchases != null) {
      for (Purchase purchase : purchases) {
        consumeGiftPurchase(activity, database, purchase, null, null, callback);
      }
    }

    //Consume coins
    GameDatabase.OpenHelper helper = database.helper;

    // iap_sku =? OR iap_sku =? ...
    int count = COIN_SKUS.size();
    StringBuilder wheres = new StringBuilder();
    String[] selectionArgs = new String[count];

    // With five SKUs, i runs from 0 to 4 and only i == 4 omits " OR ", so the clause holds five
    // placeholders bound to selectionArgs in list order.
    for (int i = 0; i < count; i++) {
      String sku = COIN_SKUS.get(i);
      wheres.append("iap_sku");

      if (i < count - 1) {
        wheres.append(" =? OR ");
      } else {
        wheres.append(" =?");
      }

      selectionArgs[i] = sku;
    }

    purchases = IapTable.queryPurchases(helper, wheres.toString(), selectionArgs);

    if (purchases != null) {
      for (Purchase purchase : purchases) {
        consumePurchase(activity, database, purchase, null, null, callback);
      }
    }
  }

  /**
   * Consume the gift purchase (Premium).
   */
  public static void consumeGiftPurchase(BaseActivity activity, GameDatabase database,
      Purchase purchase, ProgressListener purchaseListener, ProgressPopupController popupListener,
      PurchaseListener callback) {
    // Parse payload
    String[] payloadParts = splitPayload(purchase.payload);
    // The first payload part must be the numeric id that GiftConfirmCallback puts first. An empty
    // or non-numeric part makes Long.parseLong throw NumberFormatException.
    final long userId = Long.parseLong(payloadParts[0]);

    // GiftClearCallback gets the same id and uses it both to delete the gift record and to clear
    // show_gift for that user.
    HttpClientManager.getApi(activity).consumeGift(userId, purchase, activity,
        new GiftClearCallback(userId, purchaseListener, popupListener, callback, database));
  }

  /**
   * Show gift popup, click buy on gift button.
   */
  public final void showGiftPopup(final GiftPremiumButton button, final Player player,
      final String genderKey) {
    // Ignored until markReady has run or when setup produced no helper.
    if (!ready) {
      return;
    }

    if (this.billingHelper == null) {
      // Setup error
      return;
    }

    AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);

    final Resources res = activity.getResources();
    // The player's name fills the format placeholder of the localized message.
    final String message = String.format(res.getString(R.string.gift_premium_popup), player.name);

    final String yes = res.getString(R.string.general_yes);
    final String cancel = res.getString(R.string.general_cancel);

    // On dismiss listener
    final GiftButtonCallback popupHandler = new GiftButtonCallback(this, button, player);
    final GiftPurchaseListener purchaseHandler = new GiftPurchaseListener(this, player, popupHandler,
        genderKey);

    // Fetch price if available
    String priceSuffix = getSkuPrice("gift_premium");

    // With a known price the button reads, for example, "Yes ($0.99)"; without inventory data it
    // is just the plain yes text.
    String yesText = priceSuffix != null ? yes + " (" + priceSuffix + ")" : yes;

    builder.setMessage(message).setPositiveButton(yesText, purchaseHandler)
        .setNegativeButton(cancel, purchaseHandler).show();
  }

  /**
   * Fetch item price from the inventory if possible.
   */
  private String getSkuPrice(String sku) {
    // Only keys present in the map are read, so a missing SKU gives null and the dialog shows no
    // price.
    if (this.inventory != null && this.inventory.skuDetails.containsKey(sku)) {
      return ((SkuDetails) this.inventory.skuDetails.get(sku)).price;
    } else {
      return null;
    }
  }

  public final void startPurchase(String sku, final ProgressListener listener,
      String payloadPart) {
    // Returns without showing any progress while the helper reports an async operation in
    // progress.
    if (this.billingHelper == null || this.billingHelper.asyncInProgress) {
      return;
    }

    // Join payload
    String[] payloadParts = {payloadPart};
    // With a single part the join adds no separator, so the payload is payloadPart itself, or ""
    // when it is null.
    for (int i = 0; i < payloadParts.length; i++) {
      if (payloadParts[i] == null) {
        payloadParts[i] = "";
      }
    }

    String payload = TextUtils.join("###", payloadParts);

    // Show a progress indicator
    this.popupListener.showProgress();

    // Both the screen-dimming popup and the caller's indicator are shown; only the caller's
    // listener is handed to the purchase callback.
    listener.showProgress();

    // Begin purchase
    this.billingHelper.launchPurchaseFlow(this.activity, sku,
        new BillingHelper.OnPurchaseListener(this, listener), payload);
  }

  // Rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased, so the throwable leaves unwrapped and unchecked; the return type
    // only lets callers write "throw sneakyThrow(...)".
    throw (T) thrown;
  }
}
