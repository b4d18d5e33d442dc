/*
 * Holds one game mode's results: game counts, rating, correct answers, perfect games and
 * per-category stats, all filled by parsePeriod from a JSON object.
 */
package ads2;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

public final class PeriodStats {
    public ArrayList<CategoryStat> categories;
    public int correctAnswers;
    public int draws;
    public int losses;
    public int rating;
    public int totalGames;
    public int wins;

    public int allCorrect;

    /**
     * Reads one game mode's stats from the reply, with the same keys as the totals; a mode the
     * reply leaves out gives null.
     */
    public static PeriodStats parsePeriod(JSONObject json) {
        if (json == null) {
            return null;
        }
        PeriodStats stats = new PeriodStats();
        // optInt gives 0 for an absent or non-numeric key, so a partial reply yields zeros rather
        // than an exception.
        stats.totalGames = json.optInt("n_games_played");
        stats.wins = json.optInt("n_games_won");
        stats.losses = json.optInt("n_games_lost");
        stats.draws = json.optInt("n_games_tied");
        stats.rating = json.optInt("rating");
        stats.correctAnswers = json.optInt("n_questions_correct");
        stats.allCorrect = json.optInt("n_perfect_games");
        stats.categories = new ArrayList<>();
        JSONArray cats = json.optJSONArray("cat_stats");
        // A missing cat_stats array leaves categories as an empty list rather than null, so
        // callers can iterate it directly.
        for (int i = 0; cats != null && i < cats.length(); i++) {
            stats.categories.add(new CategoryStat(cats.optJSONObject(i)));
        }
        return stats;
    }
}
