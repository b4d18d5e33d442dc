/*
 * Marks every message between the player and the opponent as read, in either direction, and clears
 * the unread flag on the game row for the pair in either role. It then sets the game as not ended,
 * saves it and opens the chat, so both updates are written before the chat opens.
 */
package ads2;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

public final class MarkReadCallback implements VoidCallback {
    private MarkReadClickListener parent;
    MarkReadCallback(MarkReadClickListener listener) {
        parent = listener;
    }
    @Override
    public final void call() {
        GameDatabase gameDatabase = parent.owner.helper;
        long userId = parent.owner.player.id;
        long oppId = parent.owner.game.settings.id;
        BaseDao messageTable = gameDatabase.messageTable;
        SQLiteDatabase db = gameDatabase.helper.getWritableDatabase();
        // The four arguments fill the two bracketed pairs in order. With user 5 and opponent 9,
        // the update matches messages to 5 from 9 or to 9 from 5.
        String selectionArgs[] = { String.valueOf(userId), String.valueOf(oppId), String.valueOf(oppId), String.valueOf(userId) };
        ContentValues values = new ContentValues();
        values.put("is_message_read", "1");
        db.update(messageTable.tableName, values, "((to_id=? AND from_id=?) OR (to_id=? AND from_id=?))", selectionArgs);
        db.close();
        // Each update opens its own writable database and closes it afterwards.
        BaseDao dao = gameDatabase.gameTable;
        SQLiteDatabase db2 = gameDatabase.helper.getWritableDatabase();
        String selectionArgs1[] = { String.valueOf(userId), String.valueOf(oppId), String.valueOf(oppId), String.valueOf(userId) };
        ContentValues values1 = new ContentValues();
        values1.put("have_unread_messages", "0");
        db2.update(dao.tableName, values1, "((user_id=? AND opponent_id=?) OR (user_id=? AND opponent_id=?))", selectionArgs1);
        db2.close();
        parent.owner.game.ended = false;
        parent.owner.saveGame();
        GameActivity.openChat(parent.owner);
    }
}
