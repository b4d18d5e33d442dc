package ads2;

import java.util.ArrayList;

/**
 * Stats for one period, held as plain public fields with no checks.
 */
public final class PeriodStats {
    public ArrayList<CategoryStat> categories;
    public int correctAnswers;
    public int draws;
    public int losses;
    public int rating;
    public int totalGames;
    public int wins;

    public int allCorrect;
}
