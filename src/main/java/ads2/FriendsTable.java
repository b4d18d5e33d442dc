/*
 * Maps friend links between GameIdChange objects and the qk_friends table: sourceId is stored in
 * id and targetId in friend_id. save looks up the exact pair and either rewrites it or adds it
 * through the inherited insert, and it reports only inserts. removeFriend deletes the same pair.
 * getFriends joins qk_users to list one user's friends as Player objects sorted by name, each with
 * its show_gift flag.
 */
package ads2;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public final class FriendsTable extends BaseDao {

	/**
	 * Used by the create SQL, the values maps and the pair lookups; getFriends and removeFriend
	 * write "friend_id" out directly, so a rename has to reach them as well.
	 */
	private final String friendIdColumn;	
	
	public FriendsTable() {
        super("qk_friends");
        
        friendIdColumn = "friend_id";
    }

	@Override
	public final int update(final TimestampedItem item, final SQLiteDatabase database) {
		return updateFriend((GameIdChange) item, database);
	}

	@Override
	protected final ContentValues toContentValues(final Row changeItem) {
		final GameIdChange change = (GameIdChange) changeItem;
		final ContentValues values = new ContentValues();
		values.put(friendIdColumn, change.targetId);
		values.put("id", change.sourceId);
		return values;
	}

	@Override
	protected final ContentValues toContentValues(final TimestampedItem changeItem) {
		final GameIdChange change = (GameIdChange) changeItem;
		final ContentValues values = new ContentValues();
		values.put(friendIdColumn, change.targetId);
		return values;
	}

	@Override
	protected final Row fromCursor(final Cursor cursor) {
		final long ownerId = cursor.getLong(cursor.getColumnIndex("id"));
		final long friendId = cursor.getLong(cursor.getColumnIndex(friendIdColumn));

		return new GameIdChange(ownerId, friendId);
	}

	@Override
	public final void delete(final DeletableItem item, final GameDatabase.OpenHelper helper) {
		removeFriend((GameIdChange) (Object) item, helper);
	}

	@Override
	protected final boolean save(TimestampedItem changeItem, SQLiteDatabase database) {
		GameIdChange friendChange = (GameIdChange) changeItem;
		boolean insert = false;
		final Cursor cursor = database.query("qk_friends", null, "id=? AND " + friendIdColumn + "=?", new String[] {
				String.valueOf(friendChange.sourceId), String.valueOf(friendChange.targetId) }, null, null, null, null);

		if (cursor.moveToFirst()) {
			updateFriend(friendChange, database);
		} else {
			insert(friendChange, database);
			insert = true;
		}
		cursor.close();
		return insert;
	}
	
	/**
	 * Returns null rather than an empty list when no row matches. Friends with no row in qk_users
	 * are dropped by the inner join. Any show_gift value above zero sets showGift on the Player.
	 */
	public static ArrayList getFriends(final long userId, final GameDatabase.OpenHelper helper) {
		final String query = "SELECT f." + "friend_id" + ", u." + "name" + ", u." + "avatar_code" + ", u." + "show_gift"
				+ " FROM qk_users u INNER JOIN qk_friends f ON u.id"
				+ "=f." + "friend_id" +  " WHERE f.id" + "=? ORDER BY name";
		final SQLiteDatabase db = helper.getReadableDatabase();
		final Cursor cursor = db.rawQuery(query, new String[] {String.valueOf(userId)});
		ArrayList result = null;
		if (cursor.moveToFirst()) {
			result = new ArrayList();
			do {
				final long friendId = cursor.getLong(cursor.getColumnIndex("friend_id"));
				final String name = cursor.getString(cursor.getColumnIndex("name"));
				final String avatarCode = cursor.getString(cursor.getColumnIndex("avatar_code"));
				final boolean showGift = (cursor.getInt(cursor.getColumnIndex("show_gift")) > 0);
				final Player player = new Player(friendId, name, avatarCode);
				player.showGift = showGift;
				result.add(player);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return result;
	}
	
	@Override
    protected final String getCreateSql() {
        return "CREATE TABLE qk_friends("
           + "id INTEGER,"
           + friendIdColumn + " INTEGER)";
    }

	/**
	 * Returns the number of rows whose id and friend_id both match.
	 */
	private int updateFriend(final GameIdChange friendChange, final SQLiteDatabase db) {
		final ContentValues values = new ContentValues();
		values.put(friendIdColumn, friendChange.targetId);
		return db.update(tableName, values, "id=? AND " + friendIdColumn + "=?", new String[] {
				String.valueOf(friendChange.sourceId), String.valueOf(friendChange.targetId) });
	}
	
	/**
	 * Opens and closes its own writable database, so it takes the helper rather than an already
	 * open database as save does.
	 */
	public final void removeFriend(final GameIdChange item, final GameDatabase.OpenHelper helper) {
		final SQLiteDatabase database = helper.getWritableDatabase();

		final String[] args = { String.valueOf(item.sourceId), String.valueOf(item.targetId) };
		database.delete(tableName, "id = ? AND " + "friend_id" + "=?", args);
		database.close();
	}
}
