/*
 * Handles a stats reply for a StatsListActivity. It builds a six-character name from the byte
 * table and passes the reply, the RatingStatsCallback and that name to
 * QuizRequestSender.parseStatsList.
 */
package ads2;

import android.app.Activity;

import org.json.JSONObject;

final class FriendRequestCallback extends PopupResponseHandler {
    private static final byte[] encodedKey = {6, 116, 77, -103, -18, 18, -12, 4, -8};
    private QuizRequestSender dataHolder;
    private RatingStatsCallback ratingCallback;
    private StatsListActivity statsActivity;

    FriendRequestCallback(QuizRequestSender dataHolder, RatingStatsCallback ratingCallback, StatsListActivity statsActivity) {
        super();
        this.dataHolder = dataHolder;
        this.ratingCallback = ratingCallback;
        this.statsActivity = statsActivity;
    }

    @Override
    public final void handleResponse(JSONObject data) {
        RatingStatsCallback ratingCallback = this.ratingCallback;
        byte[] key = encodedKey;
        int encodedKeyIdx = 3;
        int offset = 0 + 114;
        // The first byte is 114, and each next byte adds the following table entry plus one,
        // starting at index 4, so entries 4 to 8 are read. The loop breaks right after index 5 is
        // written, before reading again.
        byte[] tmpArr = new byte[6];
        int tmpArrIdx = 0;
        // Rebuild the obfuscated response key from the byte table.
        while (true) {
            tmpArr[tmpArrIdx] = (byte) offset;
            int tmpArrIdxTmp = tmpArrIdx;
            encodedKeyIdx++;
            tmpArrIdx++;
            if (tmpArrIdxTmp == 5) {
                break;
            }
            offset = offset + key[encodedKeyIdx] + 1;
        }
        QuizRequestSender.parseStatsList(data, ratingCallback, new String(tmpArr, 0).intern());
    }

    @Override
    public final Activity getActivity() {
        return this.statsActivity;
    }
}
