/*
 * Processes a game-sync reply. It parses the embedded game, clears that game's unsynced coin count
 * in the local game table, and recomputes the user's coin total, storing it both in the user table
 * and on the Player. It then forwards two optional square names from a second sub-object to the
 * dialog's GameBoardView through onKeyValue. The field names read from the reply are built at run
 * time by decodeString from the byte table.
 */
package ads2;

import android.app.Activity;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

final class CoinSyncCallback extends PopupResponseHandler {
    private static final byte[] encodedKey = {54, -98, 118, 108, 3, 1, -3, 7, 19, -19, 13, -9, 10, 9, 3, 1, -3, 7, 19, -12, 10, -12, 2, 8, -10, 10, 3, 1, -3, 7};
    private Activity activity;
    private QuizRequestSender dataHolder;
    private GameDatabase database;
    private GameHolder gameCallback;
    private Player userRecord;

    CoinSyncCallback(QuizRequestSender dataHolder, GameDatabase gc, Player userRecord, GameHolder gameCallback, GameActivity activity) {
        super();
        this.dataHolder = dataHolder;
        this.database = gc;
        this.userRecord = userRecord;
        this.gameCallback = gameCallback;
        this.activity = activity;
    }

    @Override
    public final void handleResponse(JSONObject response) {
        Match match = GameJsonCodec.parseGame(response.optJSONObject(decodeString(encodedKey[4], encodedKey[5], encodedKey[7]).intern()), this.database, this.userRecord);
        GameDatabase gc = this.database;
        long gameId = match.createdAt;
        BaseDao gt = gc.gameTable;
        // The id column is matched against the parsed match's createdAt value. The update runs on
        // a fresh writable handle that is closed right after.
        SQLiteDatabase dbTmp = gc.helper.getWritableDatabase();
        String[] whereArgs = new String[]{String.valueOf(gameId)};
        ContentValues updatedGame = new ContentValues();
        updatedGame.put("unsynced_coins", Long.valueOf(0L));
        dbTmp.update(gt.tableName, updatedGame, "(id=? )", whereArgs);
        dbTmp.close();
        gc = this.database;
        long userId = this.userRecord.id;
        // getGameTime's result for the user becomes the new coin total. It is written to both the
        // user table and the in-memory Player, so the two hold the same value.
        long totalCoins = gc.getGameTime(userId);
        gc.userTable.upsertLocale(userId, totalCoins, gc.helper);
        this.userRecord.coinsUnsynced = totalCoins;
        int index = encodedKey[5] - 1;
        JSONObject throneStatus = response.optJSONObject(decodeString(index, index, index | 6).intern());
        String originalThroneSquare = null;
        int squareIndex = encodedKey[5] - 1;
        String squareName = decodeString(22, squareIndex, squareIndex).intern();
        // isNull is true for a missing field and for a JSON null. In either case the square stays
        // null instead of going through optString.
        if (!throneStatus.isNull(squareName)) {
            originalThroneSquare = throneStatus.optString(squareName, null);
        }
        String defendedThroneSquare = null;
        String throne = decodeString(-encodedKey[19], encodedKey[5] - 1, encodedKey[5]).intern();
        if (!throneStatus.isNull(throne)) {
            defendedThroneSquare = throneStatus.optString(throne, null);
        }
        GiveUpDialog.getGiveUpHandler(this.gameCallback.listener.dialog).onKeyValue(originalThroneSquare, defendedThroneSquare);
    }

    @Override
    public final Activity getActivity() {
        return this.activity;
    }

    // Rebuilds an obfuscated string from the byte table.
    private static String decodeString(int offset, int len, int xor) {
        byte[] key = encodedKey;
        int offsetIdx = 26 - offset;
        int keyPart = 112 - (len * 9);
        // The result has 11 - xor bytes. The first is 112 - 9 * len, and each next byte subtracts
        // the table entry at 26 - offset onward and then adds 2.
        byte[] tmpArr = new byte[(11 - xor)];
        int tmpArrIdx = -1;
        int len2 = tmpArr.length - 1;
        while (true) {
            tmpArrIdx++;
            tmpArr[tmpArrIdx] = (byte) keyPart;
            if (tmpArrIdx == len2) {
                return new String(tmpArr, 0);
            }
            keyPart = keyPart - key[offsetIdx] + 2;
            offsetIdx++;
        }
    }
}
