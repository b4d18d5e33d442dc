/*
 * For the login screen, this handler sends LoginCallback.onIdReceived the id returned by
 * parseSyncTimestamp, but only when a flag under a decoded key is present and true. In every other
 * case it does nothing.
 */
package ads2;

import android.app.Activity;

import org.json.JSONObject;

final class TimeoutUpdateHandler extends PopupResponseHandler {
    private static final byte[] keyBytes = {125, -59, -3, -39, 2, -9, -1, -3, -2, -6, 9, 4};

    private GameDatabase session;
    private LoginCallback updater;
    private LoginActivity provider;
    private QuizRequestSender parent;

    TimeoutUpdateHandler(QuizRequestSender parent, GameDatabase session, LoginCallback updater, LoginActivity provider) {
        this.parent = parent;
        this.session = session;
        this.updater = updater;
        this.provider = provider;
    }

    @Override
    public void handleResponse(JSONObject json) {
        int offset = keyBytes[(6)] + 1;
        // The key is built twice from the same seeds, taken from table entry 6, and both the has
        // check and the flag check must pass.
        if (json.has(decodeString(offset, (offset), (offset)).intern())) {
            int offset2 = keyBytes[(6)] + 1;
            if (json.optBoolean(decodeString((offset2), (offset2), offset2).intern())) {
                long client = GameJsonCodec.parseSyncTimestamp(json, session);
                updater.onIdReceived(client);
            }
        }
    }

    @Override
    public Activity getActivity() {
        return provider;
    }

    /**
     * The key has 9 + 3*lengthSeed bytes and starts at 108 - 2*charSeed. Each next byte adds 1
     * plus a table entry, starting at index 4 + 4*indexSeed. With all seeds 0, this gives nine
     * bytes built from entries 4 to 11, the table's last index. A larger length or start index
     * reads past the end and throws ArrayIndexOutOfBoundsException.
     */
    private static String decodeString(int indexSeed, int charSeed, int lengthSeed) {
        final int length = 9 + lengthSeed * 3;
        int keyStart = 4 + indexSeed * 4;
        int pos = 0;
        final byte[] keyBytes = TimeoutUpdateHandler.keyBytes;
        int current = 108 - charSeed * 2;
        final byte[] output = new byte[length];
        final int last = length - 1;
        int keyIndex = keyStart;
        while (true) {
            output[pos] = (byte)current;
            if (pos == last) {
                break;
            }
            final int next = pos + 1;
            final int delta = keyBytes[keyIndex];
            ++keyIndex;
            current += delta;
            ++current;
            pos = next;
        }
        return new String(output, 0);
    }
}
