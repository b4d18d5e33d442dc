/*
 * Declares the client's server calls as abstract request methods and leaves how each one is built
 * and answered to a subclass. Final entry points named for the screens forward their arguments to
 * one of those requests. An instance holds an ApiClient and a token from its constructor. The only
 * logic beyond forwarding is parseStatsList, which turns a top-list JSON object into sorted
 * entries and passes them to a callback.
 */
package ads2;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import se.brisatra.quizkampen.act.login.MainActivity;
import se.brisatra.quizkampen.act.settings.WriteQuestionActivity;

public abstract class ServerActions {

    /**
     * Public and not final, so either field may be replaced after construction.
     */
    public ApiClient handler;
    public String token;
    /**
     * Holds the same key that parseStatsList reads as a literal.
     */
    private final String usersKey = "users";

    public ServerActions(ApiClient handler, String token) {
        this.handler = handler;
        this.token = token;
    }

    public abstract void sendMessage(long gameId, Player me, TimedRound timedResponse, final GameDatabase dbHelper, final DiscussActivity activity, final MessageSentCallback callback);

    public abstract void sendDuelRequest(final long gameId, final GameActivity activity, final GameDatabase dbHelper, Player user, final RefreshTrigger trigger, final ResultCallback2 callback);

    public abstract void sendSettingsRequest(final Activity activity, final GameDatabase dbHelper, final UserCallback onReady);

    public abstract void sendPictureRequest(long gameId, GameDatabase dbHelper, MainActivity activity, GcmEventHandler handler);

    public abstract void sendProfileRequest(final Activity activity, final GameDatabase dbHelper, final IdCallback onSuccess, final String userName, final String password, final String locale, final String deviceId);

    public abstract void sendUserUpdateRequest(Long giftTo, Purchase purchase, final BaseActivity activity, final GiftClearCallback callback);

    public abstract void sendUserRequest(Long recipientId, BaseActivity activity, final GiftConfirmCallback callback);

    public abstract void submitQuestion(String categoryName, String fr, String question, String answer, String questionType, int questionId, String wrongAnswers, String extraText, final WriteQuestionActivity activity, WriteQuestionView view, GameDatabase dbHelper);

    public abstract void sendAccountRequest(final String user, final String pass, final MainActivity activity, final GameDatabase database, final LoginParams params);

    /**
     * Takes its own token argument, separate from the token field.
     */
    public abstract void sendBrowseRequest(final String token, final FacebookFriendsActivity activity, GameDatabase dbHelper, final FriendsHolder holder);

    public abstract void sendSearchRequest(final String code, final AvatarCreationActivity activity, final VoidCallback callback);

    public abstract void sendFeedbackRequest(final String filter, final BaseActivity activity, final UserListCallback callback, GameDatabase dbHelper);

    public abstract void sendBulkRequest(final ArrayList friends, FacebookFriendsActivity activity, final HashMap friendMap, final FriendListUpdater listener);

    public abstract void sendProfileRequestDefault(final CreateAccountActivity activity, final GameDatabase dbHelper, final CreateAccountCallback onSuccess, final String userName, final String emailAddress, final String password);

    public abstract void sendLogoutRequest(final ForgotPasswordActivity activity, String emailAddress);

    public abstract void sendPasswordRequest(final LoginActivity activity, final String user, final String pass, final GameDatabase dbHelper, final LoginCallback onSuccess);

    public abstract void sendBrowseDetailRequest(FacebookFriendsActivity holder, final FriendRemovalCallback callback);

    public abstract void sendQuestionRequest(final UserSettingsActivity activity, final GameDatabase dbHelper, final SettingsSavedCallback onSuccess, String duelCode, String locale, String countryCode);

    public abstract void sendVoteRequest(final StatsListActivity activity, final TacticStatsCallback onSuccess);

    public abstract void sendReportRequest(final StatsListActivity activity, final RatingStatsCallback callback);

    public abstract void sendHistoryRequest(UserStatsActivity userStatsActivity, ItemHolder holder);

    public abstract void sendRatingRequest(WritersStatsActivity activity, final WritersStatsCallback callback);

    public abstract void sendStatsRequest(StatisticsActivity activity, StatisticsHolder holder);

    public abstract void sendSyncRequest(GameDatabase dbHelper, BaseActivity activity, RefreshTrigger trigger, BaseResponseHandler handler);

    /**
     * Reads the "users" array of o. For each element it builds a player with id 0, a name and an
     * avatar code, plus a score string taken from the numeric field named by innerKey. It then
     * sorts the entries and delivers them in one callback call. Example: innerKey "rating" and
     * element {"name":"A","avatar_code":null,"rating":1200} give Player(0, "A", null) with score
     * text "1200".
     */
    public static void parseStatsList(final JSONObject o, final TopListCallback callback, String innerKey) {
        final JSONArray items = o.optJSONArray("users");
        final ArrayList<TopListEntry> entries = new ArrayList<TopListEntry>();

        for (int idx = 0; idx < items.length(); ++idx) {
            JSONObject entry = items.optJSONObject(idx);

            // isNull is true both for a missing key and for JSON null, so either case yields a
            // Java null rather than the text "null" that optString would return for JSON null.
            String avatarCode = entry.isNull("avatar_code") ? null : entry.optString("avatar_code", null);
            String userName = entry.isNull("name") ? null : entry.optString("name", null);

            // Every entry gets id 0; only the name and avatar come from the JSON.
            Player data = new Player(0, userName, avatarCode);
            // optLong gives 0 when the key is missing or not numeric, so such users show "0".
            TopListEntry entry2 = new TopListEntry("" + entry.optLong(innerKey), data);
            entries.add(entry2);
        }

        // Sorting happens before the callback, so the receiver gets the final order, which
        // ScoreComparator decides.
        Collections.sort(entries, new ScoreComparator());
        callback.onTopListLoaded(entries);
    }

    public abstract void sendTokenRequest(DelayedAction action, String tag);

    public abstract void declineDuel(Match match, Activity activity, OnDataListener listener);

    public abstract void markDuelRead(Match match, InviteAcceptedCallback callback);

    public abstract void sendDuelResultRequest(Match game, Player me, GameActivity activity, final GameDatabase dbHelper, final ObjectFlagPair answerRound);

    public abstract void sendDuelStatusRequest(Match game, Player me, GameActivity activity, GameDatabase dbHelper, GameHolder holder);

    public abstract void sendScoreRequest(Player user, int requestCode, ActivityLauncher launcher, BaseActivity activity, GameDatabase dbHelper);

    public abstract void sendFriendRequest(Player user, FriendSearchActivity activity, FriendPlayListener listener);

    public abstract void sendInviteRequest(Player user, FriendSearchActivity2 activity, ExitAction action);

    public abstract void sendGiftRequest(Player user, BlockListActivity activity, UnblockConfirmListener listener);

    public abstract void sendRoundRequest(Player me, Player user, int requestCode, ActivityLauncher launcher, BaseActivity activity, GameDatabase dbHelper);

    public abstract void sendChallengeRequest(Player me, Player friend, BaseActivity activity, GameDatabase dbHelper);

    /**
     * On any response, the ActivityJsonHandler passed here refreshes the UI of the screen returned
     * by its getContext and then saves that screen's state.
     */
    public abstract void sendAnswersRequest(Player me, JSONArray currentGames, GameDatabase dbHelper, BaseActivity activity, ActivityJsonHandler onSuccess);

    public abstract void sendUserNameRequest(Purchase purchase, BaseActivity activity, GameDatabase dbHelper, PurchaseCleanupCallback callback);

    public abstract void flushRequest(MarkReadCallback callback);

    public abstract void sendMatchRequest(ReportQuestionActivity activity, ReportQuestionHolder holder, Question question, Player me, String label, boolean wrongAnswer, boolean unclear, boolean awkward, boolean duplicate);

    public abstract void sendWriteQuestionRequest(WriteQuestionActivity activity, WriteQuestionHolder holder);

    // The calls under the names the screens use; each goes straight to the request above.

    public final void loadUserData(long gameId, GameDatabase dbHelper, MainActivity activity, GcmEventHandler handler) {
        // Every wrapper below passes its arguments on unchanged and in the order received; the
        // behaviour lives entirely in the subclass's request method.
        sendPictureRequest(gameId, dbHelper, activity, handler);
    }

    /**
     * Final like every wrapper here, so a subclass changes this behaviour only by overriding
     * sendAccountRequest.
     */
    public final void loginFacebookUser(String user, String pass, MainActivity activity, GameDatabase database, LoginParams params) {
        sendAccountRequest(user, pass, activity, database, params);
    }

    public final void createAccount(CreateAccountActivity activity, GameDatabase dbHelper, CreateAccountCallback onSuccess, String userName, String emailAddress, String password) {
        sendProfileRequestDefault(activity, dbHelper, onSuccess, userName, emailAddress, password);
    }

    public final void performLogin(LoginActivity activity, String user, String pass, GameDatabase dbHelper, LoginCallback onSuccess) {
        sendPasswordRequest(activity, user, pass, dbHelper, onSuccess);
    }

    /**
     * Reaches sendLogoutRequest; the reset is whatever that subclass method does with the email
     * address.
     */
    public final void requestPasswordReset(ForgotPasswordActivity activity, String emailAddress) {
        sendLogoutRequest(activity, emailAddress);
    }

    public final void registerFacebookUser(Activity activity, GameDatabase dbHelper, IdCallback onSuccess, String userName, String password, String locale, String deviceId) {
        sendProfileRequest(activity, dbHelper, onSuccess, userName, password, locale, deviceId);
    }

    /**
     * Reaches sendSettingsRequest with only the activity, the database and the UserCallback; no
     * credentials are passed.
     */
    public final void login(Activity activity, GameDatabase dbHelper, UserCallback onReady) {
        sendSettingsRequest(activity, dbHelper, onReady);
    }

    /**
     * requestGames goes to sendSyncRequest with a RefreshTrigger, while requestGamesPush below
     * goes to sendAnswersRequest with the player and the current games.
     */
    public final void requestGames(GameDatabase dbHelper, BaseActivity activity, RefreshTrigger trigger, BaseResponseHandler handler) {
        sendSyncRequest(dbHelper, activity, trigger, handler);
    }

    public final void requestGamesPush(Player me, JSONArray currentGames, GameDatabase dbHelper, BaseActivity activity, ActivityJsonHandler onSuccess) {
        sendAnswersRequest(me, currentGames, dbHelper, activity, onSuccess);
    }

    public final void loadGame(long gameId, GameActivity activity, GameDatabase dbHelper, Player user, RefreshTrigger trigger, ResultCallback2 callback) {
        sendDuelRequest(gameId, activity, dbHelper, user, trigger, callback);
    }

    /**
     * answerRound pairs the game screen with a boolean flag, which is passed through untouched.
     */
    public final void submitTurn(Match game, Player me, GameActivity activity, GameDatabase dbHelper, ObjectFlagPair answerRound) {
        sendDuelResultRequest(game, me, activity, dbHelper, answerRound);
    }

    /**
     * Despite its name, this calls declineDuel; change declineDuel to change what it does.
     */
    public final void sendRound(Match match, Activity activity, OnDataListener listener) {
        declineDuel(match, activity, listener);
    }

    /**
     * Only a MarkReadCallback is passed; flushRequest gets no game or player.
     */
    public final void send(MarkReadCallback callback) {
        flushRequest(callback);
    }

    public final void startGame(Player user, int requestCode, ActivityLauncher launcher, BaseActivity activity, GameDatabase dbHelper) {
        sendScoreRequest(user, requestCode, launcher, activity, dbHelper);
    }

    /**
     * Same as startGame, except that the current player me is passed first.
     */
    public final void startGameWithInvite(Player me, Player user, int requestCode, ActivityLauncher launcher, BaseActivity activity, GameDatabase dbHelper) {
        sendRoundRequest(me, user, requestCode, launcher, activity, dbHelper);
    }

    public final void sendFriendInvite(Player me, Player friend, BaseActivity activity, GameDatabase dbHelper) {
        sendChallengeRequest(me, friend, activity, dbHelper);
    }

    /**
     * Reaches sendFriendRequest, and confirmUnblock below reaches sendGiftRequest; each takes a
     * player, a screen and a listener.
     */
    public final void removeFriend(Player user, FriendSearchActivity activity, FriendPlayListener listener) {
        sendFriendRequest(user, activity, listener);
    }

    public final void confirmUnblock(Player user, BlockListActivity activity, UnblockConfirmListener listener) {
        sendGiftRequest(user, activity, listener);
    }

    public final void searchUsers(String filter, BaseActivity activity, UserListCallback callback, GameDatabase dbHelper) {
        sendFeedbackRequest(filter, activity, callback, dbHelper);
    }

    /**
     * Reaches sendSearchRequest with the avatar code as its first argument.
     */
    public final void saveAvatarCode(String code, AvatarCreationActivity activity, VoidCallback callback) {
        sendSearchRequest(code, activity, callback);
    }

    /**
     * Reaches sendQuestionRequest; the three strings keep the order duel code, locale, country
     * code.
     */
    public final void updateSettings(UserSettingsActivity activity, GameDatabase dbHelper, SettingsSavedCallback onSuccess, String duelCode, String locale, String countryCode) {
        sendQuestionRequest(activity, dbHelper, onSuccess, duelCode, locale, countryCode);
    }

    /**
     * The three fetchTopList overloads are chosen at compile time by callback type; a bare null
     * callback alongside a StatsListActivity matches two of them and does not compile.
     */
    public final void fetchTopList(StatsListActivity activity, TacticStatsCallback callback) {
        sendVoteRequest(activity, callback);
    }

    /**
     * A RatingStatsCallback selects this overload, which reaches sendReportRequest.
     */
    public final void fetchTopList(StatsListActivity activity, RatingStatsCallback callback) {
        sendReportRequest(activity, callback);
    }

    public final void fetchTopList(WritersStatsActivity activity, WritersStatsCallback callback) {
        sendRatingRequest(activity, callback);
    }

    /**
     * Nothing is stored here; the call only forwards to sendStatsRequest.
     */
    public final void setListener(StatisticsActivity activity, StatisticsHolder holder) {
        sendStatsRequest(activity, holder);
    }

    public final void fetchUserStats(UserStatsActivity activity, ItemHolder holder) {
        sendHistoryRequest(activity, holder);
    }

    public final void loadCategories(WriteQuestionActivity activity, WriteQuestionHolder holder) {
        sendWriteQuestionRequest(activity, holder);
    }

    /**
     * The four booleans are positional; swapping two of them at a call site still compiles but
     * sends the wrong flags.
     */
    public final void sendReport(ReportQuestionActivity activity, ReportQuestionHolder holder, Question question, Player me, String label, boolean wrongAnswer, boolean unclear, boolean awkward, boolean duplicate) {
        sendMatchRequest(activity, holder, question, me, label, wrongAnswer, unclear, awkward, duplicate);
    }

    /**
     * The gift and purchase calls here forward to sendUserRequest, sendUserUpdateRequest and
     * sendUserNameRequest respectively.
     */
    public final void checkCanReceiveGift(Long recipientId, BaseActivity activity, GiftConfirmCallback callback) {
        sendUserRequest(recipientId, activity, callback);
    }

    public final void consumeGift(Long giftTo, Purchase purchase, BaseActivity activity, GiftClearCallback callback) {
        sendUserUpdateRequest(giftTo, purchase, activity, callback);
    }

    public final void consumePurchase(Purchase purchase, BaseActivity activity, GameDatabase dbHelper, PurchaseCleanupCallback callback) {
        sendUserNameRequest(purchase, activity, dbHelper, callback);
    }
}
