/*
 * Handles a response that carries a game. It parses the game into the session, saves the coin
 * data, and then opens the game screen followed by the user screen. The keys come from a
 * decodeString that subtracts table entries instead of adding them.
 */
package ads2;

import android.app.Activity;

import org.json.JSONObject;

final class NavigateOnResultHandler extends PopupResponseHandler {
    private static final byte[] keyBytes = {6, 116, 77, -103, -10, 8, -3, -3, 8, -10, 10};

    private Player player;
    private Activity activity;
    private ActivityLauncher navigator;
    private QuizRequestSender parent;
    private GameDatabase session;

    NavigateOnResultHandler(QuizRequestSender parent, GameDatabase session, Player player, Activity activity, ActivityLauncher navigator) {
        this.parent = parent;
        this.session = session;
        this.player = player;
        this.activity = activity;
        this.navigator = navigator;
    }

    @Override
    public void handleResponse(JSONObject json) {
        // Seeds (1, 1, 0) give a four-byte key built from table entries 8 to 10, the last three of
        // the table's eleven.
        final JSONObject gameJson = json.optJSONObject(decodeString((1), (1), (6-6)).intern());
        final Match game = GameJsonCodec.parseGame(gameJson, session, player);

        // Seeds (0, 0, 1) give a five-byte key built from entries 4 to 7.
        final JSONObject coinsJson = json.optJSONObject(decodeString((0), 0, 1).intern());
        GameJsonCodec.saveCoins(coinsJson, player, session);

        Settings2.openGame(activity, game);
        // Open user
        ActivityLauncher.startUserActivity(activity, player);
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    /**
     * The key has 5 - lengthSeed bytes and starts at 103 - 4*charSeed. Each next byte adds 2 and
     * subtracts the entry at keyIndex, which starts at 4 + 4*indexSeed. pos starts at -1 because
     * it is incremented before each write.
     */
    private static String decodeString(int lengthSeed, int indexSeed, int charSeed) {
        int current = 103 - charSeed * 4;
        final int length = 5 - lengthSeed;
        int keyIndex = 4 + indexSeed * 4;
        final byte[] keyBytes = NavigateOnResultHandler.keyBytes;
        int pos = -1;
        final byte[] output = new byte[length];
        final int last = length - 1;
        while (true) {
            output[++pos] = (byte)current;
            if (pos == last) {
                break;
            }
            final int delta = -keyBytes[keyIndex];
            ++keyIndex;
            current = delta + current + 2;
        }
        return new String(output, 0);
    }
}
