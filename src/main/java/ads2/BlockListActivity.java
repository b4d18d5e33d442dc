/*
 * Lists the players the current user has blocked, with a block button as the first row. onCreate
 * loads the player and wires one shared item list into the adapter. onResume refills that list
 * from the blocked-users table each time the screen shows, and the listeners read and change the
 * same list and adapter.
 */
package ads2;

import android.os.Bundle;
import android.widget.ListView;

import java.util.ArrayList;

import se.brisatra.quizkampen.es.lite.R;

public class BlockListActivity extends BaseActivity {
	
	/* Model */
	GameDatabase repository;
	Player user;
	ArrayList<UserItem> blockedItems;
	
	/* View */
	UserListAdapter adapter;
	
	/* Listeners */
	private BlockButtonListener buttonListener = new BlockButtonListener(this);
	private BlockedItemListener itemListener = new BlockedItemListener(this);
	private EditModeListener editModeListener = new EditModeListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.repository = new GameDatabase(this);
		Bundle extras = getIntent().getExtras();
		long userId = extras.getLong(GameDatabase.userIdKey);
		this.user = (Player) repository.userTable.getByID(userId, repository.helper);
		this.setContentView(R.layout.qk_list);
		ListView listView = (ListView) findViewById(R.id.basicList);
		// Spacers as tall as the top margin pad the list above and below.
		listView.addHeaderView(new FixedHeightView(this, (int) getResources().getDimension(R.dimen.qk_top_margin)));
		listView.addFooterView(new FixedHeightView(this, (int) getResources().getDimension(R.dimen.qk_top_margin)));
		this.blockedItems = new ArrayList<UserItem>();
		adapter = new UserListAdapter(this, this.blockedItems, buttonListener);
		adapter.actionListener = itemListener;
		HeaderView headerView = new HeaderView(this, R.string.search_block_list, 0);
		headerView.setEditMode(editModeListener);
		adapter.headerView = headerView;
		listView.setAdapter(adapter);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		this.blockedItems.clear();
		// The button row is always first, so the list is never empty; a null table result leaves
		// only the button.
		this.blockedItems.add(new UserItem(UserItem.ItemType.BLOCK_BUTTON));
		ArrayList<Player> blocked = BlockedUsersTable.getBlockedUsers(user.id, repository.helper);
		if (blocked != null) {
			for (Player user : blocked) {
				this.blockedItems.add(new UserItem(user, UserItem.ItemType.BLOCKED));
			}
		}
		this.adapter.notifyDataSetChanged();
	}

}
