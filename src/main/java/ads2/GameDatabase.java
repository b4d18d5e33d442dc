/*
 * Wraps one SQLite database behind a set of table helpers and exposes game, question, message,
 * friend, block and purchase operations on it. The constructor builds each table object and then
 * the nested OpenHelper, which reaches those tables through the outer instance to create the
 * schema or migrate an older database step by step to version 20. findActiveGame and
 * countPendingGames both go through getGamesFor, which loads the active games and, when sync is
 * on, gives each its unread-message flag. saveGame and saveQuestions write server data back.
 * Several public fields and one-line methods are extra names for the same objects and calls.
 */
package ads2;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import java.util.ArrayList;

public final class GameDatabase
{
	public static String gameIdKey = "KEY_GAME_ID";
	public static String userIdKey = "KEY_USER_ID";
	public static String questionIdKey = "KEY_QUESTION_ID";
	public static String questionTypeKey = "KEY_QUESTION_TYPE";

	public QuestionsTable questionTable;
	public QuizGameDao gameTable;
	public UsersTable userTable;
	public SettingsTable configTable;
	public MessagesTable messageTable;
	public FriendsTable friendsTable;
	public BlockedUsersTable blockedUsersTable;
	private IapTable iapTable;
	/**
	 * Read once from the Settings2 default at construction; when false, loadMessages leaves every
	 * game untouched.
	 */
	private boolean isSyncEnabled;
	public OpenHelper helper;
	/**
	 * Taken from AppLinks.isEnabled at construction and read only by upgradeToV18, which drops and
	 * recreates the game, question and friends tables when it is true.
	 */
	private boolean recreateTables;
	// Other names callers use for the same helper and tables.
	public OpenHelper db, database;
	public QuizGameDao matchTable, games, gamesTable;
	public SettingsTable settingsTable;
	public UsersTable users, usersTable, playerTable;
	
	/**
	 * The question table is built before the game DAO, which receives it. Every table object
	 * exists before the OpenHelper, whose onCreate and onUpgrade reach them through this instance.
	 * Creating a SQLiteOpenHelper does not open the database, so no schema work happens until a
	 * readable or writable database is first requested.
	 */
	public GameDatabase(Context activity)
	{
		this.questionTable = new QuestionsTable();
		this.gameTable = new QuizGameDao(this.questionTable);
		this.userTable = new UsersTable();
		this.configTable = new SettingsTable();
		this.messageTable = new MessagesTable();
		this.friendsTable = new FriendsTable();
		this.blockedUsersTable = new BlockedUsersTable();
		this.iapTable = new IapTable();
		this.isSyncEnabled = Settings2.isSyncEnabledByDefault();
		this.helper = new OpenHelper(activity);
		// The alias fields are assigned after the originals so they hold the same objects;
		// assigning a new object to one field later does not update its aliases.
		this.db = this.database = this.helper;
		this.matchTable = this.games = this.gamesTable = this.gameTable;
		this.settingsTable = this.configTable;
		this.users = this.usersTable = this.playerTable = this.userTable;
		this.recreateTables = AppLinks.isEnabled(activity);
	}

	/**
	 * Scans every game from getGamesFor without stopping early, so when several active games share
	 * the id, the last one in the list is returned. Null results when none matches or the list
	 * itself is null.
	 */
	public final Match findActiveGame(Player forUser, long gameId)
	{
		Match m = null;
		ArrayList<Match> games = this.getGamesFor(forUser);
		if(games != null)
		{
			for(Match game : games)
			{
				if(game.isActive() && game.settings.id == gameId)
					m = game;
			}
		}
		return(m);
	}
	
	/**
	 * Counts games whose status is an invitation or either player's turn; no other status is
	 * counted, and a null list from getGamesFor gives 0.
	 */
	public final int countPendingGames(Player user)
	{
		int n = 0;
		ArrayList<Match> games = this.getGamesFor(user);
		if(games != null)
		{
			for(Match game : games)
			{
				boolean active = game.status == InviteState.INVITE || game.status == InviteState.MY_TURN || game.status == InviteState.OPPONENT_TURN;
				if(active) n++;
			}
		}
		return(n);
	}   
	
	/**
	 * Asks the message table whether unread messages exist for the given user id and the game's
	 * settings id, and stores that flag in game.ended. With sync off, the game keeps whatever
	 * value it had.
	 */
	public final void loadMessages(Match game, long me)
	{
		if(this.isSyncEnabled)
		{
			long otherPlayer = me;
			long sortOn = game.settings.id;
			boolean unread = this.messageTable.hasUnreadMessages(otherPlayer, sortOn, this.helper);
			game.ended = unread;
		}
	}

	/**
	 * Upserts the game from the server payload and fills its unread flag. Then it sums the
	 * unsynced coins for the payload's user through QuizGameDao and writes that total to the user
	 * table. The coin step runs even when upsertGame returns null, so a payload that yields no
	 * game still refreshes the user's total.
	 */
	public final Match saveGame(SyncPayload response)
	{
		Match game = this.gameTable.upsertGame(response, this.helper);
		if(game != null)
			this.loadMessages(game, response.userId);

		long me = response.userId;
		long unsyncedCoins = QuizGameDao.sumUnsyncedCoins(me, this.helper);
		this.userTable.updateCoinsUnsynced(me, unsyncedCoins, this.helper);

		return(game);
	}

	/**
	 * Returns QuizGameDao.sumUnsyncedCoins for the given id; getUserTime forwards to this same
	 * call.
	 */
	public final long getGameTime(long gameId)
	{
		return QuizGameDao.sumUnsyncedCoins(gameId, this.helper);
	}

	public final long getUserTime(long userId) { return getGameTime(userId); }
	/** Fills the unread-chat flag and whether the opponent is a friend, for this user. */
	public final void bindUser(Match game, long me)
	{
		loadMessages(game, me);
		game.settings.friend = hasGameWithPlayer(me, game.settings.id);
	}

	/**
	 * fillMatch, getLatestDate and clearPurchase are alternate names that forward their arguments
	 * unchanged.
	 */
	public final void fillMatch(Match game, long me) { bindUser(game, me); }
	public final String getLatestDate(long userId) { return getLatestActivityDate(userId); }
	public final void clearPurchase(long userId) { deleteGiftPremium(userId); }
	
	/**
	 * Stores the given payloads through the game DAO and returns the Match objects it builds;
	 * unlike saveGame, it updates no unread flags or coin totals.
	 */
	public final ArrayList<Match> loadGames(ArrayList<SyncPayload> gameHeadings)
	{
		return(this.gameTable.saveGames(gameHeadings, this.helper));
	}

	/**
	 * Each loaded match gets its unread flag through loadMessages, so there is one
	 * hasUnreadMessages call per game when sync is on; a null list from the DAO is returned as is.
	 */
	public final ArrayList<Match> getGamesFor(Player user)
	{
		ArrayList<Match> games = this.gameTable.loadActiveGames(user, this.helper);
		if(games != null)
		{
			for(Match match : games)
			{
				this.loadMessages(match, user.id);
			}
		}
		return(games);
	}
	
	/**
	 * Writes the country id and the locale string of the most-played country to the content URI
	 * from Settings2, through the activity's ContentResolver. Only the insert block is guarded, so
	 * an exception from getLocaleUri or getContentResolver still reaches the caller. After a
	 * swallowed insert error, the caller cannot tell whether a row was stored.
	 */
	public static void insertUserLocale(long countryId, Country mostlyPlayedCountry, Activity callingActivity)
	{
		Uri contentUri = Settings2.getLocaleUri(callingActivity);
		ContentResolver resolver = callingActivity.getContentResolver();
		try
		{
			ContentValues container = new ContentValues();
			container.put("id", countryId);
			String locale = Country.toLocaleString(mostlyPlayedCountry);
			container.put("locale", locale);
			resolver.insert(contentUri, container);
		}
		catch(IllegalArgumentException e)
		{
			//Insert failures are ignored
		}
		catch(SQLException e)
		{
			//Insert failures are ignored
		}
	}
	
	/**
	 * Settings live in the row with id 1. A null row is returned as null, since casting null
	 * succeeds; any other row type would throw ClassCastException at the cast.
	 */
	public final Settings2 getSettings()
	{
		long id = 1;
		Settings2 settings = (Settings2)this.configTable.getSettingsRow(id, this.helper);
		return(settings);
	}

	/**
	 * Merges the incoming questions for one game into the stored ones inside a single transaction.
	 * It reads every stored row for the game and splits the input into new questions and changed
	 * ones. It then updates the changed rows and inserts the new ones. A question matches a stored
	 * one when both id and category id are equal, and a match that is equal by equals() is left
	 * alone. Example: stored ids 1 and 2 with input 2 (edited) and 3 gives one update for 2 and
	 * one insert for 3.
	 */
	public final void saveQuestions(ArrayList<Question> questions, long gameId)
	{
		BaseDao question = this.questionTable;
		SQLiteOpenHelper helpr = this.helper;
		SQLiteDatabase db = helpr.getWritableDatabase();
		try
		{
			BaseDao src = question;
			SQLiteDatabase d20 = db;
			long g = gameId;
			d20.beginTransaction();
			String gid = String.valueOf(g);
			String table14 = src.tableName;
			String[] table15 = null;
			String condition = "game_id=?";
			String[] conditionArgs = new String[]{gid};
			String table16 = null;
			String table17 = null;
			String table18 = null;
			String table19 = null;
			Cursor c12 = d20.query(table14, table15, condition, conditionArgs, table16, table17, table18, table19);
			ArrayList<Question> saved = new ArrayList<Question>();
			// moveToFirst is false for an empty result, so a game with no stored questions leaves
			// saved empty and every input question is inserted.
			if(c12.moveToFirst())
				do
				{
					Question q = QuestionsTable.readQuestion(c12);
					saved.add(q);
				}
				while(c12.moveToNext());
			c12.close();
			ArrayList<Question> yetToSave = new ArrayList<Question>();
			ArrayList<Question> changed = new ArrayList<Question>();
			for(Question candidate : questions)
			{
				boolean willSave = true;
				// Each candidate is compared against every stored row; one match on id and
				// category is enough to keep it out of yetToSave.
				for(Question alreadySaved : saved)
				{
					boolean matchingIds = alreadySaved.id == candidate.id && alreadySaved.getCategoryId() == candidate.getCategoryId();
					if(matchingIds)
					{
						willSave = false;
						if(!alreadySaved.equals(candidate))
							changed.add(candidate);
					}
				}
				if(willSave)
					yetToSave.add(candidate);
			}
			// game_id is merged into each row's values last; putAll replaces any game_id that
			// questionToValues set, so every row written here belongs to the target game.
			ContentValues scope = new ContentValues();
			scope.put("game_id", gameId);
			for(Question updated : changed)
			{
				ContentValues v = QuestionsTable.questionToValues(updated);
				v.putAll(scope);
				String table20 = src.tableName;
				String whereClause = "id = ? AND game_id = ?";
				// The where clause pins both id and game_id, so the same question id stored for
				// another game is not touched.
				String[] whereArgs = new String[]{String.valueOf(updated.getId()), gid};
				SQLiteDatabase db2 = d20;
				// Rows are addressed by updated.getId(), while matching above used questionId.
				db2.updateWithOnConflict(table20, v, whereClause, whereArgs, SQLiteDatabase.CONFLICT_REPLACE);
			}
			for(Question vacant : yetToSave)
			{
				ContentValues v = QuestionsTable.questionToValues(vacant);
				// The id is put after questionToValues and replaces any id it set. With
				// CONFLICT_REPLACE, an existing row with the same key is replaced rather than
				// rejected.
				v.put("id", vacant.id);
				v.putAll(scope);
				String table20 = src.tableName;
				d20.insertWithOnConflict(table20, null, v, SQLiteDatabase.CONFLICT_REPLACE);
			}
			// Marked successful only after every update and insert, so an exception before this
			// point makes endTransaction roll all of them back.
			d20.setTransactionSuccessful();

		} finally
		{
			db.endTransaction();
		}
		db.close();
	}

	public final boolean saveMessage(TimedRound message)
	{
		boolean isUserMessage = this.messageTable.saveMessage(message, this.helper);
		return(isUserMessage);
	}

	/**
	 * Picks the later of the newest message's label and the user's stored latest date by plain
	 * string comparison, so both must use a format whose text order matches time order. On a tie
	 * the message value wins. When one side is null the other is returned, and both null gives
	 * null.
	 */
	public final String getLatestActivityDate(long userId)
	{
		TimedRound latest = this.messageTable.getLatestMessage(userId, this.helper);
		String latestMessage = latest != null ? latest.label : null;
		String latestGame = this.userTable.getLatestDate(userId, this.helper);
		String latest2 = null;
		if(latestMessage != null && latestGame != null)
		{
			boolean isMessageNewest = latestMessage.compareTo(latestGame) >= 0;
			if(isMessageNewest)
				latest2 = latestMessage;
			else
				latest2 = latestGame;
		}
		else if(latestGame == null)
			latest2 = latestMessage;
		else if(latestMessage == null)
			latest2 = latestGame;
		return(latest2);
	}

	/**
	 * Saves the target player, then records an UnblockRequest from source to target in the
	 * blocked users table.
	 */
	public final void saveBlockedUser(Player sourcePlayer, Player targetPlayer)
	{
		this.userTable.saveUser(targetPlayer, this.helper);
		UnblockRequest request = new UnblockRequest(sourcePlayer.id, targetPlayer.id);
		// No transaction spans the two writes here, so a failure in saveItem leaves the user row
		// already saved; saveFriend below follows the same order.
		this.blockedUsersTable.saveItem(request, this.helper);
	}

	/**
	 * Saves the target player, then records a GameIdChange from source to target in the friends
	 * table.
	 */
	public final void saveFriend(Player sourcePlayer, Player targetPlayer)
	{
		this.userTable.saveUser(targetPlayer, this.helper);
			
		GameIdChange request = new GameIdChange(sourcePlayer.id, targetPlayer.id);
		this.friendsTable.saveItem(request, this.helper);
	}
	
	/**
	 * Loads the friend list for myId and reports whether any entry has otherId. The loop does not
	 * stop at the first hit, and a null list yields false.
	 */
	public final boolean hasGameWithPlayer(long myId, long otherId)
	{
		ArrayList<Player> activeGames = FriendsTable.getFriends(myId, this.helper);
		boolean found = false;
		if(activeGames != null)
		{
			for(Player p : activeGames)
			{
				if(p.id == otherId)
					found = true;
			}
		}
		return(found);
	}

	/**
	 * Checks for any game row whose id column equals the given id. The cursor and database are
	 * closed before returning, so the next helper call reopens the database.
	 */
	public final boolean hasGame(long clientId)
	{
		BaseDao table = this.gameTable;
		SQLiteOpenHelper helper = this.helper;
		String clientGameId = String.valueOf(clientId);
		SQLiteDatabase db = helper.getReadableDatabase();
		String string = "id=?";
		String[] strings = new String[]{clientGameId};
		Cursor c = db.query(table.tableName, null, string, strings, null, null, null, null);
		boolean exists = c.moveToFirst();
		c.close();
		db.close();
		return(exists);
	}

	/**
	 * Deletes a purchase row only when sku, item type, JSON data and signature all match exactly;
	 * a difference in any one field leaves the row in place.
	 */
	public final void deleteIapPurchase(Purchase purchase)
	{
		String table = "qk_iap";
		String string = "iap_sku =? AND iap_itemType=? AND iap_jsonData=? AND iap_signature =?";
		String[] strings = new String[]{purchase.sku, purchase.itemType, purchase.jsonData, purchase.signature};
		this.helper.getWritableDatabase().delete(table, string, strings);
	}

	/**
	 * Removes every stored row with the gift_premium sku for this user, whatever its other columns
	 * hold.
	 */
	public final void deleteGiftPremium(long userId)
	{
		String table = "qk_iap";
		String string = "user_id=? AND iap_sku =?";
		String[] strings = new String[]{String.valueOf(userId), "gift_premium"};
		this.helper.getWritableDatabase().delete(table, string, strings);
	}
	
	/**
	 * Opens the named database at schema version 20 and builds or migrates it with the table
	 * objects of the enclosing GameDatabase. SQLiteOpenHelper calls onCreate for a new database
	 * and onUpgrade when the stored version is lower.
	 */
	public final class OpenHelper extends SQLiteOpenHelper
	{
        /**
         * The same object as GameDatabase.this; the callbacks read the table fields through it,
         * and the constructor has set those fields before it creates this helper.
         */
        private GameDatabase outer;
		public OpenHelper(Context contextAndVersion)
		{
			// Raising this version makes existing installs run onUpgrade, so each increase needs a
			// matching step there.
			super(contextAndVersion, "quizkampen", null, 20);
            this.outer = GameDatabase.this;
		}

		/**
		 * Builds every table at the current schema in one pass. A new database never runs
		 * onUpgrade's steps, so these definitions must already include every column those steps
		 * add.
		 */
		@Override
		public final void onCreate(SQLiteDatabase db)
		{
			outer.gameTable.createTable(db);
			outer.userTable.createTable(db);
			outer.questionTable.createTable(db);
			outer.configTable.createTable(db);
			outer.messageTable.createTable(db);
			outer.friendsTable.createTable(db);
			outer.blockedUsersTable.createTable(db);
			// This qk_iap definition is repeated word for word in upgradeToV11, upgradeToV13 and
			// onUpgrade, so a column change must be made in every copy.
			db.execSQL("CREATE TABLE IF NOT EXISTS qk_iap(iap_sku TEXT DEFAULT NULL,iap_itemType TEXT DEFAULT NULL,iap_jsonData TEXT DEFAULT NULL,iap_signature TEXT DEFAULT NULL,user_id INTEGER DEFAULT 0)");
		}
		
		/**
		 * Plain DROP TABLE without IF EXISTS, so the named table must exist or execSQL throws and
		 * the upgrade stops.
		 */
		private void dropTable(String tableName, SQLiteDatabase db)
		{
			String a = "DROP TABLE %s";
			String string = String.format(a, tableName);
			SQLiteDatabase db2 = db;
			db2.execSQL(string);
		}

		private void renameTable(String oldName, String newName, SQLiteDatabase db)
		{
			String a = "ALTER TABLE %s RENAME TO %s";
			String string = String.format(a, oldName, newName);
			SQLiteDatabase db2 = db;
			db2.execSQL(string);
		}

		/**
		 * Adds is_cleared to the game table with default 0 and no declared type.
		 */
		private void upgradeToV2(SQLiteDatabase db)
		{
			BaseDao game = outer.gameTable;
			String ok = "is_cleared";
			String s = "ALTER TABLE " + game.tableName + " ADD COLUMN " + ok + " DEFAULT 0";
			SQLiteDatabase db2 = db;
			db2.execSQL(s);
		}

		/**
		 * Adds gender and two more nullable text columns, including latest_date, to the users
		 * table.
		 */
		private void upgradeToV3(SQLiteDatabase db)
		{
			BaseDao user = outer.userTable;
			String gender = "gender";
			String s = "ALTER TABLE " + user.tableName + " ADD COLUMN " + gender + " TEXT DEFAULT NULL";
			SQLiteDatabase db2 = db;
			db2.execSQL(s);
			String s2 = "ALTER TABLE " + user.tableName + " ADD COLUMN " + "facebook_id" + " TEXT DEFAULT NULL";
			SQLiteDatabase db3 = db;
			db3.execSQL(s2);
			SQLiteDatabase db4 = db;
			String s3 = "ALTER TABLE " + outer.userTable.tableName + " ADD COLUMN " + "latest_date" + " TEXT DEFAULT NULL";
			db4.execSQL(s3);
		}

		/**
		 * Drops the game, user and question tables outright, so their rows are lost. Messages are
		 * kept: they are copied into a temporary table built from the current message definition,
		 * the old table is dropped, and the copy is renamed into its place. The friends table is
		 * then dropped, and the game, user, question, friends and blocked-users tables are created
		 * again.
		 */
		private void upgradeToV4(SQLiteDatabase db)
		{
			this.dropTable(outer.gameTable.tableName, db);
			this.dropTable(outer.userTable.tableName, db);
			this.dropTable(outer.questionTable.tableName, db);
			String tableName = "MESSAGE_TEMP_TABLE";
			String oldName = outer.messageTable.tableName;
			String createSql = MessagesTable.buildCreateTableSql(tableName);
			db.execSQL(createSql);
			String fmt = "INSERT INTO %s SELECT %s, %s, %s, %s, %s, 1, 0 FROM %s";
			String dstTableName = tableName;
			String idValue = "id";
			String textValue = "text";
			String toIdValue = "to_id";
			String fromIdValue = "from_id";
			String dateValue = "datetime";
			String srcTableName = oldName;
			// With these values the statement reads INSERT INTO MESSAGE_TEMP_TABLE SELECT id,
			// text, to_id, from_id, datetime, 1, 0 FROM the old message table. The constants 1 and
			// 0 fill the two trailing columns, so this order must match buildCreateTableSql.
			String mergeSql = String.format(fmt, dstTableName, idValue, textValue, toIdValue, fromIdValue, dateValue, srcTableName);
			db.execSQL(mergeSql);
			this.dropTable(oldName, db);
			this.renameTable(tableName, oldName, db);
			this.dropTable(outer.friendsTable.tableName, db);
			outer.gameTable.createTable(db);
			outer.userTable.createTable(db);
			outer.questionTable.createTable(db);
			outer.friendsTable.createTable(db);
			outer.blockedUsersTable.createTable(db);
		}
		
		/**
		 * Older databases never reach this step, because onUpgrade returns right after upgradeToV4
		 * for them.
		 */
		private void upgradeToV5(SQLiteDatabase db)
		{
			String s = "ALTER TABLE " + outer.userTable.tableName + " ADD COLUMN " + "fulmium" + " INTEGER DEFAULT 0";
			db.execSQL(s);
		}

		private void upgradeToV6(SQLiteDatabase db)
		{
			BaseDao config = outer.configTable;
			String ok = "full_refresh_frequency";
			String s = "ALTER TABLE " + config.tableName + " ADD COLUMN " + ok + " INTEGER";
			SQLiteDatabase db2 = db;
			db2.execSQL(s);
		}

		/**
		 * Rebuilds the question table with a composite primary key of id and game_id, copying rows
		 * with SELECT *. The old table must therefore have exactly these eleven columns in this
		 * order. Duplicate (id, game_id) pairs in the old rows would make the copy fail on the key
		 * constraint.
		 */
		private void upgradeToV7(SQLiteDatabase db)
		{
			String tableName = "QUESTION_TEMP_TABLE";
			BaseDao questions = outer.questionTable;
			String oldName = questions.tableName;
			String suffixRaw = "(id INTEGER,question TEXT,alt1 TEXT,alt2 TEXT,alt3 TEXT,alt4 TEXT,q_index INTEGER,cat_name TEXT,category_id INTEGER,game_id INTEGER,timestamp TEXT,PRIMARY KEY (id, game_id))";
			StringBuilder newLocal = new StringBuilder("CREATE TABLE ");
			String suffix = suffixRaw;
			String newTableName = tableName;
			StringBuilder builder = newLocal.append(newTableName).append(suffix);
			String newLocal2 = builder.toString();
			SQLiteDatabase db2 = db;
			db2.execSQL(newLocal2);
			SQLiteDatabase db3 = db;
			String tableName2 = tableName;
			String oldName2 = oldName;
			db3.execSQL(String.format("INSERT INTO %s SELECT * FROM %s", tableName2, oldName2));
			this.dropTable(oldName, db);
			this.renameTable(tableName, oldName, db);
		}

		private void upgradeToV8(SQLiteDatabase db)
		{
			BaseDao config = outer.configTable;
			String addCol1 = "ALTER TABLE " + config.tableName + " ADD COLUMN " + "KEY_CORNER_IMAGE_URL" + " STRING";
			String addCol2 = "ALTER TABLE " + config.tableName + " ADD COLUMN " + "KEY_CORNER_URL" + " STRING";
			String addCol3 = "ALTER TABLE " + config.tableName + " ADD COLUMN " + "KEY_CORNER_ACTION" + " STRING";
			SQLiteDatabase db2 = db;
			db2.execSQL(addCol1);
			SQLiteDatabase db3 = db;
			db3.execSQL(addCol2);
			SQLiteDatabase db4 = db;
			db4.execSQL(addCol3);
			String ok = "tt";
			String s2 = "ALTER TABLE " + outer.userTable.tableName + " ADD COLUMN " + ok + " TEXT DEFAULT NULL";
			SQLiteDatabase db5 = db;
			db5.execSQL(s2);
		}

		private void upgradeToV9(SQLiteDatabase db)
		{
			String ok = "bgp";
			String s2 = "ALTER TABLE " + outer.userTable.tableName + " ADD COLUMN " + ok + " INTEGER DEFAULT 0";
			SQLiteDatabase db2 = db;
			db2.execSQL(s2);
		}

		/**
		 * Copies the questions into a table built from the current QuestionsTable definition,
		 * naming the eleven destination columns so any further columns take their defaults. SELECT
		 * * needs the old table to have exactly those eleven columns, which is the shape
		 * upgradeToV7 leaves. The step also adds an untyped question_types column to games.
		 */
		private void upgradeToV10(SQLiteDatabase db)
		{
			String tableName = "QUESTION_TEMP_TABLE";
			BaseDao questions = outer.questionTable;
			String oldName = questions.tableName;
			String createSql = QuestionsTable.buildCreateTableSql(tableName);
			db.execSQL(createSql);
			String fmt = "INSERT INTO %s (%s, %s, %s, %s, %s, %s, %s, %s, %s, %s, %s) SELECT * FROM %s";
			String dstTableName = tableName;
			String idValue = "id";
			String questionValue = "question";
			String alt1Value = "alt1";
			String alt2Value = "alt2";
			String alt3Value = "alt3";
			String alt4Value = "alt4";
			String indexValue = "q_index";
			String catNameValue = "cat_name";
			String catIdValue = "category_id";
			String gameIdValue = "game_id";
			String timestampValue = "timestamp";
			String srcTableName = oldName;
			String mergeSql = String.format(fmt, dstTableName, idValue, questionValue, alt1Value, alt2Value, alt3Value, alt4Value, indexValue, catNameValue, catIdValue, gameIdValue, timestampValue, srcTableName);
			db.execSQL(mergeSql);
			this.dropTable(oldName, db);
			this.renameTable(tableName, oldName, db);
			String s2 = "ALTER TABLE " + outer.gameTable.tableName + " ADD COLUMN " + "question_types";
			db.execSQL(s2);
		}

		/**
		 * Creates qk_iap if it is missing, then adds show_gift to users only when the column is
		 * absent, so the step does not fail on a table that already has it.
		 */
		private void upgradeToV11(SQLiteDatabase db)
		{
			db.execSQL("CREATE TABLE IF NOT EXISTS qk_iap(iap_sku TEXT DEFAULT NULL,iap_itemType TEXT DEFAULT NULL,iap_jsonData TEXT DEFAULT NULL,iap_signature TEXT DEFAULT NULL,user_id INTEGER DEFAULT 0)");
			BaseDao users = outer.userTable;
			String ok = "show_gift";
			// LIMIT 0 returns no rows, but the cursor still carries the column names that
			// getColumnIndex inspects, with -1 meaning absent. The same check guards columns in
			// upgradeToV16, upgradeToV17, upgradeToV19 and upgradeToV20.
			String sql = "SELECT * FROM " + users.tableName + " LIMIT 0";
			SQLiteDatabase db2 = db;
			String[] nothing = null;
			Cursor c = db2.rawQuery(sql, nothing);
			if(c.getColumnIndex(ok) != -1)
			{
				c.close();
				return;
			}
			c.close();
			String s2 = "ALTER TABLE " + users.tableName + " ADD COLUMN " + ok + " INTEGER DEFAULT 0";
			db2.execSQL(s2);
		}

		private void upgradeToV12(SQLiteDatabase db)
		{
			String s2 = "ALTER TABLE " + outer.gameTable.tableName + " ADD COLUMN " + "show_gift";
			db.execSQL(s2);
		}

		/**
		 * Drops and recreates qk_iap, discarding any stored purchases. The table must already
		 * exist, and upgradeToV11 runs earlier in the chain to create it.
		 */
		private void upgradeToV13(SQLiteDatabase db)
		{
			String tableName = "qk_iap";
			this.dropTable(tableName, db);
			db.execSQL("CREATE TABLE IF NOT EXISTS qk_iap(iap_sku TEXT DEFAULT NULL,iap_itemType TEXT DEFAULT NULL,iap_jsonData TEXT DEFAULT NULL,iap_signature TEXT DEFAULT NULL,user_id INTEGER DEFAULT 0)");
		}

		private void upgradeToV14(SQLiteDatabase db)
		{
			String ok = "tt2";
			String s2 = "ALTER TABLE " + outer.userTable.tableName + " ADD COLUMN " + ok + " TEXT DEFAULT NULL";
			db.execSQL(s2);
		}

		private void upgradeToV15(SQLiteDatabase db)
		{
			BaseDao config = outer.configTable;
			String sql = "ALTER TABLE " + config.tableName + " ADD COLUMN " + "KEY_OVERRIDE" + " STRING";
			SQLiteDatabase db2 = db;
			db2.execSQL(sql);
		}

		/**
		 * Adds the mode, lifeline and unsynced-coin columns to games and the coin columns to
		 * users, then runs IapTable.upgradeTable and adds the coin and lifeline settings. Stats is
		 * added to questions last and only when absent, so the early return skips nothing else.
		 */
		private void upgradeToV16(SQLiteDatabase db)
		{
			BaseDao game = outer.gameTable;
			String sql = "ALTER TABLE " + game.tableName + " ADD COLUMN " + "mode" + " INTEGER DEFAULT 0";
			SQLiteDatabase db2 = db;
			db2.execSQL(sql);
			String sql2 = "ALTER TABLE " + game.tableName + " ADD COLUMN " + "my_lifelines" + " TEXT";
			SQLiteDatabase db3 = db;
			db3.execSQL(sql2);
			String sql3 = "ALTER TABLE " + game.tableName + " ADD COLUMN " + "opponent_lifelines" + " TEXT";
			SQLiteDatabase db4 = db;
			db4.execSQL(sql3);
			String sql4 = "ALTER TABLE " + game.tableName + " ADD COLUMN " + "unsynced_coins" + " INTEGER DEFAULT 0";
			SQLiteDatabase db5 = db;
			db5.execSQL(sql4);
			String sql5 = "ALTER TABLE " + game.tableName + " ADD COLUMN " + "my_free_lifelines" + " TEXT";
			SQLiteDatabase db6 = db;
			db6.execSQL(sql5);
			String sql6 = "ALTER TABLE " + game.tableName + " ADD COLUMN " + "opponent_free_lifelines" + " TEXT";
			SQLiteDatabase db7 = db;
			db7.execSQL(sql6);
			BaseDao users = outer.userTable;
			String sql7 = "ALTER TABLE " + users.tableName + " ADD COLUMN " + "coins" + " INTEGER DEFAULT 0";
			SQLiteDatabase db8 = db;
			db8.execSQL(sql7);
			String sql8 = "ALTER TABLE " + users.tableName + " ADD COLUMN " + "coins_to_generate" + " INTEGER DEFAULT 0";
			SQLiteDatabase db9 = db;
			db9.execSQL(sql8);
			String sql9 = "ALTER TABLE " + users.tableName + " ADD COLUMN " + "coins_next_generation" + " INTEGER DEFAULT 0";
			SQLiteDatabase db10 = db;
			db10.execSQL(sql9);
			String sql10 = "ALTER TABLE " + users.tableName + " ADD COLUMN " + "coins_unsynced" + " INTEGER DEFAULT 0";
			SQLiteDatabase db11 = db;
			db11.execSQL(sql10);
			IapTable.upgradeTable(db);
			BaseDao config = outer.configTable;
			String migrationScript = "ALTER TABLE " + config.tableName + " ADD COLUMN " + "coin_bundles" + " STRING";
			SQLiteDatabase db12 = db;
			db12.execSQL(migrationScript);
			String migrationScript2 = "ALTER TABLE " + config.tableName + " ADD COLUMN " + "lifelines" + " STRING";
			SQLiteDatabase db13 = db;
			db13.execSQL(migrationScript2);
			String migrationScript3 = "ALTER TABLE " + config.tableName + " ADD COLUMN " + "n_free_coins_per_generation" + " INTEGER";
			SQLiteDatabase db14 = db;
			db14.execSQL(migrationScript3);
			String migrationScript4 = "ALTER TABLE " + config.tableName + " ADD COLUMN " + "free_coin_generation_time" + " INTEGER";
			SQLiteDatabase db15 = db;
			db15.execSQL(migrationScript4);
			String migrationScript5 = "ALTER TABLE " + config.tableName + " ADD COLUMN " + "lifeline_ad_frequency" + " REAL";
			SQLiteDatabase db16 = db;
			db16.execSQL(migrationScript5);
			String migrationScript6 = "ALTER TABLE " + config.tableName + " ADD COLUMN " + "is_using_lifeline_mode" + " BOOLEAN";
			SQLiteDatabase db17 = db;
			db17.execSQL(migrationScript6);
			BaseDao questions = outer.questionTable;
			String statsField = "stats";
			String sql11 = "SELECT * FROM " + questions.tableName + " LIMIT 0";
			SQLiteDatabase db18 = db;
			String[] nothing = null;
			Cursor c = db18.rawQuery(sql11, nothing);
			if(c.getColumnIndex(statsField) != -1)
			{
				c.close();
				return;
			}
			c.close();
			String s3 = "ALTER TABLE " + questions.tableName + " ADD COLUMN " + statsField + " TEXT";
			db18.execSQL(s3);
		}

		/**
		 * Adds n_starting_coins to settings and answer_time to questions, each only when the
		 * column is missing, so either may already exist without failing the step.
		 */
		private void upgradeToV17(SQLiteDatabase db)
		{
			BaseDao config = outer.configTable;
			String fieldColumn = "n_starting_coins";
			String sql = "SELECT * FROM " + config.tableName + " LIMIT 0";
			SQLiteDatabase db2 = db;
			String[] nothing = null;
			Cursor c = db2.rawQuery(sql, nothing);
			if(c.getColumnIndex(fieldColumn) != -1)
			{
				c.close();
			}
			else
			{
				c.close();
				String s2 = "ALTER TABLE " + config.tableName + " ADD COLUMN " + fieldColumn + " INTEGER DEFAULT 0";
				db2.execSQL(s2);
			}
			BaseDao questions = outer.questionTable;
			String fieldColumn2 = "answer_time";
			String sql2 = "SELECT * FROM " + questions.tableName + " LIMIT 0";
			SQLiteDatabase db3 = db;
			String[] nothing2 = null;
			Cursor c2 = db3.rawQuery(sql2, nothing2);
			if(c2.getColumnIndex(fieldColumn2) != -1)
			{
				c2.close();
				return;
			}
			c2.close();
			String s3 = "ALTER TABLE " + questions.tableName + " ADD COLUMN " + fieldColumn2 + " TEXT";
			db3.execSQL(s3);
		}

		/**
		 * Only when recreateTables is true: drops the game, question and friends tables, losing
		 * their rows, and creates them again at the current schema. Otherwise it does nothing. The
		 * column checks in upgradeToV19 and upgradeToV20 keep those later steps from failing on
		 * the rebuilt tables.
		 */
		private void upgradeToV18(SQLiteDatabase db)
		{
			if(outer.recreateTables)
			{
				String arg = outer.gameTable.tableName;
				this.dropTable(arg, db);
				arg = outer.questionTable.tableName;
				this.dropTable(arg, db);
				arg = outer.friendsTable.tableName;
				this.dropTable(arg, db);
				
				BaseDao dao = outer.gameTable;
				SQLiteDatabase dbObj = db;
				dao.createTable(dbObj);

				dao = outer.questionTable;
				dbObj = db;
				dao.createTable(dbObj);

				dao = outer.friendsTable;
				dbObj = db;
				dao.createTable(dbObj);
			}
		}

		/**
		 * Adds n_image_question_retries to settings and opponent_question_types to games, each
		 * guarded by the zero-row column check.
		 */
		private void upgradeToV19(SQLiteDatabase db)
		{
			BaseDao configuration = outer.configTable;
			String columnName = "n_image_question_retries";
			String statement = "SELECT * FROM " + configuration.tableName + " LIMIT 0";
			SQLiteDatabase database = db;
			String[] selectionArgs = null;
			Cursor view = database.rawQuery(statement, selectionArgs);
			if(view.getColumnIndex(columnName) != -1)
			{
				view.close();
			}
			else
			{
				view.close();
				String alterStatement = "ALTER TABLE " + configuration.tableName + " ADD COLUMN " + columnName + " INTEGER DEFAULT 0";
				database.execSQL(alterStatement);
			}
			
			BaseDao measurement = outer.gameTable;
			columnName = "opponent_question_types";
			statement = "SELECT * FROM " + measurement.tableName + " LIMIT 0";
			database = db;
			selectionArgs = null;
			view = database.rawQuery(statement, selectionArgs);
			if(view.getColumnIndex(columnName) != -1)
			{
				view.close();
			}
			else
			{
				view.close();
				String alterStatement = "ALTER TABLE " + measurement.tableName + " ADD COLUMN " + columnName + " TEXT";
				database.execSQL(alterStatement);
			}
		}
		
		/**
		 * Adds is_image_question_disabled to games only when the column is missing.
		 */
		private void upgradeToV20(SQLiteDatabase db)
		{
			BaseDao measurement = outer.gameTable;
			String columnName = "is_image_question_disabled";
			String statement = "SELECT * FROM " + measurement.tableName + " LIMIT 0";
			SQLiteDatabase database = db;
			String[] selectionArgs = null;
			Cursor view = database.rawQuery(statement, selectionArgs);
			if(view.getColumnIndex(columnName) != -1)
			{
				view.close();
			}
			else
			{
				view.close();
				String alterStatement = "ALTER TABLE " + measurement.tableName + " ADD COLUMN " + columnName + " INTEGER";
				database.execSQL(alterStatement);
			}
		}

		/**
		 * The steps run in order and each one builds on the previous. From v4 on, every step below
		 * the target runs; a database below v4 stops after upgradeToV4, which rebuilds its tables.
		 */
		@Override
		public final void onUpgrade(SQLiteDatabase db, int from, int to)
		{
			// SQLiteOpenHelper runs this inside one transaction, so a failing step rolls back
			// every earlier step and leaves the stored version unchanged. Example: a database at
			// v15 runs upgradeToV16 through upgradeToV20 in order, and one at v4 runs upgradeToV5
			// through upgradeToV20.
			if(from < 2) this.upgradeToV2(db);
			if(from < 3) this.upgradeToV3(db);
			if(from < 4)
			{
				// upgradeToV4 recreates the game, user, question, friends and blocked-users tables
				// and the messages at the current schema, where the later steps would add their
				// columns a second time; the settings table is rebuilt the same way, qk_iap is
				// made, and the later steps are not run.
				this.upgradeToV4(db);
				this.dropTable(outer.configTable.tableName, db);
				outer.configTable.createTable(db);
				db.execSQL("CREATE TABLE IF NOT EXISTS qk_iap(iap_sku TEXT DEFAULT NULL,iap_itemType TEXT DEFAULT NULL,iap_jsonData TEXT DEFAULT NULL,iap_signature TEXT DEFAULT NULL,user_id INTEGER DEFAULT 0)");
				return;
			}
			if(from == 4) this.upgradeToV5(db); //Only for databases at exactly v4
			if(from < 6) this.upgradeToV6(db);
			if(from < 7) this.upgradeToV7(db);
			if(from < 8) this.upgradeToV8(db);
			if(from < 9) this.upgradeToV9(db);
			if(from < 10) this.upgradeToV10(db);
			if(from < 11) this.upgradeToV11(db); //Add iap local storage and show_gift for users
			if(from < 12) this.upgradeToV12(db); //Add show_gift for games
			if(from < 13) this.upgradeToV13(db); //Recreate iap local storage
			if(from < 14) this.upgradeToV14(db); //Add tt2 for users
			if(from < 15) this.upgradeToV15(db); //Add KEY_OVERRIDE to settings
			if(from < 16) this.upgradeToV16(db);
			if(from < 17) this.upgradeToV17(db);
			if(from < 18) this.upgradeToV18(db);
			if(from < 19) this.upgradeToV19(db);
			if(from < 20) this.upgradeToV20(db);
		}
	}
}
