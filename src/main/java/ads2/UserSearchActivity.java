/*
 * Lets the signed-in user search for other players. onCreate loads the current user by the id
 * extra and sets up a SearchView that reports queries to this activity. It also builds a padded
 * ListView backed by a UserListAdapter over results. Each query goes to the HTTP API, and its
 * SearchResultsHandler refills results and toggles the no-hits text. Row taps go to
 * SearchResultClickListener2, which starts a game invite. The adapter's action listener,
 * SearchResultListener, sends friend invites. The package-private fields exist for these helper
 * classes to read.
 */
package ads2;

import android.os.Bundle;
import android.support.v7.widget.SearchView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import se.brisatra.quizkampen.es.lite.R;

public class UserSearchActivity extends BaseActivity implements SearchView.OnQueryTextListener {

    GameDatabase repository;
    Player currentUser;
    ListView resultsList;
    UserListAdapter resultsAdapter;
    ArrayList<UserItem> results;
    /**
     * Set to this activity in onCreate; the helpers use it as their Context for dialogs and
     * invites.
     */
    UserSearchActivity self;
    TextView noResultText;
    /**
     * Both listeners are built in field initializers, before onCreate, and only keep the activity;
     * the fields they read are filled in onCreate.
     */
    private SearchResultListener itemClickListener = new SearchResultListener(this);
    private SearchResultClickListener2 itemListener = new SearchResultClickListener2(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        repository = new GameDatabase(this);
        Bundle extras = getIntent().getExtras();
        long userId = extras.getLong(GameDatabase.userIdKey);
        // Requires extras on the intent; the id must match a stored Player, since helpers read
        // currentUser.id.
        currentUser = (Player) repository.userTable.findById(userId, repository.helper);
        self = this;

        setContentView(R.layout.search_user);

        //Initialize with a message on no search hits
        noResultText = (TextView) findViewById(R.id.noResultText);
        noResultText.setText(R.string.search_no_hits);

        //Initiate search field
        SearchView searchView = (SearchView) findViewById(R.id.searchView1);
        searchView.setIconifiedByDefault(false);
        searchView.setFocusable(true);
        // The field takes focus at once, so the user can type without tapping it.
        searchView.requestFocus();
        searchView.setOnQueryTextListener(this);

        results = new ArrayList<>();
        resultsList = (ListView) findViewById(R.id.basicList);

        // Add empty space at top
        FixedHeightView headerFiller =
                new FixedHeightView(this,(int) getResources().getDimension(R.dimen.qk_top_margin));
        resultsList.addHeaderView(headerFiller);

        // Add empty space at bottom
        FixedHeightView footerFiller =
                new FixedHeightView(this,(int) getResources().getDimension(R.dimen.qk_top_margin));
        resultsList.addFooterView(footerFiller);

        resultsAdapter = new UserListAdapter(this, results, itemListener);

        // A separate padding view serves as the adapter's own header, in addition to the list
        // header added above.
        FixedHeightView headerView = new FixedHeightView(this, (int) getResources().getDimension(R.dimen.qk_top_margin));
        resultsAdapter.headerView = headerView;
        resultsAdapter.actionListener = itemClickListener;

        resultsList.setAdapter(resultsAdapter);
    }

	@Override
	public final boolean ˊ(String query) {
        HttpClientManager.getApi(this).searchUsers(query, this, new SearchResultsHandler(this), repository);
        return true;
	}
}
