/*
 * Handles a stats reply for a StatsListActivity. It builds a fixed 16-character name from the
 * class's byte table, then hands the reply, the TacticStatsCallback and that name to
 * QuizRequestSender.parseStatsList. getActivity returns the StatsListActivity.
 */
package ads2;

import android.app.Activity;

import org.json.JSONObject;

final class ChallengeCallback extends PopupResponseHandler {
    private static final byte[] encodedKey = {21, 126, -31, -60, -18, 18, -12, 4, -8, -9, 12, -4, -4, -2, 6, -4, 4, -10, 13};
    private QuizRequestSender dataHolder;
    private StatsListActivity statsActivity;
    private TacticStatsCallback tacticCallback;

    ChallengeCallback(QuizRequestSender dataHolder, TacticStatsCallback tacticCallback, StatsListActivity statsActivity) {
        super();
        this.dataHolder = dataHolder;
        this.tacticCallback = tacticCallback;
        this.statsActivity = statsActivity;
    }

    @Override
    public final void handleResponse(JSONObject data) {
        TacticStatsCallback tacticCallback = this.tacticCallback;
        byte[] key = encodedKey;
        int encodedKeyIdx = -1;
        int offset = 0 + 4;
        int offset2 = 0 + 114;
        // Sixteen bytes are filled. The first is 114, and each later byte adds the next table
        // entry plus one, starting at index 4, so entries 4 through 18 are read. new String(bytes,
        // 0) sets each char's high byte to zero.
        byte[] tmpArr = new byte[16];
        // Rebuild the obfuscated response key from the byte table.
        while (true) {
            encodedKeyIdx++;
            tmpArr[encodedKeyIdx] = (byte) offset2;
            if (encodedKeyIdx == 15) {
                break;
            }
            offset2 = key[offset] + offset2 + 1;
            offset++;
        }
        QuizRequestSender.parseStatsList(data, tacticCallback, new String(tmpArr, 0).intern());
    }

    @Override
    public final Activity getActivity() {
        return this.statsActivity;
    }
}
