/*
 * Shows a statistics menu for one player, whose id comes from the starting intent and is looked up
 * in the local database. It builds two sections: up to three top-list entries, each kept or
 * dropped by a config flag, a country check or the build flavor, and one personal entry showing
 * the player's avatar. Each section has its own header, and both are joined in a composite adapter
 * placed between spacer header and footer views. openStatistics plays a sound and opens the
 * player's statistics screen, and the database helper opened in onCreate is closed in onDestroy.
 */
package ads2;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.ArrayList;

import se.brisatra.quizkampen.es.lite.R;

public class StatsListActivity2 extends BaseActivity implements GameDialogCallback {

    private GameDatabase dbHelper;
    Player user;
    /**
     * Set to this in onCreate; openStatistics reads it as its context, so it must not run before
     * onCreate.
     */
    StatsListActivity2 activity;

    // Plays the sound only when the ringer is in normal mode, then opens the user's statistics
    static void openStatistics(StatsListActivity2 owner) {
        SoundPlayer player = SoundPlayer.getInstance(owner.activity);
        Context context = owner.activity;
        if (((AudioManager) context.getSystemService("audio")).getRingerMode() == 2) {
            player.play(context, 2);
        }
        Intent intent = new Intent(owner.activity, StatisticsActivity.class);
        // Passes the same id key this screen was started with, so the statistics screen looks up
        // the same player.
        intent.putExtra(GameDatabase.userIdKey, owner.user.id);
        owner.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qk_list);
        activity = this;

        dbHelper = new GameDatabase(this);

        Bundle extras = getIntent().getExtras();
        // The starting intent must carry extras; if the id key is absent, getLong returns 0.
        long id = extras.getLong(GameDatabase.userIdKey);

        user = dbHelper.userTable.get(id, dbHelper.helper);

        // Settings are always read from config row 1; the lifeline-mode flag there decides whether the
        // tactic entry is listed.
        Settings2 conf = dbHelper.configTable.get(1, dbHelper.helper);

        ArrayList<ListItem> topListEntries = new ArrayList<ListItem>();

        if (conf.isUsingLifelineMode) {
            topListEntries.add(new ListItem(R.drawable.stats_avatar_powerup_rating, R.string.stats_tactic, R.string.stats_tactic_sub, new TacticStatsClickListener(this)));
        }

        // With these three checks, the top-list section holds zero to three entries and is empty
        // when all of them fail.
        if (!Settings2.hasCountryTopList(this)) {
            topListEntries.add(new ListItem(R.drawable.stats_avatar_total_rating, R.string.stats_rating, R.string.stats_toplist_country, new RatingStatsClickListener(this)));
        }

        if (DeviceUtil.getFlavor(this) == 0) {
            topListEntries.add(new ListItem(R.drawable.stats_avatar_writers, R.string.stats_q_writers, R.string.stats_n_approved_qs, new WritersStatsClickListener(this)));
        }

        ArrayList<ListItem> personalEntries = new ArrayList<ListItem>();

        // Exactly one personal entry, built from the player's avatar drawable and the
        // premium-stats listener.
        personalEntries.add(new ListItem(AvatarLoader.getAvatarDrawable(this, user), new PremiumStatsClickListener(this)));

        ItemAdapter topListAdapter = new ItemAdapter(this, topListEntries);
        topListAdapter.headerView = new HeaderView(this, R.string.stats_toplists, 0);

        ItemAdapter personalAdapter = new ItemAdapter(this, personalEntries);
        // The personal header gets a top margin from qk_list_top_margin, while the first header
        // gets 0, which spaces the two sections apart.
        personalAdapter.headerView = new HeaderView(this, R.string.game_your_stats, (int) getResources().getDimension(R.dimen.qk_list_top_margin));

        CompositeListAdapter totalAdapter = new CompositeListAdapter();
        ListAdapter firstAdapter = topListAdapter;
        totalAdapter.adapters.add(firstAdapter);
        // Each section registers the composite's observer, so a data change in either section
        // reaches the combined list; the order of adding puts the top lists first.
        firstAdapter.registerDataSetObserver(totalAdapter.observer);
        ListAdapter secondAdapter = personalAdapter;
        totalAdapter.adapters.add(secondAdapter);
        secondAdapter.registerDataSetObserver(totalAdapter.observer);

        ListView listView = (ListView) findViewById(R.id.basicList);
        FixedHeightView margin = new FixedHeightView(this, (int) getResources().getDimension(R.dimen.qk_top_margin));

        // Header and footer views are added before setAdapter, which ListView required before
        // Android 4.4.
        listView.addHeaderView(margin);

        FixedHeightView fillerMargin = new FixedHeightView(this, (int) getResources().getDimension(R.dimen.qk_top_margin));
        listView.addFooterView(fillerMargin);

        listView.setAdapter(totalAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dbHelper.helper.close();
    }

    /**
     * Neither dialog hook does anything on this screen.
     */
    @Override
    public final void onPremiumOpened() {

    }

    @Override
    public final void onDismissed() {

    }


}
