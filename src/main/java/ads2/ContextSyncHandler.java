/*
 * Reports the outcome of a server call to a PurchaseCleanupCallback. A success flag read under a
 * decoded key selects onOpen or onClose. On success the response's coin data is first saved for
 * the stored user id, so onOpen runs after the session is updated. A transport failure calls
 * onError after the base handling, so the callback gets three distinct outcomes.
 */
package ads2;

import android.app.Activity;
import android.content.ContextWrapper;

import org.json.JSONObject;

final class ContextSyncHandler extends PopupResponseHandler {
    private static final byte[] keyBytes = {9, -20, 32, -124, 9, -9, 2, 2};

    private Activity activity;
    private GameDatabase session;
    private PurchaseCleanupCallback result;
    private QuizRequestSender parent;

    ContextSyncHandler(QuizRequestSender parent, Activity activity, GameDatabase session, PurchaseCleanupCallback result) {
        this.parent = parent;
        this.activity = activity;
        this.session = session;
        this.result = result;
    }

    @Override
    public void handleResponse(JSONObject json) {
        // The seeds for the flag key are derived from table entry 6, so editing the table changes
        // this key as well.
        final int keyByte = ContextSyncHandler.keyBytes[(6)] - 1;
        final boolean success = json.optBoolean(decodeString((keyByte), (keyByte - 1), (keyByte - 1)).intern());
        if (success) {
            // Every Activity is a ContextWrapper, so this cast cannot fail for a non-null
            // activity.
            final long userId = Settings2.getUserId((ContextWrapper) activity);
            final JSONObject coinsJson = json.optJSONObject(decodeString(0, (1), 0).intern());
            GameJsonCodec.saveCoinsFor(coinsJson, userId, session);
            result.onOpen();
        } else {
            result.onClose();
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        result.onError();
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    /**
     * The key length is 5 - 4*lengthSeed and the first byte is 116 - 17*charSeed. Each further
     * byte adds 3 plus the next table entry, starting just after index 3 - 3*indexSeed. Seeds (0,
     * 1, 0) give a five-byte key built from entries 4 to 7. A lengthSeed of 2 or more makes the
     * length negative, and the array allocation throws.
     */
    private static String decodeString(int lengthSeed, int charSeed, int indexSeed) {
        byte[] keyBytes = ContextSyncHandler.keyBytes;
        int keyStart = 3 - 3 * indexSeed;
        int pos = 0;
        final int length = 5 - 4 * lengthSeed;
        int current = 116 - 17 * charSeed;
        final byte[] output = new byte[length];
        final int last = length - 1;
        int keyIndex = keyStart;
        while (true) {
            output[pos] = (byte) current;
            if (pos == last) {
                break;
            }
            final int next = pos + 1;
            final int nextKey = keyIndex + 1;
            final int delta = keyBytes[nextKey];
            current += 3;
            current += delta;
            keyIndex = nextKey;
            pos = next;
        }
        return new String(output, 0);
    }
}
