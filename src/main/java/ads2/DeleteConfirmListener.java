/*
 * Carries out a confirmed conversation delete. It first writes the date returned by getLatestDate
 * into the latest_date column of the user row whose id is game.id. It then flags every message
 * between that id and oppId as deleted, opening and closing a writable database around each
 * update. It finishes by clearing the adapter before refreshMessages, because refreshMessages only
 * appends rows and would otherwise show each message twice.
 */
package ads2;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {
	
	private DiscussActivity activity;
	DeleteConfirmListener(DiscussActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		/* Update game in db to have recent date */
		GameDatabase rep = activity.rep;
		long userId = activity.game.id;
		String latestDate = rep.getLatestDate(userId);
		// A null date leaves the user row untouched, but the messages are still flagged.
		if (latestDate != null) {
			BaseDao userTable = rep.userTable;
			SQLiteDatabase db = rep.helper.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("latest_date", latestDate);
			db.update(userTable.tableName, values, "id = ?", new String[]{String.valueOf(userId)});
			db.close();
		}
		// Now mark the messages as deleted
		GameDatabase messageRep = activity.rep;
		long ownId = activity.game.id;
		long oppId = activity.oppId;
		BaseDao messageTable = messageRep.messageTable;
		SQLiteDatabase db = messageRep.helper.getWritableDatabase();
		String own = String.valueOf(ownId);
		String opp = String.valueOf(oppId);
		ContentValues values = new ContentValues();
		values.put("is_deleted", "1");
		// Both directions match: with own 5 and opp 9, messages to 5 from 9 and to 9 from 5 are
		// flagged.
		db.update(messageTable.tableName, values, "((to_id=? AND from_id=?) OR (to_id=? AND from_id=?))",
				new String[]{own, opp, opp, own});
		db.close();
		// Clear adapter
		activity.adapter.clear();
		// Update messages
		activity.refreshMessages();
	}
}
