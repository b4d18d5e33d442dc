/*
 * Handles a response that carries a game. The game object is parsed into a Match and stored in the
 * session with the player, then the coin data is saved. After that the game screen opens, followed
 * by the user screen for the player. Both lookup keys are built from the byte table by
 * decodeString.
 */
package ads2;

import android.app.Activity;

import org.json.JSONObject;

final class NavigateAfterResultHandler extends PopupResponseHandler {
    private static final byte[] keyBytes = {81, 120, 4, 123, 10, -8, 3, 3, -8, 10, -10};

    private GameDatabase session;
    private Player player;
    private Activity activity;
    private ActivityLauncher navigator;
    private QuizRequestSender parent;

    NavigateAfterResultHandler(QuizRequestSender parent, GameDatabase session, Player player, Activity activity, ActivityLauncher navigator) {
        this.parent = parent;
        this.session = session;
        this.player = player;
        this.activity = activity;
        this.navigator = navigator;
    }

    @Override
    public void handleResponse(JSONObject json) {
        // The seeds for the game key are derived from table entry 6, so editing that entry changes
        // the key.
        final int keyByte = NavigateAfterResultHandler.keyBytes[(6)];
        final JSONObject gameJson = json.optJSONObject(decodeString((keyByte), (keyByte - 2), (keyByte - 2)).intern());
        final Match game = GameJsonCodec.parseGame(gameJson, this.session, this.player);

        // Seeds (-1, 0, 0) give a five-byte key built from table entries 4 to 7.
        final JSONObject coinsJson = json.optJSONObject(decodeString((0 - 1), 0,  0).intern());
        GameJsonCodec.saveCoins(coinsJson, player, this.session);

        // Both screens are started from the same activity, and the game screen is started first.
        Settings2.openGame(activity, game);
        // Open user
        ActivityLauncher.startUserActivity(activity, player);
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    /**
     * The key has 5 - lengthSeed bytes and starts at 99 + 4*charSeed. Each next byte adds 2 plus a
     * table entry. keyIndex is pre-incremented, so the first entry read is indexSeed + 5.
     */
    private static String decodeString(int indexSeed, int lengthSeed, int charSeed) {
        final int length = 5 - lengthSeed;
        int current = 99 + 4 * charSeed;
        byte[] keyBytes = NavigateAfterResultHandler.keyBytes;
        int keyIndex = indexSeed + 4;
        int pos = 0;
        final byte[] output = new byte[length];
        final int last = length - 1;
        while (true) {
            output[pos] = (byte)current;
            if (pos == last) {
                break;
            }
            final int next = pos + 1;
            final int delta = keyBytes[++keyIndex];
            current += 2;
            current += delta;
            pos = next;
        }
        return new String(output, 0);
    }
}
