/*
 * Screen that loads a user from GameDatabase, using the intent's user-id extra, and shows that
 * user's name and avatar in a list header. Below it, a per-opponent list is filled through
 * UserStatsAdapter. The list starts hidden, and the statistics are requested from the server with
 * an ItemHolder callback bound to this activity.
 */
package ads2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

public class UserStatsActivity extends BaseActivity {
	private GameDatabase loader;
	private Player user;
	public ListView listView;
	public UserStatsAdapter adapter;
	private TextView usernameView;
	private LinearLayout headerView;
	private LinearLayout footerView;
	private UserStatsActivity self;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.self = this;
		this.loader = new GameDatabase(this);
		long userId = getIntent().getExtras().getLong(GameDatabase.userIdKey);
		this.user = loader.userTable.getById(userId, loader.helper);
		// The layout must be set before the findViewById call below can find the list view.
		setContentView(se.brisatra.quizkampen.es.lite.R.layout.user_statistics);
		this.self = this;
		LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.headerView = ((LinearLayout)inflater.inflate(se.brisatra.quizkampen.es.lite.R.layout.user_statistics_header, null, false));
		this.footerView = ((LinearLayout)inflater.inflate(se.brisatra.quizkampen.es.lite.R.layout.user_statistics_footer, null, false));
		this.usernameView = ((TextView)this.headerView.findViewById(se.brisatra.quizkampen.es.lite.R.id.usernameText));
		this.usernameView.setText(user.name);
		AvatarLoader.setAvatar(this, (ImageView)this.headerView.findViewById(se.brisatra.quizkampen.es.lite.R.id.avatarImage), this.user, false);
		this.listView = ((ListView)findViewById(se.brisatra.quizkampen.es.lite.R.id.listView));
		// Hidden so that an empty list is not shown while the fetch runs.
		this.listView.setVisibility(View.GONE);
		// Header and footer are added before setAdapter, which older Android versions require for
		// header views.
		this.listView.addHeaderView(this.headerView);
		this.listView.addFooterView(this.footerView);
		this.adapter = new UserStatsAdapter(this);
		this.listView.setAdapter(this.adapter);
		HttpClientManager.getApi(this).fetchUserStats(this, new ItemHolder(this));
	}
}
