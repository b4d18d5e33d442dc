/*
 * Never returns null: correct maps to countA, and wrong1 to wrong3 map to countB to countD in
 * order.
 */
package ads2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a question's answer statistics, stored as the server's JSON object with one count under
 * each answer's key ("correct", "wrong1" to "wrong3").
 */
final class StatsParser {
    private StatsParser() {
    }

    /** Missing or unreadable statistics count as zero everywhere. */
    static AnswerStats parse(String json) {
        AnswerStats stats = new AnswerStats();
        if (json == null) {
            return stats;
        }
        try {
            // Only this constructor can throw, so bad text leaves every count as a new AnswerStats
            // has it.
            JSONObject object = new JSONObject(json);
            // optInt gives 0 for an absent key, so {"correct":5} yields 5, 0, 0, 0.
            stats.countA = object.optInt("correct");
            stats.countB = object.optInt("wrong1");
            stats.countC = object.optInt("wrong2");
            stats.countD = object.optInt("wrong3");
        } catch (JSONException e) {
        }
        return stats;
    }
}
