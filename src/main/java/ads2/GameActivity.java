/*
 * Hosts one match, swapping a board panel (mainPanelId) and a round panel (topPanelId) in and out
 * of a single LinearLayout frame. onCreate opens GameDatabase, billing and settings, finds the
 * player and match from intent ids, then shows local data or asks the server through
 * HttpClientManager, whose callbacks reach back into the static helpers here. Refreshes come from
 * pull-to-refresh, RefreshReceiver broadcasts and onResume, all gated by RefreshTracker's shared
 * refreshing flag and its two-minute stale rule. It may show an interstitial or the premium popup,
 * and billing results update coin displays on both panels.
 */
package ads2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.crashlytics.android.Crashlytics;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;

import se.brisatra.quizkampen.act.game.ChatButton;
import se.brisatra.quizkampen.es.lite.R;
import se.brisatra.quizkampen.premium.GCMIntentService;

public class GameActivity extends BaseActivity implements MoPubInterstitial.InterstitialAdListener,
		Callback, BillingManager.PurchaseListener {

	/**
	 * Compared with interstitialShownCount in onInterstitialDismissed to decide whether a used
	 * interstitial is destroyed.
	 */
	private static final int FULLSCREEN_BROADCAST_COUNT = 6;

	/**
	 * Intent extra key under which openChat passes game.createdAt to DiscussActivity.
	 */
	public static String GAME_ID_KEY = "KEY_GAME_ID";

	/**
	 * The match on screen. Server callbacks replace it through setGame, and saveGame writes it to
	 * the database.
	 */
	Match game;

	private LinearLayout mFrame;

	private final int loadingId = 500;
	/**
	 * These values serve both as view ids and as screen ids. setScreen stores the id in screenId,
	 * and RefreshReceiver and onResume compare screenId with mainPanelId to decide whether a fetch
	 * may run now.
	 */
	private final int mainPanelId = 600;
	private final int topPanelId = 700;

	private QuizRoundView topPanelView;
	GameBoardView mainPanelView;
	PopupWindow premiumPopup;

	private Settings2 settings;
	MoPubView bannerAd;
	private MoPubInterstitial interstitialAd;
	/**
	 * Incremented only in onInterstitialShown and never reset while the activity lives.
	 */
	private int interstitialShownCount;

	VersusView animator;

	private RefreshReceiver receiver;

	private ChatButton chatButton;

	int refreshIntervalMs;
	/**
	 * Set when a refresh broadcast arrives while another screen shows. onResume consumes it, and
	 * showGameContent and the local-rebuild branch of requestGameData clear it.
	 */
	boolean needsRefresh;
	private int screenId;

	double interstitialChance;
	double fullscreenChance;

	SwipeRefreshLayout refreshLayout;

	long lastRefreshTime = 0L;
	/**
	 * Default of 10 s until loadSettings replaces it with settings.refreshFrequency converted to
	 * milliseconds.
	 */
	long refreshCooldownMs = 10_000L;

	/**
	 * Passed to RefreshTracker.isRefreshDue. It is 0 until loadSettings sets it from
	 * fullRefreshFrequency seconds.
	 */
	private long timeoutMs = 0;

	/**
	 * Starts false, so requestGameData takes the full-fetch path until a REFRESH_GAMES broadcast
	 * turns it on.
	 */
	private boolean pushEnabled;

	/**
	 * Created once per activity and shared by every premium popup that is shown.
	 */
	private PremiumPlayClickListener upgradeListener = new PremiumPlayClickListener(this);

	/**
	 * Created in onCreate on the main thread, so runnables posted from viewAnimatedOffScreen run
	 * on the UI thread.
	 */
	Handler handler2;

	private DismissClickListener2 noThanksListener = new DismissClickListener2(this);

	/**
	 * Owned by this activity: created in onCreate, and its db is closed at the very end of
	 * onDestroy.
	 */
	GameDatabase helper;

	BillingManager billingHelper;

	Player player;

	/**
	 * Handles a pull-to-refresh. A lastRefreshTime of 0 means no refresh has happened yet, so the
	 * first pull always goes through. For example, with a 10000 ms cooldown, a pull 4000 ms after
	 * the last one is refused.
	 */
	static void manualRefresh(GameActivity parent) {
		long elapsed = 0L;
		// lastRefreshTime stays 0 only until the first accepted pull, so elapsed stays 0 and the
		// cooldown check below is skipped.
		if (parent.lastRefreshTime != 0L) {
			elapsed = System.currentTimeMillis() - parent.lastRefreshTime;
		}
		// Refreshing again within the cooldown only stops the spinner and tells the user
		if (elapsed != 0L && elapsed <= parent.refreshCooldownMs) {
			if (!parent.isFinishing()) {
				if (parent.refreshLayout != null) {
					parent.refreshLayout.setRefreshing(false);
				}
				ViewUtils.showLoadingDialog(parent);
			}
			return;
		}
		// The timestamp is taken before the request is sent, so pulls made while it is in flight
		// fall inside the cooldown.
		parent.lastRefreshTime = System.currentTimeMillis();
		Match current = parent.game;
		boolean resubmit;
		// A finished game whose latest turn result is still pending gets its turn sent again
		// instead of being reloaded. A null result counts as not pending.
		if (current.finished) {
			QuizGame turn = current.nextRound();
			resubmit = turn.currentRound != null ? turn.currentRound.isDone(false) : false;
		} else {
			resubmit = false;
		}
		if (resubmit) {
			parent.submitTurn(false);
			return;
		}
		// Otherwise the match is reloaded with the MANUAL trigger, keyed by game.createdAt, the
		// same value openChat sends under GAME_ID_KEY.
		parent.loadGame(parent.game.createdAt, RefreshTrigger.MANUAL);
	}

	public static SwipeRefreshLayout getRefreshLayout(GameActivity parent) {
		return parent.refreshLayout;
	}

	/**
	 * Chooses the chance for showPremiumPopup: fullscreenChance (settings.lifelineAdFrequency)
	 * when gameId is 1, and interstitialChance (settings.splashFreq) for every other game.
	 */
	static void showPremiumOffer(GameActivity parent) {
		if (parent.game.gameId == 1) {
			parent.showPremiumPopup(parent.fullscreenChance);
			return;
		}
		parent.showPremiumPopup(parent.interstitialChance);
	}

	/**
	 * Assigns the new match and returns it, so a callback can store and use it in one expression.
	 */
	public static Match setGame(GameActivity parent, Match game) {
		return parent.game = game;
	}

	/**
	 * Picks between a push-based partial fetch and a full games fetch. The full fetch is used when
	 * RefreshTracker reports a refresh is due for timeoutMs, or when the last broadcast turned
	 * pushEnabled off.
	 */
	public static void requestGameData(GameActivity parent, boolean loading) {
		boolean refreshDue = RefreshTracker.isRefreshDue(parent, parent.timeoutMs);

		// Decides, on the push path, between asking the server for stored pushes and a local-only
		// rebuild.
		boolean push = Settings2.canPush(parent);

		// The push path needs both conditions: no full refresh due, and the last broadcast was
		// REFRESH_GAMES. For example, after a REFRESH_GAMETABLE broadcast the full fetch runs even
		// when no refresh is due.
		if (!refreshDue && parent.pushEnabled) {
			if (push) {
				RefreshTracker tracker = RefreshTracker.getInstance();
				// A refreshing flag older than 120000 ms (two minutes) since the last full refresh
				// is treated as stale and cleared, so a request that never finished cannot block
				// refreshes forever.
				if (tracker.refreshing && System.currentTimeMillis() - tracker.lastFullRefresh > 120000L) {
					tracker.refreshing = false;
				}
				// While another refresh is running, nothing is requested and the notification is
				// left in place.
				if (!tracker.refreshing) {
					// A null array means nothing is pending, so no request is made, but the
					// notification below is still cancelled.
					JSONArray pending = Settings2.getPendingPushes(parent);
					if (pending != null) {
						// QuizReloader receives the reply together with the loading flag it was
						// called with.
						HttpClientManager.getApi(parent).requestGamesPush(parent.player, pending, parent.helper, parent, new QuizReloader(parent, loading));
					}
					GCMIntentService.cancelNotification(parent);
				}
				return;
			}
			// Push mode with no pushes available only rebuilds the main panel from local data and
			// clears the deferred-refresh flag.
			parent.setupMainPanel(loading);
			parent.needsRefresh = false;
			return;
		}

		// The full fetch is tagged PUSH_TIME_OUT whether it was chosen because the timeout was due
		// or because pushEnabled was off.
		RefreshTrigger trigger = RefreshTrigger.PUSH_TIME_OUT;
		RefreshTracker tracker = RefreshTracker.getInstance();
		// Same two-minute stale-flag reset as the push path.
		if (tracker.refreshing && System.currentTimeMillis() - tracker.lastFullRefresh > 120000L) {
			tracker.refreshing = false;
		}
		if (!tracker.refreshing) {
			// When a refresh is already running, this call is skipped without any callback, so
			// RefreshCallback never sees it.
			HttpClientManager.getApi(parent).requestGames(parent.helper, parent, trigger, new RefreshCallback(parent, loading));
		}
	}

	/**
	 * Drops the reference to the popup and always returns null, so a caller can assign the result.
	 */
	static PopupWindow clearPremiumPopup(GameActivity parent) {
		parent.premiumPopup = null;
		return null;
	}

	/**
	 * The opponent id comes from game.settings.id, the player's id goes under userIdKey and
	 * game.createdAt under GAME_ID_KEY.
	 */
	static void openChat(GameActivity parent) {
		Intent intent = new Intent(parent, DiscussActivity.class);
		intent.putExtra("opponent_id", parent.game.settings.id);
		intent.putExtra(GameDatabase.userIdKey, parent.player.id);
		intent.putExtra(GAME_ID_KEY, parent.game.createdAt);
		parent.startActivity(intent);
	}

	public static boolean isRefreshPending(GameActivity parent) {
		return parent.needsRefresh;
	}

	/**
	 * Receives the two refresh broadcasts. REFRESH_GAMETABLE forces the full fetch by turning
	 * pushEnabled off. REFRESH_GAMES allows the push fetch.
	 */
	final class RefreshReceiver extends BroadcastReceiver {

		/**
		 * Refers to the outer activity, whose private fields the receiver reads and writes.
		 */
		private GameActivity activity;

		/**
		 * Private, so only GameActivity makes receivers. onResume creates one and keeps it for
		 * later resumes.
		 */
		private RefreshReceiver() {
			activity = GameActivity.this;
		}

		@Override
		public final void onReceive(Context context, Intent intent) {
			boolean execute = false;
			// Only the two actions in the IntentFilter built in onResume reach this receiver, so
			// one of these branches always matches.
			if (intent.getAction().equals("se.brisatra.quizkampen.REFRESH_GAMETABLE")) {
				execute = true;
				activity.pushEnabled = false;
			}
			else if (intent.getAction().equals("se.brisatra.quizkampen.REFRESH_GAMES")) {
				execute = true;
				activity.pushEnabled = true;
			}

			// The fetch runs at once only while the main panel is on screen. Otherwise
			// needsRefresh defers it until onResume or the next main panel build.
			if (execute) {
				if (activity.screenId == activity.mainPanelId) {
					requestGameData(activity, false);
				} else {
					activity.needsRefresh = true;
				}
			}
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		// The same instance is kept across resumes, so onPause unregisters exactly the object
		// registered here.
		if (receiver == null) {
			receiver = new RefreshReceiver();
		}
		if (chatButton != null) {
			// The unread mark follows game.ended, as in initTopBar, setupMainPanel and
			// updateViews.
			chatButton.setHaveNewMessages(game.ended);
		}

		IntentFilter filter = new IntentFilter("se.brisatra.quizkampen.REFRESH_GAMETABLE");
		filter.addAction("se.brisatra.quizkampen.REFRESH_GAMES");
		// Registered on every resume and unregistered in onPause, so broadcasts reach this screen
		// only while it is in the foreground.
		registerReceiver(receiver, filter);

		// Consumes a refresh that was deferred while another screen was showing or the activity
		// was paused. It uses the PUSH trigger and the same stale-flag rule as requestGameData.
		if (needsRefresh && screenId == mainPanelId) {
			RefreshTrigger trigger = RefreshTrigger.PUSH;
			RefreshTracker tracker = RefreshTracker.getInstance();
			if (tracker.refreshing && System.currentTimeMillis() - tracker.lastFullRefresh > 120000L) {
				tracker.refreshing = false;
			}
			if (!tracker.refreshing) {
				// RefreshCallback gets false for the loading flag, so this deferred fetch is
				// treated like the background one a broadcast starts.
				HttpClientManager.getApi(this).requestGames(helper, this, trigger, new RefreshCallback(this, false));
			}
		}

		// Runs after the receiver is registered. The onPause that follows finish() still
		// unregisters it.
		if (Settings2.shouldExit(this)) {
			Settings2.redirectToLogin(this);
			finish();
		}
	}

	/**
	 * Adds nothing to the bundle. The match is kept through saveGame in GameDatabase instead.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onPause() {
		super.onPause();
		if (receiver != null) {
			unregisterReceiver(receiver);
		}
	}

	@Override
	public void onDestroy() {
		// Ad views are destroyed before the panels are released and before super.onDestroy.
		if (bannerAd != null) {
			bannerAd.destroy();
		}
		if (interstitialAd != null) {
			interstitialAd.destroy();
		}

		// Releases the panels and nulls their fields. If onBackPressed already did this, the call
		// changes nothing.
		cleanupViews();

		super.onDestroy();

		// The billing popup and listener are dropped after super.onDestroy. The database is closed
		// last because the cleanup above may still use helper.
		BillingManager billing = billingHelper;
		if (billing.billingHelper != null) {
			billing.billingHelper.dispose();
		}
		billing.billingHelper = null;
		billing.ready = false;
		billing.callback = null;

		helper.db.close();
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		handler2 = new Handler();

		// helper must exist before BillingManager and loadSettings, which both read from it.
		helper = new GameDatabase(this);

		// Needs helper and this activity as its purchase listener, so billing results arrive in
		// the onPurchase methods below.
		billingHelper = new BillingManager(this, helper, getLicenseKey(), this);

		loadSettings();

		Intent intent = getIntent();
		long gameId;
		gameId = intent.getLongExtra(GameDatabase.gameIdKey, 0L);

		// A missing user or game extra falls back to id 0. The lookups below then use 0.
		long state = intent.getLongExtra(GameDatabase.userIdKey, 0L);

		// The time read by getUserTime is stored through users.updateTime before findUser, so the
		// loaded Player comes from the row after that update.
		long userTime = helper.getUserTime(state);
		helper.users.updateTime(state, userTime, helper.db);
		// The result is cast to Player, and player.id then keys the message load for the match.
		player = (Player) helper.users.findUser(state, helper.db);
		long userId = player.id;
		Match forcedQuizCallback = helper.games.findGame(gameId, helper.db);
		// Messages are attached to the match before it becomes game, so the chat mark read from
		// game.ended is set from the start.
		helper.loadMessages(forcedQuizCallback, userId);
		game = forcedQuizCallback;

		// A game with giveUpFlag that is not a test game (see isGameFinished) is shown from local
		// data. Every other game is loaded from the server first.
		if (game.giveUpFlag && !isGameFinished()) {
			showGameContent();
		} else {
			loadGame(gameId, RefreshTrigger.FIRST);
		}
		// The banner is set up on both paths, before any server reply arrives.
		setupBanner();
	}

	final void loadSettings() {
		// Settings row 1 holds the values below. Intervals are stored in seconds and kept in
		// milliseconds. For example, a refreshFrequency of 10 gives a refreshCooldownMs of 10000.
		settings = (Settings2) helper.settingsTable.findSettings(1L, helper.db);

		refreshCooldownMs = settings.refreshFrequency * 1000L;
		timeoutMs = settings.fullRefreshFrequency * 1000L;
		interstitialChance = settings.splashFreq;
		fullscreenChance = settings.lifelineAdFrequency;

		// Stored in seconds, kept in milliseconds. For example, 1.5 s becomes 1500 ms. The
		// fraction below 1 ms is truncated.
		refreshIntervalMs = (int) (settings.feoSeconds * 1000.0);
	}

	final void setupBanner() {
		// shouldShowAds decides per player. Without ads, bannerAd stays null, and showPremiumPopup
		// and onDestroy skip it.
		if (Settings2.shouldShowAds(this, player)) {
			bannerAd = new MoPubView(this);
			String testId = getString(R.string.mopub_banner_id_android);
			bannerAd.setAdUnitId(testId);
			bannerAd.loadAd();
		}
	}

	/**
	 * Walks the tree depth-first, clearing background drawable callbacks so drawables no longer
	 * reference their views.
	 */
	private void recycleViews(View view) {
		if (view != null && view.getBackground() != null) {
			view.getBackground().setCallback(null);
		}
		// Children are visited before their parent is emptied, so every descendant has its
		// background callback cleared first.
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				recycleViews(((ViewGroup) view).getChildAt(i));
			}
			// AdapterView throws on removeAllViews, so its children are left to its adapter.
			if (view instanceof AdapterView<?>) {
			} else {
				((ViewGroup) view).removeAllViews();
			}
		}
	}

	@Override
	public final void initTopBar() {
		final MarkReadClickListener markRead;
		// A new ChatButton is made on every call and replaces the one that onResume,
		// setupMainPanel and updateViews update.
		chatButton = new ChatButton(this);
		if (chatButton != null) {
			chatButton.setHaveNewMessages(game.ended);
		}

		// Chat taps go to markRead, refresh taps to ReloadClickListener2 and shop taps to
		// DismissClickListener3.
		markRead = new MarkReadClickListener(this);

		ImageView refreshButton;
		refreshButton = new ImageView(this);
		refreshButton.setImageResource(R.drawable.actionbar_refresh_selector);
		chatButton.setOnClickListener(markRead);

		// The chat button stays in the layout but is hidden, so the icon positions do not shift.
		if (game.settings.isBot()) {
			chatButton.setVisibility(View.INVISIBLE);
		}
		
		OnClickListener listener2;
		refreshButton.setContentDescription(getResources().getString(R.string.refresh_desc));
		listener2 = new ReloadClickListener2(this);
		refreshButton.setOnClickListener(listener2);	

		ImageView shopButton = null;

		shopButton = new ImageView(this);
		shopButton.setImageResource(R.drawable.actionbar_shop_selector);
		OnClickListener listener = new DismissClickListener3(this);
		shopButton.setOnClickListener(listener);

		// Icon order is refresh, then the shop (only when gameId is 1), then chat.
		ArrayList<ImageView> icons = new ArrayList<ImageView>();
		icons.add(refreshButton);
		if (game.gameId == 1) {
			icons.add(shopButton);
		}
		icons.add(chatButton);

		// The icons are handed over in the order of the list built above.
		addTopBarIcons(icons);
	}

	/**
	 * A test game (answers on questions it never got, see Question.isAnswered) is not expected
	 * here. It is logged and the activity closes instead of showing it.
	 */
	final void showGameContent() {

		if (isGameFinished()) {
			Crashlytics.logException(new RuntimeException("Got another test game!"));
			supportFinishAfterTransition();
		} else {
			// Cleared before the main panel is built, so a broadcast deferred earlier does not
			// start another fetch in onResume.
			needsRefresh = false;
			// A fresh frame becomes the content view, and setScreen from then on adds screens to
			// this mFrame.
			mFrame = new LinearLayout(this);
			setContentView(mFrame);
			setupMainPanel(false);
		}
	}

	// True when a question of the first set in the first round isAnswered: a test game
	private boolean isGameFinished() {
		// Only the questions of the first set of the first round are checked. An empty rounds list
		// makes get(0) throw.
		ArrayList<Question> questions = game.rounds.get(0).rounds.get(0).questions;
		boolean finished = false;
		// finished turns true at the first answered question and then stays true, because later
		// questions skip the if and reach the assignment. For example, unanswered, answered,
		// unanswered gives true. An empty list gives false.
		for (Question question : questions) {
			if (!finished && !question.isAnswered()) {
				finished = false;
				continue;
			}
			finished = true;
		}

		return finished;
	}

	private void loadGame(long gameId, RefreshTrigger trigger) {
		// The flag handed to ResultCallback2 is the inverse of game.giveUpFlag.
		boolean sound = (!game.giveUpFlag);
		HttpClientManager.getApi(this).loadGame(gameId, this, helper, player, trigger, new ResultCallback2(this, sound));
	}

	private void cleanupViews() {		
		// Each panel is released and its field nulled, so a second call finds nothing left to
		// release.
		if (topPanelView != null) {
			topPanelView.destroy();
			topPanelView = null;
		}
		if (mainPanelView != null) {
			mainPanelView.release();
			mainPanelView = null;
		}
		if (animator != null) {
			animator.release();
			animator = null;
		}
	}

	/**
	 * The old screen is recycled and its panels released before the new root is added, so mFrame
	 * only ever holds one screen. mFrame must already be set by showGameContent.
	 */
	final void setScreen(ViewGroup root, int clsId) {

		recycleViews(mFrame);
		cleanupViews();

		// Recorded before the new root is added, so RefreshReceiver sees the new screen id once
		// the screen is up.
		screenId = clsId;

		android.widget.LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		mFrame.addView(root, params);

	}

	/**
	 * Creates at most one interstitial at a time. A new one is created only after
	 * onInterstitialDismissed clears the field.
	 */
	final void loadInterstitial() {
		if (Settings2.shouldShowAds(this, player)) {
			if (interstitialAd == null) {
				String testId = getString(R.string.mopub_fullscreen_id_android);
				interstitialAd = new MoPubInterstitial(this, testId);
				interstitialAd.setInterstitialAdListener(this);
				Map<String, Object> extras = new HashMap<String, Object>();
				// The inherited screen size goes to the ad as local extras.
				extras.put("screenWidth", screenWidth);
				extras.put("screenHeight", screenHeight);
				interstitialAd.setLocalExtras(extras);
				interstitialAd.load();
			}
		}
	}

	public final void setupTopPanel() {
		// Below API 14, the action bar's show and hide animation is first turned off through
		// LicenseActivity's helper.
		if (android.os.Build.VERSION.SDK_INT < 14) {
			LicenseActivity.disableShowHideAnimation(getSupportActionBar());
		}
		getSupportActionBar().ˊ();

		// When isKindleFire holds, the window goes fullscreen, and onInterstitialDismissed clears
		// the flag again.
		if (isKindleFire()) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}

		// Loading starts when the round panel opens, so an interstitial may be ready by the time
		// showPremiumPopup rolls its chance.
		loadInterstitial();

		// The premium flag only ever turns on here. Once set on the game it stays set, even if the
		// promo is later disabled or the screen is small.
		boolean success = game.hasPremiumFlag;

		boolean newSuccess = PremiumPromo.isEnabled(this);

		if (DeviceUtil.getDeviceType(this) == Configuration.SCREENLAYOUT_SIZE_SMALL) {
			newSuccess = false;
		}

		success = success || newSuccess;
		game.hasPremiumFlag = success;

		// Kept in a local and stored in the field only after setScreen, because setScreen runs
		// cleanupViews, which would otherwise destroy the new panel.
		QuizRoundView topPanelView = new QuizRoundView(this, screenWidth, screenHeight, this, game, player, helper, settings, billingHelper);
		topPanelView.setId(topPanelId);
		setScreen(topPanelView, topPanelId);
		this.topPanelView = topPanelView;
	}

	public final void setupMainPanel(boolean loading) {
		getSupportActionBar().ʽ();

		// loading is passed into the board so the panel can show that a fetch is still under way.
		GameBoardView content = new GameBoardView(this, screenWidth, screenHeight, this, loading, game, player, helper, settings, billingHelper);
		content.setId(mainPanelId);
		// The board scrolls inside the ScrollView, and the SwipeRefreshLayout wraps that scroll
		// view to catch the pull gesture.
		ScrollView scrollView = new ScrollView(this);
		scrollView.setFillViewport(true);
		scrollView.addView(content);
		// The old layout's listener is detached and its spinner stopped before it is replaced, so
		// it cannot start another reload.
		if (refreshLayout != null) {
			refreshLayout.setOnRefreshListener(null);
			refreshLayout.setRefreshing(false);
		}
		refreshLayout = new SwipeRefreshLayout(this);
		refreshLayout.addView(scrollView);
		setScreen(refreshLayout, mainPanelId);
		if (chatButton != null) {
			chatButton.setHaveNewMessages(game.ended);
		}
		// Set after setScreen for the same reason as topPanelView: cleanupViews inside setScreen
		// would release it otherwise.
		mainPanelView = content;

		// The listener is attached last, after the panel and screen are in place.
		refreshLayout.setOnRefreshListener(new SwipeReloadListener(this));
	}

	final void saveGame() {

		// For gameId 1, the player's coinsUnsynced value is written through users.updateTime
		// before the match row is saved.
		if (game.gameId == 1) {
			helper.users.updateTime(player.id, player.coinsUnsynced, helper.db);
		}
		helper.games.save((Match) game, helper.db);
	}

	public final void submitTurn(boolean needsReload) {
		// finished is set before saving, so the stored game marks the turn as sent. manualRefresh
		// relies on this when it resends a pending turn.
		game.finished = true;

		saveGame();
		// ObjectFlagPair carries needsReload to the handler of the server reply.
		HttpClientManager.getApi(this).submitTurn(game, player, this, helper, new ObjectFlagPair(this, needsReload));
	}

	/**
	 * chance is the probability of showing a ready interstitial, for example 0.3 means about 30%.
	 * If the roll fails or no interstitial is ready, the premium popup is shown instead.
	 */
	private void showPremiumPopup(double chance) {

		Random rand = new Random();
		boolean useFullscreen = true;
		if (rand.nextDouble() < chance && interstitialAd != null && interstitialAd.isReady()) {
			useFullscreen = false;
			interstitialAd.show();
		}

		// useFullscreen still true means no interstitial was shown, so the premium popup below is
		// built instead.
		if (useFullscreen) {

			try {
				LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View popupView = layoutInflater.inflate(R.layout.popup_window, (ViewGroup) findViewById(R.id.popup_linearlayout));
				// The popup background follows the player's current color theme.
				int themeColor = Settings2.getColorTheme(this);
				int origColor = ColorResources.backgroundColor(themeColor, this);
				popupView.setBackgroundColor(origColor);

				// The shared banner view is placed inside the popup.
				if (bannerAd != null) {
					LinearLayout aroundAd = (LinearLayout) popupView.findViewById(R.id.banner_wrapper);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
					aroundAd.addView(bannerAd, params);
				}

				// The return value is not used.
				TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, getResources().getDisplayMetrics());

				// Sized to the full screen and focusable, so the popup takes touch and back events
				// while it is open.
				premiumPopup = new PopupWindow(
						popupView, screenWidth, screenHeight, true);

				premiumPopup.setAnimationStyle(R.style.AnimationPopup);

				premiumPopup.setOnDismissListener(new PopupDismissListener(this));

				RelativeLayout buttonParent = (RelativeLayout) popupView.findViewById(R.id.popup_button_wrapper);

				// The margins are 2.5% of the screen. For example, a 1080 px width gives 27 px on
				// each side.
				int totalAdjustY = (int) (screenHeight * .025f);

				int totalAdjustX = (int) (screenWidth * .025f);

				RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams) buttonParent.getLayoutParams();
				layout.setMargins(totalAdjustX, 0, totalAdjustX, totalAdjustY);
				buttonParent.setLayoutParams(layout);

				String noThanksTitle = getString(R.string.general_no_thanks);

				// The "no thanks" button is 20% of the width. The upgrade button below is 45%, for
				// example 216 px and 486 px on a 1080 px screen.
				int buttonTextWidth = (int) (screenWidth * .2f);					
				
				PopupView buttonView;
				buttonView = new PopupView(this, noThanksTitle, null, buttonTextWidth,
						R.drawable.premium_button_no_selector, R.drawable.premium_button_no_up_ldpi, false);
				
				buttonView.enableAutoFit();

				buttonView.setOnClickListener(noThanksListener);

				// The button starts disabled and shows "5" until CountdownRunnable enables it, so
				// the offer cannot be dismissed at once.
				buttonView.setTitleText("5");
				buttonView.setEnabled(false);
				

				RelativeLayout.LayoutParams params2;

				params2 = new RelativeLayout.LayoutParams(buttonTextWidth, LayoutParams.WRAP_CONTENT);
				params2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				params2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				int offsetRatioWidth = (int) (screenWidth * .01f);
				params2.setMargins(offsetRatioWidth, 0, 0, 0);

				buttonParent.addView(buttonView, params2);

				String upgradeTitle = getString(R.string.upgrade_premium_desc);
				// The price from settings, wrapped in parentheses, is the upgrade button's second
				// line of text.
				String offerTitle = String.format("(%s)", settings.getUpgradePrice(this));
				buttonTextWidth = (int) (screenWidth * .450f);
				PopupView upgradeView = new PopupView(this, upgradeTitle, offerTitle, buttonTextWidth,
						R.drawable.premium_upgrade_button_selector, R.drawable.premium_upgrade_button_up_ldpi, true);
				upgradeView.refreshTextSize();
				upgradeView.setOnClickListener(upgradeListener);
				params2 = new RelativeLayout.LayoutParams(buttonTextWidth, LayoutParams.WRAP_CONTENT);
				params2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				params2.addRule(RelativeLayout.CENTER_HORIZONTAL);

				buttonParent.addView(upgradeView, params2);

				float width = 0;
				float height = 0;

				ImageView imageview = (ImageView) popupView.findViewById(R.id.premium_big_logo);
				width = (float) (screenWidth * .8f);
				// The height follows the drawable's aspect ratio. For example, 1080 px × 0.8 = 864
				// px wide at ratio 2.0 gives 432 px high and a bottom margin of about 43 px.
				height = (width * (1.0f / ViewUtils.getAspectRatio(this, R.drawable.premium_big_logo_ldpi)));
				float edgeOffset = 0.1f * height;
				imageview.setScaleType(ScaleType.FIT_XY);
				RelativeLayout.LayoutParams ivParams1 = (RelativeLayout.LayoutParams) imageview.getLayoutParams();
				ivParams1.width = (int) width;
				ivParams1.height = (int) height;
				ivParams1.setMargins(0, 0, 0, (int) edgeOffset);
				imageview.setLayoutParams(ivParams1);

				ImageView imageview2 = (ImageView) popupView.findViewById(R.id.premium_checks);
				// The checks image is 72.5% of the width, with its height from its aspect ratio.
				// For example, it is 783 px wide on a 1080 px screen.
				width = (float) (screenWidth * .725f);
				height = (width * (1.0f / ViewUtils.getAspectRatio(this, R.drawable.premium_checks_ldpi)));
				imageview2.setScaleType(ScaleType.FIT_XY);
				RelativeLayout.LayoutParams ivParams2 = (RelativeLayout.LayoutParams) imageview2.getLayoutParams();
				ivParams2.width = (int) width;
				ivParams2.height = (int) height;

				imageview2.setLayoutParams(ivParams2);

				// The third logo is 20% of the width, for example 216 px on a 1080 px screen,
				// again with its height from its aspect ratio.
				width = (float) (screenWidth * .200f);
				height = (width * (1.0f / ViewUtils.getAspectRatio(this, R.drawable.premium_feo_logo_ldpi)));
				ImageView imageview3 = (ImageView) popupView.findViewById(R.id.premium_feo_logo);
				imageview3.setScaleType(ScaleType.FIT_XY);
				RelativeLayout.LayoutParams ivParams3 = (RelativeLayout.LayoutParams) imageview3.getLayoutParams();
				ivParams3.width = (int) width;
				ivParams3.height = (int) height;

				imageview3.setLayoutParams(ivParams3);

				// Anchored to the bottom with no offset. The popup is screen-sized, so it covers
				// the whole window.
				premiumPopup.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);

				// counts down on the "no thanks" button before enabling it
				CountdownRunnable runnable = new CountdownRunnable(this, buttonView);
				
				// The countdown runs on its own thread rather than on handler2.
				Thread listener = new Thread(runnable);
				listener.start();

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The step is posted through handler2, so it runs after the current animation callback
	 * returns.
	 */
	public void viewAnimatedOffScreen(View v) {
		int id = v.getId();
		// Only the animated view's id is passed on to StepRunnable.
		handler2.post(new StepRunnable(this, id));
	}

	@Override
	public void onBackPressed() {
		// Back is offered to the round panel first, then to the board panel. Only when neither
		// consumes it are the panels released and the default back handling run.
		if (topPanelView != null) {
			QuizRoundView view = topPanelView;
			boolean handled;
			check: {
				// The top panel only handles back in mode 1. There, an open sliding popup, a
				// running panel animation, or a non-empty overlay stack consumes the press.
				if (view.gameType == 1) {
					if (view.lifelinesTutorial != null && view.lifelinesTutorial.state != HighlightOverlay.State.GONE) {
						handled = true;
						break check;
					}
					if (view.secondLifelineTutorial != null && view.secondLifelineTutorial.state != HighlightOverlay.State.GONE) {
						handled = true;
						break check;
					}
					if (view.thirdLifelineTutorial != null && view.thirdLifelineTutorial.state != HighlightOverlay.State.GONE) {
						handled = true;
						break check;
					}
					if (view.coinsTutorial != null && view.coinsTutorial.state != HighlightOverlay.State.GONE) {
						handled = true;
						break check;
					}
				}
				if (view.gameType == 1
						&& (view.lifelinePanel.getAnimation() != null || view.storePopup.getAnimation() != null || view.lifelineInProgress)) {
					handled = true;
				} else if (view.gameType == 1 && view.popupStack != null) {
					// Each press dismisses once while the stack is non-empty. When the stack is
					// empty, the press falls through to the board panel check.
					PopupManager stack = view.popupStack;
					if (stack.popupStack.size() > 0) {
						stack.dismiss();
						handled = true;
					} else {
						handled = false;
					}
				} else {
					handled = false;
				}
			}
			if (handled) {
				return;
			}
		}
		if (mainPanelView != null) {
			GameBoardView view = mainPanelView;
			boolean handled;
			check: {
				// The popup checks apply only when gameId is 1. Popping the overlay stack applies
				// to any game.
				if (view.match != null && view.match.gameId == 1) {
					if (view.tacticTutorial != null && view.tacticTutorial.state != HighlightOverlay.State.GONE) {
						handled = true;
						break check;
					}
					if (view.oppTutorial != null && view.oppTutorial.state != HighlightOverlay.State.GONE) {
						handled = true;
						break check;
					}
				}
				if (view.overlay != null) {
					PopupManager stack = view.overlay;
					if (stack.popupStack.size() > 0) {
						stack.dismiss();
						handled = true;
					} else {
						handled = false;
					}
				} else {
					handled = false;
				}
			}
			if (handled) {
				return;
			}
		}

		// Panels are released before the default back handling, so the cleanupViews call in
		// onDestroy later finds them null.
		cleanupViews();
		super.onBackPressed();
	}

	@Override
	public final void onSetupFinished() {

		// Either panel may be absent, so each is checked. The board's question panel and the round
		// panel's store popup are then populated from their own data.
		if (mainPanelView != null) {
			GameBoardView view = mainPanelView;
			if (view.questionPanel != null) {
				view.questionPanel.populate(view.navigator, view.playerInfo);
			}
		}
		if (topPanelView != null) {
			QuizRoundView view = topPanelView;
			if (view.storePopup != null) {
				view.storePopup.populate(view.store, view.config);
			}
		}
	}

	@Override
	public final void onPurchaseSucceeded() {

		// After a purchase, coin state is re-read from the database and the warning overlays are
		// removed from every bank card.
		if (mainPanelView != null) {
			GameBoardView view = mainPanelView;
			if (view.store != null && view.matchData != null) {
				GameDatabase store = view.store;
				long userId = view.matchData.id;
				// Coin state is read again from the database for the player shown in the board,
				// and the header label then shows the total getCoins computes from it.
				CoinState state = store.users.findCoinState(userId, store.db);
				view.matchData.coins = state;
				BankCardView card = view.questionPanel.header;
				Player gameState2 = view.matchData;
				Settings2 settings = view.playerInfo;
				long bonusForCategory = gameState2.getCoins(card.getContext(),
						settings);
				card.label.setText(String.valueOf(bonusForCategory));
				BankCardView bankCard = view.questionPanel.header;
				if (bankCard.warningOverlay != null) {
					bankCard.warningOverlay.setOnClickListener(null);
					bankCard.removeView(bankCard.warningOverlay);
					bankCard.warningOverlay = null;
				}

			}
		}
		if (topPanelView != null) {

			QuizRoundView view = topPanelView;
			if (view.gameService != null && view.player != null) {
				GameDatabase userFarm = view.gameService;
				long userId = view.player.id;
				// The round panel's player gets the fresh coin state before refreshCoins redraws
				// the counter.
				CoinState newCoinState = userFarm.users.findCoinState(userId, userFarm.db);
				view.player.coins = newCoinState;
				view.refreshCoins();
				BankCardView cardPanel = view.lifelinePanel.header;
				if (cardPanel.warningOverlay != null) {
					cardPanel.warningOverlay.setOnClickListener(null);
					cardPanel.removeView(cardPanel.warningOverlay);
					cardPanel.warningOverlay = null;
				}

				BankCardView cardPanel2 = view.storePopup.header;
				if (cardPanel2.warningOverlay != null) {
					cardPanel2.warningOverlay.setOnClickListener(null);
					cardPanel2.removeView(cardPanel2.warningOverlay);
					cardPanel2.warningOverlay = null;
				}

				// The coin counter's background view is its warning mark here. It is removed the
				// same way as the card overlays.
				BankButton friendLine = view.coinCounter;
				if (friendLine.background != null) {
					friendLine.background.setOnClickListener(null);
					friendLine.removeView(friendLine.background);
					friendLine.background = null;
				}
			}
		}
	}

	@Override
	public final void onPurchaseCleared() {		
		// Removes the same warning overlays as onPurchaseSucceeded, but does not read coin state
		// again.
		if (mainPanelView != null) {
			GameBoardView view = mainPanelView;
			if (view.questionPanel != null) {
				BankCardView cardPanel = view.questionPanel.header;
				if (cardPanel.warningOverlay != null) {
					cardPanel.warningOverlay.setOnClickListener(null);
					cardPanel.removeView(cardPanel.warningOverlay);
					cardPanel.warningOverlay = null;
				}

			}
		}
		if (topPanelView != null) {

			QuizRoundView view = topPanelView;
			if (view.storePopup != null) {
				BankCardView cardPanel = view.lifelinePanel.header;
				if (cardPanel.warningOverlay != null) {
					cardPanel.warningOverlay.setOnClickListener(null);
					cardPanel.removeView(cardPanel.warningOverlay);
					cardPanel.warningOverlay = null;
				}

				BankCardView cardPanel2 = view.storePopup.header;
				if (cardPanel2.warningOverlay != null) {
					cardPanel2.warningOverlay.setOnClickListener(null);
					cardPanel2.removeView(cardPanel2.warningOverlay);
					cardPanel2.warningOverlay = null;
				}

				BankButton friendLine = view.coinCounter;
				if (friendLine.background != null) {
					friendLine.background.setOnClickListener(null);
					friendLine.removeView(friendLine.background);
					friendLine.background = null;
				}
			}
		}

	}

	@Override
	public final void onPurchaseFailed() {
		if (mainPanelView != null) {

			GameBoardView view = mainPanelView;

			if (view.questionPanel != null) {
				// The board header's warning is given the board's click handler.
				view.questionPanel.header.showWarning(view.clickHandler);
			}
		}

		if (topPanelView != null) {

			QuizRoundView view = topPanelView;

			if (view.storePopup != null) {
				BankButton friendLine = view.coinCounter;
				ActionClickListener callback = view.actionListener;				
				if (friendLine.background != null) {
					friendLine.background = new FrameLayout(friendLine.getContext());
					friendLine.background.setBackgroundResource(R.drawable.bank_warning);

					// The warning square is half the counter's height and pinned top-left, for
					// example 40 px for an 80 px counter.
					int size = (int) (friendLine.height * 0.5f);
					FrameLayout.LayoutParams c = new FrameLayout.LayoutParams(size, size);
					c.gravity = Gravity.LEFT | Gravity.TOP;

					friendLine.background.setOnClickListener(callback);
					friendLine.addView(friendLine.background, c);
				}

				// Both headers in the round panel get a warning wired to the panel's
				// actionListener.
				view.storePopup.header.showWarning(view.actionListener);
				view.lifelinePanel.header.showWarning(view.actionListener);
			}
		}
	}

	@Override
	public void onInterstitialClicked(MoPubInterstitial interstitial) {
		
	}

	@Override
	public void onInterstitialDismissed(MoPubInterstitial interstitial) {
		if (isKindleFire()) {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}

		// Below 6 shows, a dismissed interstitial is destroyed and cleared so that the next
		// loadInterstitial fetches a fresh one. From the sixth show on, the used instance is kept
		// and loadInterstitial creates no new one.
		if (interstitialShownCount < FULLSCREEN_BROADCAST_COUNT) {
			interstitialAd.destroy();
			interstitialAd = null;
		}
	}

	@Override
	public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {		
	}

	@Override
	public void onInterstitialLoaded(MoPubInterstitial interstitial) {		
	}

	@Override
	public void onInterstitialShown(MoPubInterstitial interstitial) {
		// Counts every show, including shows of an instance kept after the sixth.
		interstitialShownCount++;
	}

	@Override
	public final void onComplete() {

		View v1 = getWindow().getDecorView();
		int screenshotHeight;
		// The height passed is the decor view height minus the content frame height.
		screenshotHeight = v1.getHeight() - mFrame.getHeight();
		String string = null;
		try {
			// The screenshot comes back as a string and travels as KEY_SCREENSHOT, along with the
			// player's id and the opponent's name for the brag screen.
			string = ViewUtils.captureScreenshot(v1, this, screenshotHeight);
			Intent intent = new Intent(this,
					BragWallActivity.class);
			intent.putExtra("KEY_SCREENSHOT", string);
			intent.putExtra(GameDatabase.userIdKey, player.id);
			intent.putExtra("opponent", game.settings.name);
			// A NullPointerException while capturing or building the intent is ignored, and no
			// brag screen opens.
			startActivity(intent);
		} catch (NullPointerException e) {
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The billing popup gets the result first. It is passed to super only when billing is not
		// ready, there is no popup, or the popup does not handle it.
		if (!(billingHelper != null && billingHelper.ready && billingHelper.billingHelper != null && billingHelper.billingHelper.handleActivityResult(requestCode, resultCode, data))) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/** Brings the top bar up to date with the reloaded game: the chat button's unread mark. */
	final void updateViews() {
		if (chatButton != null) {
			chatButton.setHaveNewMessages(game.ended);
		}
	}
}
