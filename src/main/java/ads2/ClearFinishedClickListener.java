/*
 * Click handler that walks the AppContext's shared match list, marks each finished match as
 * cleared in the game table, and then reloads the local games.
 */
package ads2;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

final class ClearFinishedClickListener implements View.OnClickListener 
{
	private AppContext	appContext;
	
	ClearFinishedClickListener(AppContext appContext)
	{
		this.appContext = appContext;
	}

	/**
	 * Marks every finished game as cleared in the database and reloads the list.
	 */
	@Override
	public final void onClick(View view) 
	{
		AppContext activity = appContext;
		for (Match match : activity.matches)
		{
			if (match.status == InviteState.FINNISHED)
			{
				GameDatabase database = activity.database;
				QuizGameDao table = database.gameTable;
				SQLiteDatabase writableDatabase = database.helper.getWritableDatabase();
				ContentValues values = new ContentValues();
				values.put("is_cleared", Integer.valueOf(1));
				// The row is found by comparing the match's createdAt value with the id column. If
				// no row matches, nothing is updated.
				writableDatabase.update(table.tableName, values, "id = ?", new String[] { String.valueOf(match.createdAt) });
				// A writable handle is opened and closed once for each finished match.
				writableDatabase.close();
			}
		}
		// The reload runs even when no match was finished.
		activity.reloadLocalGames();
	}
}
