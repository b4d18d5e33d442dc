/*
 * Static helpers for the qk_iap purchase table. One is a schema upgrade that moves old rows under
 * a user_id column and marks them gift_premium. The other two read rows back and rebuild Purchase
 * objects from the stored item type, JSON data and signature.
 */
package ads2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import org.json.JSONException;

public final class IapTable {

	public static void upgradeTable(final SQLiteDatabase db) {
		// With the arguments below, %1$s is qk_iap and %2$s the iap_backup copy. %3$s to %7$s are
		// the new columns, ending in user_id, and %8$s is the old id column, whose value is copied
		// into user_id. Every copied row gets the sku 'gift_premium'.
		final String upgradeQuery = "ALTER TABLE %1$s RENAME TO %2$s;CREATE TABLE IF NOT EXISTS %1$s(%3$s TEXT DEFAULT NULL,%4$s TEXT DEFAULT NULL,%5$s TEXT DEFAULT NULL,%6$s TEXT DEFAULT NULL,%7$s INTEGER DEFAULT 0);"
				+ "INSERT INTO %1$s(%3$s,%4$s,%5$s,%6$s,%7$s) SELECT 'gift_premium',%4$s,%5$s,%6$s,%8$s FROM %2$s;DROP TABLE %2$s;";
		String q1 = String.format(upgradeQuery, "qk_iap", "iap_backup", "iap_sku", "iap_itemType", "iap_jsonData", "iap_signature", "user_id", "id");
		try {
			// split drops the empty text after the final semicolon, so the four statements run in
			// order. If any of them throws, the catch drops qk_iap and recreates it empty.
			final String[] queries = q1.split(";");
			for (String query : queries) {
				db.execSQL(query);
			}
		} catch (final Exception e) {
			db.execSQL(String.format("DROP TABLE %s", "qk_iap"));
			db.execSQL("CREATE TABLE IF NOT EXISTS qk_iap(iap_sku TEXT DEFAULT NULL,iap_itemType TEXT DEFAULT NULL,iap_jsonData TEXT DEFAULT NULL,iap_signature TEXT DEFAULT NULL,user_id INTEGER DEFAULT 0)");
		}
	}	
	
	/**
	 * Reads only the first gift_premium row for the user. It returns null when there is none or
	 * when its data fails to build a Purchase.
	 */
	public static Purchase findGiftPremium(final long userId, final GameDatabase.OpenHelper helper) {
		Purchase result = null;
		final SQLiteDatabase database = helper.getReadableDatabase();
		final Cursor cursor = database.query("qk_iap", null, "user_id=? AND iap_sku =?", new String[] {String.valueOf(userId), "gift_premium" }, null,
				null, null, null);
		if (cursor.moveToFirst()) {
			final String itemType = cursor.getString(cursor.getColumnIndex("iap_itemType"));
			final String jsonData = cursor.getString(cursor.getColumnIndex("iap_jsonData"));
			final String signature = cursor.getString(cursor.getColumnIndex("iap_signature"));

			try {
				result = new Purchase(itemType, jsonData, signature);

			} catch (final JSONException e) {
				e.printStackTrace();
			}

		}

		cursor.close();
		database.close();
		return result;
	}
	
	/**
	 * Returns null when nothing matches. Rows that throw JSONException are skipped, so the list
	 * can hold fewer entries than the matching rows, or none at all while still being non-null.
	 */
	public static ArrayList queryPurchases(GameDatabase.OpenHelper helper, String selection, String[] args) {
		final SQLiteDatabase database = helper.getReadableDatabase();
		final Cursor cursor = database.query("qk_iap", null, selection, args, null,
				null, null, null);
		ArrayList result = null;

		if (cursor.moveToFirst()) {
			result = new ArrayList();
			do {
				final String itemType = cursor.getString(cursor.getColumnIndex("iap_itemType"));
				final String jsonData = cursor.getString(cursor.getColumnIndex("iap_jsonData"));
				final String signature = cursor.getString(cursor.getColumnIndex("iap_signature"));

				try {
					Purchase purchase = new Purchase(itemType, jsonData, signature);
					result.add(purchase);

				} catch (final JSONException e) {
					e.printStackTrace();
				}
			} while (cursor.moveToNext());

		}
		cursor.close();
		database.close();
		return result;
		
	}
		
}
