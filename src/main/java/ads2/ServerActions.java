package ads2;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import se.brisatra.quizkampen.act.login.MainActivity;
import se.brisatra.quizkampen.act.settings.WriteQuestionActivity;

/**
 * Base for server calls; each abstract method starts one request and reports back through the
 * activity or callback it is given.
 */
public abstract class ServerActions {

    public ApiClient handler;
    public String token;
    /**
     * Holds the same key that parseUserList reads as a literal.
     */
    private final String usersKey = "users";

    public ServerActions(ApiClient handler, String token) {
        this.handler = handler;
        this.token = token;
    }

    public abstract void sendMessage(long gameId, Player me, TimedRound timedResponse, final GameDatabase dbHelper, final DiscussActivity activity, final MessageSentCallback callback);

    public abstract void loadGameAsync(final long gameId, final GameActivity activity, final GameDatabase dbHelper, Player user, final RefreshTrigger trigger, final ResultCallback2 callback);

    public abstract void fetchUser(final Activity activity, final GameDatabase dbHelper, final UserCallback onReady);

    public abstract void openUserGame(long gameId, GameDatabase dbHelper, MainActivity activity, GcmEventHandler handler);

    public abstract void registerUser(final Activity activity, final GameDatabase dbHelper, final IdCallback onSuccess, final String userName, final String password, final String locale, final String deviceId);

    public abstract void consumePurchase(Long giftTo, Purchase purchase, final BaseActivity activity, final GiftClearCallback callback);

    public abstract void giftPremium(Long recipientId, BaseActivity activity, final GiftConfirmCallback callback);

    public abstract void submitQuestion(String categoryName, String fr, String question, String answer, String questionType, int questionId, String wrongAnswers, String extraText, final WriteQuestionActivity activity, WriteQuestionView view, GameDatabase dbHelper);

    public abstract void login(final String user, final String pass, final MainActivity activity, final GameDatabase database, final LoginParams params);

    public abstract void loadFriends(final String token, final FacebookFriendsActivity activity, GameDatabase dbHelper, final FriendsHolder holder);

    public abstract void loadAvatar(final String code, final AvatarCreationActivity activity, final VoidCallback callback);

    public abstract void loadUsers(final String filter, final BaseActivity activity, final UserListCallback callback, GameDatabase dbHelper);

    public abstract void syncFriends(final ArrayList friends, FacebookFriendsActivity activity, final HashMap friendMap, final FriendListUpdater listener);

    public abstract void createAccount(final CreateAccountActivity activity, final GameDatabase dbHelper, final CreateAccountCallback onSuccess, final String userName, final String emailAddress, final String password);

    public abstract void requestPasswordReset(final ForgotPasswordActivity activity, String emailAddress);

    public abstract void performLogin(final LoginActivity activity, final String user, final String pass, final GameDatabase dbHelper, final LoginCallback onSuccess);

    public abstract void removeFriend(FacebookFriendsActivity holder, final FriendRemovalCallback callback);

    public abstract void saveSettings(final UserSettingsActivity activity, final GameDatabase dbHelper, final SettingsSavedCallback onSuccess, String duelCode, String locale, String countryCode);

    public abstract void loadTactics(final StatsListActivity activity, final TacticStatsCallback onSuccess);

    public abstract void loadRatings(final StatsListActivity activity, final RatingStatsCallback callback);

    public abstract void loadUserStats(UserStatsActivity userStatsActivity, ItemHolder holder);

    public abstract void loadWriters(WritersStatsActivity activity, final WritersStatsCallback callback);

    public abstract void loadStatistics(StatisticsActivity activity, StatisticsHolder holder);

    public abstract void loadGames(GameDatabase dbHelper, BaseActivity activity, RefreshTrigger trigger, BaseResponseHandler handler);

    /**
     * Builds a top list from the "users" array, reading each entry's score from the field named by
     * innerKey.
     */
    public static void parseUserList(final JSONObject o, final TopListCallback callback, String innerKey) {
        // optJSONArray returns null when "users" is absent, and items.length() then throws.
        final JSONArray items = o.optJSONArray("users");
        final ArrayList<TopListEntry> entries = new ArrayList<TopListEntry>();

        for (int idx = 0; idx < items.length(); ++idx) {
            JSONObject entry = items.optJSONObject(idx);

            // An explicit JSON null becomes a Java null rather than the string "null".
            String avatarCode = entry.isNull("avatar_code") ? null : entry.optString("avatar_code", null);
            String userName = entry.isNull("name") ? null : entry.optString("name", null);

            // Id 0 is used because only the name and avatar are read from each row.
            Player data = new Player(0, userName, avatarCode);
            // A missing score field gives optLong's default of 0, stored as the string "0".
            TopListEntry entry2 = new TopListEntry("" + entry.optLong(innerKey), data);
            entries.add(entry2);
        }

        // The callback always receives the list already sorted by ScoreComparator, never in server
        // order.
        Collections.sort(entries, new ScoreComparator());
        callback.onTopListLoaded(entries);
    }

    public abstract void scheduleAction(DelayedAction action, String tag);

    public abstract void loadRound(Match match, Activity activity, OnDataListener listener);

    public abstract void acceptInvite(Match match, InviteAcceptedCallback callback);

    public abstract void submitRound(Match game, Player me, GameActivity activity, final GameDatabase dbHelper, final ObjectFlagPair answerRound);

    public abstract void giveUp(Match game, Player me, GameActivity activity, GameDatabase dbHelper, GameHolder holder);

    public abstract void launchUser(Player user, int requestCode, ActivityLauncher launcher, BaseActivity activity, GameDatabase dbHelper);

    public abstract void addFriend(Player user, FriendSearchActivity activity, FriendPlayListener listener);

    public abstract void requestExit(Player user, FriendSearchActivity2 activity, ExitAction action);

    public abstract void unblock(Player user, BlockListActivity activity, UnblockConfirmListener listener);

    public abstract void launchGame(Player me, Player user, int requestCode, ActivityLauncher launcher, BaseActivity activity, GameDatabase dbHelper);

    public abstract void startGame(Player me, Player friend, BaseActivity activity, GameDatabase dbHelper);

    public abstract void syncGames(Player me, JSONArray currentGames, GameDatabase dbHelper, BaseActivity activity, ActivityJsonHandler onSuccess);

    public abstract void cleanupPurchase(Purchase purchase, BaseActivity activity, GameDatabase dbHelper, PurchaseCleanupCallback callback);

    public abstract void markRead(MarkReadCallback callback);

    public abstract void reportQuestion(ReportQuestionActivity activity, ReportQuestionHolder holder, Question question, Player me, String label, boolean wrongAnswer, boolean unclear, boolean awkward, boolean duplicate);

    public abstract void setupWriteQuestion(WriteQuestionActivity activity, WriteQuestionHolder holder);

}
