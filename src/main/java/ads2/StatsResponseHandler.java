/*
 * Turns the "game_stats" array of a server response into UserStatsRow entries, sorts them with
 * DescendingScoreComparator and hands them to the UserStatsAdapter of the stored ItemHolder,
 * making its list visible. Each row carries a Player with id 0 built from name and avatar code,
 * the won, lost and tied counts as strings, and their sum.
 */
package ads2;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

final class StatsResponseHandler extends PopupResponseHandler {
    private QuizRequestSender requestSender;
    private UserStatsActivity host;
    private ItemHolder view;

    StatsResponseHandler(QuizRequestSender quizRequestSender, ItemHolder itemHolder, UserStatsActivity userStatsActivity) {
        this.requestSender = quizRequestSender;
        this.view = itemHolder;
        this.host = userStatsActivity;
    }

    @Override
    public final void handleResponse(JSONObject jSONObject) {
        JSONArray optJSONArray = jSONObject.optJSONArray("game_stats");
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < optJSONArray.length(); i++) {
            JSONObject optJSONObject = optJSONArray.optJSONObject(i);
            // isNull is checked first, so a JSON null becomes a Java null rather than text.
            String string = optJSONObject.isNull("avatar_code") ? null : optJSONObject.optString("avatar_code", null);
            String string2 = optJSONObject.isNull("name") ? null : optJSONObject.optString("name", null);
            Player player = new Player(0L, string2, string);
            // Missing counts read as 0. The counts are kept as strings and parsed back for the
            // total: won 5, lost 3 and tied 2 give "5", "3", "2" and a total of 10. A count beyond
            // the int range makes Integer.valueOf throw.
            String won = "" + optJSONObject.optLong("n_games_won");
            String lost = "" + optJSONObject.optLong("n_games_lost");
            String tied = "" + optJSONObject.optLong("n_games_tied");
            int intValue = Integer.valueOf(won).intValue() + Integer.valueOf(lost).intValue() + Integer.valueOf(tied).intValue();
            arrayList.add(new UserStatsRow(intValue, won, lost, tied, player));
        }
        Collections.sort(arrayList, new DescendingScoreComparator());
        ItemHolder itemHolder = this.view;
        itemHolder.item.listView.setVisibility(View.VISIBLE);
        UserStatsAdapter userStatsAdapter = itemHolder.item.adapter;
        // The adapter's rows are replaced wholesale, and notifyDataSetChanged then redraws the
        // list.
        userStatsAdapter.rows = arrayList;
        userStatsAdapter.notifyDataSetChanged();
    }

    @Override
    public final Activity getActivity() {
        return this.host;
    }
}
