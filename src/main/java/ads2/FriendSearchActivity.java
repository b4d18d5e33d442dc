/*
 * Shows the opponent-search screen for one player, whose id arrives as an intent extra. A fixed
 * list of search options sits above that player's friend list in one ListView. onCreate builds
 * both adapters and joins them in a CompositeListAdapter. onResume refills the shared items list
 * from the friends table, so returning to the screen shows current friends. The listeners read
 * this activity's package-private fields (friend, storage, items, friendAdapter, activityHelper),
 * so onCreate must set these before any tap arrives.
 */
package ads2;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.ArrayList;

import se.brisatra.quizkampen.es.lite.R;

public class FriendSearchActivity extends BaseActivity
{
	private FriendSelectListener selectListener;
	private FriendListListener listListener;
	private FriendEditModeListener editModeListener;
	
	GameDatabase storage;
	
	ArrayList<UserItem> items;
	UserListAdapter friendAdapter;
	BillingManager activityHelper;
	
	Player friend;
	
	/**
	 * The listeners only read this activity's fields when events fire, so creating them here,
	 * before storage and friend exist, works.
	 */
	public FriendSearchActivity()
	{
		this.selectListener = new FriendSelectListener(this);
		this.listListener = new FriendListListener(this);
		this.editModeListener = new FriendEditModeListener(this);
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState)
	{	
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.qk_list);
				
		this.storage = new GameDatabase(this);		
	    
		activityHelper = new BillingManager(this, storage, getLicenseKey(), null);
		
		Bundle arguments = getIntent().getExtras();
		// getExtras() returns null when no extras were sent, and the call on it would then throw.
		// getLong returns 0 when the key is missing.
		long friendId = arguments.getLong(GameDatabase.userIdKey);
		
		// Every listener and onResume dereference friend, so the id must match a stored user.
		this.friend = (Player) storage.usersTable.find(friendId, storage.database);
		
		ArrayList<ListItem> searchItems = new ArrayList<ListItem>();		
		
		searchItems.add(new ListItem(R.drawable.users_search_avatar, R.string.search_find_opponent, new FindOpponentListener(this)));
        
		// Platform value 2 hides the Facebook row here and the share row in onResume.
		if (DeviceUtil.getPlatform(this) != 2)
        {
		    // The Facebook row also needs API level 8 (Froyo) or later.
		    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
		        searchItems.add(new ListItem(R.drawable.users_facebook_avatar, R.string.search_fb_friends, new FacebookFriendsListener(this)));
        }
		
		searchItems.add(new ListItem(R.drawable.users_random_avatar, R.string.search_random_opponent, new RandomOpponentListener(this)));
		
		ListView listView = (ListView)findViewById(R.id.basicList);
		
		// Equal-height header and footer views pad the top and bottom of the list.
		FixedHeightView topMarginHeader = new FixedHeightView(this, (int)this.getResources().getDimension(R.dimen.qk_top_margin));
		
		listView.addHeaderView(topMarginHeader);
		
		FixedHeightView topMarginFooter = new FixedHeightView(this, (int)this.getResources().getDimension(R.dimen.qk_top_margin));
		
		listView.addFooterView(topMarginFooter);
		
		CompositeListAdapter compositeAdapter = new CompositeListAdapter();		
        ListAdapter mAdapter = new ItemAdapter(this, searchItems);
        
        // items stays the same list object for the activity's whole life. onResume clears and
        // refills it in place so the adapter keeps seeing it.
        this.items = new ArrayList<UserItem>();
        
        this.friendAdapter = new UserListAdapter(this, items, this.selectListener);
        friendAdapter.actionListener = this.listListener;
        
    	HeaderView headerView = new HeaderView(this, R.string.search_friend_list, (int)getResources().getDimension(R.dimen.qk_list_top_margin));
    	
    	headerView.setEditMode(editModeListener);
    	
    	friendAdapter.headerView = headerView;
    	
		// Each child adapter notifies the composite's observer, so notifyDataSetChanged on
		// friendAdapter reaches the ListView.
		compositeAdapter.adapters.add(mAdapter);
		mAdapter.registerDataSetObserver(compositeAdapter.observer);
    	compositeAdapter.adapters.add(friendAdapter);
    	friendAdapter.registerDataSetObserver(compositeAdapter.observer);
 	    
        listView.setAdapter(compositeAdapter);                
	}
	
	@Override
	public void onResume()
	{
	   super.onResume();
	   
	   // Clearing first prevents duplicate rows, because onResume runs again each time the
	   // activity returns to the foreground.
	   items.clear();
	   
	   if(DeviceUtil.getPlatform(this) != 2)
	       items.add(new UserItem(UserItem.ItemType.SHARE_BUTTON));
	   
	   // A null result leaves only the share row, or an empty list where that row is hidden.
	   ArrayList<Player> friends = FriendsTable.getFriends(friend.id, storage.database); 

	    if (friends != null) {			
			for(Player player : friends)
				items.add(new UserItem(player, UserItem.ItemType.FRIEND));
	    }
	    
        this.friendAdapter.notifyDataSetChanged();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
	    // The billing helper gets the first chance to consume the result. The base class handles
	    // it only when the helper is missing, not ready, or returns false.
	    if(!(activityHelper != null && activityHelper.ready && activityHelper.billingHelper != null
	            && activityHelper.billingHelper.handleActivityResult(requestCode, resultCode, data)))
	        super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Releases billing state and closes the database that the listeners' storage reads use, so
		// nothing may touch storage after this.
		if (activityHelper.billingHelper != null)
			activityHelper.billingHelper.dispose();
		activityHelper.billingHelper = null;
		activityHelper.ready = false;
		activityHelper.callback = null;
		storage.database.close();
	}
}
