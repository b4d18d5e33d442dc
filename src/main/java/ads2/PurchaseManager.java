/*
 * A process-wide singleton over the ad_purchases preferences file, created by the first
 * getInstance call. Each saved pair becomes one string entry.
 */
package ads2;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the purchases completed from ads, by key.
 */
public final class PurchaseManager {
    private static PurchaseManager instance;
    private SharedPreferences preferences;

    private PurchaseManager(Context context) {
        // The application context is kept, so the singleton holds no activity. Later getInstance
        // calls ignore the context they pass.
        preferences = context.getApplicationContext().getSharedPreferences("ad_purchases", Context.MODE_PRIVATE);
    }

    public static synchronized PurchaseManager getInstance(Context context) {
        if (instance == null) {
            instance = new PurchaseManager(context);
        }
        return instance;
    }

    public final void savePurchase(StoredPair purchase) {
        // Saving a second pair under the same key overwrites the first.
        preferences.edit().putString(purchase.key, purchase.value).apply();
    }
}
