/*
 * Stores quiz matches in a SQLite table and merges server sync payloads into the stored rows.
 * Reads go through readGame or readRow, which turn the cursor's current row into a GameRecord, and
 * then through rowToGame, which builds a Match with its opponent Player and, for loadGame, the
 * questions fetched through the QuestionsTable given to the constructor. Writes take two paths.
 * gameToValues maps a Match onto columns for the toContentValues overrides. saveGames and
 * upsertGame work inside one transaction, merge each SyncPayload with any stored row through
 * mergeRow, skip the write when isUnchanged holds, and otherwise insert or update. deleteGames
 * removes rows and their questions that are missing from a kept-id list, and sumUnsyncedCoins
 * totals the pending coins for one user.
 */
package ads2;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * The base class receives the table name and exposes it as tableName, which the instance queries
 * below use. The static methods cannot reach that field, so they spell out "qk_games" themselves.
 */
public final class QuizGameDao extends BaseDao {
    /**
     * Supplies the question list that loadGame attaches to a match. The fromCursor path passes
     * null instead, so matches built there have no questions.
     */
    private QuestionsTable historyLoader;

    /**
     * The column names also appear as string literals in getCreateSql, readGame, readRow,
     * gameToValues, rowToValues and the selection strings. Renaming a column means changing every
     * one of those places together.
     */
    private final String categoryChoicesColumn = "categoryChoices";
    private final String gameStateColumn = "game_state";
    private final String nCategoryAltColumn = "nCategoryAlt";
    private final String nQuestionsPerRoundColumn = "n_questions_per_round";
    private final String nRoundsColumn = "nRounds";
    private final String myAnswersColumn = "my_answers";
    private final String opponentAnswersColumn = "opponent_answers";
    private final String opponentNameColumn = "opponent_name";
    private final String isRandomGameColumn = "is_random_game";
    private final String isMyTurnColumn = "is_my_turn";
    private final String elapsedHoursColumn = "elapsed_hours";
    private final String needsSyncingColumn = "needs_syncing";
    private final String userIdColumn = "user_id";
    private final String opponentIdColumn = "opponent_id";
    private final String myPointsColumn = "my_points";
    private final String haveUnreadMessagesColumn = "have_unread_messages";
    private final String youGaveUpColumn = "you_gave_up";
    private final String opponentAvatarColumn = "opponent_avatar";
    private final String updatedAtColumn = "updated_at";
    private final String isClearedColumn = "is_cleared";
    private final String haveSeenResultColumn = "have_seen_result";
    private final String showGiftColumn = "show_gift";
    private final String modeColumn = "mode";
    private final String myLifelinesColumn = "my_lifelines";
    private final String opponentLifelinesColumn = "opponent_lifelines";
    private final String unsyncedCoinsColumn = "unsynced_coins";
    private final String myFreeLifelinesColumn = "my_free_lifelines";
    private final String opponentFreeLifelinesColumn = "opponent_free_lifelines";
    private final String questionTypesColumn = "question_types";
    private final String opponentQuestionTypesColumn = "opponent_question_types";
    private final String isImageQuestionDisabledColumn = "is_image_question_disabled";

    /**
     * Reads every column of the cursor's current row by name, so the column order of the query
     * does not matter, then hands the values to rowToGame. questions may be null, because
     * fromCursor passes null.
     */
    private static Match readGame(Cursor cursor, ArrayList<Question> questions) {

      long id = cursor.getLong(cursor.getColumnIndex("id"));
      String categoryChoices = cursor.getString(cursor.getColumnIndex("categoryChoices"));
      int gameState = cursor.getInt(cursor.getColumnIndex("game_state"));
      int nCategoryAlt = cursor.getInt(cursor.getColumnIndex("nCategoryAlt"));
      int nQuestionsPerRound = cursor.getInt(cursor.getColumnIndex("n_questions_per_round"));
      int nRounds = cursor.getInt(cursor.getColumnIndex("nRounds"));
      String myAnswers = cursor.getString(cursor.getColumnIndex("my_answers"));
      String opponentAnswers = cursor.getString(cursor.getColumnIndex("opponent_answers"));
      String opponentName = cursor.getString(cursor.getColumnIndex("opponent_name"));
      // is_random_game keeps three states. A NULL column stays null here, and rowToValues and
      // gameToValues then leave the column out of their values instead of writing false.
      Boolean isRandomGame = null;
      int columnIndex = cursor.getColumnIndex("is_random_game");
      if(!cursor.isNull(columnIndex)) isRandomGame = cursor.getInt(columnIndex) > 0;
      boolean isMyTurn = cursor.getInt(cursor.getColumnIndex("is_my_turn")) > 0;
      int elapsedHours = cursor.getInt(cursor.getColumnIndex("elapsed_hours"));
      long userId = cursor.getLong(cursor.getColumnIndex("user_id"));
      long opponentId = cursor.getLong(cursor.getColumnIndex("opponent_id"));
      String opponentAvatar = cursor.getString(cursor.getColumnIndex("opponent_avatar"));
      boolean needsSyncing = cursor.getInt(cursor.getColumnIndex("needs_syncing")) > 0;
      int myPoints = cursor.getInt(cursor.getColumnIndex("my_points"));
      boolean haveUnreadMessages = cursor.getInt(cursor.getColumnIndex("have_unread_messages")) > 0;
      int youGaveUpIndex = cursor.getColumnIndex("you_gave_up");
      // you_gave_up also keeps NULL as null, so "not known" stays distinct from false.
      Boolean youGaveUp = null;
      if (!cursor.isNull(youGaveUpIndex)) youGaveUp = cursor.getInt(youGaveUpIndex) > 0;

      boolean haveSeenResult = cursor.getInt(cursor.getColumnIndex("have_seen_result")) > 0;
      boolean isCleared = cursor.getInt(cursor.getColumnIndex("is_cleared")) > 0;
      // Unlike the two nullable flags above, show_gift falls back to false when the column is
      // NULL.
      Boolean showGift = false;
      int showGiftIndex = cursor.getColumnIndex("show_gift");
      if (!cursor.isNull(showGiftIndex)) showGift = cursor.getInt(showGiftIndex) > 0;
      int mode = cursor.getInt(cursor.getColumnIndex("mode"));
      String myLifelines = cursor.getString(cursor.getColumnIndex("my_lifelines"));
      String opponentLifelines = cursor.getString(cursor.getColumnIndex("opponent_lifelines"));
      long unsyncedCoins = cursor.getLong(cursor.getColumnIndex("unsynced_coins"));
      String myFreeLifelines = cursor.getString(cursor.getColumnIndex("my_free_lifelines"));
      String opponentFreeLifelines = cursor.getString(cursor.getColumnIndex("opponent_free_lifelines"));
      String questionTypes = cursor.getString(cursor.getColumnIndex("question_types"));
      String opponentQuestionTypes = cursor.getString(cursor.getColumnIndex("opponent_question_types"));
      boolean isImageQuestionDisabled = cursor.getInt(cursor.getColumnIndex("is_image_question_disabled")) > 0;

      return rowToGame(new GameRecord(id, categoryChoices, gameState, nCategoryAlt,
          nQuestionsPerRound, nRounds, myAnswers, opponentAnswers, opponentName, isRandomGame,
          isMyTurn, elapsedHours, userId, opponentId, needsSyncing, opponentAvatar, myPoints,
          haveUnreadMessages, youGaveUpIndex, youGaveUp, haveSeenResult, isCleared, showGift, mode,
          myLifelines, opponentLifelines, unsyncedCoins, myFreeLifelines, opponentFreeLifelines,
          questionTypes, opponentQuestionTypes, isImageQuestionDisabled), questions);
    }

    /**
     * historyLoader is used only by loadGame. The other read paths build matches without
     * questions.
     */
    public QuizGameDao(QuestionsTable dao) {
        super("qk_games");
        historyLoader = dao;
    }

    @Override
    protected final String getCreateSql() {
        // SQLite stores the BOOLEAN columns as integers, so every reader in this class tests them
        // with > 0. unsynced_coins and is_image_question_disabled default to 0, so an insert that
        // leaves them out reads back as zero coins and false. is_cleared and updated_at have no
        // default, and no write path in this class fills them.
        return "CREATE TABLE " + tableName + "(id INTEGER PRIMARY KEY,"
            + "categoryChoices TEXT,game_state INTEGER,nCategoryAlt INTEGER,"
            + "n_questions_per_round INTEGER,nRounds INTEGER,opponent_answers TEXT,"
            + "opponent_name TEXT,opponent_avatar TEXT,my_answers TEXT,updated_at DATETIME,"
            + "is_random_game BOOLEAN,elapsed_hours INTEGER,is_my_turn BOOLEAN,"
            + "needs_syncing BOOLEAN,have_unread_messages BOOLEAN,user_id INTEGER,"
            + "opponent_id INTEGER,my_points INTEGER,is_cleared BOOLEAN,you_gave_up BOOLEAN,"
            + "have_seen_result BOOLEAN,question_types TEXT,show_gift BOOLEAN,mode INTEGER,"
            + "my_lifelines TEXT,opponent_lifelines TEXT,unsynced_coins INTEGER DEFAULT 0,"
            + "my_free_lifelines TEXT, opponent_free_lifelines TEXT,opponent_question_types TEXT,"
            + "is_image_question_disabled INTEGER DEFAULT 0)";
    }

    /**
     * Column names do not follow the Match field names. turnIndex goes to nCategoryAlt,
     * currentRoundIndex to nRounds, roundLimit to my_points, hasWon to is_random_game, gameId to
     * mode, and updatedAt to unsynced_coins. id and user_id are not written here. The
     * toContentValues(Row) override adds them.
     */
    private static ContentValues gameToValues(Match match) {
        ContentValues values = new ContentValues();
        values.put("categoryChoices", match.getAnswerSummaries());
        values.put("game_state", match.getStatusCode());
        values.put("nCategoryAlt", match.turnIndex);
        values.put("n_questions_per_round", match.roundCount);
        values.put("nRounds", match.currentRoundIndex);
        values.put("my_answers", match.getAnswerNames());
        values.put("opponent_answers", match.getAnswerCodes());
        values.put("opponent_name", match.settings.name);
        values.put("opponent_id", match.settings.id);
        // A null hasWon leaves the column out of the values, so an update keeps whatever
        // is_random_game the row already holds.
        if (match.hasWon != null) values.put("is_random_game", match.hasWon);
        // For example, finished false, myTurnFirst true and a current round not yet done gives 1.
        // The same values with the round done give 0. finished true always gives 1.
        values.put("is_my_turn", match.finished || (match.myTurnFirst && !match.isCurrentRoundDone()));
        values.put("elapsed_hours", match.timeLeftMinutes);
        // finished is written to needs_syncing, and rowToGame reads needs_syncing back into
        // finished, so the flag survives a round trip through the table.
        values.put("needs_syncing", match.finished);
        values.put("my_points", match.roundLimit);
        values.put("opponent_avatar", match.settings.avatarCode);
        values.put("have_unread_messages", match.ended);
        values.put("have_seen_result", match.timedOutFlag);
        values.put("show_gift", match.settings.showGift);
        values.put("mode", match.gameId);
        values.put("my_lifelines", match.toJsonMoves());
        // When gameId, stored as mode, is 0, these three columns are written as NULL instead of
        // taking values from the match.
        values.put("opponent_lifelines", match.gameId == 0 ? null : match.categoryName);
        values.put("unsynced_coins", match.updatedAt);
        values.put("my_free_lifelines", match.gameId == 0 ? null : Match.joinIds(match.removedIds));
        values.put("opponent_free_lifelines", match.gameId == 0 ? null :
            Match.joinIds(match.guardedIds));
        values.put("question_types", match.getAnswerValues());
        values.put("opponent_question_types", match.getAnswerLabels());
        values.put("is_image_question_disabled", match.rematch);
        // you_gave_up is written only when known. A null leaves the stored value in place on
        // update.
        Boolean youGaveUp = match.isGivenUpByYou();
        if (youGaveUp != null) {
            values.put("you_gave_up", youGaveUp);
        }
        return values;
    }

    /**
     * Selects the player's rows that are not cleared. A NULL is_cleared counts as not cleared,
     * because the insert path in saveGame never sets that column and new rows get NULL.
     */
    public final ArrayList loadActiveGames(Player player, GameDatabase.OpenHelper dbHelper) {
        String selection = "user_id=? AND (is_cleared=0 OR is_cleared IS NULL)";
        String[] selectionArgs = {String.valueOf(player.id)};
        return queryAll(dbHelper, selection, selectionArgs, null);
    }

    /**
     * Loads the questions for the id before opening its own readable handle. Returns null when no
     * row has that id. Both the cursor and the database handle are closed before returning.
     */
    public final Match loadGame(long gameId, GameDatabase.OpenHelper dbHelper) {
        Match match = null;
        ArrayList questions = this.historyLoader.getQuestions(dbHelper, gameId);
        String[] selectionArgs = new String[] { String.valueOf(gameId) };
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query(this.tableName, null, "id=?", selectionArgs, null, null, null, null);
        if (cursor.moveToFirst()) {
            match = readGame(cursor, questions);
        }

        cursor.close();
        db.close();
        return match;
    }

    /**
     * Deletes every stored game, and its questions, whose id is not in the given list.
     */
    public static void deleteGames(GameDatabase.OpenHelper dbHelper, ArrayList gameIds) {
        // Joins the kept ids into a comma list, with a comma before every id but the first. For
        // example, ids 4, 9 and 12 give "4,9,12". With an empty list the selection becomes "id NOT
        // in ()", which SQLite treats as true for every row, so every stored game counts as stale.
        SQLiteDatabase readableDb = dbHelper.getReadableDatabase();
        StringBuilder keptIds = new StringBuilder();
        int count = 0;
        for (Long gameId : (ArrayList<Long>) gameIds) {
            long id = gameId;
            if (count != 0) {
                keptIds.append(",");
            }
            keptIds.append(id);
            count++;
        }

        // The ids are long values joined into the SQL text instead of being bound as selection
        // arguments.
        String selection = " id NOT in (" + keptIds.toString() + ")";
        Cursor cursor = readableDb.query("qk_games", new String[]{"id"}, selection, null, null, null, null);
        StringBuilder staleIds = new StringBuilder();
        // Collects the ids of the stale rows in the same comma form. They are reused as the IN
        // list for both deletes below.
        if (cursor.moveToFirst()) {
            int staleCount = 0;
            do {
                if (staleCount != 0) {
                    staleIds.append(",");
                }
                staleIds.append(cursor.getLong(cursor.getColumnIndex("id")));
                staleCount++;
            } while (cursor.moveToNext());
        }

        cursor.close();
        readableDb.close();
        String staleList = staleIds.toString();
        // Questions are deleted by game_id before the games themselves. Each delete opens and
        // closes its own writable handle, and no transaction spans the two, so the two deletes
        // commit separately.
        if (staleList.length() > 0) {
            SQLiteDatabase writableDb = dbHelper.getWritableDatabase();
            writableDb.delete("qk_questions", "game_id in (" + staleList + ")", null);
            writableDb.close();
        }

        if (staleList.length() > 0) {
            SQLiteDatabase writableDb = dbHelper.getWritableDatabase();
            writableDb.delete("qk_games", " id in (" + staleList + ")", null);
            writableDb.close();
        }
    }

    /**
     * Loads the stored rows for the payload ids (sync.gameId), keyed by Long id
     * so the lookup in saveGames finds them.
     */
    private HashMap loadExistingGames(ArrayList data, SQLiteDatabase db) {
        // Uses the caller's handle inside the caller's transaction and does not close it. Keys are
        // boxed Long values, so saveGames' get(new Long(id)) finds them by equals. An empty
        // payload list gives "id in ()", which matches no rows and returns an empty map.
        StringBuilder ids = new StringBuilder();
        int count = 0;
        for (SyncPayload sync : (ArrayList<SyncPayload>) data) {
            if (count != 0) {
                ids.append(",");
            }
            ids.append(sync.gameId);
            count++;
        }

        String selection = " id in (" + ids.toString() + ")";
        Cursor cursor = db.query(this.tableName, null, selection, null, null, null, null);
        HashMap existingRows = new HashMap<>();
        if (cursor.moveToFirst()) {
            do {
                // readRow fills only the fields needed for merging and comparing. Any other
                // GameRecord field keeps whatever the constructor sets, and mergeRow takes those
                // fields from the payload instead.
                GameRecord gameRecord = readRow(cursor);
                existingRows.put(new Long(gameRecord.gameId), gameRecord);
            } while (cursor.moveToNext());
        }

        cursor.close();
        return existingRows;
    }

    /**
     * Runs the whole batch in one transaction. If any saveGame call throws, endTransaction runs
     * without setTransactionSuccessful and every write in the batch is rolled back. The returned
     * matches come from the merged rows and carry no questions. Payloads whose stored row is
     * cleared are left out, so the result can be shorter than data.
     */
    public final ArrayList saveGames(ArrayList data, GameDatabase.OpenHelper dbHelper) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ArrayList matches = new ArrayList<>();

        try {
            db.beginTransaction();
            // Existing rows are loaded first, because the unread-message flags below come partly
            // from them.
            Map existingRows = loadExistingGames(data, db);
            // Opponent ids with unread chat messages, either in this batch or on an already stored
            // row. Every payload against such an opponent is then marked unreadMessages.
            Map flaggedOpponents = new HashMap<>();
            for (SyncPayload sync : (ArrayList<SyncPayload>) data) {
                if (sync.unreadMessages) {
                    flaggedOpponents.put(sync.opponent.id, true);
                }
            }

            // A stored row's opponentId is the same key as a payload's sync.opponent.id.
            for (GameRecord row : (Collection<GameRecord>) existingRows.values()) {
                if (row.haveUnreadMessages) {
                    flaggedOpponents.put(row.opponentId, true);
                }
            }

            // All flags are gathered before this loop starts. A payload early in the list is
            // therefore marked even when only a later payload, or a stored row, reports unread
            // messages for the same opponent.
            for (SyncPayload sync : (ArrayList<SyncPayload>) data) {
                // A null existingRow means the game is new, and saveGame will insert it.
                GameRecord existingRow = (GameRecord) existingRows.get(new Long(sync.gameId));
                if (flaggedOpponents.containsKey(sync.opponent.id)) {
                    sync.unreadMessages = true;
                }

                // A stored row whose record is marked isCleared is left untouched and is not
                // included in the result.
                if (existingRow != null && existingRow.isCleared) {
                    continue;
                }
                matches.add(saveGame(sync, existingRow, db));
            }

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

        db.close();
        return matches;
    }

    /**
     * Reads the subset of columns that mergeRow and isUnchanged use. opponent_name, the round and
     * category counts, user_id, is_random_game, you_gave_up, opponent_avatar and my_points are not
     * read.
     */
    private static GameRecord readRow(Cursor cursor) {
        long id = cursor.getLong(cursor.getColumnIndex("id"));
        boolean needsSyncing = cursor.getInt(cursor.getColumnIndex("needs_syncing")) > 0;
        int status = cursor.getInt(cursor.getColumnIndex("game_state"));
        String label = cursor.getString(cursor.getColumnIndex("categoryChoices"));
        cursor.getInt(cursor.getColumnIndex("game_state"));
        String myAnswers = cursor.getString(cursor.getColumnIndex("my_answers"));
        String opponentAnswers = cursor.getString(cursor.getColumnIndex("opponent_answers"));
        boolean isMyTurn = cursor.getInt(cursor.getColumnIndex("is_my_turn")) > 0;
        boolean haveUnreadMessages = cursor.getInt(cursor.getColumnIndex("have_unread_messages")) > 0;
        boolean haveSeenResult = cursor.getInt(cursor.getColumnIndex("have_seen_result")) > 0;
        boolean isCleared = cursor.getInt(cursor.getColumnIndex("is_cleared")) > 0;
        int elapsedHours = cursor.getInt(cursor.getColumnIndex("elapsed_hours"));
        boolean showGift = cursor.getInt(cursor.getColumnIndex("show_gift")) > 0;
        int mode = cursor.getInt(cursor.getColumnIndex("mode"));
        String myLifelines = cursor.getString(cursor.getColumnIndex("my_lifelines"));
        String opponentLifelines = cursor.getString(cursor.getColumnIndex("opponent_lifelines"));
        int unsyncedCoins = cursor.getInt(cursor.getColumnIndex("unsynced_coins"));
        String myFreeLifelines = cursor.getString(cursor.getColumnIndex("my_free_lifelines"));
        String opponentFreeLifelines = cursor.getString(cursor.getColumnIndex("opponent_free_lifelines"));
        String questionTypes = cursor.getString(cursor.getColumnIndex("question_types"));
        String opponentQuestionTypes = cursor.getString(cursor.getColumnIndex("opponent_question_types"));
        boolean isImageQuestionDisabled = cursor.getInt(cursor.getColumnIndex("is_image_question_disabled")) > 0;
        // The constructor takes no opponent id, so opponentId is set afterwards. saveGames relies
        // on it to key stored unread-message flags by opponent.
        GameRecord record = new GameRecord(id, needsSyncing, status, label, myAnswers, opponentAnswers,
            isMyTurn, haveUnreadMessages, haveSeenResult, isCleared, elapsedHours,
            Boolean.valueOf(showGift), mode, myLifelines, opponentLifelines, unsyncedCoins,
            myFreeLifelines, opponentFreeLifelines, questionTypes, opponentQuestionTypes,
            isImageQuestionDisabled);
        record.opponentId = cursor.getLong(cursor.getColumnIndex("opponent_id"));
        return record;
    }

    /**
     * Writes every column except id, is_cleared and updated_at. saveGame adds id on insert. The
     * nullable randomGame and youGaveUp are left out when null. Because mergeRow always sets
     * randomGame to null, the sync path never writes is_random_game, and an update keeps the
     * stored value.
     */
    private static ContentValues rowToValues(GameRecord gameRecord) {
        ContentValues values = new ContentValues();
        values.put("categoryChoices", gameRecord.categoryChoices);
        values.put("game_state", gameRecord.state);
        values.put("nCategoryAlt", gameRecord.categoriesPerRound);
        values.put("n_questions_per_round", gameRecord.questionsPerRound);
        values.put("nRounds", gameRecord.roundsPerGame);
        values.put("my_answers", gameRecord.yourAnswers);
        values.put("opponent_answers", gameRecord.opponentAnswers);
        values.put("opponent_name", gameRecord.opponentName);
        if (gameRecord.randomGame != null) {
          values.put("is_random_game", gameRecord.randomGame);
        }
        values.put("is_my_turn", gameRecord.yourTurn);
        values.put("elapsed_hours", gameRecord.elapsedHours);
        values.put("needs_syncing", gameRecord.needsSyncing);
        values.put("user_id", gameRecord.userId);
        values.put("opponent_id", gameRecord.opponentId);
        values.put("my_points", gameRecord.myPoints);
        values.put("have_seen_result", gameRecord.haveSeenResult);
        values.put("have_unread_messages", gameRecord.haveUnreadMessages);
        if (gameRecord.youGaveUp != null) {
          values.put("you_gave_up", gameRecord.youGaveUp);
        }
        values.put("opponent_avatar", gameRecord.opponentAvatar);
        values.put("show_gift", gameRecord.showGift);
        values.put("mode", gameRecord.mode);
        values.put("my_lifelines", gameRecord.yourLifelines);
        values.put("opponent_lifelines", gameRecord.opponentLifelines);
        values.put("unsynced_coins", gameRecord.unsyncedCoins);
        values.put("my_free_lifelines", gameRecord.yourFreeLifelines);
        values.put("opponent_free_lifelines", gameRecord.opponentFreeLifelines);
        values.put("question_types", gameRecord.questionTypes);
        values.put("opponent_question_types", gameRecord.opponentQuestionTypes);
        values.put("is_image_question_disabled", gameRecord.imageQuestionDisabled);
        return values;
    }

    /**
     * Builds the row to store from the server payload. Only a few local fields survive the merge.
     * needs_syncing and have_seen_result come from the local row.
     * unsynced_coins is reset to 0 unless local answers are kept.
     */
    private static GameRecord mergeRow(SyncPayload sync, GameRecord localRow) {
        // Fills every field from the payload first, then lets localRow override a few of them.
        // localRow is null for a game not yet stored. elapsedMinutes goes into elapsedHours and
        // ratingBonus into myPoints, so the elapsed_hours column holds the payload's minutes.
        GameRecord merged = new GameRecord();
        merged.gameId = sync.gameId;
        merged.categoryChoices = sync.categoryChoices;
        merged.state = sync.state;
        merged.categoriesPerRound = sync.categoriesPerRound;
        merged.questionsPerRound = sync.questionsPerRound;
        merged.yourAnswers = sync.yourAnswers;
        merged.opponentAnswers = sync.opponentAnswers;
        merged.opponentName = sync.opponent.name;
        merged.randomGame = null;
        merged.yourTurn = sync.yourTurn;
        merged.elapsedHours = sync.elapsedMinutes;
        // needs_syncing starts false for a new row. Only a stored row can carry a pending local
        // change forward.
        merged.needsSyncing = false;
        merged.userId = sync.userId;
        merged.opponentId = sync.opponent.id;
        merged.myPoints = sync.ratingBonus;
        merged.showGift = sync.showGift;
        merged.mode = sync.mode;
        merged.yourLifelines = sync.yourLifelines;
        merged.opponentLifelines = sync.opponentLifelines;
        merged.unsyncedCoins = 0L;
        merged.yourFreeLifelines = sync.yourLifelinesLeft;
        merged.opponentFreeLifelines = sync.opponentLifelinesLeft;
        merged.questionTypes = sync.yourQuestionTypes;
        merged.opponentQuestionTypes = sync.opponentQuestionTypes;
        merged.imageQuestionDisabled = sync.imageQuestionDisabled;
        // A payload with no unread-message value takes the stored row's value.
        if(sync.unreadMessages != null) {
          merged.haveUnreadMessages = sync.unreadMessages.booleanValue();
        } else {
          merged.haveUnreadMessages = localRow.haveUnreadMessages;
        }

        merged.youGaveUp = sync.youGaveUp;
        merged.roundsPerGame = sync.roundsPerGame;
        merged.opponentAvatar = sync.opponent.avatarCode;
        if (localRow != null) {
          int localState = localRow.state;
          String localAnswers = localRow.yourAnswers;
          String localOpponentAnswers = localRow.opponentAnswers;
          String localCategoryChoices = localRow.categoryChoices;
          String localLifelines = localRow.yourLifelines;
          String localQuestionTypes = localRow.questionTypes;
          long localUnsyncedCoins = localRow.unsyncedCoins;
          String localFreeLifelines = localRow.yourFreeLifelines;
          boolean localYourTurn = localRow.yourTurn;
          boolean localNeedsSyncing = localRow.needsSyncing;
          boolean localImageQuestionDisabled = localRow.imageQuestionDisabled;
          merged.needsSyncing = localNeedsSyncing;
          merged.haveSeenResult = localRow.haveSeenResult;
          // Only one state pair is held back. A stored 1 with an incoming 0 keeps 1. Every other
          // pair takes the payload's state, for example a stored 2 with an incoming 0 gives 0.
          boolean gameboardStart = sync.state == 0;
          boolean newerIsReverting = localState == 1;
          if(gameboardStart && newerIsReverting) {
            merged.state = localState;
          }

          // Once either side reports unread messages, the flag stays set. The merge ORs the two
          // values and never clears it.
          if(localRow.haveUnreadMessages != null) {
            merged.haveUnreadMessages = merged.haveUnreadMessages || localRow.haveUnreadMessages;
          }

          // Local answers win only when the local row has more of this user's answers and the
          // opponent's answer strings are the same length. For example, local "abc" against server
          // "ab", with both opponent strings 4 long, keeps the local answers together with their
          // lifelines, coins, free lifelines, question types and image flag. If the opponent's
          // lengths differ, the server's values stand.
          boolean overwrittingMyAnswers = localAnswers.length() > sync.yourAnswers.length()
              && localOpponentAnswers.length() - sync.opponentAnswers.length() == 0;
          if(overwrittingMyAnswers) {
            merged.yourAnswers = localAnswers;
            merged.yourLifelines = localLifelines;
            merged.unsyncedCoins = localUnsyncedCoins;
            merged.yourFreeLifelines = localFreeLifelines;
            merged.questionTypes = localQuestionTypes;
            merged.imageQuestionDisabled = localImageQuestionDisabled;
            // A kept local answer on a row where it is not this user's turn still has to be sent,
            // so the row is marked as needing sync.
            if(!localYourTurn) {
              merged.needsSyncing = true;
            }

            // The local category choices are kept only if they are longer, so they are never
            // shortened by older server data.
            if(localCategoryChoices.length() > sync.categoryChoices.length()) {
              merged.categoryChoices = localCategoryChoices;
            }
          }
        } else {
          // A row seen for the first time in one of these four states is stored with
          // have_seen_result set to true. A new row in any other state keeps the GameRecord
          // default.
          merged.gameId = sync.gameId;
          if(sync.state == -2 || sync.state == 2
              || sync.state == 5 || sync.state == 6) {
            merged.haveSeenResult = true;
          }
        }

        return merged;
    }

    /**
     * Column meanings cross over here. have_seen_result sets match.timedOutFlag, and
     * needs_syncing becomes match.finished, which gameToValues writes back to needs_syncing.
     */
    private static Match rowToGame(GameRecord gameRecord, ArrayList<Question> questions) {
        // The opponent Player comes from UserFactory by id, name and avatar, and the row's
        // show_gift value is set on that player. questions may be null, because saveGame and
        // fromCursor pass null.
        Player player = UserFactory.instance.getPlayer(gameRecord.opponentId, gameRecord.opponentName, gameRecord.opponentAvatar);
        player.showGift = gameRecord.showGift;
        Match match = GameJsonCodec.buildGame(gameRecord.gameId, gameRecord.categoriesPerRound, gameRecord.roundsPerGame,
                gameRecord.questionsPerRound, gameRecord.categoryChoices, gameRecord.opponentAnswers, gameRecord.yourAnswers,
                gameRecord.state, gameRecord.yourTurn, questions, gameRecord.elapsedHours, player,
                gameRecord.randomGame, gameRecord.myPoints, gameRecord.userId, gameRecord.haveUnreadMessages,
                gameRecord.youGaveUp, gameRecord.mode, gameRecord.yourLifelines, gameRecord.opponentLifelines,
                gameRecord.unsyncedCoins, gameRecord.yourFreeLifelines, gameRecord.opponentFreeLifelines, gameRecord.questionTypes,
                gameRecord.opponentQuestionTypes, gameRecord.imageQuestionDisabled);

        // timedOutFlag is only ever set to true here. A false have_seen_result leaves whatever
        // buildGame set.
        if(gameRecord.haveSeenResult) {
          match.timedOutFlag = true;
        }

        match.finished = gameRecord.needsSyncing;
        return match;
    }

    /**
     * Returns true only when every synced field matches the local row, so the row can be skipped.
     * A pending local change (needsSyncing) or unsynced coins (non-zero) always force a write.
     */
    private static boolean isUnchanged(SyncPayload sync, GameRecord localRow) {
        // Starts from the core fields: no pending local change, same state, category choices, both
        // answer strings and turn. Every later check can only turn the result false. A null
        // unreadMessages, null question types, or a lifeline pair with a null member is not
        // compared.
        boolean unchanged = !localRow.needsSyncing && localRow.state == sync.state
                && sync.categoryChoices.equals(localRow.categoryChoices) && localRow.yourAnswers.equals(sync.yourAnswers)
                && localRow.opponentAnswers.equals(sync.opponentAnswers) && localRow.yourTurn == sync.yourTurn;
        if (!(sync.unreadMessages == null || localRow.haveUnreadMessages == sync.unreadMessages)) unchanged = false;
        if (!unchanged || !sync.showGift.equals(localRow.showGift)) unchanged = false;
        if (!unchanged || sync.mode != localRow.mode) unchanged = false;
        if (!unchanged || sync.imageQuestionDisabled != localRow.imageQuestionDisabled) unchanged = false;
        if (unchanged && 0 != localRow.unsyncedCoins) unchanged = false;
        if (sync.yourQuestionTypes != null) {
          unchanged = unchanged && sync.yourQuestionTypes.equals(localRow.questionTypes);
        }

        if (sync.opponentQuestionTypes != null) {
          unchanged = unchanged && sync.opponentQuestionTypes.equals(localRow.opponentQuestionTypes);
        }

        // The lifelines left are compared only as a pair, and so are the lifelines. A payload
        // that has only one of a pair is ignored for both.
        if (sync.yourLifelinesLeft != null && sync.opponentLifelinesLeft != null) {
          unchanged = unchanged && sync.yourLifelinesLeft.equals(localRow.yourFreeLifelines);
          unchanged = unchanged && sync.opponentLifelinesLeft.equals(localRow.opponentFreeLifelines);
        }

        if (sync.yourLifelines != null && sync.opponentLifelines != null) {
          unchanged = unchanged && sync.yourLifelines.equals(localRow.yourLifelines);
          unchanged = unchanged && sync.opponentLifelines.equals(localRow.opponentLifelines);
        }

        // Elapsed time under 60 minutes must match exactly. From 60 up to 2879 minutes it is
        // compared by whole hours, so 125 against a stored 170 gives 2 against 2 and counts as
        // unchanged. From 2880 minutes on it is not compared at all. The stored elapsedHours also
        // holds minutes, because mergeRow copies elapsedMinutes into it.
        int localTime = sync.elapsedMinutes;
        if (localTime < 60) {
          unchanged = unchanged && Math.abs(localTime - localRow.elapsedHours) <= 0;
        } else if (localTime < (60 * 48)) {
          unchanged = unchanged && Math.abs(localTime / 60 - localRow.elapsedHours / 60) <= 0;
        }

        unchanged = unchanged && localRow.gameId == sync.gameId;
        return unchanged;
    }

    /**
     * Saves a single game to database
     * @param sync - incoming syncPayload to save and return game for
     * @param existingRowToMerge - an optional gameRow that exists and may need to be merged updated
     * @return the updated game
     */
    private Match saveGame(SyncPayload sync, GameRecord existingRowToMerge, SQLiteDatabase db) {
      // The merge is computed even when the write is skipped, so the returned Match always
      // reflects the merged values rather than the stored row.
      GameRecord updatedRow = mergeRow(sync, existingRowToMerge);
      boolean existingRow = existingRowToMerge != null;
      // A new game is always inserted. A stored one is rewritten only when isUnchanged finds a
      // difference. The update replaces the given columns by id and leaves the columns missing
      // from values as they are.
      if (!existingRow || !isUnchanged(sync, existingRowToMerge)) {
        ContentValues values = rowToValues(updatedRow);
        if (existingRow) {
          db.update(tableName, values, "id = ?",
              new String[] { String.valueOf(sync.gameId) });
        } else {
          // rowToValues leaves out id, so the insert adds it here. user_id is put again with the
          // value rowToValues already wrote.
          values.put("id", updatedRow.gameId);
          values.put("user_id", updatedRow.userId);
          db.insert(tableName, null, values);
        }
      }
      return rowToGame(updatedRow, null);
    }

    /**
     * Reads the stored row and writes the merge inside one transaction on a single writable
     * handle. It then closes that handle and reloads the game through loadGame, so the returned
     * Match carries its questions, which saveGame's return value does not.
     */
    public final Match upsertGame(SyncPayload sync, GameDatabase.OpenHelper dbHelper) {
      SQLiteDatabase db = dbHelper.getWritableDatabase();
      try {
        db.beginTransaction();
        Cursor cursor = db.query(tableName, null, "id=?", new String[] { String.valueOf(sync.gameId) }, null, null, null, null);
        GameRecord existingRowToMerge = cursor.moveToFirst() ? readRow(cursor) : null;
        cursor.close();

        saveGame(sync, existingRowToMerge, db);
        db.setTransactionSuccessful();
      } finally {
        db.endTransaction();
      }

      db.close();
      return loadGame(sync.gameId, dbHelper);
    }

    /**
     * Adds unsynced_coins across the user's rows where it is non-zero. For example, rows holding
     * 5, 0 and 10 sum to 15. A row with NULL coins fails the != 0 test in SQL and is skipped. A
     * user with no matching rows gets 0.
     */
    public static long sumUnsyncedCoins(long userId, GameDatabase.OpenHelper dbHelper) {
      SQLiteDatabase db = dbHelper.getWritableDatabase();
      Cursor cursor = db.query("qk_games", null, "user_id=? AND (unsynced_coins != 0)",
          new String[] { String.valueOf(userId) }, null, null, null, null);
      long sum = 0L;
      if (cursor.moveToFirst()) {
        do {
          sum += cursor.getLong(cursor.getColumnIndex("unsynced_coins"));
        } while (cursor.moveToNext());
      }
      cursor.close();
      db.close();
      return sum;
    }

    /**
     * The base class's generic reads go through here, so they get matches without questions.
     */
    @Override protected final Row fromCursor(Cursor cursor) {
      return readGame(cursor, null);
    }

    /**
     * Used where the values must include the key. id is taken from match.createdAt and user_id
     * from match.expiresAt, on top of the gameToValues columns.
     */
    @Override protected final ContentValues toContentValues(Row row) {
      Match match = (Match) row;
      ContentValues values = gameToValues(match);
      values.put("id", match.createdAt);
      values.put("user_id", match.expiresAt);
      return values;
    }

    /**
     * This overload leaves out id and user_id, so an update built from it leaves both columns
     * unchanged.
     */
    @Override protected final ContentValues toContentValues(TimestampedItem row) {
      return gameToValues((Match) row);
    }

    /**
     * get, load and findGame all delegate to loadGame, so each returns null for an unknown id and
     * opens and closes its own database handle.
     */
    public final Match get(long gameId, GameDatabase.OpenHelper dbHelper) { return loadGame(gameId, dbHelper); }
    public final Match load(long gameId, GameDatabase.OpenHelper dbHelper) { return loadGame(gameId, dbHelper); }
    public final Match findGame(long gameId, GameDatabase.OpenHelper dbHelper) { return loadGame(gameId, dbHelper); }
    /**
     * save and updateMatch go to the inherited upsert with a Match, which writes through the
     * toContentValues and gameToValues mapping rather than the mergeRow path used by upsertGame.
     */
    public final boolean save(Match match, GameDatabase.OpenHelper dbHelper) { return upsert(match, dbHelper); }
    public final boolean updateMatch(Match match, GameDatabase.OpenHelper dbHelper) { return upsert(match, dbHelper); }
}
