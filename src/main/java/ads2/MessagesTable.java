/*
 * Stores chat messages as TimedRound objects in qk_messages, keyed by a text id and holding to_id,
 * from_id, datetime text, a read flag and a soft-delete flag. saveMessage inserts a message only
 * when no existing id matches its name or timestamp, and it reports whether the message should
 * count as unread. The read methods answer unread checks, find the latest message and load a
 * thirty-message conversation window through the inherited queryAll and queryFirst.
 */
package ads2;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Collections;

public final class MessagesTable extends BaseDao {
	
	private final String toIdColumn;		// = "to_id";	
	private final String fromIdColumn;	// = "from_id";
	private final String textColumn;		// = "text";
	private final String datetimeColumn;	// = "datetime";
	/**
	 * Passed to queryAll as the LIMIT text, so it caps getConversation at the newest thirty rows.
	 */
	private final String historyLimit;		// = "30";
	private final String isMessageReadColumn;	// = "is_message_read";
	private final String isDeletedColumn; // = "is_deleted";
	
	public MessagesTable() {
        super("qk_messages");
        
        toIdColumn = "to_id";
    	fromIdColumn = "from_id";
    	textColumn = "text";
    	datetimeColumn = "datetime";
    	historyLimit = "30";
    	isMessageReadColumn = "is_message_read";
    	isDeletedColumn = "is_deleted";
    }

	@Override
	protected final ContentValues toContentValues(final Row changeItem) {
		final TimedRound change = (TimedRound) changeItem;
		final ContentValues values = messageToValues(change);
		
		values.put("id", change.name);
		values.put(isMessageReadColumn, change.finished);
		values.put(isDeletedColumn, "0");
		
		return values;
	}

	@Override
	protected final ContentValues toContentValues(final TimestampedItem changeItem) {
		return messageToValues((TimedRound) (Object) changeItem);
	}

	@Override
	protected final Row fromCursor(final Cursor cursor) {
		final String name = cursor.getString(cursor.getColumnIndex("id"));
		final long toId = cursor.getLong(cursor.getColumnIndex(toIdColumn));
		final long fromId = cursor.getLong(cursor.getColumnIndex(fromIdColumn));
		final String dateTime = cursor.getString(cursor.getColumnIndex(datetimeColumn));
		final String text = cursor.getString(cursor.getColumnIndex(textColumn));

		// Any stored read flag above zero counts as finished.
		final boolean finished = (cursor.getLong(cursor.getColumnIndex(isMessageReadColumn)) > 0);

		final TimedRound message = new TimedRound(name, text, toId, fromId, dateTime);
		message.finished = finished;

		return message;
	}

	
	public final boolean hasUnreadMessages(long playerId, long opponentId, final GameDatabase.OpenHelper databaseHelper) {
		// Matches only messages sent from opponentId to playerId that are neither read nor
		// deleted; a limit of 1 is enough because only existence matters, and a null result counts
		// as none.
		final String selection = "(" + toIdColumn + "=? AND " + fromIdColumn + "=?) AND " + isMessageReadColumn + "=0" + " AND " + isDeletedColumn + "=0";
		final String[] selectionArgs = { String.valueOf(playerId), String.valueOf(opponentId) };
		final ArrayList result = queryAll(databaseHelper, selection, selectionArgs, null, "1");
		if (result != null) {
			return (result.size() > 0);
		} else {
			return false;
		}
	}

	/**
	 * Considers messages in both directions for the user, deleted ones included, and picks the
	 * newest by sorting the datetime text in descending order.
	 */
	public final TimedRound getLatestMessage(final long userId, GameDatabase.OpenHelper helper) {
		return (TimedRound)queryFirst(helper, "(" + toIdColumn + "=? OR " + fromIdColumn + "=?)", new String[] {String.valueOf(userId), String.valueOf(userId)}, 
						datetimeColumn + " DESC", "1");
	}
	
	public final ArrayList getConversation(final long opposite, final long user, final GameDatabase.OpenHelper helper) {
		final String selection = "((" + toIdColumn + "=? AND " + fromIdColumn + "=?) OR (" + toIdColumn + "=? AND " + fromIdColumn + "=?)) AND " + isDeletedColumn + "=0";
		final String[] selectionArgs = { String.valueOf(opposite), String.valueOf(user), String.valueOf(user), String.valueOf(opposite) };
		// Takes the newest thirty by datetime descending and then reverses them, so the caller
		// gets them oldest first; for example, with 45 messages the 16th to the 45th come back in
		// time order.
		final ArrayList result = queryAll(helper, selection, selectionArgs, datetimeColumn + " DESC", historyLimit);
		if (result != null) {
			Collections.reverse(result);
		}
		return result;
	}
	

	static String buildCreateTableSql(final String tableName) {
		return String.format("CREATE TABLE %s (%s TEXT PRIMARY KEY, %s TEXT, %s INTEGER, %s INTEGER, %s TEXT, %s BOOLEAN, %s BOOLEAN);",
				tableName, "id", "text", "to_id", "from_id", "datetime", "is_message_read", "is_deleted");
	}

	@Override
    protected final String getCreateSql() {
    	return buildCreateTableSql("qk_messages");
    }
	
	/**
	 * to_id comes from startTime, from_id from endTime, datetime from label and text from key;
	 * fromCursor reads these columns back into the TimedRound constructor.
	 */
	private static ContentValues messageToValues(final TimedRound message) {
		final ContentValues values = new ContentValues();
		values.put("to_id", message.startTime);
		values.put("from_id", message.endTime);
		values.put("datetime", message.label);
		values.put("text", message.key);

		return values;
	}

	public final boolean saveMessage(final TimedRound message, final GameDatabase.OpenHelper helper) {
		boolean unread = false;
		final SQLiteDatabase database = helper.getWritableDatabase();
		String name = message.name;
		String query = "id=?";
		String[] args = { name };
		// When a timestamp is set, a row whose id equals that timestamp's text also counts as this
		// message, so the message is not inserted a second time.
		if (message.timestamp != null) {
			query += " OR " + "id=?";
			args = new String[] { name, "" + message.timestamp };
		}
		final Cursor cursor = database.query(tableName, null, query, args, null, null, null, null);

		// An existing row counts as unread only if its stored flag is zero or less; a freshly
		// inserted message is always unread.
		if (cursor.moveToFirst()) {
			unread = (cursor.getLong(cursor.getColumnIndex(isMessageReadColumn)) <= 0);
		} else {
			insert(message, database);
			unread = true;
		}
		cursor.close();
		database.close();
		// A message that is already finished never reports unread, whatever the stored row says.
		return unread && !message.finished;
	}
	

	public final ArrayList findConversation(final long opposite, final long user, final GameDatabase.OpenHelper helper) {
		return getConversation(opposite, user, helper);
	}
}
