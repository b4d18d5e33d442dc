/*
 * Builds and drives the games list screen. onCreate reads the user from the local GameDatabase and
 * puts a ListView inside a SwipeRefreshLayout. onResume registers one receiver for both refresh
 * broadcasts, shows the stored games at once, and asks the server again only when lastUpdateTime
 * is more than thirty seconds old. Every redraw goes through showGames, which splits the matches
 * into sections and sets one CompositeListAdapter on the list. The static helpers take the
 * activity as a parameter, so listeners and callbacks can reach its private members.
 * updateGameList is the only place that sets the time the resume check compares against.
 */
package ads2;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gcm.GCMRegistrar;

import java.util.ArrayList;
import java.util.Collections;

import se.brisatra.quizkampen.es.lite.R;
import se.brisatra.quizkampen.views.CustomFontTextView;

/**
 * The games list: the user's games in sections (your turn, their turn, finished) under a play
 * button row, kept in step with the server by pull-to-refresh and the refresh broadcasts, and the
 * hub that opens the other screens from its corner menu. Started with GameDatabase.userIdKey.
 */
public class AppContext extends BaseActivity {

	/** A list older than this is fetched again when the screen comes back. */
	private static final long REFRESH_INTERVAL_MS = 30000L;

	/** The menu's screens, named rather than linked so the list builds on its own. */
	private static final String NEW_GAME_SCREEN = "ads2.FriendSearchActivity";
	private static final String SETTINGS_SCREEN = "ads2.UserSettingsActivity";

	/** The signed-in user. */
	Player currentGame;
	/**
	 * The content view of the screen; it holds listView, and its pull gesture goes to
	 * RefreshListener.
	 */
	SwipeRefreshLayout refreshLayout;
	/**
	 * The list last passed to showGames, which refreshUi draws again. It starts empty, so a redraw
	 * before any load shows only the play button and empty sections.
	 */
	ArrayList<Match> matches = new ArrayList<Match>();
	/**
	 * Created in onCreate before currentGame is read; reloadLocalGames and the login call in
	 * showOwnerDialog also use it.
	 */
	GameDatabase database;

	private ListView listView;
	private FrameLayout playButtonView;
	private RefreshReceiver receiver;
	/**
	 * Created with the activity on the main thread, so the reloads RefreshReceiver posts to it run
	 * there.
	 */
	private final Handler handler = new Handler();
	/**
	 * Starts at 0, so the first onResume always finds the list older than REFRESH_INTERVAL_MS and
	 * asks the server.
	 */
	private long lastUpdateTime;

	/**
	 * The user id and TV token handed to the mobile app.
	 */
	static final class LoginInfo {
		long userId;
		String token;
	}

	/**
	 * Both accessors return the activity itself, one typed as a Context and one as AppContext.
	 */
	public static Context getContext(AppContext parent) {
		return parent;
	}

	public static AppContext getHostActivity(AppContext parent) {
		return parent;
	}

	public static Player getProfile(AppContext parent) {
		return parent.currentGame;
	}

	/**
	 * The token is tt2 and can be null until the user is fetched again; showOwnerDialog starts
	 * that fetch.
	 */
	public static LoginInfo getLoginInfo(AppContext parent) {
		LoginInfo info = new LoginInfo();
		info.userId = parent.currentGame.id;
		info.token = parent.currentGame.tt2;
		return info;
	}

	/**
	 * Asks the server for the games after a broadcast or when the list has grown old.
	 */
	static void reloadGames(AppContext parent) {
		parent.requestGames(RefreshTrigger.PUSH_TIME_OUT);
	}

	/**
	 * Asks the server for the games after a pull or a tap on the refresh icon.
	 */
	static void refreshGames(AppContext parent) {
		parent.requestGames(RefreshTrigger.MANUAL);
	}

	/**
	 * Opens the settings screen.
	 */
	static void refreshSettings(AppContext parent) {
		parent.openScreen(SETTINGS_SCREEN);
	}

	/**
	 * Fills the list: the play button row first, then your turn, their turn (games waiting for an
	 * answer share one row) and finished games, each sorted and under its own header.
	 */
	static void showGames(AppContext parent, ArrayList<Match> games) {
		// The same list object is kept, not a copy, so refreshUi later redraws exactly what was
		// shown.
		parent.matches = games;

		ArrayList<GameListItem> myTurn = new ArrayList<GameListItem>();
		ArrayList<GameListItem> theirTurn = new ArrayList<GameListItem>();
		ArrayList<GameListItem> finished = new ArrayList<GameListItem>();
		ArrayList<Player> waiting = new ArrayList<Player>();
		for (Match match : games) {
			GameListItem item = new GameListItem(match);
			// An invite waits for this user's answer, as a game on their turn does; declined games
			// get no type and no row.
			if (match.status == InviteState.INVITE)
				item.type = ListItemType.MY_TURN;
			if (item.type == null)
				continue;
			switch (item.type) {
				case MY_TURN:
					myTurn.add(item);
					break;
				case OPPONENT_TURN:
					theirTurn.add(item);
					break;
				case FINISHED:
					finished.add(item);
					break;
				// Games waiting for acceptance get no row of their own; only their settings are
				// collected for one shared row.
				case WAITING_ACCEPT:
					waiting.add(match.settings);
					break;
				default:
					break;
			}
		}
		// One summary row holds the count and every waiting setting. With three waiting games it
		// is built as GameListItem(3, waiting) and goes into theirTurn before sorting, so the
		// comparator places it among the opponent-turn rows.
		if (!waiting.isEmpty())
			theirTurn.add(new GameListItem(waiting.size(), waiting));

		// One comparator sorts each section on its own; rows never move between sections.
		GameItemComparator comparator = new GameItemComparator();
		Collections.sort(myTurn, comparator);
		Collections.sort(theirTurn, comparator);
		Collections.sort(finished, comparator);

		// The play section has a single placeholder item. Its adapter gets the playButtonView
		// built once in onCreate, so every redraw uses the same button view.
		ArrayList<GameListItem> playItems = new ArrayList<GameListItem>();
		playItems.add(new GameListItem());
		GameTableAdapter playAdapter = new GameTableAdapter(parent, playItems, parent.currentGame);
		playAdapter.playButtonView = parent.playButtonView;

		// The margin in pixels, cut to an int by the cast, is the spacing for all three headers.
		int spacing = (int) parent.getResources().getDimension(R.dimen.qk_side_margin);
		HeaderView finishedHeader = new HeaderView((BaseActivity) parent, R.string.games_finished, spacing);
		// Only the finished section gets a clear button.
		finishedHeader.setClearButton(new ClearFinishedClickListener(parent));

		// Adapters show in the order they are added: play button, your turn, their turn, finished.
		CompositeListAdapter adapter = new CompositeListAdapter();
		adapter.adapters.add(playAdapter);
		adapter.adapters.add(parent.createSection(myTurn, new HeaderView(parent, R.string.game_your_turn, spacing)));
		adapter.adapters.add(parent.createSection(theirTurn, new HeaderView((BaseActivity) parent, R.string.games_their_turn, spacing)));
		adapter.adapters.add(parent.createSection(finished, finishedHeader));
		// Each call sets a new adapter, which replaces every row in the list.
		parent.listView.setAdapter(adapter);
	}

	/**
	 * Offers to hand this account to the mobile app. A user without a TV token is fetched again
	 * first, so the token is there when the offer is taken.
	 */
	static void showOwnerDialog(AppContext parent) {
		// The login is started only when tt2 is null, and it runs while the dialog is already up;
		// GameUpdateListener gets its result.
		if (parent.currentGame.tt2 == null)
			HttpClientManager.getApi(parent).login(parent, parent.database, new GameUpdateListener(parent));
		new AlertDialog.Builder(parent)
				.setTitle(R.string.itv_allow_tv_login_title)
				.setMessage(R.string.itv_login_mobile_mess)
				.setPositiveButton(R.string.general_yes, new DialogConfirmListener(parent))
				.setNegativeButton(R.string.general_no, new NoOpDialogClickListener(parent))
				.show();
	}

	/**
	 * Offers the pages to follow the game on.
	 */
	static void showSecondaryDialog(AppContext parent) {
		// The dialog is created before its rows, so addMenuRow can tie each row to it and close it
		// on tap.
		AlertDialog dialog = new AlertDialog.Builder(parent)
				.setTitle(R.string.menu_follow)
				.setNegativeButton(R.string.general_cancel, new NoOpDialogClickListener(parent))
				.create();
		LinearLayout rows = new LinearLayout(parent);
		rows.setOrientation(LinearLayout.VERTICAL);
		parent.addMenuRow(rows, dialog, R.string.menu_facebook, new FacebookShareClickListener(parent));
		parent.addMenuRow(rows, dialog, R.string.menu_twitter, new TwitterShareClickListener(parent));
		dialog.setView(rows);
		dialog.show();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		database = new GameDatabase(this);
		// Precondition: the starting intent carries the user id under GameDatabase.userIdKey.
		long userId = getIntent().getExtras().getLong(GameDatabase.userIdKey);
		currentGame = database.userTable.get(userId, database.helper);

		refreshLayout = new SwipeRefreshLayout(this);
		refreshLayout.setOnRefreshListener(new RefreshListener(this));
		// The list is inflated with attachToRoot false and then added by hand, so it takes its
		// layout params from refreshLayout and is attached only once.
		listView = (ListView) getLayoutInflater().inflate(R.layout.qk_list, refreshLayout, false);
		refreshLayout.addView(listView);
		setContentView(refreshLayout);

		// Built once per activity; showGames hands this same view to every play adapter.
		playButtonView = createPlayButton();
		// Pushes reach the user once the device is registered; GCMIntentService gets the id.
		if (!Settings2.canPush(this))
			GCMRegistrar.register(this, HttpClientManager.getInstance(this).baseUrl);
	}

	@Override
	public void onResume() {
		super.onResume();
		// One receiver serves the whole life of the activity. It is registered here and
		// unregistered in onPause, so it listens only while the screen is in front.
		if (receiver == null)
			receiver = new RefreshReceiver();
		IntentFilter filter = new IntentFilter("se.brisatra.quizkampen.REFRESH_GAMETABLE");
		filter.addAction("se.brisatra.quizkampen.REFRESH_GAMES");
		registerReceiver(receiver, filter);

		// A game just started is opened from here (Settings2.openGame).
		long gameToOpen = Settings2.takeGameToOpen(this);
		// A return of 0 means no game is waiting. Any other id opens GameActivity with both the
		// game id and the user id.
		if (gameToOpen != 0)
			startActivity(new Intent(this, GameActivity.class).putExtra(GameDatabase.gameIdKey, gameToOpen)
					.putExtra(GameDatabase.userIdKey, currentGame.id));

		// Games played on other screens show at once; the server is asked when the list is old.
		reloadLocalGames();
		// Stored games were drawn just above. The server is asked only when the last list is old:
		// if it came 10 s ago, 10000 is not over 30000 and no request is sent; at the first resume
		// the gap is measured from 0 and a request always goes out.
		if (System.currentTimeMillis() - lastUpdateTime > REFRESH_INTERVAL_MS)
			reloadGames(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		// This pairs with the registration in onResume; unregistering a receiver that is not
		// registered throws, so the two must stay in step.
		unregisterReceiver(receiver);
	}

	@Override
	public final void initTopBar() {
		ImageView refreshButton = new ImageView(this);
		refreshButton.setImageResource(R.drawable.actionbar_refresh_selector);
		refreshButton.setContentDescription(getString(R.string.refresh_desc));
		refreshButton.setOnClickListener(new RefreshClickListener(this));

		CornerImageButton menuButton = new CornerImageButton(this, this);
		menuButton.setContentDescription(getString(R.string.menu_desc));

		ArrayList<ImageView> icons = new ArrayList<ImageView>();
		icons.add(refreshButton);
		icons.add(menuButton);
		// The icons are passed in list order: refresh first, then the menu button.
		addTopBarIcons(icons);
	}

	/**
	 * Redraws the rows after the user changed.
	 */
	final void refreshUi() {
		// Draws from matches again, with no database or server call.
		showGames(this, matches);
	}

	/**
	 * Notes that the server's list has arrived, so a resume soon after asks for none.
	 */
	final void updateGameList() {
		lastUpdateTime = System.currentTimeMillis();
	}

	/**
	 * Shows the games stored for the user, without cleared ones.
	 */
	final void reloadLocalGames() {
		// A null from getGamesFor counts as no games, so showGames always receives a list.
		ArrayList<Match> games = database.getGamesFor(currentGame);
		showGames(this, games != null ? games : new ArrayList<Match>());
	}

	/**
	 * The hub: a menu of the screens reached from the games list.
	 */
	public final void showCornerMenu() {
		// Every row closes this dialog before it runs its action (MenuRowClickListener).
		AlertDialog dialog = new AlertDialog.Builder(this).create();
		LinearLayout rows = new LinearLayout(this);
		rows.setOrientation(LinearLayout.VERTICAL);
		addMenuRow(rows, dialog, R.string.games_new_game, new ScreenClickListener(this, NEW_GAME_SCREEN));
		addMenuRow(rows, dialog, R.string.menu_statistics, new ScreenClickListener(this, "ads2.StatsListActivity2"));
		addMenuRow(rows, dialog, R.string.share_invite_friends, new ScreenClickListener(this, "ads2.ShareActivity"));
		// The settings row uses its own listener instead of ScreenClickListener.
		addMenuRow(rows, dialog, R.string.menu_settings, new VibrateOnSilentClickListener(this));
		addMenuRow(rows, dialog, R.string.menu_avatar, new ScreenClickListener(this, "ads2.AvatarCreationActivity"));
		addMenuRow(rows, dialog, R.string.menu_colors, new ScreenClickListener(this, "ads2.ColorPaletteActivity"));
		// Screens are named by their full class names and found only when opened, so a misspelled
		// name fails at the tap, not when the menu is built.
		addMenuRow(rows, dialog, R.string.menu_write_question, new ScreenClickListener(this, "se.brisatra.quizkampen.act.settings.WriteQuestionActivity"));
		addMenuRow(rows, dialog, R.string.menu_help, new ScreenClickListener(this, "ads2.HelpWebViewActivity"));
		addMenuRow(rows, dialog, R.string.menu_credits, new ScreenClickListener(this, "ads2.CreditsWebViewActivity"));
		addMenuRow(rows, dialog, R.string.menu_eula, new ScreenClickListener(this, "ads2.EulaWebViewActivity"));
		addMenuRow(rows, dialog, R.string.menu_follow, new SecondaryClickListener(this));
		addMenuRow(rows, dialog, R.string.itv_allow_tv_login_title, new OwnerClickListener(this));
		// The ScrollView lets the long menu scroll when it is taller than the screen.
		ScrollView scrollView = new ScrollView(this);
		scrollView.addView(rows);
		dialog.setView(scrollView);
		dialog.show();
	}

	private void requestGames(RefreshTrigger trigger) {
		// The trigger is passed along with the request; the result comes back through
		// GameListLoader.
		HttpClientManager.getApi(this).requestGames(database, this, trigger, new GameListLoader(this));
	}

	private void openScreen(String screen) {
		// setClassName with a Context resolves the name inside this app's package. Each screen
		// gets the user id under userIdKey, just as this activity expects its own.
		Intent intent = new Intent();
		intent.setClassName(this, screen);
		intent.putExtra(GameDatabase.userIdKey, currentGame.id);
		startActivity(intent);
	}

	private GameTableAdapter createSection(ArrayList<GameListItem> items, HeaderView header) {
		// Each section has its own adapter for the same user, with its header attached.
		GameTableAdapter section = new GameTableAdapter(this, items, currentGame);
		section.headerView = header;
		return section;
	}

	/**
	 * The play button row: one view the adapter shows as is, tagged so it keeps its own selector.
	 */
	private FrameLayout createPlayButton() {
		FrameLayout button = new FrameLayout(this);
		// The tag value 1 under TAG_PLAY_BUTTON marks this view.
		button.setTag(R.id.TAG_PLAY_BUTTON, 1);
		TextView label = new TextView(this);
		label.setText(R.string.games_new_game);
		// The font is loaded from the path "fonts/" followed by the bold font name resource.
		label.setTypeface(CustomFontTextView.loadTypeface("fonts/" + getString(R.string.font_name_bold), this));
		label.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.qk_large_text_size));
		ViewUtils.applyGameCellStyle(label, 1.0f);
		button.addView(label, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		// Opens the same screen as the menu's new-game row.
		button.setOnClickListener(new ScreenClickListener(this, NEW_GAME_SCREEN));
		return button;
	}

	private void addMenuRow(LinearLayout rows, AlertDialog dialog, int titleId, View.OnClickListener listener) {
		TextView row = new TextView(this);
		row.setText(titleId);
		row.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.qk_medium_text_size));
		int padding = (int) getResources().getDimension(R.dimen.qk_side_margin);
		// The sides get twice the margin: with a 16 px margin the padding is 32, 16, 32, 16.
		row.setPadding(2 * padding, padding, 2 * padding, padding);
		row.setOnClickListener(new MenuRowClickListener(dialog, listener));
		rows.addView(row);
	}

	/**
	 * Refreshes the list when a push says the games changed (REFRESH_GAMES names one game,
	 * REFRESH_GAMETABLE the whole table); the reload runs after the broadcast returns.
	 */
	final class RefreshReceiver extends BroadcastReceiver {
		@Override
		public final void onReceive(Context context, Intent intent) {
			// The intent's action is not checked, so both actions cause the same reload.
			handler.post(new ReloadRunnable(AppContext.this));
		}
	}

	static final class RefreshClickListener implements View.OnClickListener {
		private final AppContext parent;

		RefreshClickListener(AppContext parent) {
			this.parent = parent;
		}

		@Override
		public final void onClick(View view) {
			// A tap on the top-bar icon counts as a manual refresh, the same as a pull.
			refreshGames(parent);
		}
	}

	/**
	 * Opens one screen for the user.
	 */
	static final class ScreenClickListener implements View.OnClickListener {
		private final AppContext parent;
		private final String screen;

		ScreenClickListener(AppContext parent, String screen) {
			this.parent = parent;
			this.screen = screen;
		}

		@Override
		public final void onClick(View view) {
			parent.openScreen(screen);
		}
	}

	/**
	 * Closes the menu, then runs the entry's own listener.
	 */
	static final class MenuRowClickListener implements View.OnClickListener {
		private final AlertDialog dialog;
		private final View.OnClickListener listener;

		MenuRowClickListener(AlertDialog dialog, View.OnClickListener listener) {
			this.dialog = dialog;
			this.listener = listener;
		}

		@Override
		public final void onClick(View view) {
			// The menu closes before the listener runs, so a screen or dialog the listener opens
			// does not appear under the menu.
			dialog.dismiss();
			listener.onClick(view);
		}
	}
}
