/*
 * Handles a writers stats reply for a WritersStatsActivity. It builds a name from the byte table
 * and hands that name, the reply and the WritersStatsCallback to QuizRequestSender.parseStatsList.
 */
package ads2;

import android.app.Activity;

import org.json.JSONObject;

final class NotificationCallback extends PopupResponseHandler {
    private static final byte[] encodedKey = {16, 15, -31, -57, 15, -2, -15, 0, -2, 3, -7, 17, 1, 5, -18, -4, 16, -14, -1, 11, -6, 1, -5};
    private QuizRequestSender dataHolder;
    private WritersStatsActivity writersActivity;
    private WritersStatsCallback writersCallback;

    NotificationCallback(QuizRequestSender dataHolder, WritersStatsCallback writersCallback, WritersStatsActivity writersActivity) {
        super();
        this.dataHolder = dataHolder;
        this.writersCallback = writersCallback;
        this.writersActivity = writersActivity;
    }

    @Override
    public final void handleResponse(JSONObject data) {
        WritersStatsCallback wuaCallback = this.writersCallback;
        // All three loop settings come from table entry 7: the output length is 20 plus twice it,
        // the first byte is 110 minus three times it, and reading starts at index 4 minus twice
        // it. Each next byte subtracts the following entry.
        int encodedKeyIdx = encodedKey[7];
        byte[] key = encodedKey;
        int offset = 110 - (encodedKeyIdx * 3);
        int offset2 = 4 - (encodedKeyIdx * 2);
        byte[] tmpArr = new byte[((encodedKeyIdx * 2) + 20)];
        int tmpArrIdx = -1;
        int len = tmpArr.length - 1;
        // Rebuild the obfuscated response key from the byte table.
        while (true) {
            tmpArrIdx++;
            tmpArr[tmpArrIdx] = (byte) offset;
            if (tmpArrIdx == len) {
                QuizRequestSender.parseStatsList(data, wuaCallback, new String(tmpArr, 0).intern());
                return;
            } else {
                offset -= key[offset2];
                offset2++;
            }
        }
    }

    @Override
    public final Activity getActivity() {
        return this.writersActivity;
    }
}
