/*
 * Drives a load-and-refresh request through an ActivityJsonHandler, which is told of start,
 * response, success and stop at the matching handler callbacks. Between onResponse and onSuccess,
 * the games array and the coin data are written into the session. Showing a normal popup or
 * failing hides ads on the activity.
 */
package ads2;

import android.app.Activity;

import org.json.JSONArray;
import org.json.JSONObject;

final class LoadAndRefreshHandler extends PopupResponseHandler {
    private static final byte[] keyBytes = {48, -22, -26, 111, -9, 9, -11, 11, 9, -9, 2, 2};

    private ActivityJsonHandler controller;
    private Player player;
    private GameDatabase session;
    private BaseActivity activity;
    private QuizRequestSender parent;

    LoadAndRefreshHandler(QuizRequestSender parent, ActivityJsonHandler controller, Player player, GameDatabase session, BaseActivity activity) {
        this.parent = parent;
        this.controller = controller;
        this.player = player;
        this.session = session;
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        controller.onStart();
    }

    @Override
    public void handleResponse(JSONObject json) {
        // The order is raw response first, then saving, then onSuccess; if the order changed, the
        // controller could act before the games and coins are stored.
        controller.onResponse(json);
        final JSONArray gamesJson = json.optJSONArray(decodeString((1), (1)).intern());
        GameJsonCodec.saveGames(gamesJson, player, session);
        final JSONObject coinsJson = json.optJSONObject(decodeString((0), (0)).intern());
        GameJsonCodec.saveCoins(coinsJson, player, session);
        controller.onSuccess();
    }

    @Override
    public void showPopup(JSONObject json) {
        super.showPopup(json);
        Settings2.hideAds(activity);
    }

    @Override
    public void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        Settings2.hideAds(activity);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        controller.onStop();
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    /**
     * Builds a five-byte key whose first byte is 99 + 4*charSeed. Each next byte adds 3 plus a
     * table entry, read from index 8 - 4*indexSeed upward. The seeds (1, 1) read entries 4 to 7,
     * and (0, 0) read entries 8 to 11, the table's last four.
     */
    private static String decodeString(int charSeed, int indexSeed) {
        int keyIndex = 8 - indexSeed * 4;
        final int firstChar = 99 + charSeed * 4;
        final byte[] keyBytes = LoadAndRefreshHandler.keyBytes;
        final byte[] output = new byte[5];
        int pos = 0;
        int current = firstChar;
        while (true) {
            output[pos] = (byte)current;
            if (pos == 4) {
                break;
            }
            pos++;
            final int delta = keyBytes[keyIndex];
            keyIndex++;
            current += delta;
            current += 3;
        }
        return new String(output, 0);
    }
}
