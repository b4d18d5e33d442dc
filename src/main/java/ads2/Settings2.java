/*
 * Two kinds of state live here: the instance fields are one server settings row, whose JSON
 * strings getItem and getPowerup parse anew on each call, and the static helpers keep device-level
 * values in the private "settings" preferences file and query the app's content provider for the
 * stored user. Several preference keys form one-way handoffs, written by one method and consumed
 * by another: openGame then takeGameToOpen, refreshGames then getPendingPushes, markPushRegistered
 * then canPush. getUserId joins both sides by preferring the game database's settings row over the
 * provider.
 */
package ads2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;

/**
 * The server's settings for the signed-in user (the single qk_settings row, id 1), plus the
 * stored user and cookies that CookieProvider keeps outside the game database.
 */
public final class Settings2 extends TimestampedItem {
    public double feoSeconds;
    public int maxFreeGames;
    public int giveUpCost;
    public double ppf;
    public double splashFreq;
    public String adProvider;
    public long userId;
    public int refreshFrequency;
    public int fullRefreshFrequency;
    public String cornerImageUrl;
    public String cornerUrl;
    public String cornerAction;
    public String overrideValue;
    /**
     * JSON object text keyed by store item id, kept unparsed; getItem reads it on every call.
     */
    public String coinBundles;
    /**
     * JSON object text keyed by lifeline type number as a string, kept unparsed; getPowerup reads
     * it on every call.
     */
    public String lifelines;
    public long freeCoinGenerationTime;
    public long nFreeCoinsPerGeneration;
    public double lifelineAdFrequency;
    public boolean isUsingLifelineMode;
    public long nStartingCoins;
    public int nImageQuestionRetries;
    /** The app version the row was stored under; no column keeps it, so a loaded row reads 0. */
    public int version;

    /**
     * Parameters map one to one onto the fields, except that giveUpPointLoss fills giveUpCost and
     * currentUserId fills userId; version is not set here and keeps 0.
     */
    public Settings2(double feoSeconds, int maxFreeGames, int giveUpPointLoss, double ppf,
            double splashFreq, String adProvider, long currentUserId, int refreshFrequency,
            int fullRefreshFrequency, String cornerImageUrl, String cornerUrl, String cornerAction,
            String overrideValue, String coinBundles, String lifelines, long freeCoinGenerationTime,
            long nFreeCoinsPerGeneration, double lifelineAdFrequency, boolean isUsingLifelineMode,
            long nStartingCoins, int nImageQuestionRetries) {
        this.feoSeconds = feoSeconds;
        this.maxFreeGames = maxFreeGames;
        this.giveUpCost = giveUpPointLoss;
        this.ppf = ppf;
        this.splashFreq = splashFreq;
        this.adProvider = adProvider;
        this.userId = currentUserId;
        this.refreshFrequency = refreshFrequency;
        this.fullRefreshFrequency = fullRefreshFrequency;
        this.cornerImageUrl = cornerImageUrl;
        this.cornerUrl = cornerUrl;
        this.cornerAction = cornerAction;
        this.overrideValue = overrideValue;
        this.coinBundles = coinBundles;
        this.lifelines = lifelines;
        this.freeCoinGenerationTime = freeCoinGenerationTime;
        this.nFreeCoinsPerGeneration = nFreeCoinsPerGeneration;
        this.lifelineAdFrequency = lifelineAdFrequency;
        this.isUsingLifelineMode = isUsingLifelineMode;
        this.nStartingCoins = nStartingCoins;
        this.nImageQuestionRetries = nImageQuestionRetries;
    }

    /** The one settings row has id 1. */
    @Override
    public final long getCreatedAt() {
        return 1;
    }

    /** Unread-chat flags are read from the message table. */
    public static boolean isSyncEnabledByDefault() {
        return true;
    }

    /** The package name, which CookieProvider's authority starts with. */
    public static String getAppId(Context context) {
        return context.getPackageName();
    }

    public static Uri getCookieUri(Context context) {
        return Uri.parse("content://" + getAppId(context) + ".provider/cookies");
    }

    /** The stored user's row (id and locale). */
    public static Uri getLocaleUri(Context context) {
        return Uri.parse("content://" + getAppId(context) + ".provider/current_user");
    }

    /** The stored user's locale when the stored user is userId; null when another user or none is stored. */
    public static String getValue(Context context, long userId) {
        // No stored user reads as id 0, so a call with userId 0 while nobody is stored still
        // returns the locale.
        return getStoredUserId(context) == userId ? LocaleHelper.getLocale(context) : null;
    }

    public static boolean hasStoredUser(Context context) {
        // getStoredUserId returns 0 both for an empty result and for a null cursor, so any other
        // id means a user is stored.
        return getStoredUserId(context) != 0;
    }

    /** The stored user's id, 0 when none is stored. */
    public static long getStoredUserId(Context context) {
        // No projection, selection or sort order is passed, so the provider decides which rows
        // come back; only the first is read.
        Cursor cursor = context.getContentResolver().query(getLocaleUri(context), null, null, null, null);
        long id = 0;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                id = cursor.getLong(cursor.getColumnIndex("id"));
            }
            // Closed whether or not a row was found; a null cursor skips all of this and leaves id
            // at 0.
            cursor.close();
        }
        return id;
    }
    private static final String PREFERENCES_NAME = "settings";
    /**
     * Set only by runSetup; the helpers below open the same file through their own context on each
     * call instead of using this handle.
     */
    private static SharedPreferences preferences;

    /** True until runSetup has opened the device settings in this process. */
    public static boolean needsSetup() {
        // Checks only the static handle, so it reads true again in a new process until runSetup
        // runs there.
        return preferences == null;
    }

    public static void runSetup(Activity activity) {
        preferences = activity.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /** Set when the user asked to leave the app; the start screen then closes at once. */
    public static boolean shouldExit(Context context) {
        return preferences(context).getBoolean("exit", false);
    }

    public static void clearExitFlag(Context context) {
        // A removed key reads back as false through shouldExit's default, just as a stored false
        // would.
        preferences(context).edit().remove("exit").apply();
    }

    /** Premium bought on this device; nothing but a verified purchase sets it. */
    public static boolean isPremium(Context context) {
        return preferences(context).getBoolean("premium", false);
    }

    public static boolean isSoundEnabled(Context context) {
        // Sound is on until toggled, since an absent key reads true.
        return preferences(context).getBoolean("sound", true);
    }

    public static void toggleSound(Context context) {
        // Reads then writes, so on a fresh install the first toggle stores false.
        preferences(context).edit().putBoolean("sound", !isSoundEnabled(context)).apply();
    }

    /** The colour theme (0 to 9) the user picked; every screen's colours follow it. */
    public static int getThemeIndex(Context context) {
        return preferences(context).getInt("colorIndex", 0);
    }

    /**
     * This and the next three are aliases of getThemeIndex; all read the colorIndex key, so
     * setColorIndex changes what every one of them returns.
     */
    public static int getColorScheme(Context context) {
        return getThemeIndex(context);
    }

    public static int getColorIndex(Context context) {
        return getThemeIndex(context);
    }

    public static int getColorTheme(Context context) {
        return getThemeIndex(context);
    }

    public static int getThemeId(Activity activity) {
        return getThemeIndex(activity);
    }

    public static void setColorIndex(Context context, int colorIndex) {
        preferences(context).edit().putInt("colorIndex", colorIndex).apply();
    }

    /** Whether the client keeps its cookies in the quoted store; this build keeps them in the provider. */
    public static boolean usesQuotedCookies(Context context) {
        return false;
    }

    /** Re-applies the chosen colour theme to the screen's window background. */
    public static void applyTo(Activity activity) {
        BaseActivity.applyDefaultBackground(activity);
    }

    /** Brings the screen up to date after a server answer. */
    public static void updateUi(Activity activity) {
        applyTo(activity);
    }

    /** Notes when the last server answer came in. */
    public static void saveState(Context context) {
        // Wall-clock milliseconds under lastResponse; nothing in this class reads the value back.
        preferences(context).edit().putLong("lastResponse", System.currentTimeMillis()).apply();
    }

    /**
     * The signed-in user's id: the settings row's user, which the login's sync writes, or the
     * stored user from before while there is no settings row; 0 when nobody is signed in.
     */
    public static long getUserId(Context context) {
        // Opens a new GameDatabase on every call; the settings row wins whenever it exists, even
        // when its userId is 0.
        Settings2 settings = new GameDatabase(context).getSettings();
        return settings != null ? settings.userId : getStoredUserId(context);
    }

    public static long getLoggedInUserId(Context context) {
        return getUserId(context);
    }

    /** Premium bought on this device, or granted to the player by the server. */
    public static boolean isPremiumUnlocked(Context context, Player player) {
        // A null player falls back to the device flag alone.
        return isPremium(context) || (player != null && player.isPremium());
    }

    /** Keeps the push registration id the device got for the user and sends it to the game server. */
    public static void saveRegistrationId(Context context, long userId, String registrationId) {
        // The key carries the user id, e.g. pushId_42 for user 42, and is written before the
        // request is sent.
        preferences(context).edit().putString("pushId_" + userId, registrationId).apply();
        HttpClientManager.getApi(context).sendTokenRequest(new DelayedAction(context, userId), registrationId);
    }

    public static void markPushRegistered(Context context, long userId) {
        // Sets the per-user flag that canPush reads for the signed-in user.
        preferences(context).edit().putBoolean("pushRegistered_" + userId, true).apply();
    }

    public static boolean isNotificationsEnabled(Context context) {
        // Notifications and vibration both default to on while their keys are absent.
        return preferences(context).getBoolean("notifications", true);
    }

    public static void setNotificationsEnabled(Context context, boolean enabled) {
        preferences(context).edit().putBoolean("notifications", enabled).apply();
    }

    public static boolean isVibrateEnabled(Context context) {
        return preferences(context).getBoolean("vibrate", true);
    }

    public static void setVibrateEnabled(Context context, boolean enabled) {
        preferences(context).edit().putBoolean("vibrate", enabled).apply();
    }

    /** The app's label, the title of its notifications. */
    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /** A push told of a change in the games list; it is reloaded on its next showing. */
    public static void markGameTableStale(Context context) {
        preferences(context).edit().putBoolean("gameTableStale", true).apply();
    }

    /** A push told of a move in the game; it is reloaded on its next showing. */
    public static void refreshGames(Context context, long gameId) {
        preferences(context).edit().putBoolean("staleGame_" + gameId, true).apply();
    }

    /**
     * Opens the game the user just started: the games list, started next, opens it (see
     * takeGameToOpen). A lifeline game (mode 1) also marks the lifeline mode as played.
     */
    public static void openGame(Context context, Match game) {
        // Stores game.getCreatedAt() as the id to open, replacing any id an earlier call left
        // unclaimed.
        preferences(context).edit().putLong("gameToOpen", game.getCreatedAt()).apply();
        if (game.gameId == 1) {
            preferences(context).edit().putBoolean("lifelineModePlayed", true).apply();
        }
    }

    /** The game openGame left for the games list to open, handed out once; 0 when there is none. */
    public static long takeGameToOpen(Context context) {
        // 0 is the none marker, matching the getLong default.
        long gameId = preferences(context).getLong("gameToOpen", 0L);
        if (gameId != 0) {
            // Removed only when present, so the handoff happens once: after openGame stores 42,
            // the first call gives 42 and the next gives 0.
            preferences(context).edit().remove("gameToOpen").apply();
        }
        return gameId;
    }

    /** The mode picker marks the lifeline mode as new until a lifeline game has been started here. */
    public static boolean shouldShowLifelineNotification(Context context) {
        // An absent key reads false, so the notice shows until openGame writes true.
        return !preferences(context).getBoolean("lifelineModePlayed", false);
    }

    /** Ads are for users without premium, bought on this device or granted by the server. */
    public static boolean shouldShowAds(Context context, Player player) {
        // The same test as isPremiumUnlocked, negated, so a null player sees ads unless premium
        // was bought here.
        return !isPremiumUnlocked(context, player);
    }

    /** After a good games load the screen may show ads again, unless premium was bought here. */
    public static void showAds(Activity activity) {
        // Stores the inverse of the local premium flag: true without a purchase here, false with
        // one; the server grant is not consulted.
        preferences(activity).edit().putBoolean("adsShown", !isPremium(activity)).apply();
    }

    /** After a failed load or a server notice the screen shows no ads. */
    public static void hideAds(Activity activity) {
        preferences(activity).edit().putBoolean("adsShown", false).apply();
    }

    /** Pushes reach the signed-in user once the device's push id is registered for them. */
    public static boolean canPush(Context context) {
        // Builds the key from getUserId, so it follows whoever is signed in now; with nobody
        // signed in it checks pushRegistered_0.
        return preferences(context).getBoolean("pushRegistered_" + getUserId(context), false);
    }

    /** The ids of the games pushes told of since the last call, or null when there are none. */
    public static org.json.JSONArray getPendingPushes(Context context) {
        org.json.JSONArray ids = new org.json.JSONArray();
        // One editor collects every removal and applies them together after the scan.
        SharedPreferences.Editor editor = preferences(context).edit();
        for (String key : preferences(context).getAll().keySet()) {
            if (key.startsWith("staleGame_")) {
                // The suffix after the prefix is the id refreshGames wrote, e.g. staleGame_42
                // gives 42; keys without the prefix are left alone.
                ids.put(Long.parseLong(key.substring("staleGame_".length())));
                editor.remove(key);
            }
        }
        editor.apply();
        // An empty batch returns null rather than an empty array.
        return ids.length() > 0 ? ids : null;
    }

    /** Back to the start screen, which signs in again or closes when the user asked to leave. */
    public static void redirectToLogin(Activity activity) {
        Intent intent = new Intent(activity, se.brisatra.quizkampen.act.login.MainActivity.class);
        // CLEAR_TOP closes the activities above an existing start screen in the task instead of
        // stacking another one on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    /** The premium upgrade's price as the store shows it; this build reads no store prices, so it is empty. */
    public final String getUpgradePrice(Context context) {
        return "";
    }

    /** Whether this build plays lifeline games only, so new games skip the mode choice; this one does not. */
    public static boolean isRubyMode(Context context) {
        return false;
    }

    /**
     * The coin bundle of the store item as the server's coin bundles object describes it, under
     * the item's id: its coin amount, its banner text and the banner's colour; null when absent.
     */
    public final ProfileInfo getItem(String sku) {
        // A missing bundles string, a missing sku entry and malformed JSON all give null, so
        // callers cannot tell them apart.
        if (coinBundles == null) {
            return null;
        }
        try {
            org.json.JSONObject bundle = new org.json.JSONObject(coinBundles).optJSONObject(sku);
            if (bundle == null) {
                return null;
            }
            ProfileInfo item = new ProfileInfo(sku);
            // Absent keys leave the field null: with bundles {"a":{"coins":"100"}} and sku "a",
            // subtitle is "100" while label and avatarUrl are null.
            item.subtitle = bundle.optString("coins", null);
            item.label = bundle.optString("banner", null);
            item.avatarUrl = bundle.optString("color", null);
            return item;
        } catch (org.json.JSONException e) {
            return null;
        }
    }

    /**
     * The lifeline of the type (1 to 3) as the server's lifelines object describes it, under the
     * type's number with its cost, name, description and icon; null when it is not described.
     */
    public final PowerUp getPowerup(int type) {
        if (lifelines == null) {
            return null;
        }
        try {
            // The type number becomes the key as a string, e.g. type 2 looks up "2".
            org.json.JSONObject item = new org.json.JSONObject(lifelines).optJSONObject(String.valueOf(type));
            if (item == null) {
                return null;
            }
            PowerUp powerUp = new PowerUp();
            powerUp.powerUpType = type;
            // optLong gives 0 when cost is missing, so an undescribed cost reads as 0 rather than
            // failing.
            powerUp.cost = item.optLong("cost");
            powerUp.name = item.optString("name", null);
            powerUp.description = item.optString("description", null);
            powerUp.iconName = item.optString("icon", null);
            return powerUp;
        } catch (org.json.JSONException e) {
            return null;
        }
    }

    /** True where a country list stands in for the rating top list; this build has none. */
    public static boolean hasCountryTopList(Context context) {
        return false;
    }
}
