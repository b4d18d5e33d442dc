package ads2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.ArrayList;

import se.brisatra.quizkampen.es.lite.R;

/**
 * Chat screen for one conversation between the own player and one opponent, with a trash action in
 * the top bar.
 */
public class DiscussActivity extends BaseActivity {
	
	/* Database and incoming extras */
	GameDatabase rep;
	long gameId;
	long oppId;

	/* Used items */
	Player game;
	DiscussAdapter adapter;
	ListView list;
	EditText input;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_discuss);
		
		list = (ListView) findViewById(R.id.listView1);
        // The FixedHeightView is added as a list header to push the first message below the top margin;
        // it also counts as a list row.
        FixedHeightView header = new FixedHeightView(this, (int) (getResources().getDimension(R.dimen.qk_top_margin)));
        list.addHeaderView(header);
		
		/* Get stuff */
		rep = new GameDatabase(this);
		// Missing extras default to 0, and the own id is looked up as a Player, so a 0 id gives
		// whatever findById returns for it.
		long own = getIntent().getLongExtra(GameDatabase.userIdKey, 0);
		oppId = getIntent().getLongExtra("opponent_id", 0);
		gameId = getIntent().getLongExtra(GameActivity.GAME_ID_KEY, 0);
		game = (Player) rep.userTable.findById(own, rep.helper);
		
		/* Setup stuff */
		adapter = new DiscussAdapter(getApplicationContext(), game,screenWidth);
		// The width is passed through so the adapter can indent bubbles by a quarter of it.
		list.setAdapter(adapter);
		input = (EditText) findViewById(R.id.editText1);

		/* Add a listener to the EditText, to listen for pressing the "Return-key" on a full keyboard. */
		input.setOnKeyListener(new SendKeyListener(this));

		ImageButton button = (ImageButton) findViewById(R.id.chatSendButton);
		button.setContentDescription(getResources().getString(R.string.send_message));
		button.setOnClickListener(new SendClickListener(this));

		refreshMessages();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		/* Register for game table refresh broadcasts */
		if (refreshReceiver == null) refreshReceiver = new RefreshReceiver();
		IntentFilter filter = new IntentFilter("se.brisatra.quizkampen.REFRESH_GAMETABLE");
		registerReceiver(refreshReceiver, filter);
	}
	
	final void refreshMessages() {
		// Messages are appended, never replaced, so callers clear the adapter first to avoid
		// duplicates.
		ArrayList<TimedRound> messages = rep.messageTable.findConversation(game.id, oppId, rep.helper);
		
		if (messages != null) {
			for (TimedRound message : messages) {
				adapter.addMessage(message);
			}
		}
		
		list.clearFocus();
        // Posting the scroll defers it until the list has laid out the newly added rows.
        list.post(new ScrollToBottom(this));
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// The null check guards against a pause that happens without a prior register.
		if (refreshReceiver != null) unregisterReceiver(refreshReceiver);
	}
	
	/************************************************
	 * Set up the actionbar with delete-button
	 ************************************************/
	@Override
	public final void initTopBar() {
		ImageView delete = new ImageView(this);
		delete.setImageResource(R.drawable.actionbar_trash_selector);
		delete.setContentDescription(getResources().getString(R.string.chat_delete_messages));
		
		delete.setOnClickListener(new DeleteClickListener(this));
		
		ArrayList<ImageView> items = new ArrayList<ImageView>();
		items.add(delete);
		
		addTopBarIcons(items);
	}

	/************************************************
	 * Receives game table refresh broadcasts
	 ************************************************/
	private RefreshReceiver refreshReceiver;
	/**
	 * Listens for the game-table refresh action registered in onResume: the games are fetched, and
	 * with them the messages that came in, which MessagesReloader then shows.
	 */
	final class RefreshReceiver extends BroadcastReceiver {
		@Override
		public final void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("se.brisatra.quizkampen.REFRESH_GAMETABLE"))
				HttpClientManager.getApi(DiscussActivity.this).requestGames(rep, DiscussActivity.this, RefreshTrigger.PUSH_TIME_OUT, new MessagesReloader());
		}
	}

	/**
	 * Shows the conversation again once the fetched games and their messages are stored.
	 */
	final class MessagesReloader extends BaseResponseHandler {
		@Override
		public final void onLoaded(Player player, ArrayList<Match> games) {
			adapter.clear();
			refreshMessages();
		}

		@Override
		public final BaseActivity getActivity() {
			return DiscussActivity.this;
		}
	}
}
