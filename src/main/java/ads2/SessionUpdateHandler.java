/*
 * Passes an id to an IdCallback after a response, but only when a flag under a decoded key is both
 * present and true. The id is the value parseSyncTimestamp returns after storing the response's
 * data in the session.
 */
package ads2;

import android.app.Activity;

import org.json.JSONObject;

final class SessionUpdateHandler extends PopupResponseHandler {
    private static final byte[] keyBytes = {89, -107, 30, -117, 2, -9, -1, -3, -2, -6, 9, 4};

    private GameDatabase session;
    private IdCallback tracker;
    private Activity activity;
    private QuizRequestSender parent;

    SessionUpdateHandler(QuizRequestSender parent, GameDatabase session, IdCallback tracker, Activity activity) {
        this.parent = parent;
        this.session = session;
        this.tracker = tracker;
        this.activity = activity;
    }

    @Override
    public void handleResponse(JSONObject json) {
        int offset = keyBytes[(6)] + 1;
        // Both checks use the same key, built from seeds derived from table entry 6; if either
        // check fails, the tracker is not called.
        if (json.has(decodeString((offset), (offset), (offset)).intern())) {
            int offset2 = keyBytes[(6)] + 1;
            if (json.optBoolean(decodeString((offset2), (offset2), (offset2)).intern())) {
                long userId = GameJsonCodec.parseSyncTimestamp(json, session);
                tracker.onIdReceived(userId);
            }
        }
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    /**
     * The key has 9 - 4*lengthSeed bytes and starts at 108 + 2*charSeed. Each next byte adds 1
     * plus a table entry. keyIndex is incremented before each write, so the first entry read is 4
     * - 2*indexSeed. With all seeds 0, this gives nine bytes built from entries 4 to 11.
     */
    private static String decodeString(int indexSeed, int lengthSeed, int charSeed) {
        byte[] keyBytes = SessionUpdateHandler.keyBytes;
        final int length = 9 - 4 * lengthSeed;
        int keyStart = 3 - 2 * indexSeed;
        final int firstChar = 108 + charSeed * 2;
        int pos = 0;
        final byte[] output = new byte[length];
        final int last = length - 1;
        int current = firstChar;
        int keyIndex = keyStart;
        while (true) {
            ++keyIndex;
            output[pos] = (byte)current;
            if (pos == last) {
                break;
            }
            final int next = pos + 1;
            final int delta = keyBytes[keyIndex];
            ++current;
            current += delta;
            pos = next;
        }
        return new String(output, 0);
    }
}
