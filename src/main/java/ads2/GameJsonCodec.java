/*
 * Converts the game server's JSON into the app's model objects and writes the results to the local
 * GameDatabase. It also turns a Match back into the short JSON sent after a turn. A full sync
 * enters at parseSync, which runs parseSyncResponse: it deletes the listed games, parses the user,
 * replaces the blocked users, rebuilds each game through parsePayload and UserFactory, replaces
 * the friends, stores the user and then stores the settings. buildGame expands the compact digit
 * strings and flat question list of a payload into games, rounds and questions. Every method reads
 * the static key strings, which the static block sets when the class is first used.
 */
package ads2;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has only static members and keeps no state between calls apart from the key strings. Each method
 * works on the JSON and database it is passed.
 */
public final class GameJsonCodec
{
    /**
     * Each key field holds the exact JSON field name looked up when reading or written when
     * serializing. None is final, so an assignment anywhere would change the field name for every
     * method in this class.
     */
    private static java.lang.String catChoicesKey;
    private static java.lang.String gameIdKey;
    private static java.lang.String stateKey;
    private static java.lang.String modeKey;
    private static java.lang.String questionsKey;
    private static java.lang.String imageQuestionsKey;
    private static java.lang.String opponentAnswersKey;
    private static java.lang.String opponentKey;
    private static java.lang.String yourAnswersKey;
    /**
     * Public, unlike most keys, so other classes can read it. serializeGame writes the user id
     * under this name.
     */
    public static java.lang.String userIdKey;
    private static java.lang.String ratingBonusKey;
    private static java.lang.String elapsedMinKey;
    private static java.lang.String yourTurnKey;
    private static java.lang.String youGaveUpKey;
    private static java.lang.String yourLifelinesKey;
    private static java.lang.String opponentLifelinesKey;
    private static java.lang.String yourLifelinesLeftKey;
    private static java.lang.String opponentLifelinesLeftKey;
    private static java.lang.String yourQuestionTypesKey;
    private static java.lang.String opponentQuestionTypesKey;
    private static java.lang.String correctKey;
    private static java.lang.String wrongKey;
    private static java.lang.String catNameKey;
    private static java.lang.String questionKey;
    private static java.lang.String catIdKey;
    private static java.lang.String qIdKey;
    private static java.lang.String timestampKey;
    private static java.lang.String statsKey;
    private static java.lang.String answerTimeKey;
    private static java.lang.String userIdLongKey;
    public static java.lang.String nameKey;
    private static java.lang.String genderKey;
    private static java.lang.String facebookIdKey;
    private static java.lang.String emailKey;
    public static java.lang.String avatarCodeKey;
    private static java.lang.String apnTokenKey;
    private static java.lang.String feoKey;
    private static java.lang.String fulmiumKey;
    private static java.lang.String qcKey;
    private static java.lang.String boardGamePlayerKey;
    private static java.lang.String showGiftKey;
    private static java.lang.String friendsKey;
    public static java.lang.String userKey;
    private static java.lang.String tt2Key;
    private static java.lang.String coinsKey;
    private static java.lang.String lifelinesEnabledKey;
    private static java.lang.String settingsKey;
    private static java.lang.String gamesKey;
    private static java.lang.String gameKey;
    private static java.lang.String messagesKey;
    
    static {
        // The keys are assigned in no particular order. All of them are set before any static
        // method can run, so the order has no effect.
        GameJsonCodec.gameIdKey = "game_id";
        GameJsonCodec.stateKey = "state";
        GameJsonCodec.modeKey = "mode";
        GameJsonCodec.questionsKey = "questions";
        GameJsonCodec.imageQuestionsKey = "image_questions";
        GameJsonCodec.opponentAnswersKey = "opponent_answers";
        GameJsonCodec.opponentKey = "opponent";
        GameJsonCodec.yourAnswersKey = "your_answers";
        GameJsonCodec.userIdKey = "user_id";
        GameJsonCodec.ratingBonusKey = "rating_bonus";
        GameJsonCodec.elapsedMinKey = "elapsed_min";
        GameJsonCodec.yourTurnKey = "your_turn";
        GameJsonCodec.youGaveUpKey = "you_gave_up";
        GameJsonCodec.yourLifelinesKey = "your_lifelines";
        GameJsonCodec.opponentLifelinesKey = "opponent_lifelines";
        GameJsonCodec.yourLifelinesLeftKey = "your_lifelines_left";
        GameJsonCodec.opponentLifelinesLeftKey = "opponent_lifelines_left";
        GameJsonCodec.yourQuestionTypesKey = "your_question_types";
        GameJsonCodec.opponentQuestionTypesKey = "opponent_question_types";
        GameJsonCodec.correctKey = "correct";
        GameJsonCodec.wrongKey = "wrong";
        GameJsonCodec.catNameKey = "cat_name";
        GameJsonCodec.questionKey = "question";
        GameJsonCodec.catIdKey = "cat_id";
        GameJsonCodec.qIdKey = "q_id";
        GameJsonCodec.timestampKey = "timestamp";
        GameJsonCodec.statsKey = "stats";
        GameJsonCodec.answerTimeKey = "answer_time";
        // This is the same key as userIdKey. It is used when reading a user object, while
        // userIdKey is used when writing.
        GameJsonCodec.userIdLongKey = "user_id";
        GameJsonCodec.nameKey = "name";
        GameJsonCodec.genderKey = "gender";
        GameJsonCodec.facebookIdKey = "facebook_id";
        GameJsonCodec.emailKey = "email";
        GameJsonCodec.avatarCodeKey = "avatar_code";
        GameJsonCodec.apnTokenKey = "apn_token";
        GameJsonCodec.feoKey = "feo";
        GameJsonCodec.fulmiumKey = "fulmium";
        GameJsonCodec.qcKey = "qc";
        GameJsonCodec.boardGamePlayerKey = "board_game_player";
        GameJsonCodec.showGiftKey = "show_gift";
        GameJsonCodec.friendsKey = "friends";
        GameJsonCodec.userKey = "user";
        GameJsonCodec.tt2Key = "tt2";
        GameJsonCodec.coinsKey = "coins";
        GameJsonCodec.lifelinesEnabledKey = "lifelines_enabled";
        GameJsonCodec.settingsKey = "settings";
        GameJsonCodec.gamesKey = "games";
        GameJsonCodec.gameKey = "game";
        GameJsonCodec.messagesKey = "messages";
        GameJsonCodec.catChoicesKey = "cat_choices";
    }
    
    /**
     * Builds a Match from one game's flattened data. i is the number of games, n2 the rounds per
     * game, n3 the questions per round, str holds one chosen-round digit per game, str2 feeds
     * setAnswerId, str3 feeds addAnswerName, n4 is a status code, n8 a mode, s and s2 lifeline
     * JSON text, s3 and s4 comma-separated integer lists and s5 and s6 digit strings. str must be
     * non-null whenever i > 0, and str2 and str3 must be non-null whenever some game has a valid
     * chosen-round digit.
     */
    public static Match buildGame(final long n, final int n2, final int i, final int n3, final String str, final String str2, final String str3, final int n4, final boolean b, ArrayList<Question> list, final int n5, final Player player, final Boolean b2, final int n6, final long n7, final boolean b3, final Boolean b4, final int n8, final String s, final String s2, final long n9, final String s3, final String s4, final String s5, final String s6, final boolean b5) {
        // Holds one QuizGame per game, in order, and is passed to the Match constructor below.
        final ArrayList<QuizGame> list2 = new ArrayList<QuizGame>();
        int n10;
        // A round count of 0 from the server is treated as the default of 3 rounds per game.
        if ((n10 = n2) == 0) {
            n10 = 3;
        }
        // The flat question list must hold exactly games × rounds-per-game × questions-per-round
        // entries, or it is dropped and blank questions are used instead. With 6 games, 3 rounds
        // and 3 questions that is 54. Image questions are appended after the regular ones in
        // parsePayload, so they count toward this total.
        if (list != null && list.size() != n3 * i * n10) {
            list = null;
        }
        JSONArray jsonArray = null;
        JSONArray jsonArray2 = null;
        // Lifeline JSON is parsed only in mode 1. Malformed JSON is ignored and leaves the array
        // null, and parseTurnAnswers then returns an empty list.
        if (n8 == 1) {
            if (s != null) {
                try {
                    jsonArray = new JSONArray(s);
                }
                catch (JSONException ex) {}
            }
            if (s2 != null) {
                try {
                    jsonArray2 = new JSONArray(s2);
                }
                catch (JSONException ex2) {}
            }
        }
        // Each game gets n10 rounds of n3 questions, sliced from the flat list in order. With a
        // null list every slot gets a new default Question instead.
        for (int n11 = 0; n11 < i; ++n11) {
            // This is the offset of this game's first question in the flat list. Game 2 (n11 = 1)
            // with 3 rounds of 3 questions starts at 9.
            final int n14 = n11 * n10 * n3;
            final ArrayList<QuestionRound> rounds = new ArrayList<QuestionRound>();
            final QuizGame game = new QuizGame(rounds);
            // Game numbers start at 1 while the loop index starts at 0, so the third game gets
            // roundNumber 3.
            game.roundNumber = n11 + 1;
            list2.add(game);
            // one digit per game picks the chosen round
            int int1 = -1;
            if (str.length() > n11) {
                // Each position must hold a single digit from 0 to 9. A game with no digit gets
                // -1, which matches no round, so currentRound stays unset and no answers are
                // filled in for that game.
                int1 = Integer.parseInt(str.substring(n11, n11 + 1));
            }
            for (int n12 = 0; n12 < n10; ++n12) {
                final ArrayList<Question> questions = new ArrayList<Question>();
                // This is the offset of this round's first question. For game 2, round 3 (n12 = 2)
                // with 3 questions per round it is 9 + 6 = 15, so questions 15 to 17 are used.
                final int n15 = n14 + n12 * n3;
                // The round's position within its game, starting at 0, goes to the constructor.
                // The chosen-round digit is compared with this same value.
                final QuestionRound build = new QuestionRound(questions, n12);
                rounds.add(build);
                int n16 = 0;
                // Only one round per game can match, so at most one round per game gets answers
                // and lifeline data. The others keep their questions exactly as read.
                if (n12 == int1) {
                    n16 = 1;
                    game.currentRound = build;
                }
                for (int index = 0; index < n3; ++index) {
                    Question question;
                    if (list != null) {
                        question = list.get(n15 + index);
                    }
                    else {
                        question = new Question();
                    }
                    questions.add(question);
                    if (n16 != 0) {
                        // Answer digits are indexed per game, not per round, because only the
                        // chosen round of each game carries answers. With 3 questions, game 2,
                        // question 2 reads position 1 × 3 + 1 = 4.
                        final int n18 = n11 * n3 + index;
                        int int2 = -1;
                        if (str2.length() > n18) {
                            // A missing position yields -1, meaning no answer. This string comes
                            // from joinDigits, which concatenates values without separators, so a
                            // value above 9 or below 0 would shift every later position.
                            int2 = Integer.parseInt(str2.substring(n18, n18 + 1));
                        }
                        // This is the same index as n18, so the two answer strings line up
                        // position for position.
                        final int n19 = n11 * n3 + index;
                        int int3 = -1;
                        if (str3.length() > n19) {
                            int3 = Integer.parseInt(str3.substring(n19, n19 + 1));
                        }
                        // If the list was dropped, these setters act on fresh default Questions
                        // rather than on parsed ones.
                        question.addAnswerName(int3);
                        question.setAnswerId(int2);
                        // Lifeline counts use the same per-game index as the answers. digitAt
                        // supplies 9 when a string is missing or too short.
                        question.setYourLifelinesLeft(digitAt(s5, n3, n11, index));
                        question.setOpponentLifelinesLeft(digitAt(s6, n3, n11, index));
                        // Both arrays share one index scheme, game × questions-per-round +
                        // question, the same one used for the answer digits.
                        if (n8 == 1) {
                            question.opponentQuestionTypes = parseTurnAnswers(jsonArray2, n3, n11, index);
                            question.moves = parseTurnAnswers(jsonArray, n3, n11, index);
                        }
                    }
                }
            }
        }
        // A null string stays null here, while "2,1,0" becomes the list [2, 1, 0].
        final ArrayList<Integer> intList = parseIntList(s3);
        final ArrayList<Integer> intList2 = parseIntList(s4);
        // The Match receives the raw lifeline JSON text s and s2 as well, not just the arrays
        // parsed from it above.
        final Match match = new Match(n, list2, player, b, i, n6, b2, n5, n7, b4, n8, s, s2, n9, intList, intList2, b5);
        // roundCount gets the questions-per-round count n3, and turnIndex gets the rounds-per-game
        // count after the 0-to-3 default. A change to either meaning must be matched wherever
        // these fields are read.
        match.roundCount = n3;
        match.turnIndex = n10;
        InviteState status = null;
        // Codes not listed here leave the status null. Code 3 sets timedOutFlag and then takes the
        // finished branch of code 2.
        switch (n4) {
            case 1:
            case 4:
            case 10: {
                // myTurnFirst is read from the Match just constructed, so these branches depend on
                // what the constructor sets from its arguments.
                status = (match.myTurnFirst ? InviteState.MY_TURN : InviteState.OPPONENT_TURN);
                break;
            }
            case 0: {
                status = (match.myTurnFirst ? InviteState.INVITE : InviteState.WAITING_ACCEPT);
                break;
            }
            case 5: {
                status = InviteState.FINNISHED;
                match.result = GameResult.GIVE_UP;
                break;
            }
            case 6:
            case 7: {
                status = InviteState.FINNISHED;
                match.result = GameResult.TIMED_OUT;
                break;
            }
            case -3: {
                // Code -3 and code 0 both give WAITING_ACCEPT when myTurnFirst is false. They
                // differ only in the state used when it is true.
                status = (match.myTurnFirst ? InviteState.DECLINED : InviteState.WAITING_ACCEPT);
                break;
            }
            case 3: {
                // sets the flag and falls through to finished
                match.timedOutFlag = true;
            }
            case 2: {
                status = InviteState.FINNISHED;
                break;
            }
            case -1: {
                status = InviteState.DECLINED;
                break;
            }
        }
        match.status = status;
        // This is true only when a complete question list survived the size check above. A null or
        // wrongly sized list makes it false.
        match.giveUpFlag = (list != null);
        // b3 goes straight to ended. No status code above changes it.
        match.ended = b3;
        return match;
    }
    
    /**
     * The same player is passed to parsePayload for every entry, so all payloads in the batch
     * carry that player's id.
     */
    private static ArrayList<Match> parseGames(final JSONArray jsonArray, final GameDatabase gameDatabase, final Player player) {
        final ArrayList<SyncPayload> list = new ArrayList<SyncPayload>();
        for (int n = 0; n < jsonArray.length(); ++n) {
            list.add(parsePayload(jsonArray.optJSONObject(n), player));
        }
        // Every entry is parsed before any is converted, so the whole batch goes to toMatches
        // together.
        return UserFactory.toMatches(list, gameDatabase);
    }
    
    /**
     * Parses and stores a single game object. prepare runs before saveGame, so the payload is
     * adjusted against what the database already holds before it is written.
     */
    public static Match parseGame(final JSONObject jsonObject, final GameDatabase gameDatabase, final Player player) {
        final SyncPayload payload = parsePayload(jsonObject, player);
        UserFactory.prepare(payload, gameDatabase);
        // This returns whatever saveGame returns after the payload has been prepared against the
        // local database.
        return gameDatabase.saveGame(payload);
    }
    
    /**
     * Each element is read with optInt, which gives 0 for entries that are not numbers. [1, 0, 2]
     * becomes "102", and buildGame later reads it one character per position.
     */
    private static String joinDigits(final JSONArray jsonArray) {
        // A null array gives null rather than an empty string. An empty array gives an empty
        // string.
        if (jsonArray == null) {
            return null;
        }
        final StringBuilder sb = new StringBuilder();
        for (int i = 0; i < jsonArray.length(); ++i) {
            sb.append(jsonArray.optInt(i));
        }
        return sb.toString();
    }
    
    /**
     * Reads one game object into a SyncPayload. Absent numeric fields read as 0, absent booleans
     * as false, and absent arrays give null strings through the joiners. From the player argument
     * only the id is used.
     */
    private static SyncPayload parsePayload(final JSONObject jsonObject, final Player player) {
        final long optLong = jsonObject.optLong(GameJsonCodec.gameIdKey);
        final String joinDigits = joinDigits(jsonObject.optJSONArray(GameJsonCodec.yourAnswersKey));
        final String joinDigits2 = joinDigits(jsonObject.optJSONArray(GameJsonCodec.opponentAnswersKey));
        final String joinDigits3 = joinDigits(jsonObject.optJSONArray(GameJsonCodec.catChoicesKey));
        final String joinDigits4 = joinDigits(jsonObject.optJSONArray(GameJsonCodec.yourQuestionTypesKey));
        final String joinDigits5 = joinDigits(jsonObject.optJSONArray(GameJsonCodec.opponentQuestionTypesKey));
        // parseUser needs a non-null object, so each game object must contain an "opponent"
        // object. The opponent's showGift flag is copied into the payload further down.
        final Player parseUser = parseUser(jsonObject.optJSONObject(GameJsonCodec.opponentKey));
        final boolean optBoolean = jsonObject.optBoolean(GameJsonCodec.yourTurnKey);
        final JSONArray optJSONArray = jsonObject.optJSONArray(GameJsonCodec.questionsKey);
        final int optInt = jsonObject.optInt(GameJsonCodec.ratingBonusKey);
        final int optInt2 = jsonObject.optInt(GameJsonCodec.elapsedMinKey);
        // This flag is always false for games parsed from the server.
        final Boolean b = false;
        final int optInt3 = jsonObject.optInt(GameJsonCodec.stateKey);
        final int optInt4 = jsonObject.optInt(GameJsonCodec.modeKey);
        String s = null;
        String s2 = null;
        // The lifeline arrays are kept only when both are present and are arrays. If either is
        // missing, both stay null.
        if (jsonObject.has(GameJsonCodec.yourLifelinesKey) && jsonObject.has(GameJsonCodec.opponentLifelinesKey)) {
            final JSONArray optJSONArray2 = jsonObject.optJSONArray(GameJsonCodec.yourLifelinesKey);
            final JSONArray optJSONArray3 = jsonObject.optJSONArray(GameJsonCodec.opponentLifelinesKey);
            if (optJSONArray2 != null && optJSONArray3 != null) {
                // The lifeline arrays are stored as JSON text. buildGame takes lifeline data in
                // this text form and parses it with new JSONArray.
                s = optJSONArray2.toString();
                s2 = optJSONArray3.toString();
            }
        }
        final boolean optBoolean2 = jsonObject.optBoolean(GameJsonCodec.youGaveUpKey);
        ArrayList<Question> list = null;
        if (optJSONArray != null) {
            list = new ArrayList<Question>();
            for (int i = 0; i < optJSONArray.length(); ++i) {
                // The index i is the question's position in the regular list. Image questions
                // parse their position from their own "index" field instead.
                list.add(parseQuestion(optJSONArray.optJSONObject(i), i));
            }
            // Image questions are read only when regular questions exist, and they always follow
            // them in the list.
            final JSONArray optJSONArray4 = jsonObject.optJSONArray(GameJsonCodec.imageQuestionsKey);
            if (optJSONArray4 != null) {
                for (int j = 0; j < optJSONArray4.length(); ++j) {
                    list.add(parseImageQuestion(optJSONArray4.optJSONObject(j)));
                }
            }
        }
        final JSONArray optJSONArray5 = jsonObject.optJSONArray(GameJsonCodec.messagesKey);
        final ArrayList<TimedRound> messages = new ArrayList<TimedRound>();
        // The null check in the loop condition makes an absent "messages" key give an empty list
        // rather than null.
        for (int k = 0; optJSONArray5 != null && k < optJSONArray5.length(); ++k) {
            messages.add(parseMessage(optJSONArray5.optJSONObject(k)));
        }
        final boolean showGift = parseUser.showGift;
        // This produces comma-separated counts, for example [2,1,0] becomes "2,1,0", in the form
        // that parseIntList splits back apart.
        final String joinCommaInts = joinCommaInts(jsonObject.optJSONArray(GameJsonCodec.yourLifelinesLeftKey));
        final String joinCommaInts2 = joinCommaInts(jsonObject.optJSONArray(GameJsonCodec.opponentLifelinesLeftKey));
        // An absent key reads as false, which leaves image questions enabled.
        final boolean optBoolean3 = jsonObject.optBoolean("is_image_question_disabled");
        // The many positional arguments must match the SyncPayload constructor's order exactly.
        // The answer strings, for example, go in as category choices, then opponent answers, then
        // your answers.
        return new SyncPayload(list, messages, optLong, joinDigits3, joinDigits2, joinDigits, optInt3, optBoolean, optInt2, parseUser, optInt, player.id, b, optBoolean2, showGift, optInt4, s, s2, joinCommaInts, joinCommaInts2, joinDigits4, joinDigits5, optBoolean3);
    }
    
    /**
     * This is the inverse of joinCommaInts. Every comma-separated part must parse as an integer.
     */
    private static ArrayList<Integer> parseIntList(final String s) {
        if (s == null) {
            return null;
        }
        final String[] split = s.split(",");
        final ArrayList<Integer> list = new ArrayList<Integer>();
        final int length = split.length;
        for (int i = 0; i < length; ++i) {
            list.add(Integer.valueOf(split[i]));
        }
        return list;
    }
    
    /**
     * There is no trailing comma. An empty array gives an empty string, while a null array gives
     * null.
     */
    private static String joinCommaInts(final JSONArray jsonArray) {
        if (jsonArray == null) {
            return null;
        }
        final StringBuilder sb = new StringBuilder();
        for (int i = 0; i < jsonArray.length(); ++i) {
            // Non-numeric entries become 0, as in joinDigits.
            sb.append(jsonArray.optInt(i));
            if (i != jsonArray.length() - 1) {
                sb.append(",");
            }
        }
        return sb.toString();
    }
    
    /**
     * Returns the MoveAction list for one question from a lifeline array laid out with one inner
     * array per answered question. n is the questions per round, n2 the game index and n3 the
     * question index. A null outer array gives an empty list.
     */
    private static ArrayList<MoveAction> parseTurnAnswers(final JSONArray jsonArray, final int n, final int n2, final int n3) {
        final ArrayList<MoveAction> list = new ArrayList<MoveAction>();
        if (jsonArray == null) {
            return list;
        }
        // For 3 questions per round, game 2, question 3 this gives index 1 × 3 + 2 = 5. An index
        // past the end, or an empty inner array, yields an empty list rather than null.
        final int n4 = n2 * n + n3;
        if (n4 >= jsonArray.length()) {
            return list;
        }
        final JSONArray optJSONArray = jsonArray.optJSONArray(n4);
        if (optJSONArray.length() == 0) {
            return list;
        }
        for (int i = 0; i < optJSONArray.length(); ++i) {
            // Each element of the inner array becomes one MoveAction, built by MoveAction.fromJson
            // and kept in order.
            list.add(MoveAction.fromJson(optJSONArray.optJSONObject(i)));
        }
        return list;
    }
    
    /**
     * Reads one digit for a question from a string of single digits. With "302", 3 questions per
     * round, game 0 and question 1, the index is 1 and the result is 0. A character that is not a
     * digit makes parseInt throw.
     */
    private static int digitAt(final String str, final int n, final int n2, final int n3) {
        // The index is computed as in parseTurnAnswers. A null string or a short string gives 9,
        // which is used as the value when no lifeline count was sent.
        final int n4 = n2 * n + n3;
        int int1 = 9;
        if (str != null) {
            int1 = 9;
            if (str.length() > n4) {
                int1 = Integer.parseInt(str.substring(n4, n4 + 1));
            }
        }
        return int1;
    }
    
    /**
     * Builds a CoinState from a coins object, or returns null when there is none. Absent counts
     * read as 0 through optLong.
     */
    private static CoinState parseCoins(final JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        final CoinState coinState = new CoinState();
        coinState.coins = jsonObject.optLong("n_coins");
        coinState.coinsToGenerate = jsonObject.optLong("n_coins_to_generate");
        // Autoboxing turns NaN into a Double holding NaN. The has check below decides whether that
        // value is used.
        final Double n = jsonObject.optDouble("next_coin_generation");
        double doubleValue;
        // optDouble gives NaN for an absent key, so presence is checked separately to get 0
        // instead.
        if (!jsonObject.has("next_coin_generation")) {
            doubleValue = 0.0;
        }
        else {
            doubleValue = n;
        }
        long coinsTime;
        // The server sends seconds from now. These are turned into an absolute time in
        // milliseconds, so 90.5 becomes now + 90500. An absent value, zero or a negative value all
        // store 0.
        if (doubleValue <= 0.0) {
            coinsTime = 0L;
        }
        else {
            coinsTime = new Date().getTime() + (long)(1000.0 * doubleValue);
        }
        coinState.coinsTime = coinsTime;
        return coinState;
    }
    
    /**
     * Builds a Player from a user object, which must not be null. Absent booleans read as false.
     * Coins come from the nested coins object through parseCoins.
     */
    public static Player parseUser(final JSONObject jsonObject) {
        String optString;
        // An explicit JSON null is mapped to Java null here. Without this check, optString can
        // return the text "null" for such a field.
        if (jsonObject.isNull(GameJsonCodec.nameKey)) {
            optString = null;
        }
        else {
            optString = jsonObject.optString(GameJsonCodec.nameKey, (String)null);
        }
        String optString2;
        if (jsonObject.isNull(GameJsonCodec.genderKey)) {
            optString2 = null;
        }
        else {
            optString2 = jsonObject.optString(GameJsonCodec.genderKey, (String)null);
        }
        final long optLong = jsonObject.optLong(GameJsonCodec.userIdLongKey);
        String optString3;
        if (jsonObject.isNull(GameJsonCodec.facebookIdKey)) {
            optString3 = null;
        }
        else {
            optString3 = jsonObject.optString(GameJsonCodec.facebookIdKey, (String)null);
        }
        String optString4;
        if (jsonObject.isNull(GameJsonCodec.emailKey)) {
            optString4 = null;
        }
        else {
            optString4 = jsonObject.optString(GameJsonCodec.emailKey, (String)null);
        }
        String optString5;
        if (jsonObject.isNull(GameJsonCodec.avatarCodeKey)) {
            optString5 = null;
        }
        else {
            optString5 = jsonObject.optString(GameJsonCodec.avatarCodeKey, (String)null);
        }
        // the push token is read but not kept
        if (!jsonObject.isNull(GameJsonCodec.apnTokenKey)) {
            jsonObject.optString(GameJsonCodec.apnTokenKey, (String)null);
        }
        // When called from parseSyncResponse, feo and fulmium may already have been copied into
        // this object from the settings block.
        final boolean feo = jsonObject.optBoolean(GameJsonCodec.feoKey);
        final boolean fulmium = jsonObject.optBoolean(GameJsonCodec.fulmiumKey);
        final boolean qc = jsonObject.optBoolean(GameJsonCodec.qcKey);
        final boolean boardGamePlayer = jsonObject.optBoolean(GameJsonCodec.boardGamePlayerKey);
        final boolean showGift = jsonObject.optBoolean(GameJsonCodec.showGiftKey);
        String optString6;
        if (jsonObject.isNull(GameJsonCodec.tt2Key)) {
            optString6 = null;
        }
        else {
            optString6 = jsonObject.optString(GameJsonCodec.tt2Key, (String)null);
        }
        // The argument order differs from the order of reading: email comes before the facebook
        // id, and gender comes last, after the boxed qc and feo flags.
        final Player player = UserFactory.createPlayer(optLong, optString, optString4, optString3, optString5, Boolean.valueOf(qc), Boolean.valueOf(feo), optString2);
        player.fulmium = fulmium;
        player.tt2 = optString6;
        player.bgp = boardGamePlayer;
        player.showGift = showGift;
        // Coins replace the player's value only when a coins object is present. Otherwise whatever
        // createPlayer set is kept.
        final CoinState parseCoins = parseCoins(jsonObject.optJSONObject(GameJsonCodec.coinsKey));
        if (parseCoins != null) {
            player.coins = parseCoins;
        }
        return player;
    }
    
    /**
     * Builds a Question from one regular question object. n is its position in the questions
     * array. Absent strings become null and an absent cat_id or q_id reads as 0.
     */
    private static Question parseQuestion(final JSONObject jsonObject, final int n) {
        final long optLong = jsonObject.optLong(GameJsonCodec.qIdKey);
        String optString;
        if (jsonObject.isNull(GameJsonCodec.questionKey)) {
            optString = null;
        }
        else {
            optString = jsonObject.optString(GameJsonCodec.questionKey, (String)null);
        }
        String optString2;
        if (jsonObject.isNull(GameJsonCodec.catNameKey)) {
            optString2 = null;
        }
        else {
            optString2 = jsonObject.optString(GameJsonCodec.catNameKey, (String)null);
        }
        final int optInt = jsonObject.optInt(GameJsonCodec.catIdKey);
        String optString3;
        if (jsonObject.isNull(GameJsonCodec.timestampKey)) {
            optString3 = null;
        }
        else {
            optString3 = jsonObject.optString(GameJsonCodec.timestampKey, (String)null);
        }
        final ArrayList<AnswerOption> list = new ArrayList<AnswerOption>();
        // Option 0 always comes from "correct", and options 1 to 3 come from "wrong1" to "wrong3".
        // The option's index therefore marks the correct answer by position.
        for (int i = 0; i < 4; ++i) {
            String optString4;
            if (i == 0) {
                if (jsonObject.isNull(GameJsonCodec.correctKey)) {
                    optString4 = null;
                }
                else {
                    optString4 = jsonObject.optString(GameJsonCodec.correctKey, (String)null);
                }
            }
            else if (jsonObject.isNull(GameJsonCodec.wrongKey + i)) {
                optString4 = null;
            }
            else {
                optString4 = jsonObject.optString(GameJsonCodec.wrongKey + i, (String)null);
            }
            list.add(new AnswerOption(optString4, i));
        }
        // The stats object is stored as raw JSON text and is not parsed here. It is null when
        // absent.
        final JSONObject optJSONObject = jsonObject.optJSONObject(GameJsonCodec.statsKey);
        String string;
        if (optJSONObject != null) {
            string = optJSONObject.toString();
        }
        else {
            string = null;
        }
        final Double n2 = jsonObject.optDouble(GameJsonCodec.answerTimeKey);
        Float value;
        // The answer time stays null unless the key is present, so a recorded time of 0 can be
        // told apart from no time at all.
        if (jsonObject.has(GameJsonCodec.answerTimeKey)) {
            value = Float.valueOf(n2.floatValue());
        }
        else {
            value = null;
        }
        return new Question(optString, list, optString2, optInt, optLong, optString3, n, string, value);
    }
    
    /**
     * Parses an image question entry into a PlayerRound. Since parsePayload adds it to an
     * ArrayList of Question, PlayerRound is a Question subtype. The entry must contain a nested
     * "question" object, because every field after "index" is read from it.
     */
    private static PlayerRound parseImageQuestion(final JSONObject jsonObject) {
        // Question fields come from the nested "question" object, while "index" is read from the
        // outer entry.
        final JSONObject optJSONObject = jsonObject.optJSONObject(GameJsonCodec.questionKey);
        final int optInt = jsonObject.optInt("index");
        final long optLong = optJSONObject.optLong(GameJsonCodec.qIdKey);
        String optString;
        if (optJSONObject.isNull(GameJsonCodec.questionKey)) {
            optString = null;
        }
        else {
            optString = optJSONObject.optString(GameJsonCodec.questionKey, (String)null);
        }
        String optString2;
        if (optJSONObject.isNull(GameJsonCodec.catNameKey)) {
            optString2 = null;
        }
        else {
            optString2 = optJSONObject.optString(GameJsonCodec.catNameKey, (String)null);
        }
        final int optInt2 = optJSONObject.optInt(GameJsonCodec.catIdKey);
        String optString3;
        if (optJSONObject.isNull(GameJsonCodec.timestampKey)) {
            optString3 = null;
        }
        else {
            optString3 = optJSONObject.optString(GameJsonCodec.timestampKey, (String)null);
        }
        // The answer options are read after the image fields but use the same "correct" and
        // "wrong1" to "wrong3" layout as parseQuestion.
        final ArrayList<AnswerOption> list = new ArrayList<AnswerOption>();
        String optString4;
        if (optJSONObject.isNull("image_url")) {
            optString4 = null;
        }
        else {
            optString4 = optJSONObject.optString("image_url", (String)null);
        }
        String optString5;
        if (optJSONObject.isNull("image_copyright")) {
            optString5 = null;
        }
        else {
            optString5 = optJSONObject.optString("image_copyright", (String)null);
        }
        // These three flags read as false when absent. The constructor takes them in the order
        // profilepic, logotype, center, which is not the order they are read here.
        final boolean b = optJSONObject.optBoolean("image_center");
        final boolean b2 = optJSONObject.optBoolean("image_profilepic");
        final boolean b3 = optJSONObject.optBoolean("image_logotype");
        for (int i = 0; i < 4; ++i) {
            String optString6;
            if (i == 0) {
                if (optJSONObject.isNull(GameJsonCodec.correctKey)) {
                    optString6 = null;
                }
                else {
                    optString6 = optJSONObject.optString(GameJsonCodec.correctKey, (String)null);
                }
            }
            else if (optJSONObject.isNull(GameJsonCodec.wrongKey + i)) {
                optString6 = null;
            }
            else {
                optString6 = optJSONObject.optString(GameJsonCodec.wrongKey + i, (String)null);
            }
            list.add(new AnswerOption(optString6, i));
        }
        final JSONObject optJSONObject2 = optJSONObject.optJSONObject(GameJsonCodec.statsKey);
        String string;
        if (optJSONObject2 != null) {
            string = optJSONObject2.toString();
        }
        else {
            string = null;
        }
        final Double n = optJSONObject.optDouble(GameJsonCodec.answerTimeKey);
        Float value;
        if (optJSONObject.has(GameJsonCodec.answerTimeKey)) {
            value = Float.valueOf(n.floatValue());
        }
        else {
            value = null;
        }
        // The parsed "index" goes in the slot where parseQuestion passes the array position.
        return new PlayerRound(optString, list, optString2, optInt2, optLong, optString3, optInt, optString4, optString5, b2, b3, b, string, value);
    }
    
    /**
     * If a put fails, whatever fields were added before it are still returned.
     */
    public static String serializeGame(final Match match, final Player player) {
        final JSONObject obj = new JSONObject();
        try {
            obj.put(GameJsonCodec.userIdKey, player.id);
            obj.put(GameJsonCodec.yourAnswersKey, match.getAnswerNames());
            obj.put(GameJsonCodec.catChoicesKey, match.getAnswerSummaries());
            obj.put(GameJsonCodec.stateKey, match.getStatusCode());
            return obj.toString();
        }
        catch (JSONException ex) {
            return obj.toString();
        }
    }
    
    /**
     * Replaces the stored friends with the given array, linking each friend to the player passed
     * in.
     */
    private static void replaceFriends(final JSONArray jsonArray, final GameDatabase gameDatabase, final Player player) {
        // The friends table is wiped completely and then filled again through saveFriend, one entry
        // per friend in the array.
        final BaseDao friendsTable = gameDatabase.friendsTable;
        // The table is cleared and the database closed before the loop, so the saves work on an
        // empty table.
        final SQLiteDatabase writableDatabase = gameDatabase.helper.getWritableDatabase();
        writableDatabase.delete(friendsTable.tableName, (String)null, (String[])null);
        writableDatabase.close();
        for (int i = 0; i < jsonArray.length(); ++i) {
            // Each friend entry goes through the same parseUser used for the main user, so it must
            // be a JSON object.
            gameDatabase.saveFriend(player, parseUser(jsonArray.optJSONObject(i)));
        }
    }
    
    /**
     * Each payload is prepared and saved one at a time, so games earlier in the array are already
     * stored when later ones are processed.
     */
    public static void saveGames(final JSONArray jsonArray, final Player player, final GameDatabase gameDatabase) {
        for (int i = 0; i < jsonArray.length(); ++i) {
            // The player argument is passed to parsePayload for every game, so all stored payloads
            // carry that player's id.
            final SyncPayload payload = parsePayload(jsonArray.optJSONObject(i), player);
            UserFactory.prepare(payload, gameDatabase);
            gameDatabase.saveGame(payload);
        }
    }
    
    /**
     * Replaces the player's coins with those from a coins object and saves them. The player must
     * not be null when the object is present, since its id and coins field are used.
     */
    public static void saveCoins(final JSONObject jsonObject, final Player player, final GameDatabase gameDatabase) {
        // Without a coins object, neither the player in memory nor the stored row is changed.
        if (jsonObject == null) {
            return;
        }
        // The in-memory player is updated as well as the database row, so both hold the same
        // CoinState.
        final CoinState coins = player.coins = parseCoins(jsonObject);
        // The stored row is chosen by the in-memory player's id.
        final long id = player.id;
        gameDatabase.userTable.updateCoins(id, coins, gameDatabase.helper);
    }
    
    /**
     * Unlike saveCoins, this updates only the stored row for the given user id, not any Player
     * object in memory.
     */
    public static void saveCoinsFor(final JSONObject jsonObject, final long n, final GameDatabase gameDatabase) {
        if (jsonObject == null) {
            return;
        }
        gameDatabase.userTable.updateCoins(n, parseCoins(jsonObject), gameDatabase.helper);
    }
    
    /**
     * Applies a whole sync response to the database and returns the parsed games together with the
     * user id. The response must contain a "user" object, because it is dereferenced right away.
     * The games and friends arrays are read from inside that user object, while settings are read
     * from the top level.
     */
    private static Batch parseSyncResponse(final JSONObject jsonObject, final GameDatabase gameDatabase) {
        final JSONObject optJSONObject = jsonObject.optJSONObject(GameJsonCodec.userKey);
        final JSONArray optJSONArray = optJSONObject.optJSONArray(GameJsonCodec.gamesKey);
        final JSONObject optJSONObject2 = jsonObject.optJSONObject(GameJsonCodec.settingsKey);
        if (optJSONObject2 != null) {
            final boolean optBoolean = optJSONObject2.optBoolean(GameJsonCodec.feoKey);
            // The feo and fulmium flags from settings are copied into the user object first,
            // because parseUser below reads them from that object. Moving this after parseUser
            // would drop them.
            final boolean optBoolean2 = optJSONObject2.optBoolean(GameJsonCodec.fulmiumKey);
            try {
                // The flags are put into the response's own nested user object, so the caller's
                // JSONObject is changed in place. An exception from put is ignored, leaving
                // whatever was there before.
                optJSONObject.put(GameJsonCodec.feoKey, optBoolean);
                optJSONObject.put(GameJsonCodec.fulmiumKey, optBoolean2);
            }
            catch (Exception ex) {}
        }
        final JSONArray optJSONArray2 = optJSONObject.optJSONArray(GameJsonCodec.friendsKey);
        // Every game id in the response is deleted locally first, so parseGames further down
        // stores fresh copies rather than merging into old rows.
        if (optJSONArray != null) {
            final ArrayList<Long> list = new ArrayList<Long>();
            for (int i = 0; i < optJSONArray.length(); ++i) {
                // A game entry without game_id gives 0 through optLong, and 0 is then part of the
                // id list passed to deleteGames.
                list.add(optJSONArray.optJSONObject(i).optLong(GameJsonCodec.gameIdKey));
            }
            QuizGameDao.deleteGames(gameDatabase.helper, list);
        }
        // The parsed user becomes the owner for the blocked users, the games and the friends
        // below, so those rows take the id from the response rather than from any Player passed
        // in.
        final Player parseUser = parseUser(optJSONObject);
        final JSONArray optJSONArray3 = optJSONObject.optJSONArray("blocked");
        // The blocked users table is emptied only when a "blocked" array is present. An absent key
        // leaves it as it was, while an empty array clears it.
        if (optJSONArray3 != null) {
            final BaseDao blockedUsersTable = gameDatabase.blockedUsersTable;
            final SQLiteDatabase writableDatabase = gameDatabase.helper.getWritableDatabase();
            writableDatabase.delete(blockedUsersTable.tableName, (String)null, (String[])null);
            writableDatabase.close();
            for (int i = 0; i < optJSONArray3.length(); ++i) {
                // Blocked entries go through parseUser like any user, and each is saved against
                // the syncing user.
                gameDatabase.saveBlockedUser(parseUser, parseUser(optJSONArray3.optJSONObject(i)));
            }
        }
        ArrayList<Match> games = new ArrayList<Match>();
        if (optJSONArray != null) {
            // Games are rebuilt only after the deletion above, and toMatches receives the whole
            // batch at once. Without a games array the result holds an empty list, never null.
            games = parseGames(optJSONArray, gameDatabase, parseUser);
        }
        if (optJSONArray2 != null) {
            replaceFriends(optJSONArray2, gameDatabase, parseUser);
        }
        // The user is flagged as synced before being inserted, so the stored row carries the flag.
        parseUser.coinsSynced = true;
        // The user row is inserted after games and friends have been stored, and only once
        // coinsSynced is set.
        gameDatabase.userTable.insert(parseUser, gameDatabase.helper);
        // Settings are stored only when the response has a settings object. Otherwise the previous
        // config row is left alone.
        if (optJSONObject2 != null) {
            final long id = parseUser.id;
            // optDouble gives NaN for absent or non-numeric values and optInt gives 0, so missing
            // settings reach Settings2 as NaN or 0, not as an error.
            final double optDouble = optJSONObject2.optDouble("feos");
            final int optInt = optJSONObject2.optInt("max_free_games");
            final int optInt2 = optJSONObject2.optInt("give_up_point_loss");
            final double optDouble2 = optJSONObject2.optDouble("ppf");
            final double optDouble3 = optJSONObject2.optDouble("splash_freq");
            String optString;
            if (optJSONObject2.isNull("ad_provider")) {
                optString = null;
            }
            else {
                optString = optJSONObject2.optString("ad_provider", (String)null);
            }
            final double optDouble4 = optJSONObject2.optDouble("ad_frequency_for_lifelines");
            final int optInt3 = optJSONObject2.optInt("refresh_frequency");
            final int optInt4 = optJSONObject2.optInt("refresh_table_freq");
            // The override, coin bundle and lifeline objects are stored as JSON text, or null when
            // absent. They are not parsed here.
            final JSONObject optJSONObject3 = optJSONObject2.optJSONObject("override");
            final JSONObject optJSONObject4 = optJSONObject2.optJSONObject("coin_bundles");
            final JSONObject optJSONObject5 = optJSONObject2.optJSONObject("lifelines");
            String s = null;
            String s2 = null;
            String s3 = null;
            if (optJSONObject3 != null) {
                s = optJSONObject3.toString();
            }
            if (optJSONObject4 != null) {
                s2 = optJSONObject4.toString();
            }
            if (optJSONObject5 != null) {
                s3 = optJSONObject5.toString();
            }
            final boolean optBoolean3 = optJSONObject2.optBoolean(GameJsonCodec.lifelinesEnabledKey);
            // Without a "corner" object, all three corner strings stay null.
            final JSONObject optJSONObject6 = optJSONObject2.optJSONObject("corner");
            String optString2 = null;
            String optString3 = null;
            String optString4 = null;
            if (optJSONObject6 != null) {
                String optString5;
                if (optJSONObject6.isNull("image")) {
                    optString5 = null;
                }
                else {
                    optString5 = optJSONObject6.optString("image", (String)null);
                }
                String optString6;
                if (optJSONObject6.isNull("url")) {
                    optString6 = null;
                }
                else {
                    optString6 = optJSONObject6.optString("url", (String)null);
                }
                if (optJSONObject6.isNull("action")) {
                    optString4 = null;
                }
                else {
                    optString4 = optJSONObject6.optString("action", (String)null);
                }
                optString2 = optString5;
                optString3 = optString6;
            }
            // The server sends this in seconds and it is stored in milliseconds. For example, 1.5
            // becomes 1500.
            final long n = (long)(optJSONObject2.optDouble("free_coin_generation_time") * 1000.0);
            // Both coin counts read as 0 when absent. The config row is written for the parsed
            // user's id taken above.
            final long optLong = optJSONObject2.optLong("n_free_coins_per_generation");
            final long optLong2 = optJSONObject2.optLong("n_starting_coins");
            final int optInt5 = optJSONObject2.optInt("n_image_question_retries");
            // The arguments are positional, so the order must match the Settings2 constructor
            // exactly. The lifeline ad frequency, for example, goes in after the coin timing
            // values rather than next to the other ad setting.
            final Settings2 obj = new Settings2(optDouble, optInt, optInt2, optDouble2, optDouble3, optString, id, optInt3, optInt4, optString2, optString3, optString4, s, s2, s3, n, optLong, optDouble4, optBoolean3, optLong2, optInt5);
            gameDatabase.configTable.insert(obj, gameDatabase.helper);
        }
        return new Batch(games, parseUser.id);
    }
    
    /**
     * Runs the full sync with all its database writes and returns the resulting Batch unchanged.
     */
    public static Batch parseSync(final JSONObject jsonObject, final GameDatabase gameDatabase) {
        return parseSyncResponse(jsonObject, gameDatabase);
    }
    
    /**
     * Runs the same full sync, with every database write, and keeps only the timestamp field of
     * the returned Batch.
     */
    public static long parseSyncTimestamp(final JSONObject jsonObject, final GameDatabase gameDatabase) {
        return parseSyncResponse(jsonObject, gameDatabase).timestamp;
    }
    
    /**
     * Reads the "game" object of a response and stores it the way parseGame does. The result is
     * null when that object is absent or saveGame returns null.
     */
    public static Match loadGame(final JSONObject jsonObject, final GameDatabase gameDatabase, final Player player) {
        final JSONObject optJSONObject = jsonObject.optJSONObject(GameJsonCodec.gameKey);
        Match saveGame = null;
        if (optJSONObject != null) {
            final SyncPayload payload = parsePayload(optJSONObject, player);
            UserFactory.prepare(payload, gameDatabase);
            saveGame = gameDatabase.saveGame(payload);
            // The game is marked not finished and written back, so a freshly loaded game is never
            // left flagged as finished.
            if (saveGame != null) {
                saveGame.finished = false;
                // The finished flag is set after saveGame, so the upsert is a second write of the
                // same game.
                gameDatabase.gameTable.upsert(saveGame, gameDatabase.helper);
            }
        }
        return saveGame;
    }
    
    /**
     * Builds a TimedRound from one message object. "id" is read as a string even when the server
     * sends a number, since optString converts it. Absent "to" and "from" read as 0.
     */
    private static TimedRound parseMessage(final JSONObject jsonObject) {
        String optString;
        if (jsonObject.isNull("text")) {
            optString = null;
        }
        else {
            optString = jsonObject.optString("text", (String)null);
        }
        String optString2;
        if (jsonObject.isNull("id")) {
            optString2 = null;
        }
        else {
            optString2 = jsonObject.optString("id", (String)null);
        }
        final long optLong = jsonObject.optLong("to");
        final long optLong2 = jsonObject.optLong("from");
        String optString3;
        if (jsonObject.isNull("created_at")) {
            optString3 = null;
        }
        else {
            optString3 = jsonObject.optString("created_at", (String)null);
        }
        final TimedRound obj = new TimedRound(optString2, optString, optLong, optLong2, optString3);
        // The timestamp is set only when "ruby_id" is present. Otherwise the value from the
        // constructor is kept.
        if (jsonObject.has("ruby_id")) {
            obj.timestamp = jsonObject.optLong("ruby_id");
        }
        return obj;
    }
    
    /**
     * Stores the messages in the "m" array, which must be present. Each one is marked finished
     * before it is stored. A message is inserted when no latest activity date is known for l, or
     * when its label does not start with that date. If the date were "ab", a label "abc" would be
     * skipped and "xyz" inserted.
     */
    public static void saveMessages(final long l, final JSONObject jsonObject, final GameDatabase gameDatabase) {
        final JSONArray optJSONArray = jsonObject.optJSONArray("m");
        // The latest date is looked up once before the loop, so messages inserted during this loop
        // do not change it.
        final String latestActivityDate = gameDatabase.getLatestActivityDate(l);
        for (int i = 0; i < optJSONArray.length(); ++i) {
            final TimedRound message = parseMessage(optJSONArray.optJSONObject(i));
            message.finished = true;
            final String label = message.label;
            // skip messages already stored up to the latest known date
            if ((latestActivityDate == null || label.startsWith(latestActivityDate)) && latestActivityDate != null) {
                continue;
            }
            gameDatabase.messageTable.insert(message, gameDatabase.helper);
        }
    }
    
    /**
     * Reads answer percentages from stats JSON text, such as the stats string kept by
     * parseQuestion. An absent key reads as 0 through optInt.
     */
    public static AnswerPercents parseAnswerPercents(final String json) {
        JSONObject obj = null;
        if (json != null) {
            try {
                obj = new JSONObject(json);
            }
            catch (JSONException ex) {
                obj = null;
            }
        }
        final AnswerPercents answerPercents = new AnswerPercents();
        // A null or malformed string gives an AnswerPercents object with its default values rather
        // than null.
        if (obj == null) {
            return answerPercents;
        }
        answerPercents.correctPercent = obj.optInt("correct_answer_percent");
        answerPercents.wrong1Percent = obj.optInt("wrong1_answer_percent");
        answerPercents.wrong2Percent = obj.optInt("wrong2_answer_percent");
        answerPercents.wrong3Percent = obj.optInt("wrong3_answer_percent");
        return answerPercents;
    }
}
