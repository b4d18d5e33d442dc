/*
 * Sets up ad request parameters for a host context, and holds static helpers that start games or
 * send invites. The constructor turns the device rotation into an orientation name and copies the
 * context's params into a new map. It wires a RequestBuilder with the fixed provider list, that
 * copied map and a ProviderParams that points back at this launcher. fillParams then writes each
 * provider value, followed by each non-empty extra, into one JSONObject, so an extra with the same
 * key replaces the provider value. The game helpers share a timestamp under "LAST_GAME_START", and
 * each path that asks the server to start a game records a new start time first. InviteSession
 * builds a second RequestBuilder with its own nine providers and also exposes itself through
 * ProviderParams.session.
 */
package ads2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import se.brisatra.quizkampen.es.lite.R;

class GameLauncher {
    static final String TAG = GameLauncher.class.getSimpleName();

    /**
     * Order matters: fillParams walks this array from first to last, and a later provider with the
     * same key overwrites an earlier one in the JSON.
     */
    private static final Provider<?>[] providers = new Provider<?>[]{
            Provider.PROVIDER_1,
            Provider.PROVIDER_2,
            Provider.PROVIDER_3,
            Provider.PROVIDER_4,
            Provider.PROVIDER_5,
            Provider.PROVIDER_6,
            Provider.PROVIDER_7,
            Provider.PROVIDER_8,
            Provider.PROVIDER_9,
            Provider.PROVIDER_10,
            Provider.PROVIDER_11,
            Provider.PROVIDER_12,
            Provider.PROVIDER_13,
            Provider.PROVIDER_14,
            Provider.PROVIDER_15
    };

    GameEvents.GameListener listener;
    String screenLabel;
    private GameContext hostContext;
    final Requests.RequestFactory requestFactory;
    /**
     * Starts as an empty raw map in the constructor.
     */
    HashMap pendingParams;
    final NetworkInfoReader settings;

    /**
     * Always one of "landscape", "portrait" or "unknown", fixed when the launcher is built.
     */
    final String orientation;
    final ActionDispatcher configStore;
    final Storage storage;
    /**
     * Its tag is set to "AmazonMobileAds " plus TAG before the builder receives it.
     */
    final AdsLogger logger;
    final RequestBuilder requestBuilder;

    /**
     * Uses a fresh RequestFactory and the shared AdsContext, ActionDispatcher and Storage
     * instances.
     */
    public GameLauncher(GameContext context) {

        this(context, new Requests.RequestFactory(), AdsContext.getInstance(), ActionDispatcher.getInstance(), Storage.getInstance());
    }

    @SuppressLint("UseSparseArrays")
    private GameLauncher(GameContext context, Requests.RequestFactory requestFactory, AdsContext config, ActionDispatcher configStore, Storage storage) {
        AdsLoggerFactory loggerFactory = new AdsLoggerFactory();

        this.hostContext = context;
        this.requestFactory = requestFactory;
        this.pendingParams = new HashMap();
        // Both 0 and 8 become "landscape" and both 1 and 9 become "portrait"; any other value,
        // such as 2, becomes "unknown".
        int deviceRotation = OrientationUtils.getOrientation(config);
        String orientationName;
        switch (deviceRotation) {
            case 0:
                orientationName = "landscape";
                break;
            case 1:
                orientationName = "portrait";
                break;
            case 8:
                orientationName = "landscape";
                break;
            case 9:
                orientationName = "portrait";
                break;
            default:
                orientationName = "unknown";
                break;
        }
        this.orientation = orientationName;
        this.settings = new NetworkInfoReader(config);
        this.configStore = configStore;
        this.storage = storage;
        AdsLogger adsLogger = new AdsLogger(new LogSettings2());
        adsLogger.settings.setTag("AmazonMobileAds " + TAG);
        this.logger = adsLogger;
        // hostContext.params must be non-null, because new HashMap(null) throws
        // NullPointerException.
        HashMap adParams = this.hostContext.params;
        // Copying means entries added to or removed from the builder's map leave the context's own
        // map unchanged.
        HashMap mutableParams = new HashMap(adParams);
        Provider.ProviderParams params = new Provider.ProviderParams();
        params.context = this.hostContext;
        // Providers and the builder's extras share this one map instance, so fillParams writes
        // whatever it holds at that time.
        params.params = mutableParams;
        params.launcher = this;
        RequestBuilder builder = new RequestBuilder(this.logger);
        builder.providers = providers;
        builder.extraParams = mutableParams;
        builder.paramSource = params;
        this.requestBuilder = builder;
    }

    static final class ContextHolder {
        GameContext context;
        GameEvents.GameListener listener;
    }

    public static final class RequestBuilder {
        private AdsLogger logger;
        Provider<?>[] providers;
        HashMap extraParams;
        /**
         * Only the constructor that takes a logger creates this object; the no-argument
         * constructor leaves it and the other fields null.
         */
        JSONObject json;
        Provider.ProviderParams paramSource;

        RequestBuilder(AdsLogger loggerInstance) {
            this.logger = loggerInstance;
            this.json = new JSONObject();
        }

        /**
         * Provider values go in first and extras second, so an extra wins on a shared key. isEmpty
         * is true for both null and "", so extras {"a": "", "b": "x"} add only "b". The cast
         * assumes every extra value is a String.
         */
        final void fillParams() {
            for (Provider<?> provider : providers) {
                Object value = provider.getValue(this.paramSource);
                putParam(provider.key, value);
            }
            if (extraParams != null) {
                for (Map.Entry<String, String> entry : (Set<Map.Entry<String, String>>) this.extraParams.entrySet()) {
                    String value = entry.getValue();
                    if (!TextUtils.isEmpty(value)) {
                        putParam(entry.getKey(), value);
                    }
                }
            }

        }

        /**
         * Null values are skipped entirely. JSONObject.put throws JSONException for a null key or
         * a NaN or infinite number; that one key is then logged at debug level and dropped, and
         * filling carries on.
         */
        final void putParam(String key, Object value) {
            if (value != null) {
                try {
                    this.json.put(key, value);
                } catch (JSONException e) {
                    this.logger.log(false, AdsLogger.LogLevel.DEBUG, "Could not add parameter to JSON %s: %s", key, value);
                }
            }
        }

        public RequestBuilder() {
        }

        /**
         * Mode 0 is private storage. commit writes synchronously, so the next throttle check reads
         * the new time.
         */
        private static void markGameStart(BaseActivity host) {
            SharedPreferences prefs = host.getSharedPreferences("LAST_GAME_START", 0);
            long now = System.currentTimeMillis();
            SharedPreferences.Editor editor = prefs.edit();
            editor.putLong("KEY_LAST_GAME_START", now);
            editor.commit();
        }

        /**
         * The invite is refused when a game with the target already exists, or when both ids are
         * equal (inviting oneself). Otherwise the request goes to the server API.
         */
        public static void sendFriendInvite(GameDatabase database, Player player, Player target, BaseActivity context) {
            boolean isAlreadyFriend = database.hasGameWithPlayer(player.getId(), target.getId());
            boolean isSelf = player.getId() == target.getId();
            if (isAlreadyFriend || isSelf) {
                AppLinks.showMessage(String.format(context.getString(R.string.error_already_friend_x), new Object[]{target.getName()}), context.getString(R.string.error_already_friend_title), (Context) context);
            } else {
                HttpClientManager.getApi(context).sendFriendInvite(player, target, context, database);
            }
        }

        /**
         * Play is allowed while pending games are at or below the limit; with a limit of 3, 3
         * pending passes and 4 fails. Premium is checked only once over the limit. When refused, a
         * dialog explains it. With a match, a confirm dialog runs ConfirmClickListener2, is
         * skipped if the activity is finishing, and swallows any show failure. The return value
         * never depends on the dialog.
         */
        public static boolean checkGameLimit(GameDatabase database, Player player, BaseActivity context, Match match) {
            int maxGames = database.getSettings().maxFreeGames;
            int pendingGames = database.countPendingGames(player);
            boolean isAllowed = (pendingGames <= maxGames ? 1 : 0) != 0 || Settings2.isPremiumUnlocked((Activity) context, player);
            String yesButton = context.getString(R.string.general_yes);
            if (!isAllowed) {
                String noButton = AppLinks.getCancelText((Context) context);
                if (match != null) {
                    AlertDialog dialog = AppLinks.createConfirmDialog(context.getString(R.string.premium_max_n_games), String.format(context.getString(R.string.premium_x_invites_you_max_games), new Object[]{match.getSettings().getName()}), yesButton, noButton, context, new ConfirmClickListener2(context, match, player, database));
                    if (context != null) {
                        try {
                            if (!context.isFinishing()) {
                                dialog.show();
                            }
                        } catch (Exception e) {
                        }
                    }
                } else {
                    AppLinks.showConfirmDialog(context.getString(R.string.premium_max_n_games), String.format(context.getString(R.string.premium_free_max_games_xx), new Object[]{Integer.valueOf(maxGames), ""}), yesButton, noButton, context);
                }
            }
            return isAllowed;
        }

        public static void startGame(GameDatabase database, Player player, int gameMode, BaseActivity context) {
            SharedPreferences prefs = context.getSharedPreferences("LAST_GAME_START", 0);
            long lastStartTime = prefs.getLong("KEY_LAST_GAME_START", 0);
            long elapsed = System.currentTimeMillis() - lastStartTime;
            // The throttle is tested first, so a repeated tap within a second never reaches the
            // limit dialog. With no stored time the default 0 makes elapsed huge. A last start at
            // T lets a call at T+800 do nothing and a call at T+1500 proceed.
            if ((elapsed > 1000 ? 1 : 0) != 0 && checkGameLimit(database, player, context, null)) {
                markGameStart(context);
                HttpClientManager.getApi(context).startGame(player, gameMode, new ActivityLauncher(), context, database);
            }
        }

        /**
         * Ruby mode sends a throttled invite with game mode 1, and the default branch sends one
         * with mode 0. Lifeline mode skips the throttle and the game limit here; it only checks
         * the invite state, then opens mode selection.
         */
        public static void invite(BaseActivity context, Player player, Player target, GameDatabase database) {
            Settings2 settings2 = database.getSettings();
            if (Settings2.isRubyMode(context)) {
                SharedPreferences prefs = context.getSharedPreferences("LAST_GAME_START", 0);
                long lastStartTime = prefs.getLong("KEY_LAST_GAME_START", 0);
                long elapsed = System.currentTimeMillis() - lastStartTime;
                if ((elapsed > 1000 ? 1 : 0) != 0) {
                    startGameWithInvite(database, player, target, 1, context);
                    return;
                }
                return;
            } else if (settings2.isUsingLifelineMode) {
                if (!checkInviteState(context, database.findActiveGame(player, target.getId()))) {
                    return;
                }
                Intent intent = new Intent(context, ModeSelectActivity.class);
                intent.putExtra(GameDatabase.userIdKey, player.getId());
                intent.putExtra(ModeSelectActivity.OPPONENT_ID_KEY, target.getId());
                intent.putExtra(ModeSelectActivity.OPPONENT_NAME_KEY, target.getName());
                // A negative request code makes startActivityForResult behave like startActivity,
                // so no result comes back.
                context.startActivityForResult(intent, -1);
                return;
            } else {
                SharedPreferences prefs = context.getSharedPreferences("LAST_GAME_START", 0);
                long lastStartTime = prefs.getLong("KEY_LAST_GAME_START", 0);
                long elapsed = System.currentTimeMillis() - lastStartTime;
                if ((elapsed > 1000 ? 1 : 0) != 0) {
                    startGameWithInvite(database, player, target, 0, context);
                    return;
                }
                return;
            }
        }

        /**
         * Returns true when there is no match, or when the match's player is premium. Otherwise it
         * returns false, showing a message only if the match is waiting for acceptance or is
         * active; any other state is refused silently.
         */
        private static boolean checkInviteState(BaseActivity context, Match match) {
            if (match == null) {
                return true;
            }
            Player target = match.getSettings();
            if (target.isPremium()) {
                return true;
            }
            if (match.isWaitingForAccept()) {
                // The format string receives the name twice.
                AppLinks.showMessage(String.format(context.getString(R.string.error_already_invited_xx), new Object[]{target.getName(), target.getName()}), context.getString(R.string.error_already_invited_title), (Context) context);
            } else if (match.isActive()) {
                AppLinks.showMessage(String.format(context.getString(R.string.error_already_playing_vs_x), new Object[]{target.getName()}), context.getString(R.string.error_already_playing_title), (Context) context);
            }
            return false;
        }

        /**
         * A premium target gets a plain startGame request for the player and not an invite; only
         * the game limit applies. A non-premium target is invited only when no active game exists,
         * even if checkInviteState passed.
         */
        public static void startGameWithInvite(GameDatabase database, Player player, Player target, int gameMode, BaseActivity context) {
            Match activeGame = database.findActiveGame(player, target.getId());
            if (!checkInviteState(context, activeGame)) {
                return;
            }
            if (target.isPremium()) {
                if (checkGameLimit(database, player, context, null)) {
                    markGameStart(context);
                    HttpClientManager.getApi(context).startGame(player, gameMode, new ActivityLauncher(), context, database);
                    return;
                }
                return;
            }
            if (activeGame == null && checkGameLimit(database, player, context, null)) {
                markGameStart(context);
                HttpClientManager.getApi(context).startGameWithInvite(target, player, gameMode, new ActivityLauncher(), context, database);
            }
        }
    }

    /**
     * Mirrors the launcher's setup with nine other providers. It also sets session, so these
     * providers can read the InviteSession as well as the launcher.
     */
    static final class InviteSession {
        private static Provider<?>[] providers = {Provider.PROVIDER_16, Provider.PROVIDER_17, Provider.PROVIDER_18, Provider.PROVIDER_19, Provider.PROVIDER_20, Provider.PROVIDER_21, Provider.PROVIDER_22, Provider.PROVIDER_23, Provider.PROVIDER_24};
        final GameContext context;
        final RequestBuilder builder;

        final InviteRequest request;

        InviteSession(InviteRequest request, GameLauncher launcher, AdsLogger logger) {
            this.context = request.context;
            this.request = request;
            HashMap adParams = this.context.params;
            HashMap mutableParams = new HashMap(adParams);
            Provider.ProviderParams params = new Provider.ProviderParams();
            params.context = this.context;
            params.params = mutableParams;
            params.session = this;
            params.launcher = launcher;
            RequestBuilder requestBuilder = new RequestBuilder(logger);
            requestBuilder.providers = providers;
            requestBuilder.extraParams = mutableParams;
            requestBuilder.paramSource = params;
            this.builder = requestBuilder;
        }
    }
}
