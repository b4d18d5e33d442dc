/*
 * Holds a user's aggregate statistics: overall and lifeline game counts, rating, streaks,
 * averages, per-category stats and a list of per-mode PeriodStats. Values only arrive through the
 * full constructor; the no-argument form leaves every number at zero and both lists empty.
 */
package ads2;

import java.util.ArrayList;

public final class UserStats {
    public int bestStreak;
    public ArrayList<CategoryStat> categories = new ArrayList<>();
    private int correctAnswers;
    public int lifelineDraws;
    public int lifelineLosses;
    public int lifelineWins;
    public int rating;
    public int streak;
    public int totalGames;
    public int wins;
    private int lifelineCorrect;
    private int lifelineTotal;
    private int draws;
    private int losses;
    public int average;
    public int allCorrect;
    public double averagePercent;

    private ArrayList<ads2.PeriodStats> periods = new ArrayList<>();

    public UserStats() {
    }

    /**
     * Arguments map one-to-one onto fields in a fixed order that is easy to misalign because most
     * are ints: for example, draws comes before losses, and lifelineCorrect before lifelineTotal.
     */
    public UserStats(int totalGames, int wins, ArrayList<CategoryStat> arrayList, int draws,
                     int losses, int allCorrect, int correctAnswers, int rating, int average,
                     int lifelineCorrect, int lifelineTotal, int streak, int bestStreak,
                     double averagePercent, int lifelineWins, int lifelineLosses,
                     int lifelineDraws, ArrayList<PeriodStats> periods) {
        this.totalGames = totalGames;
        this.wins = wins;
        // The given list is stored as-is, replacing the empty default, so a null argument leaves
        // the field null.
        this.categories = arrayList;
        this.draws = draws;
        this.losses = losses;
        this.allCorrect = allCorrect;
        this.correctAnswers = correctAnswers;
        this.rating = rating;
        this.average = average;
        this.lifelineCorrect = lifelineCorrect;
        this.lifelineTotal = lifelineTotal;
        this.streak = streak;
        this.bestStreak = bestStreak;
        this.averagePercent = averagePercent;
        this.lifelineWins = lifelineWins;
        this.lifelineLosses = lifelineLosses;
        this.lifelineDraws = lifelineDraws;
        // As with categories, this replaces the empty default list, and a null argument leaves the
        // field null.
        this.periods = periods;
    }
}
