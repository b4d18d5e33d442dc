/*
 * Shows a player's statistics screen: loads the player from the local GameDatabase by the id in
 * the launching intent, builds header and footer views, and hides the list, header and footer.
 * Statistics are requested through the shared API client, whose replies go to a StatisticsHolder
 * bound to this activity. The list merges a CategoryAdapter2 that starts empty with an ItemAdapter
 * holding one player entry that opens UserStatsActivity, under a CompositeListAdapter whose
 * observer is registered on both.
 */
package ads2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import se.brisatra.quizkampen.es.lite.R;
import se.brisatra.quizkampen.views.CustomFontTextView;

public class StatisticsActivity extends BaseActivity {
    /**
     * Set to this instance in onCreate; HistoryClickListener reads it as its Context.
     */
    public StatisticsActivity activity;
    public CategoryAdapter2 categoryAdapter;
    public LinearLayout footerView;
    public LinearLayout headerView;
    public RelativeLayout arrowLayout;
    public ImageView meterImage;
    public ListView list;
    public UserStats stats;
    public TextView allCorrectText, averageText, drawsText, gamesPlayedText, lifelineText,
            lossesText, ratingText, winsText;
    public CustomFontTextView typefaceText1, typefaceText2, typefaceText3;
    Player player;
    private TextView usernameText;
    private GameDatabase dataAccess;
    private ArrayList<String> pendingNames = new ArrayList<>();

    /** Groups the digits of the number in threes, separated by spaces. */
    public static String formatWithSpaces(int i) {
        String num = String.valueOf(i), finalString = "";
        // Numbers of up to three characters are returned unchanged.
        if (num.length() > 3) {
            // Walks from the right in chunks of three: length marks the end of the next chunk, i2
            // drops to 0 once the leftmost and possibly shorter chunk is reached, and first
            // suppresses the separator after the rightmost chunk.
            int first = 1, i2 = 1, length = num.length();
            while (i2 != 0) {
                int indexOf = length - 3;
                if (indexOf <= 0) {
                    indexOf = 0;
                    i2 = 0;
                }
                String separator = " ";
                if (first != 0) {
                    separator = "";
                    first = 0;
                }
                // Each chunk is prepended, so 1234567 builds "567", then "234 567", then "1 234
                // 567".
                finalString = String.format("%s%s%s", num.substring(indexOf, length),
                        separator, finalString);
                length = indexOf;
            }
        } else {
            finalString = num;
        }
        return finalString;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        activity = this;
        dataAccess = new GameDatabase(this);
        // The extras must be present; a missing user id key yields 0.
        long userId = getIntent().getExtras().getLong(GameDatabase.userIdKey);
        player = (Player) dataAccess.userTable.findById(userId, dataAccess.helper);

        setContentView(R.layout.qk_list);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        headerView = (LinearLayout) inflater.inflate(R.layout.statistics_header, null, false);
        footerView = (LinearLayout) inflater.inflate(R.layout.statistics_footer, null, false);

        usernameText = headerView.findViewById(R.id.usernameText);
        // A player row must exist for this id, since its name is read straight away.
        usernameText.setText(player.name);

        gamesPlayedText = headerView.findViewById(R.id.numberOfPlayedGamesValueText);
        ratingText = headerView.findViewById(R.id.ratingValueText);
        winsText = headerView.findViewById(R.id.winsValueText);
        drawsText = headerView.findViewById(R.id.drawsValueText);
        lossesText = headerView.findViewById(R.id.lossesValueText);
        allCorrectText = headerView.findViewById(R.id.allCorrectValueText);
        lifelineText = headerView.findViewById(R.id.lifelineRatingCorrectTextValue);
        averageText = headerView.findViewById(R.id.averageValueText);

        meterImage = footerView.findViewById(R.id.statsMeterImageView);
        arrowLayout = footerView.findViewById(R.id.stats_arrow);
        typefaceText1 = footerView.findViewById(R.id.typefacedTextView1);
        typefaceText2 = footerView.findViewById(R.id.typefacedTextView2);
        typefaceText3 = footerView.findViewById(R.id.typefacedTextView3);

        activity = this;

        AvatarLoader.setAvatar(this,
                headerView.findViewById(R.id.avatarImage), player, false);

        list = findViewById(R.id.basicList);
        // The header is added before setAdapter, which older ListView versions require.
        list.addHeaderView(headerView);
        headerView.setVisibility(View.GONE);
        footerView.setVisibility(View.GONE);
        // All three are hidden here, and nothing in this method makes them visible again.
        list.setVisibility(View.GONE);

        QuizRequestSender apiClient = HttpClientManager.getApi(activity);
        // Results arrive through StatisticsHolder, which holds this activity.
        apiClient.setListener(activity, new StatisticsHolder(this));

        boolean lifelineRatingEnabled =
                ((Settings2) dataAccess.configTable.findById(1L, dataAccess.helper)).isUsingLifelineMode;

        // Reads the settings row with id 1; the lifeline rating row is hidden when that mode is
        // off or the device type is 1.
        if (!lifelineRatingEnabled || DeviceUtil.getDeviceType(this) == 1) {
            headerView.findViewById(R.id.lifelineRating).setVisibility(View.GONE);
        }

        // Starts with an empty category list; the adapter reads its categories field on every
        // call.
        categoryAdapter =
                new CategoryAdapter2(this, new ArrayList<>(), player, dataAccess);

        ArrayList<ListItem> items = new ArrayList<>();
        items.add(new ListItem(
                AvatarLoader.getAvatarDrawable(this, player),
                new HistoryClickListener(this)));
        ItemAdapter playerListAdapter = new ItemAdapter(this, items);
        // The footer is handed to the ItemAdapter rather than added to the list with
        // addFooterView.
        playerListAdapter.footerView = footerView;

        CompositeListAdapter adapter = new CompositeListAdapter();
        // Adapters are added in order, so category rows come before the player entry.
        adapter.adapters.add(categoryAdapter);
        categoryAdapter.registerDataSetObserver(adapter.observer);
        adapter.adapters.add(playerListAdapter);
        playerListAdapter.registerDataSetObserver(adapter.observer);
        list.setAdapter(adapter);

        // Only this spacer is added as a list footer, leaving a gap the height of the top margin
        // at the end.
        list.addFooterView(new FixedHeightView(this,
                (int) getResources().getDimension(R.dimen.qk_top_margin)));
    }

}
