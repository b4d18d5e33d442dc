/*
 * Builds and sends the client's server requests. Each public method fills a SortedRequestParams
 * map, wraps its activity, database and callbacks in a dedicated response handler, and passes URL,
 * params and handler to the inherited handler's post or get. Every URL and parameter key is built
 * at call time by decodeString from the one static byte table, and many calls repeat the exact
 * same decodeString arguments, so one key is shared by several requests. No method here reads a
 * response; that is left entirely to the handler object each method creates, and a few methods
 * only update a Match or fire a callback without any request.
 */
package ads2;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;

import se.brisatra.quizkampen.act.login.MainActivity;
import se.brisatra.quizkampen.act.settings.WriteQuestionActivity;

public final class QuizRequestSender extends ServerActions
{
	/**
	 * Passes both arguments straight to ServerActions, which supplies the handler and token fields
	 * used by every request method below.
	 */
	public QuizRequestSender(ApiClient client, String str)
	{
		super(client, str);
	}

	@Override
	public final void sendTokenRequest(DelayedAction action, String str)
	{
		String url = decodeString(encodedStrings[6], encodedStrings[554], encodedStrings[6]);
		SortedRequestParams requestParams = new SortedRequestParams();
		// The two fields are added only together: when str is null the request goes out with an
		// empty parameter map rather than being skipped.
		if (str != null)
		{
			requestParams.put(decodeString(encodedStrings[12], encodedStrings[12] | 0x388, encodedStrings[222]), str);
			// The value is a decoded constant, not caller data; the same decodeString arguments
			// also serve as the "true" value for the boolean flags in sendDuelResultRequest and
			// sendMatchRequest.
			requestParams.put(decodeString(encodedStrings[12], 492, encodedStrings[15]), decodeString(encodedStrings[166], keyOffset | 0x60, 31));
		}
		// The handler gets this sender and the DelayedAction, so any follow-up after the response
		// is driven from there, not from this method.
		final CallbackResponseHandler2 responseHandler = new CallbackResponseHandler2(this, action);
		this.handler.post(url, requestParams, responseHandler);
	}

	@Override
	public final void sendAccountRequest(String str, String str2, final MainActivity activity, final GameDatabase database, final LoginParams loginParams)
	{
		String url = decodeString(encodedStrings[6], encodedStrings[6] | 0x4c, encodedStrings[93]);
		SortedRequestParams requestParams = new SortedRequestParams();
		// Both values are put without null checks, so what reaches the server for a null argument
		// depends on SortedRequestParams.put.
		requestParams.put(decodeString(encodedStrings[39], 237, encodedStrings[15]), str);
		requestParams.put(decodeString(encodedStrings[4], 453, 27), str2);
		// The login callback holds loginParams, database and activity, so the state needed to
		// finish the login travels with the request instead of being stored on this object.
		final LoginResponseCallback loginResponseCallback = new LoginResponseCallback(this, loginParams, database, activity);
		this.handler.post(url, requestParams, loginResponseCallback);
	}

	@Override
	public final void sendProfileRequest(Activity activity, GameDatabase database, IdCallback idCallback, String str, String str2, String str3, String str4)
	{
		SortedRequestParams requestParams = new SortedRequestParams();
		// The keys for str, str2, str3 and the encoded str4 use the same decodeString arguments as
		// sendQuestionPayload, so both methods send the same field names to different URLs.
		if (str != null)
			requestParams.put(decodeString(encodedStrings[48], 656, -encodedStrings[3]), str);
		if (str2 != null)
			requestParams.put(decodeString(encodedStrings[440], 398, 27), str2);
		if (str3 != null)
			requestParams.put(decodeString(encodedStrings[39], encodedStrings[35], encodedStrings[35] | 0x1d), str3);
		// str4 is encoded with the inherited token only when present; a null str4 stays null, and
		// unlike the three fields above it is still put on the next line.
		String encoded = str4 != null ? AppLinks.encode(str4, token) : str4;
		requestParams.put(decodeString(encodedStrings[93], 289, 29), encoded);
		SessionUpdateHandler sessionUpdateHandler = new SessionUpdateHandler(this, database, idCallback, activity);
		this.handler.post(decodeString(encodedStrings[6], 772, encodedStrings[222]), requestParams, sessionUpdateHandler);
	}

	@Override
	public final void sendProfileRequestDefault(CreateAccountActivity activity, GameDatabase database, CreateAccountCallback callback, String str, String str2, String str3)
	{
		// Delegates with the third optional field set to null, so that parameter is left out; the
		// callback works here because CreateAccountCallback is accepted where sendProfileRequest
		// expects an IdCallback.
		sendProfileRequest(activity, database, callback, str, str2, null, str3);
	}

	@Override
	public final void sendPasswordRequest(final LoginActivity activity, String str, String str2, final GameDatabase database, final LoginCallback callback)
	{
		// str2 is encoded with the token with no null check, unlike sendProfileRequest; the
		// encoded value goes under the same key that sendProfileRequest uses for its encoded
		// field.
		final String encoded = AppLinks.encode(str2, token);
		SortedRequestParams requestParams = new SortedRequestParams();
		requestParams.put(decodeString(encodedStrings[48], 656, -encodedStrings[3]), str);
		requestParams.put(decodeString(encodedStrings[93], 289, 29), encoded);
		final TimeoutUpdateHandler responseHandler = new TimeoutUpdateHandler(this, database, callback, activity);
		this.handler.post(decodeString(encodedStrings[6], encodedStrings[6] | 0xe1, encodedStrings[15]), requestParams, responseHandler);
	}

	/**
	 * Appends a trigger-specific suffix to a base URL: MANUAL, FIRST, PUSH_TIME_OUT, TIME_OUT and
	 * PUSH each add a decoded string, while any other constant hits default and leaves the URL
	 * unchanged. A null trigger throws NullPointerException, as a switch on a null enum does.
	 */
	private static String appendModeSuffix(String data, RefreshTrigger trigger)
	{
		String mode = "";
		switch (trigger)
		{
		default:
			break;
		case MANUAL:
			mode = decodeString(encodedStrings[554], encodedStrings[554] | 0x347, (encodedStrings[554] | 0x347) & 0x3e);
			break;
		case FIRST:
			mode = decodeString(encodedStrings[554], 845, 30);
			break;
		case PUSH_TIME_OUT:
			mode = decodeString(encodedStrings[554], 592, 29);
			break;
		case TIME_OUT:
			mode = decodeString(encodedStrings[554], encodedStrings[554] | 0x382, 30);
			break;
		case PUSH:
			mode = decodeString(encodedStrings[554], 913, 30);
			break;
		}
		// With the default case mode stays empty, so the result equals data exactly.
		return data + mode;
	}

	@Override
	public final void sendSyncRequest(GameDatabase database, BaseActivity activity, RefreshTrigger trigger, BaseResponseHandler handler)
	{
		// The base URL here uses the same decodeString arguments as sendPictureRequest, so the two
		// requests differ only in their suffix and parameters.
		final String preparedUrl = appendModeSuffix(decodeString(encodedStrings[6], encodedStrings[6] | 0x1ac, encodedStrings[78]), trigger);
		final ProgressResultHandler resultHandler = new ProgressResultHandler(this, handler, database, activity);
		// The parameter named handler hides the field, so this.handler is needed to reach the
		// sender; the parameter is only wrapped inside ProgressResultHandler. No parameters are
		// sent.
		this.handler.post(preparedUrl, null, resultHandler);
	}

	@Override
	public final void sendAnswersRequest(Player player, JSONArray answers, GameDatabase database, BaseActivity activity, ActivityJsonHandler jsonHandler)
	{
		String url = decodeString(encodedStrings[539], 141, encodedStrings[9]);
		SortedRequestParams requestParams = new SortedRequestParams();
		// The answers array is sent as its JSON text in a single field; a null array throws here,
		// before any request is made.
		requestParams.put(decodeString(encodedStrings[539], 683, -encodedStrings[3]), answers.toString());
		final LoadAndRefreshHandler responseHandler = new LoadAndRefreshHandler(this, jsonHandler, player, database, activity);
		this.handler.post(url, requestParams, responseHandler);
	}

	@Override
	public final void sendLogoutRequest(ForgotPasswordActivity activity, String str)
	{
		String url = decodeString(encodedStrings[6], encodedStrings[6] | 0xad, encodedStrings[539]);
		SortedRequestParams requestParams = new SortedRequestParams();
		requestParams.put(decodeString(encodedStrings[440], 398, 27), str);
		final EmptyResponseHandler responseHandler = new EmptyResponseHandler(this, activity);
		this.handler.post(url, requestParams, responseHandler);
	}

	@Override
	public final void sendRoundRequest(Player player, Player player2, int i, ActivityLauncher launcher, BaseActivity activity, GameDatabase database)
	{
		String url = decodeString(encodedStrings[539], 557, encodedStrings[9]);
		SortedRequestParams sortedRequestParams = new SortedRequestParams();
		// The opponent's id comes from player, while player2 is only handed to the result handler
		// for navigation after the response.
		sortedRequestParams.put(decodeString(encodedStrings[78], encodedStrings[78] | 0x165, encodedStrings[15]), "" + player.id);
		// The integer argument is sent under the same key in sendScoreRequest.
		sortedRequestParams.put(decodeString(encodedStrings[249], 532, -encodedStrings[3]), String.valueOf(i));
		final NavigateOnResultHandler responseHandler = new NavigateOnResultHandler(this, database, player2, activity, launcher);
		this.handler.post(url, sortedRequestParams, responseHandler);
	}

	@Override
	public final void sendScoreRequest(Player player, int i, ActivityLauncher launcher, BaseActivity activity, GameDatabase database)
	{
		String url = decodeString(encodedStrings[539], encodedStrings[466], encodedStrings[48]);
		SortedRequestParams sortedRequestParams = new SortedRequestParams();
		sortedRequestParams.put(decodeString(encodedStrings[249], 532, -encodedStrings[3]), String.valueOf(i));
		final NavigateAfterResultHandler responseHandler = new NavigateAfterResultHandler(this, database, player, activity, launcher);
		this.handler.post(url, sortedRequestParams, responseHandler);
	}

	@Override
	public final void sendFeedbackRequest(String userAgent, BaseActivity activity, UserListCallback callback, GameDatabase database)
	{
		String url = decodeString(encodedStrings[6], encodedStrings[6] | 0x330, encodedStrings[39]);
		SortedRequestParams params = new SortedRequestParams();
		// The userAgent string is the only parameter; database and callback are used only by
		// ParsedResponseHandler after the response.
		params.put(decodeString(encodedStrings[78], 791, encodedStrings[12]), userAgent);
		final ParsedResponseHandler parsedResponseHandler = new ParsedResponseHandler(this, callback, database, activity);
		this.handler.post(url, params, parsedResponseHandler);
	}

	@Override
	public final void sendPictureRequest(long l, GameDatabase database, MainActivity activity, GcmEventHandler gcmHandler)
	{
		// Always uses the FIRST suffix on the sync base URL, so this request reaches the same
		// endpoint a FIRST sync would.
		String url = appendModeSuffix(decodeString(encodedStrings[6], encodedStrings[6] | 0x1ac, encodedStrings[78]), RefreshTrigger.FIRST);
		// Settings2.getValue reads a value for l from the activity; when it returns null, neither
		// parameter is added and the request still goes out with an empty map.
		String settings = Settings2.getValue(activity, l);
		SortedRequestParams sortedRequestParams = new SortedRequestParams();
		if (settings != null)
		{
			sortedRequestParams.put(decodeString(encodedStrings[12], encodedStrings[12] | 0x204, 30), settings);
			sortedRequestParams.put(decodeString(encodedStrings[53], 137, 30), String.valueOf(l));
		}
		final LoginResponseHandler loginResponseHandler = new LoginResponseHandler(this, gcmHandler, database, activity);
		this.handler.post(url, sortedRequestParams, loginResponseHandler);
	}

	@Override
	public final void sendDuelRequest(long l, GameActivity game, GameDatabase database, Player player, RefreshTrigger trigger, ResultCallback2 callback)
	{
		String appended = appendModeSuffix(decodeString(encodedStrings[539], 133, 27), trigger);
		SortedRequestParams params = new SortedRequestParams();
		params.put(decodeString(encodedStrings[539], 832, encodedStrings[554] + 1), String.valueOf(l));
		final DataLoadHandler responseHandler = new DataLoadHandler(this, callback, database, player, game);
		this.handler.post(appended, params, responseHandler);
	}

	@Override
	public final void sendDuelResultRequest(Match match, Player player, GameActivity game, GameDatabase database, ObjectFlagPair flagPair)
	{
		final SwipeRefreshHandler refreshHandler = new SwipeRefreshHandler(this, flagPair, player, database, game);
		final SortedRequestParams map = new SortedRequestParams();
		ArrayList<Integer> list = new ArrayList<>();
		// Collects question ids round by round in match.rounds order; a round whose currentRound
		// is null contributes an empty list, so it adds nothing but does not stop the loop.
		for (QuizGame round : match.rounds)
		{
			ArrayList<Integer> list2 = new ArrayList<>();
			if (round.currentRound != null)
				list2 = round.currentRound.getIds();
			list.addAll(list2);
		}
		final JSONArray jsonArray2 = new JSONArray();
		for (Integer i : list)
			jsonArray2.put(i);
		// The ids are flattened into one JSON array, e.g. rounds with ids [3,4] and [7] give
		// "[3,4,7]".
		map.put(decodeString(encodedStrings[18], encodedStrings[440], encodedStrings[554] + 1), jsonArray2.toString());
		final ArrayList<Integer> answerIds = match.getAnswerIds();
		final JSONArray jsonArray3 = new JSONArray();
		for (Integer j : answerIds)
			jsonArray3.put(j);
		map.put(decodeString(encodedStrings[367], 805, encodedStrings[440]), jsonArray3.toString());
		// The finished flag becomes one of two decoded constants, the same pair used for the four
		// booleans in sendMatchRequest.
		map.put(decodeString(encodedStrings[53], 698, encodedStrings[367]), match.finished ? decodeString(encodedStrings[166], keyOffset | 0x60, 31) : decodeString(-encodedStrings[7], keyOffset | 0x60, 31));
		// The result field is added only when gameId equals 1; for any other gameId it is absent.
		if (match.gameId == 1)
			map.put(decodeString(encodedStrings[75], 914, -encodedStrings[17]), match.getResult());
		// createdAt is sent under the key that sendDuelRequest, sendDuelStatusRequest, declineDuel
		// and sendMessage also use for their identifying long.
		map.put(decodeString(encodedStrings[539], 832, encodedStrings[554] + 1), "" + match.createdAt);
		final String history = match.getAnswerSummaries();
		// When the summary string is non-empty only its last character is sent: for "abc",
		// substring(2) gives "c". A null or empty summary sends the serialized game instead, under
		// a different key.
		if (history != null && history.length() > 0)
		{
			map.put(decodeString(encodedStrings[222], 474, encodedStrings[18]), history.substring(-1 + history.length()));
		} else
		{
			map.put(decodeString(encodedStrings[12], 102, encodedStrings[18]), GameJsonCodec.serializeGame(match, player));
		}
		final String postUrl = decodeString(encodedStrings[539], 741, encodedStrings[367]);
		this.handler.post(postUrl, map, refreshHandler);
	}

	@Override
	public final void sendDuelStatusRequest(Match match, Player player, GameActivity game, GameDatabase database, GameHolder holder)
	{
		final String postUrl = decodeString(encodedStrings[539], 686, encodedStrings[12]);
		final SortedRequestParams map = new SortedRequestParams();
		map.put(decodeString(encodedStrings[539], 832, encodedStrings[554] + 1), "" + match.createdAt);
		final CoinSyncCallback syncCallback = new CoinSyncCallback(this, database, player, holder, game);
		this.handler.post(postUrl, map, syncCallback);
	}

	@Override
	public final void markDuelRead(Match match, InviteAcceptedCallback callback)
	{
		// Makes no request: the flag is set and the callback is told at once, on the calling
		// thread.
		match.inviteAccepted = true;
		callback.onMatchUpdated(match);
	}

	@Override
	public final void declineDuel(Match match, Activity activity, OnDataListener callback)
	{
		// inviteAccepted is cleared before posting, so the invite counts as not accepted while the
		// decline is in flight.
		match.inviteAccepted = false;
		final SubmitGameCallback submitCallback = new SubmitGameCallback(this, callback, match, activity);
		final SortedRequestParams map = new SortedRequestParams();
		// The first field is always the literal "0"; the match is identified only by its createdAt
		// value.
		map.put(decodeString(encodedStrings[18], encodedStrings[18] | 0xe1, -encodedStrings[421]), "0");
		map.put(decodeString(encodedStrings[539], 832, encodedStrings[554] + 1), "" + match.createdAt);
		final String postUrl = decodeString(encodedStrings[539], 864, encodedStrings[222]);
		this.handler.post(postUrl, map, submitCallback);
	}

	@Override
	public final void sendChallengeRequest(Player player, Player winLossSummary, BaseActivity activity, GameDatabase database)
	{
		ArrayList<Player> list = new ArrayList<Player>();
		list.add(winLossSummary);
		final String postUrl = decodeString(encodedStrings[6], encodedStrings[6] | 0x110, encodedStrings[539]);
		final SortedRequestParams map = new SortedRequestParams();
		// The request carries only winLossSummary's id; player is handed to GameResultCallback for
		// use after the response.
		map.put(decodeString(encodedStrings[39], 783, -encodedStrings[17]), String.valueOf(winLossSummary.getId()));
		final GameResultCallback resultCallback = new GameResultCallback(this, activity, database, player, winLossSummary);
		this.handler.post(postUrl, map, resultCallback);
	}

	@Override
	public final void sendSearchRequest(String s, AvatarCreationActivity activity, VoidCallback callback)
	{
		// The URL offset is keyOffset + 1, so changing keyOffset also changes which table bytes
		// this URL is decoded from.
		String url = decodeString(encodedStrings[6], keyOffset + 1, encodedStrings[21]);
		SortedRequestParams sortedRequestParams = new SortedRequestParams();
		sortedRequestParams.put(decodeString(encodedStrings[18], 646, encodedStrings[15]), s);
		final DismissCallback dismissCallback = new DismissCallback(this, activity, callback);
		this.handler.post(url, sortedRequestParams, dismissCallback);
	}

	@Override
	public final void sendFriendRequest(Player player, FriendSearchActivity activity, FriendPlayListener listener)
	{
		String url = decodeString(encodedStrings[6], 380, encodedStrings[21]);
		SortedRequestParams sortedRequestParams = new SortedRequestParams();
		sortedRequestParams.put(decodeString(encodedStrings[39], 783, -encodedStrings[17]), "" + player.id);
		final CloseCallback closeCallback = new CloseCallback(this, activity, listener);
		this.handler.post(url, sortedRequestParams, closeCallback);
	}

	@Override
	public final void sendQuestionRequest(UserSettingsActivity activity, GameDatabase database, SettingsSavedCallback callback, String s, String s2, String s3)
	{
		// Passes null for the fourth field, so that parameter is never sent from here.
		sendQuestionPayload(s, s2, s3, null, new StatsUpdateCallback(this, database, callback, activity));
	}

	/**
	 * Shared builder for sendQuestionRequest and sendBrowseRequest: each argument is added only
	 * when non-null, and s3 is also skipped when empty, before being encoded with the token.
	 * Unlike sendProfileRequest, a missing s3 means no key at all.
	 */
	private void sendQuestionPayload(String s, String s2, String s3, String s4, PopupResponseHandler responseHandler)
	{
		final String url = decodeString(encodedStrings[6], keyOffset | 0x60, encodedStrings[9]);
		final SortedRequestParams requestParams = new SortedRequestParams();
		if (s != null)
			requestParams.put(decodeString(encodedStrings[48], 656, -encodedStrings[3]), s);
		if (s2 != null)
			requestParams.put(decodeString(encodedStrings[440], 398, 27), s2);
		if (s4 != null)
			requestParams.put(decodeString(encodedStrings[39], encodedStrings[35], encodedStrings[35] | 0x1d), s4);
		if (s3 != null && !s3.equals(""))
		{
			requestParams.put(decodeString(encodedStrings[93], 289, 29), AppLinks.encode(s3, token));
		}
		this.handler.post(url, requestParams, responseHandler);
	}

	@Override
	public final void sendReportRequest(final StatsListActivity activity, final RatingStatsCallback callback)
	{
		final String url = decodeString(encodedStrings[6], encodedStrings[6] | 0x369, encodedStrings[75]);
		final FriendRequestCallback requestCallback = new FriendRequestCallback(this, callback, activity);
		// A GET with no parameter map: the request is fully described by the decoded URL.
		this.handler.get(url, requestCallback);
	}

	@Override
	public final void sendVoteRequest(final StatsListActivity activity, final TacticStatsCallback callback)
	{
		final String url = decodeString(encodedStrings[6], encodedStrings[6] | 0x1f4, encodedStrings[27]);
		final ChallengeCallback challengeCallback = new ChallengeCallback(this, callback, activity);
		this.handler.get(url, challengeCallback);
	}

	@Override
	public final void sendRatingRequest(WritersStatsActivity activity, WritersStatsCallback callback)
	{
		NotificationCallback notificationCallback = new NotificationCallback(this, callback, activity);
		// The GET is built inline; the callback pairs the writers' stats callback with the
		// activity for the response.
		handler.get(decodeString(encodedStrings[6], 536, encodedStrings[249]), notificationCallback);
	}

	@Override
	public final void sendStatsRequest(StatisticsActivity activity, StatisticsHolder holder)
	{
		StatsScreenCallback screenCallback = new StatsScreenCallback(this, holder, activity);
		handler.get(decodeString(encodedStrings[24], 410, encodedStrings[440]), screenCallback);
	}

	@Override
	public final void sendHistoryRequest(UserStatsActivity activity, ItemHolder holder)
	{
		StatsResponseHandler responseHandler = new StatsResponseHandler(this, holder, activity);
		handler.get(decodeString(encodedStrings[24], 723, encodedStrings[21]), responseHandler);
	}

	@Override
	public final void flushRequest(MarkReadCallback callback)
	{
		// Sends nothing: the callback fires immediately and synchronously.
		callback.call();
	}

	@Override
	public final void sendMessage(long l, Player player, TimedRound round, GameDatabase database, DiscussActivity activity, MessageSentCallback messageSent)
	{
		SortedRequestParams map = new SortedRequestParams();
		// The round is identified by its key string and the match by l, sent under the shared
		// createdAt key.
		map.put(decodeString(encodedStrings[4], 138, -encodedStrings[3]), round.key);
		map.put(decodeString(encodedStrings[539], 832, encodedStrings[554] + 1), String.valueOf(l));
		String url = decodeString(encodedStrings[539], 846, encodedStrings[53]);
		ProfileResponseHandler profileHandler = new ProfileResponseHandler(this, player, database, messageSent, activity);
		handler.post(url, map, profileHandler);
	}

	@Override
	public final void sendInviteRequest(Player player, FriendSearchActivity2 activity, ExitAction exitAction)
	{
		// This local handler hides the field of the same name, which is why the post below must
		// use this.handler; the same pattern recurs in the next methods.
		CallbackResponseHandler handler = new CallbackResponseHandler(this, exitAction, activity);
		String inviteUrl = decodeString(encodedStrings[6], 573, encodedStrings[9]);
		SortedRequestParams invParams = new SortedRequestParams();
		// The player id goes under the key that sendGiftRequest also uses.
		invParams.put(decodeString(encodedStrings[15], encodedStrings[15] | 0x268, encodedStrings[18]), "" + player.id);
		this.handler.post(inviteUrl, invParams, handler);
	}

	@Override
	public final void sendGiftRequest(Player player, BlockListActivity activity, UnblockConfirmListener listener)
	{
		SimpleResponseHandler handler = new SimpleResponseHandler(this, listener, activity);
		String giftUrl = decodeString(encodedStrings[6], 940, encodedStrings[61]);
		SortedRequestParams giftParams = new SortedRequestParams();
		giftParams.put(decodeString(encodedStrings[15], encodedStrings[15] | 0x268, encodedStrings[18]), "" + player.id);
		this.handler.post(giftUrl, giftParams, handler);
	}

	@Override
	public final void sendBrowseRequest(String apiKey, FacebookFriendsActivity activity, GameDatabase database, FriendsHolder holder)
	{
		// Only the fourth field is set, so the request carries at most the apiKey and goes to
		// sendQuestionPayload's URL rather than a separate endpoint.
		sendQuestionPayload(null, null, null, apiKey, new FriendResponseHandler(this, database, holder, activity));
	}

	@Override
	public final void sendBrowseDetailRequest(FacebookFriendsActivity activity, FriendRemovalCallback callback)
	{
		ResultResponseHandler handler = new ResultResponseHandler(this, callback, activity);
		String url = decodeString(encodedStrings[6], encodedStrings[6] | 0x14c, encodedStrings[35]);
		// No parameters: the server is expected to answer from the session alone.
		this.handler.post(url, null, handler);
	}

	@Override
	@SuppressWarnings("unchecked")
	public final void sendBulkRequest(ArrayList friends, FacebookFriendsActivity activity, HashMap existingFriends, FriendListUpdater updater)
	{
		PlayerListHandler handler = new PlayerListHandler(this, existingFriends, updater, activity);
		String postUrl = decodeString(encodedStrings[6], encodedStrings[6] | 0x12c, encodedStrings[93]);
		JSONArray jsonArray = new JSONArray();
		for (String friend : (ArrayList<String>)friends)
		{
			jsonArray.put(friend);
		}
		String jsonString = jsonArray.toString();
		SortedRequestParams params = new SortedRequestParams();
		// All entries go out as one JSON array string, so an empty list sends "[]" rather than
		// omitting the field.
		params.put(decodeString(encodedStrings[39], 680, -encodedStrings[3]), jsonString);
		this.handler.post(postUrl, params, handler);
	}

	@Override
	public final void sendMatchRequest(ReportQuestionActivity activity, ReportQuestionHolder holder, Question question, Player player, String wordFrequencies, boolean firstAnswered, boolean secondAnswered, boolean lastPlayed, boolean newMatch)
	{
		FinishOnDismissHandler handler = new FinishOnDismissHandler(this, holder, activity);
		String url = decodeString(encodedStrings[35], encodedStrings[35] | 0x37f, encodedStrings[21]);
		SortedRequestParams params = new SortedRequestParams();
		// The player id key is the same one sendUserRequest uses for userId and submitQuestion
		// uses for bet, and the player.name key is the one submitQuestion uses for topic.
		params.put(decodeString(encodedStrings[6], 268, encodedStrings[554] + 1), String.valueOf(player.getId()));
		params.put(decodeString(encodedStrings[6], encodedStrings[6] | 0x144, -encodedStrings[17]), player.name);
		params.put(decodeString(encodedStrings[222], 934, encodedStrings[554] + 1), wordFrequencies);
		params.put(decodeString(encodedStrings[4], 402, -encodedStrings[17]), question.getText());
		params.put(decodeString(encodedStrings[367], 589, -encodedStrings[3]), String.valueOf(question.getId()));
		// Each of the four booleans becomes one of the same two decoded constants, so the server
		// receives them as text, not as JSON booleans.
		params.put(decodeString(encodedStrings[39], 291, -encodedStrings[3]), firstAnswered ? decodeString(encodedStrings[166], keyOffset | 0x60, 31) : decodeString(-encodedStrings[7], keyOffset | 0x60, 31));
		params.put(decodeString(encodedStrings[24], encodedStrings[24] | 0x342, encodedStrings[554]), secondAnswered ? decodeString(encodedStrings[166], keyOffset | 0x60, 31) : decodeString(-encodedStrings[7], keyOffset | 0x60, 31));
		params.put(decodeString(encodedStrings[222], 803, 29), lastPlayed ? decodeString(encodedStrings[166], keyOffset | 0x60, 31) : decodeString(-encodedStrings[7], keyOffset | 0x60, 31));
		params.put(decodeString(encodedStrings[222], encodedStrings[222] | 0x2ea, encodedStrings[554] + 1), newMatch ? decodeString(encodedStrings[166], keyOffset | 0x60, 31) : decodeString(-encodedStrings[7], keyOffset | 0x60, 31));
		params.put(decodeString(encodedStrings[4], -encodedStrings[635], -encodedStrings[3]), "" + question.getCategoryId());
		this.handler.post(url, params, handler);
	}

	@Override
	public final void sendWriteQuestionRequest(WriteQuestionActivity writeQuestionActivity, WriteQuestionHolder holder)
	{
		AnswerListHandler answerHandler = new AnswerListHandler(this, holder, writeQuestionActivity);
		String url = decodeString(encodedStrings[35], encodedStrings[35] | 0x293, encodedStrings[554]);
		// A GET with no parameters; AnswerListHandler fills the holder from the response.
		handler.get(url, answerHandler);
	}

	@Override
	public final void submitQuestion(String freeAlternative, String category, String question, String correctAnswer, String alternative1, int correctCount, String bet, String topic, WriteQuestionActivity activity, WriteQuestionView view, GameDatabase database)
	{
		// After the response ClearFormHandler acts on the view and database, so the form is not
		// touched by this method itself.
		ClearFormHandler clearHandler = new ClearFormHandler(this, view, database, activity);
		String url = decodeString(encodedStrings[35], encodedStrings[35] | 0x252, encodedStrings[53]);
		SortedRequestParams params = new SortedRequestParams();
		params.put(decodeString(encodedStrings[367], encodedStrings[367] | 0x1a1, encodedStrings[554]), freeAlternative);
		params.put(decodeString(encodedStrings[222], 483, encodedStrings[554] + 1), category);
		params.put(decodeString(encodedStrings[35], encodedStrings[35] | 0x278, -encodedStrings[421]), question);
		params.put(decodeString(encodedStrings[35], encodedStrings[35] | 0x278, -encodedStrings[421]), question);
		params.put(decodeString(encodedStrings[35], encodedStrings[35] | 0x273, -encodedStrings[421]), correctAnswer);
		params.put(decodeString(encodedStrings[35], encodedStrings[35] | 0x26e, -encodedStrings[421]), alternative1);
		// correctCount is sent as its decimal string, e.g. 2 becomes "2".
		params.put(decodeString(encodedStrings[222], encodedStrings[222] | 0x163, -encodedStrings[421]), String.valueOf(correctCount));
		params.put(decodeString(encodedStrings[6], encodedStrings[6] | 0x144, -encodedStrings[17]), topic);
		params.put(decodeString(encodedStrings[6], 268, encodedStrings[554] + 1), bet);
		this.handler.post(url, params, clearHandler);
	}

	@Override
	public final void sendSettingsRequest(Activity activity, GameDatabase database, UserCallback callback)
	{
		// The offset argument here is read straight from the table rather than given as a literal,
		// and no parameters are posted.
		String url = decodeString(encodedStrings[4], encodedStrings[6], encodedStrings[9]);
		QuestionLookupHandler responseHandler = new QuestionLookupHandler(this, activity, database, callback);
		handler.post(url, null, responseHandler);
	}

	@Override
	public final void sendUserRequest(Long userId, BaseActivity activity, GiftConfirmCallback callback)
	{
		String url = decodeString(encodedStrings[6], encodedStrings[6] | 0xbc, encodedStrings[249]);
		SortedRequestParams params = new SortedRequestParams();
		// userId is unboxed via toString, so a null Long throws before the request is built.
		params.put(decodeString(encodedStrings[6], 268, encodedStrings[554] + 1), userId.toString());
		ToggleResultHandler toggleHandler = new ToggleResultHandler(this, callback, activity);
		handler.post(url, params, toggleHandler);
	}

	@Override
	public final void sendUserUpdateRequest(Long userId, Purchase receipt, BaseActivity activity, GiftClearCallback callback)
	{
		String url = decodeString(encodedStrings[6], 457, encodedStrings[53]);
		SortedRequestParams params = new SortedRequestParams();
		params.put(decodeString(encodedStrings[6], 268, encodedStrings[554] + 1), userId.toString());
		// The purchase's sku, jsonData and signature each go in their own field alongside the user
		// id.
		params.put(decodeString(encodedStrings[18], 666, encodedStrings[39]), receipt.sku);
		params.put(decodeString(encodedStrings[18], 611, encodedStrings[222]), receipt.jsonData);
		params.put(decodeString(encodedStrings[18], 211, encodedStrings[9]), receipt.signature);
		// RetryableToggleHandler gets the callback and activity, so any retry is decided there
		// rather than here.
		RetryableToggleHandler retryHandler = new RetryableToggleHandler(this, callback, activity);
		handler.post(url, params, retryHandler);
	}

	@Override
	public final void sendUserNameRequest(Purchase receipt, BaseActivity activity, GameDatabase database, PurchaseCleanupCallback purchaseCallback)
	{
		String url = decodeString(encodedStrings[6], encodedStrings[6] | 0x6d, encodedStrings[48]);
		SortedRequestParams params = new SortedRequestParams();
		// Only the purchase data and signature are sent; the sku is not part of this request.
		params.put(decodeString(encodedStrings[12], 489, -encodedStrings[3]), receipt.jsonData);
		params.put(decodeString(encodedStrings[24], encodedStrings[24] | 0x122, -encodedStrings[17]), receipt.signature);
		ContextSyncHandler syncHandler = new ContextSyncHandler(this, activity, database, purchaseCallback);
		handler.post(url, params, syncHandler);
	}

	// Rebuilds a string from the delta-encoded byte table.
	private static String decodeString(int seed, int offset, int length)
	{
		byte[] src = encodedStrings;
		int seedVal = 119 - seed;
		int off = 0;
		int pos = offset + 4;
		// length must be at most 31: 31 yields a single byte with no table read, 32 gives an empty
		// buffer and buf[0] throws, and anything larger throws NegativeArraySizeException.
		byte[] buf = new byte[32 - length];
		int end = buf.length - 1;
		while (true)
		{
			// The byte is stored before the end check, so the last slot is filled without reading
			// one delta past it; in total end deltas are read.
			buf[off] = (byte) seedVal;
			if (off == end)
			{
				// The hibyte constructor makes each char (0 << 8) | (b & 0xff), so every byte maps
				// to one char from 0 to 255; intern returns the canonical instance for repeated
				// decodes.
				return new String(buf, 0).intern();
			}
			byte delta = src[pos];
			off++;
			pos++;
			// The delta is a signed byte added to an int; the cast when storing keeps only the low
			// 8 bits, so running sums outside -128..127 wrap.
			seedVal += delta;
		}
	}

	/**
	 * Serves both as the source of deltas for decodeString and as a pool of numbers that calls
	 * pass as decodeString arguments, so its order and length must stay fixed.
	 */
	private static final byte[] encodedStrings = {127, -124, 115, -28, 3, -5, 2, -71, 52, 15, -13, -4, 19, -15, -6, 21, 2, -23, 22,
			-2, -14, 13, 13, 5, 4, -18, 13, 1, -2, -14, 13, 1, -68, 50, 3, 0, -5, 5, 1, 17, -13, -6, 2, -6, 21, -5, -4,
			-6, 9, -15, 2, 13, -10, 14, -3, -6, -5, 5, -9, -11, -6, 12, -8, 14, -68, 68, 1, -19, 17, 2, -21, 19, -17,
			13, -10, 11, -2, -14, 8, -6, 12, -8, -2, -14, 13, 1, -68, 61, 3, -8, 2, 5, -15, 7, -5, 2, 2, -3, 13, 0, -4,
			-12, 22, -2, -14, 13, 1, -3, 19, -14, -8, 8, -6, 12, -8, -2, -14, 13, 1, -68, 50, 3, 0, -5, 4, 12, -6, 5, 5,
			-20, 2, 13, -10, 14, -3, -6, -5, -6, 12, -8, 14, -5, -15, 19, -4, -6, 12, -8, 14, -68, 68, -11, 7, 3, 2,
			-21, 8, -6, 12, -8, 14, -2, -14, 13, 1, -68, 70, -5, -12, -3, 19, -15, -6, 2, 21, -21, 19, -19, 17, -2, -14,
			13, 1, -68, 55, 9, 3, -11, 8, 5, -21, 17, 7, -19, -2, -14, 13, 1, -68, 52, -2, 13, -15, 8, 2, 13, -17, -6,
			17, 2, -13, 8, -4, 12, -8, 13, -10, 14, -3, -6, -5, -5, 20, -10, -2, 7, -13, 19, 1, -3, -13, -2, -14, 13, 1,
			-68, 61, 3, -8, 2, 5, -5, 2, 2, -3, 13, 0, -4, -12, 10, -5, 2, 0, 2, 11, 4, -2, -14, 13, 1, -68, 70, -5,
			-12, -3, 19, -15, -6, 22, -2, -14, 13, -2, -14, 13, -19, 10, -5, -2, -14, 13, 1, -68, 50, 3, 0, -5, 7, 12,
			-9, -4, 9, -10, 7, -19, -5, 2, 17, -10, -2, 7, -13, 19, 1, -3, -13, -2, -14, 13, 1, -68, 55, 3, 5, -10, -5,
			22, -2, -14, 13, 1, -20, 7, -5, 2, 2, -3, 13, 0, -4, -2, -14, 13, -19, 15, -13, 12, -8, -2, -14, 13, 1, -68,
			67, -13, 8, 2, 7, -17, -6, 7, -5, 2, 2, -3, 13, 0, -4, -12, 4, 12, -1, 0, -9, -2, 17, -11, 6, -1, 1, 0, -1,
			-1, -9, 9, 6, -21, 10, -5, -2, 19, -21, 10, -5, -2, -14, 13, 1, -68, 67, -13, 8, 2, 7, -17, -6, 7, 12, -9,
			-4, 9, -10, 8, -12, 8, 3, -11, 4, -8, 14, 1, -19, 12, 3, 1, -19, 19, -1, -68, 62, 12, -26, 20, 1, -19, 19,
			-1, 4, -16, 14, 1, -11, 6, -1, -2, -14, 13, 1, -68, 52, 18, -3, 0, -13, 9, 6, -21, 22, -2, -14, 13, -19, 8,
			-6, 12, -8, 14, -5, -4, -6, 9, -2, -14, 13, 1, -68, 56, 2, 13, -17, -6, 17, 2, -13, 8, -4, 12, -8, -2, 19,
			-21, 4, 5, 7, -6, -6, 2, 12, 3, 0, -13, -2, 17, -3, 19, -19, 1, 17, -13, -6, 2, -6, 21, 5, -9, -11, -2, -14,
			13, 1, -68, 69, -5, 1, -17, 13, -3, 10, 1, -21, 19, -17, 19, -11, 5, -7, -8, 13, -3, -3, -1, 7, -3, 5, -9,
			14, 2, -11, 1, 16, -2, -14, 13, 1, -68, 69, -5, 1, -17, 13, -3, 10, 1, -21, 24, -5, -9, 11, -15, 13, 1, -6,
			12, -8, 14, -68, 52, 15, -13, -4, 19, -15, -6, 8, -6, 12, -8, -2, -14, 13, 1, -68, 50, 3, 0, -5, 3, 10, 3,
			-12, 8, -6, -1, -18, 10, -5, 17, 4, -18, -3, -51, 72, -5, -9, 11, -15, -6, 18, 4, -16, 14, 1, -11, 6, -1,
			13, -10, 14, -3, -6, -5, -5, 5, -3, 19, -19, -5, -3, -1, -7, -52, -5, -3, -1, -7, -53, -5, -3, -1, -7, -54,
			10, 3, -12, 8, -6, -1, -5, 10, -5, 21, -21, 19, -19, 17, -19, 4, 12, -11, 1, -13, 12, -8, -18, -3, -51, 52,
			-2, 19, -1, 13, -10, 14, -3, -6, -5, -5, 19, -13, -2, 2, 4, 7, 4, 3, -5, 15, 2, -5, 15, -6, 12, -8, 14, -68,
			56, 2, 13, -17, -6, 22, -5, 10, -20, 10, 4, -12, 6, -2, -6, 18, 4, -16, 14, 1, -11, 6, -1, -15, 5, 5, 10,
			-18, 1, 10, -7, -1, 1, -19, 19, -1, -68, 62, 12, -26, 8, -6, 12, -8, -6, 20, 1, -19, 19, -1, -6, 12, -8, 14,
			-68, 70, -5, -4, 3, -14, 3, -5, 19, -3, 6, -7, -10, -5, 2, 13, 5, 4, -18, 13, 1, 12, -1, 6, -15, 9, 6, -2,
			-14, 13, 1, -68, 52, 15, -13, -4, 19, -15, 12, -9, -4, 9, -10, -5, 10, -5, 1, 0, -1, -1, -9, 9, 6, -21, 15,
			-13, 12, -8, -2, 19, 4, -16, 14, 1, -11, 6, -1, -15, 21, 5, -9, -11, 14, -2, -14, 13, 1, -68, 55, 3, 5, -10,
			-5, 22, -2, -14, 13, -6, 12, -8, -6, 10, -5, -3, -11, 7, 0, -3, 5, -7, 7, -6, 12, -8, 14, -68, 68, -14, 9,
			-10, -5, 14, -8, 14, 0, -18, 6, -2, 14, -6, 12, -8, 14, -68, 50, 2, 0, 2, 11, 4, -2, -14, 13, 1, -68, 69,
			-5, 1, -17, 13, -3, 10, 1, -21, 19, -17, 19, -11, 5, -7, -18, -3, -51, 67, -13, 11, -1, 3, 2, -21, 18, 4,
			-16, 14, 1, -11, 6, -1, 17, -3, -3, -1, 7, -3, 5, -9, 14, 21, 1, 17, -13, -6, 2, -6, 21, -5, -4, -6, 9, 12,
			-2, 0, -8, 9, 6, -2, -14, 13, 1, -68, 67, -13, 8, 2, 7, -17, -6, 3, 10, 3, -12, 8, -6, -1};

	/**
	 * Static and not final, and used as an offset argument, often combined with a mask by OR; any
	 * change to it shifts every decode that depends on it.
	 */
	private static int keyOffset = 156;
}
