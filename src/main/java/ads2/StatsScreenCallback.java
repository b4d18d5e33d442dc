/*
 * Turns a user statistics reply into a UserStats object and draws it on the StatisticsActivity.
 * Counters default to zero; from them it derives an 18-scaled point average and win, loss and tie
 * percentages, and it sorts the category list. It then fills the header texts, caches the rank in
 * SharedPreferences, positions a rank arrow along a meter image and rebuilds the pie chart. The
 * activity is reached through the StatisticsHolder, while getActivity returns the separate
 * StatisticsActivity argument.
 */
package ads2;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.view.Gravity;
import android.view.View;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

import se.brisatra.quizkampen.es.lite.R;

final class StatsScreenCallback extends PopupResponseHandler {
    private QuizRequestSender dataHolder;
    private StatisticsHolder statsView;
    private StatisticsActivity statsAdapter;

    StatsScreenCallback(QuizRequestSender dataHolder, StatisticsHolder statsView, StatisticsActivity statsAdapter) {
        super();
        this.dataHolder = dataHolder;
        this.statsView = statsView;
        this.statsAdapter = statsAdapter;
    }

    @Override
    public final void handleResponse(JSONObject data) {
        ArrayList<PeriodStats> modes;
        JSONObject obj;
        JSONObject modesObj = data.optJSONObject("modes");
        // A two-element list is built only when modes is present, with the "0" entry first and the
        // "1" entry second. Position, not a key, tells them apart later. Otherwise modes stays
        // null.
        if (modesObj != null) {
            JSONObject all = modesObj.optJSONObject("1");
            JSONObject online = modesObj.optJSONObject("0");
            modes = new ArrayList<>();
            modes.add(PeriodStats.parsePeriod(online));
            modes.add(PeriodStats.parsePeriod(all));
        } else {
            modes = null;
        }
        // optInt returns 0 for a missing or non-numeric field, so an absent counter reads as zero.
        int approvedQuestions = data.optInt("n_approved_questions");
        int gamesLost = data.optInt("n_games_lost");
        int gamesTied = data.optInt("n_games_tied");
        int gamesWon = data.optInt("n_games_won");
        int gamesPlayed = data.optInt("n_games_played");
        int perfectGames = data.optInt("n_perfect_games");
        int questionsAnswered = data.optInt("n_questions_answered");
        int correctQuestions = data.optInt("n_questions_correct");
        int rating = data.optInt("rating");
        int rating2 = data.optInt("rating_lifelines");
        int rank = data.optInt("rank");
        int nUsers = data.optInt("n_users");
        double pointAverage = 0.0;
        // The float cast avoids integer division. For 9 correct of 12 answered, the average is
        // 0.75 * 18 = 13.5. With no correct answers it stays 0.0.
        if (correctQuestions > 0) {
            pointAverage = (float) correctQuestions / questionsAnswered * 18.0;
        }
        int winPercent = 0;
        int lossPercent = 0;
        int tiePercent = 0;
        // Loss and tie shares are truncated by integer division, and the win share takes the rest,
        // so the three add to 100. With 7 played, 2 lost and 1 tied: loss is 28, tie 14 and win
        // 58. With no games played, all three stay 0.
        if (gamesPlayed > 0) {
            lossPercent = (100 * gamesLost) / gamesPlayed;
            tiePercent = (gamesTied * 100) / gamesPlayed;
            winPercent = 100 - lossPercent - tiePercent;
        }
        JSONArray catStatsArray = data.optJSONArray("cat_stats");
        ArrayList<CategoryStat> categories = new ArrayList<>();
        // A missing cat_stats array leaves the category list empty rather than null.
        if (catStatsArray != null) {
            int i = 0;
            while (i < catStatsArray.length()) {
                obj = catStatsArray.optJSONObject(i);
                categories.add(new CategoryStat(obj));
                i++;
            }
        }
        // Sorted with PercentDescComparator before the list goes into UserStats and then to the
        // adapter.
        Collections.sort(categories, new PercentDescComparator());
        UserStats userStats = new UserStats(rank, nUsers, categories, approvedQuestions, gamesLost, gamesWon, gamesTied, gamesPlayed, perfectGames, questionsAnswered, correctQuestions, rating, rating2, pointAverage, winPercent, lossPercent, tiePercent, modes);
        StatisticsActivity statsActivity = this.statsView.activity;
        statsActivity.stats = userStats;
        statsActivity.headerView.setVisibility(View.VISIBLE);
        statsActivity.footerView.setVisibility(View.VISIBLE);
        CategoryAdapter2 adapter = statsActivity.categoryAdapter;
        adapter.categories = userStats.categories;
        adapter.notifyDataSetChanged();
        String unit = statsActivity.getResources().getString(R.string.general_n_unit);
        statsActivity.gamesPlayedText.setText(statsActivity.stats.rating + " " + unit);
        statsActivity.winsText.setText(statsActivity.stats.allCorrect + " " + unit);
        statsActivity.lossesText.setText(statsActivity.stats.lifelineLosses + "%");
        statsActivity.drawsText.setText(statsActivity.stats.lifelineDraws + "%");
        statsActivity.allCorrectText.setText(statsActivity.stats.average + " " + unit);
        // With orientation 1, only ratingText is set, to bestStreak. Otherwise ratingText shows
        // streak and lifelineText shows bestStreak.
        if (AdViewFactory.getOrientation(statsActivity) == 1) {
            statsActivity.ratingText.setText(String.valueOf(statsActivity.stats.bestStreak));
        } else {
            statsActivity.ratingText.setText(String.valueOf(statsActivity.stats.streak));
            statsActivity.lifelineText.setText(String.valueOf(statsActivity.stats.bestStreak));
        }
        unit = statsActivity.getResources().getString(R.string.score_unit);
        // The 0.00 pattern always prints two decimals, so 13.5 becomes 13.50.
        statsActivity.averageText.setText(new DecimalFormat("0.00").format(statsActivity.stats.averagePercent) + " " + unit);
        int widthPixels = statsActivity.activity.getResources().getDisplayMetrics().widthPixels;
        RelativeLayout.LayoutParams mrp = (RelativeLayout.LayoutParams) statsActivity.meterImage.getLayoutParams();
        RelativeLayout.LayoutParams tfRp2 = (RelativeLayout.LayoutParams) statsActivity.typefaceText2.getLayoutParams();
        RelativeLayout.LayoutParams tfRp3 = (RelativeLayout.LayoutParams) statsActivity.typefaceText3.getLayoutParams();
        RelativeLayout.LayoutParams arrowLayoutRp = (RelativeLayout.LayoutParams) statsActivity.arrowLayout.getLayoutParams();
        // rank2 and nUsers are read back from the stored UserStats as totalGames and wins, and
        // they drive the meter below.
        int rank2 = statsActivity.stats.totalGames;
        nUsers = statsActivity.stats.wins;
        // A missing rank falls back to the last cached one.
        if (rank2 == 0) {
            rank2 = statsActivity.getSharedPreferences("KEY_CACHED_RANKING", 0).getInt("KEY_CACHED_RANKING", 0);
        } else {
            // A non-zero rank overwrites the cache. commit writes it synchronously before the
            // layout work continues.
            SharedPreferences.Editor editor = statsActivity.getSharedPreferences("KEY_CACHED_RANKING", 0).edit();
            editor.putInt("KEY_CACHED_RANKING", rank2);
            editor.commit();
        }
        // This is the width left inside two side margins and two rectangle paddings. The meter
        // takes 80% of it, and indent centres the meter. For example, 1000 px minus 200 px gives
        // 800, a 640 px meter and an indent of 80.
        int horizontalMargin = statsActivity.screenWidth - (int) (statsActivity.getResources().getDimension(R.dimen.qk_side_margin) * 2.0f) - (int) (statsActivity.getResources().getDimension(R.dimen.qk_rectangle_padding) * 2.0f);
        int meterWidth = (int) (horizontalMargin * 0.8f);
        int indent = (int) ((horizontalMargin - meterWidth) / 2.0f);
        // ratio is the share of users ranked below. Rank 25 of 100 gives 0.75, so a better rank
        // moves the arrow further right.
        double ratio = 1.0d - ((double) rank2 / nUsers);
        mrp.width = meterWidth;
        // The height keeps the drawable's aspect ratio at the chosen width.
        mrp.height = (int) (meterWidth * (1.0f / ViewUtils.getAspectRatio(statsActivity, R.drawable.stats_meter_ldpi)));
        mrp.setMargins(indent, 0, 0, 0);
        // Subtracting half the arrow's width centres the arrow on its point. With indent 80, arrow
        // width 40, ratio 0.75 and meter 640, the margin is 80 - 20 + 480 = 540.
        int arrowMargin = (int) (indent - arrowLayoutRp.width / 2.0f + Math.floor(ratio * meterWidth));
        // The two end labels sit half an indent in from the left and right edges.
        tfRp2.setMargins(indent / 2, 0, 0, 0);
        tfRp3.setMargins(0, 0, indent / 2, 0);
        arrowLayoutRp.setMargins(arrowMargin, 0, 0, 0);
        statsActivity.meterImage.setLayoutParams(mrp);
        statsActivity.typefaceText2.setLayoutParams(tfRp2);
        statsActivity.typefaceText3.setLayoutParams(tfRp3);
        String allCorrectVal = StatisticsActivity.formatWithSpaces(statsActivity.stats.wins);
        unit = StatisticsActivity.formatWithSpaces(rank2);
        statsActivity.typefaceText2.setText(allCorrectVal);
        // With rank 0 the rank text is blank and the arrow is hidden.
        String unitStr = rank2 == 0 ? "" : unit;
        statsActivity.typefaceText1.setText(unitStr);
        statsActivity.arrowLayout.setLayoutParams(arrowLayoutRp);
        statsActivity.arrowLayout.setVisibility(View.VISIBLE);
        if (rank2 == 0) {
            statsActivity.arrowLayout.setVisibility(View.GONE);
        }
        Resources res = statsActivity.getResources();
        // Slices are added in loss, draw, win order, each with its own colour resource.
        ArrayList<IndexedValue> indexedValues = new ArrayList<>();
        IndexedValue losses = new IndexedValue(statsActivity.stats.lifelineLosses, res.getColor(R.color.stats_loss_color));
        IndexedValue draws = new IndexedValue(statsActivity.stats.lifelineDraws, res.getColor(R.color.stats_draw_color));
        IndexedValue wins = new IndexedValue(statsActivity.stats.lifelineWins, res.getColor(R.color.stats_green_color));
        indexedValues.add(losses);
        indexedValues.add(draws);
        indexedValues.add(wins);
        FrameLayout chartLayout = (FrameLayout) statsActivity.headerView.findViewById(R.id.PieChart_layout);
        ExpandAnimator pieChart = new ExpandAnimator(statsActivity, indexedValues);
        pieChart.setVisibility(View.VISIBLE);
        FrameLayout.LayoutParams chartParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        chartParams.gravity = Gravity.CENTER;
        // A later reply replaces the chart rather than adding a second one.
        chartLayout.removeAllViews();
        chartLayout.addView(pieChart, chartParams);
        // The list is shown only after the header, footer and chart are filled.
        statsActivity.list.setVisibility(View.VISIBLE);
    }

    @Override
    public final Activity getActivity() {
        return this.statsAdapter;
    }
}
