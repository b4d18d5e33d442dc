/*
 * Maps blocked-user pairs between UnblockRequest objects and the qk_blocked_users table: ownerId
 * goes in the id column and blockedId in blocked_user_id. save looks up the exact owner and
 * blocked pair, then either updates it in place or adds it through the inherited insert. delete
 * removes the same pair through a writable database taken from the helper. getBlockedUsers joins
 * the table to qk_users to build Player entries for one owner, sorted by name.
 */
package ads2;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public final class BlockedUsersTable extends BaseDao {

	/**
	 * Column name shared by the create SQL, the values maps and the lookups; getBlockedUsers and
	 * removeBlockedUser spell "blocked_user_id" out as literals, so a rename has to change those
	 * too.
	 */
	private final String blockedUserIdColumn; 
	
	
	public BlockedUsersTable() {
        super("qk_blocked_users");
        
        blockedUserIdColumn = "blocked_user_id";
    }

	@Override
	public final int update(final TimestampedItem item, final SQLiteDatabase database) {
		return updateBlockedUser((UnblockRequest) item, database);
	}

	@Override
	protected final ContentValues toContentValues(final Row changeItem) {
		final UnblockRequest change = (UnblockRequest) changeItem;
		final ContentValues values = new ContentValues();
		values.put(blockedUserIdColumn, change.blockedId);
		values.put("id", change.ownerId);
		return values;
	}

	@Override
	protected final ContentValues toContentValues(final TimestampedItem changeItem) {
		final UnblockRequest change = (UnblockRequest) changeItem;
		final ContentValues values = new ContentValues();
		values.put(blockedUserIdColumn, change.blockedId);
		return values;
	}

	@Override
	protected final Row fromCursor(final Cursor cursor) {
		final long ownerId = cursor.getLong(cursor.getColumnIndex("id"));
		final long blockedId = cursor.getLong(cursor.getColumnIndex(blockedUserIdColumn));

		return new UnblockRequest(ownerId, blockedId);
	}

	@Override
	public final void delete(final DeletableItem item, final GameDatabase.OpenHelper helper) {
		removeBlockedUser((UnblockRequest) (Object) item, helper);
	}

	@Override
    protected final String getCreateSql() {
        return "CREATE TABLE IF NOT EXISTS qk_blocked_users("
           + "id INTEGER,"
           + blockedUserIdColumn + " INTEGER)";
    }

	@Override
	protected final boolean save(TimestampedItem item, SQLiteDatabase database) {
		final UnblockRequest changeItem = (UnblockRequest) item;
		boolean inserted = false;
		final Cursor cursor = database.query("qk_blocked_users", null, "id=? AND " + blockedUserIdColumn + "=?", new String[] {
				String.valueOf(changeItem.ownerId), String.valueOf(changeItem.blockedId) }, null, null, null, null);

		if (cursor.moveToFirst()) {
			updateBlockedUser(changeItem, database);
		} else {
			insert(changeItem, database);
			inserted = true;
		}
		cursor.close();
		return inserted;
	}
	
	/**
	 * Returns null, not an empty list, when nothing matches; the inner join also drops blocked ids
	 * that have no row in qk_users.
	 */
	public static ArrayList getBlockedUsers(final long userId, final GameDatabase.OpenHelper helper) {
		final String query = "SELECT f." + "blocked_user_id" + ", u." + "name" + ", u." + "avatar_code" 
				+ " FROM qk_users u INNER JOIN qk_blocked_users f ON u.id"
				+ "=f." + "blocked_user_id" +  " WHERE f.id" + "=? ORDER BY name";
		final SQLiteDatabase db = helper.getReadableDatabase();
		final Cursor cursor = db.rawQuery(query, new String[] {String.valueOf(userId)});
		ArrayList result = null;
		if (cursor.moveToFirst()) {
			result = new ArrayList();
			do {
				final long friendId = cursor.getLong(cursor.getColumnIndex("blocked_user_id"));
				final String name = cursor.getString(cursor.getColumnIndex("name"));
				final String avatarCode = cursor.getString(cursor.getColumnIndex("avatar_code"));
				result.add(new Player(friendId, name, avatarCode));
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return result;
	}

	/**
	 * Returns how many rows matched both the owner and the blocked id.
	 */
	private int updateBlockedUser(final UnblockRequest changeItem, final SQLiteDatabase db) {
		final ContentValues values = new ContentValues();
		values.put(blockedUserIdColumn, changeItem.blockedId);
		return db.update(tableName, values, "id=? AND " + blockedUserIdColumn + "=?", new String[] {
				String.valueOf(changeItem.ownerId), String.valueOf(changeItem.blockedId) });
	}
	
	/**
	 * Opens and closes its own writable database, unlike save and update, which work on a database
	 * the caller passes in.
	 */
	public final void removeBlockedUser(final UnblockRequest item, final GameDatabase.OpenHelper helper) {
		final SQLiteDatabase database = helper.getWritableDatabase();

		final String[] args = { String.valueOf(item.ownerId), String.valueOf(item.blockedId) };
		database.delete(tableName, "id=? AND " + "blocked_user_id" + "=?", args);
		database.close();
	}
}
