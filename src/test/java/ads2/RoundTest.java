/*
 * Plays the local GameServer's lifeline game through the app's own screens, starting from the
 * games list. openGame taps the game row and builds GameActivity. play taps the play button and
 * picks the first category. open, swipe and tapTutorial step through the question cards. find, one
 * and tap locate views by class or by the class of their click listener. Time moves only through
 * wait, which calls MainLooper.runFor, while waiting for server replies goes through idleUntil,
 * which fails the test on timeout. Other tests post a turn straight to the server, store a
 * finished game with parseSync, or give NavigateOnResultHandler a hand-built reply.
 */
package ads2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import se.brisatra.quizkampen.es.lite.R;
import standin.GameServer;

/**
 * Rounds of the game-server stand-in's lifeline game, played from the games list: its first
 * question is an image question, its player has 50 coins and no free "Remove two".
 */
@RunWith(RobolectricTestRunner.class)
public class RoundTest {

    @Rule
    public final GameServerRule standIn = new GameServerRule();
    private AppContext list;

    @Before
    public void setUp() throws Exception {
        // The animation library keeps its running animations in statics and, while it holds any, asks
        // for no new frame: an earlier test's endless tutorial arrows, whose frame Robolectric dropped
        // with that test's looper, would hold this test's animations at their start.
        com.nineoldandroids.animation.ValueAnimator.clearAllAnimations();
        list = GameServerTest.openGamesList();
    }


    /**
     * Turns MainLooper's timeout into a test failure instead of a boolean that could be ignored.
     */
    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        assertTrue(MainLooper.idleUntil(done));
    }

    /**
     * Taking an int makes calls with int literals resolve to this helper rather than to
     * Object.wait(long).
     */
    private static void wait(int millis) {
        MainLooper.runFor(millis);
    }

    /** What the stand-in answers now. */
    private JSONObject standIn() throws Exception {
        try (java.util.Scanner reply = new java.util.Scanner(new URL(standIn.server.baseUrl()).openStream(), "UTF-8")) {
            return new JSONObject(reply.useDelimiter("\\A").next());
        }
    }

    /**
     * Returns the stored your_answers array as JSON text, such as "[0,2,9]". Checked exceptions
     * become AssertionError so the method can be called inside a BooleanSupplier lambda.
     */
    private String storedAnswers() {
        try {
            return standIn().getJSONObject("game").getJSONArray("your_answers").toString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private GameActivity openGame() throws Exception {
        ListView rows = (ListView) list.findViewById(R.id.basicList);
        // Row 2 is the game's row, after the play row and the section header.
        rows.getAdapter().getView(2, null, rows).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        GameActivity game = Robolectric.buildActivity(GameActivity.class, next).setup().get();
        // The board exists only after the server's game reply has been handled, so the test waits
        // for it.
        idleUntil(() -> game.mainPanelView != null);
        return game;
    }

    /**
     * Depth-first, parents before children, and the root itself is included when it matches.
     */
    private static <T> List<T> find(View view, Class<T> type, List<T> into) {
        if (type.isInstance(view)) into.add(type.cast(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) find(((ViewGroup) view).getChildAt(i), type, into);
        }
        return into;
    }

    private static <T> T one(Activity activity, Class<T> type) {
        List<T> found = find(activity.getWindow().getDecorView(), type, new ArrayList<T>());
        // Requires exactly one match, and the message lists what was found when there are more or
        // none.
        assertEquals(type + " " + found, 1, found.size());
        return found.get(0);
    }

    /** Taps the view whose tap listener is of the given class. */
    private static void tap(Activity activity, Class<?> listener) {
        // The first view in tree order whose listener is an instance of the class is tapped, so
        // the order of views decides which one is hit when several match.
        for (View view : find(activity.getWindow().getDecorView(), View.class, new ArrayList<View>())) {
            if (listener.isInstance(shadowOf(view).getOnClickListener())) {
                view.performClick();
                return;
            }
        }
        throw new AssertionError("nothing taps to " + listener);
    }

    /**
     * Play, then the first of the three categories: the round starts. A category bubble takes a
     * touch on its picture's opaque pixels, which Robolectric does not draw, so the menu is told
     * the pick as the bubble tells it.
     */
    private static QuizRoundView play(GameActivity game) {
        one(game, GameButton.class).performClick();
        // Gives the category bubbles a second to appear before the menu is looked up.
        wait(1000);
        BubbleMenuLayout categories = one(game, BubbleMenuLayout.class);
        categories.handle(categories.menuCallback.category.rounds.get(0));
        // After two seconds the round's view has replaced the category menu.
        wait(2000);
        return one(game, QuizRoundView.class);
    }

    private static List<String> texts(View view) {
        List<String> shown = new ArrayList<String>();
        for (TextView text : find(view, TextView.class, new ArrayList<TextView>())) {
            if (text.isShown()) shown.add(text.getText().toString());
        }
        return shown;
    }

    private static AnimatedView answer(QuizRoundView round, boolean right) {
        for (AnimatedView button : find(round, AnimatedView.class, new ArrayList<AnimatedView>())) {
            // Eliminated buttons are skipped, so after "Remove two" only the remaining answers can
            // be picked.
            if (!button.eliminated && (button.answer.correctness == AnswerResult.CORRECT) == right) return button;
        }
        throw new AssertionError();
    }

    /**
     * Taps the card's back. Robolectric's ViewAnimator shows the answer side without the flip, so
     * the flip is started here as the framework would start it.
     */
    private static void open(QuestionCardView card) throws InterruptedException {
        card.cardLayout.performClick();
        // The answer side exists only once the tap has been handled.
        idleUntil(() -> card.answerLayout != null);
        card.answerLayout.startAnimation(card.getInAnimation());
        wait(1000);
    }

    /** A tutorial shown over the round holds its timer until the tutorial's target is tapped. */
    private static void tapTutorial(QuizRoundView round, HighlightOverlay tutorial, View target) {
        // Three seconds lets the tutorial come up; while it is ACTIVE, the round's timer is
        // stopped.
        wait(3000);
        assertEquals(HighlightOverlay.State.ACTIVE, tutorial.state);
        assertFalse(round.timer.running);
        int[] at = new int[2];
        target.getLocationInWindow(at);
        // The touch lands 1 px inside the target's top-left corner, in window coordinates, which
        // the overlay takes as a tap on its target.
        tutorial.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0] + 1, at[1] + 1, 0));
        wait(1000);
        assertEquals(HighlightOverlay.State.GONE, tutorial.state);
        assertTrue(round.timer.running);
    }

    private static void swipe(QuestionCardView card) {
        View.OnTouchListener swipe = shadowOf(card.answerLayout).getOnTouchListener();
        // A horizontal drag from x 250 to x 20 at the same height, 230 px to the left, is what the
        // card's touch listener takes as a swipe.
        swipe.onTouch(card.answerLayout, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 250, 50, 0));
        swipe.onTouch(card.answerLayout, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 20, 50, 0));
        wait(1000);
    }

    @Test
    public void aRoundIsPlayedAndTheTurnSent() throws Exception {
        GameActivity game = openGame();
        QuizRoundView round = play(game);

        // Card 1, the image question: its picture comes from the stand-in.
        open(round.activeCard);
        assertEquals(1, round.questionSet.questions.get(0).cardMode);
        // A first lifeline game: the tutorial of the free "Statistics" shows and is marked seen.
        TutorialPanel tutorial = round.secondLifelineTutorial;
        tapTutorial(round, tutorial, round.lifelineButtons.get(1));
        assertTrue(HighlightOverlay.meetsRequirement(game, TutorialPanel.gridColumns, TutorialPanel.gridRows));
        // 20000 ms is 20 seconds, which is why the time-out later waits 21000 ms.
        assertEquals(20000, round.timer.totalTime);

        // "Remove two" costs 30 of the 50 coins and knocks out two wrong answers; then the right one.
        assertEquals("50", round.coinCounter.label.getText().toString());
        round.lifelineButtons.get(0).performClick();
        wait(1000);
        // The lifeline button only opens a confirmation; the use listener buys it, taking 30 of
        // the 50 coins and leaving 20.
        tap(game, UseClickListener.class);
        wait(3000);
        assertEquals("20", round.coinCounter.label.getText().toString());
        int knockedOut = 0;
        for (AnimatedView button : find(round, AnimatedView.class, new ArrayList<AnimatedView>())) {
            if (button.eliminated) knockedOut++;
        }
        assertEquals(2, knockedOut);
        answer(round, true).buttonView.performClick();
        wait(3000);

        // Card 2 comes up and opens as the first did; no tutorial shows again.
        swipe(round.activeCard);
        open(round.activeCard);
        assertEquals(HighlightOverlay.State.GONE, tutorial.state);
        // "Remove two" again: 20 coins are too few, so the coin store opens, with its bubble over the
        // time bar until it is closed.
        round.lifelineButtons.get(0).performClick();
        wait(1000);
        tap(game, UseClickListener.class);
        wait(1000);
        // With 20 coins left the lifeline cannot be bought, so the store opens instead.
        assertTrue(round.storePopup.isShown());
        assertTrue(round.timer.marker.isShown());
        tap(game, CloseClickListener3.class);
        wait(1000);
        // Closing the store clears the timer's marker field rather than just hiding it.
        assertNull(round.timer.marker);
        // The free "Statistics": each answer's bar grows while its count counts up to the
        // players' count (60 gave the right answer). Then a wrong answer.
        round.lifelineButtons.get(1).performClick();
        wait(1000);
        tap(game, UseClickListener.class);
        wait(3000);
        // After three seconds the count on the right answer's bar has reached 60.
        assertEquals(60, answer(round, true).timerView.shown());
        answer(round, false).buttonView.performClick();
        wait(3000);

        // Card 3: the free "Statistics" is used up, so the tutorial of "Guard" comes next, once.
        // Then the card is left to time out after its 20 seconds.
        swipe(round.activeCard);
        open(round.activeCard);
        tapTutorial(round, round.thirdLifelineTutorial, round.lifelineButtons.get(2));
        assertTrue(HighlightOverlay.meetsRequirement(game, TutorialView.initialSize, TutorialView.initialRadius));
        // One second more than the card's 20-second total, so the timer has expired.
        wait(21000);
        assertTrue(round.timedOut);

        // The last swipe ends the round: the answers go to the stand-in and the board shows the turn.
        swipe(round.activeCard);
        // Right (option 0), wrong (1 to 3), timed out (9). The round's screen leaves no board until
        // the stand-in's reply to the turn builds the new one.
        idleUntil(() -> game.mainPanelView != null && storedAnswers().matches("\\[0,[123],9\\]"));
        List<String> shown = texts(game.mainPanelView);
        assertTrue(shown.toString(), shown.contains(game.getString(R.string.game_wait_button)));
        assertFalse(shown.contains(game.getString(R.string.game_your_turn)));
    }

    @Test
    public void aGameWithItsFirstRoundPlayedShowsAndRefreshes() throws Exception {
        // The round as the app sends it: the questions' ids, then the answers.
        HttpURLConnection post = (HttpURLConnection) new URL(standIn.server.baseUrl()).openConnection();
        post.setDoOutput(true);
        post.getOutputStream().write(("g=501&q=" + URLEncoder.encode("[900,101,102]", "UTF-8") + "&a="
                + URLEncoder.encode("[0,3,9]", "UTF-8")).getBytes("UTF-8"));
        // Reading the response sends the request and waits for the server to take the turn before
        // the game is opened.
        post.getInputStream().close();
        GameActivity game = openGame();

        // The refresh button loads the game again, now with its first round played; it stays shown.
        GameBoardView board = game.mainPanelView;
        // The reload installs a new board object, so the identity check detects that it has
        // finished.
        tap(game, ReloadClickListener2.class);
        idleUntil(() -> game.mainPanelView != board);
        assertFalse(game.isFinishing());
        // The reloaded game shows the first round's first question as answered, which reflects the
        // turn posted above.
        assertTrue(game.game.rounds.get(0).currentRound.questions.get(0).playerAnswer.isAnswered());

        // The refresh broadcast reloads it from the games fetch.
        GameBoardView reloaded = game.mainPanelView;
        // This broadcast action makes the open game load itself again.
        game.sendBroadcast(new Intent("se.brisatra.quizkampen.REFRESH_GAMETABLE"));
        idleUntil(() -> game.mainPanelView != reloaded);
        assertFalse(game.isFinishing());

        // Billing is unavailable here: the coin store opens with no coin bundles to buy.
        tap(game, DismissClickListener3.class);
        wait(1000);
        assertTrue(game.mainPanelView.questionPanel.isShown());
        assertEquals(0, find(game.mainPanelView.questionPanel, LifelineStoreView.LifelineItemView.class,
                new ArrayList<LifelineStoreView.LifelineItemView>()).size());
    }

    @Test
    public void aFinishedGameShowsItsResultAndAsksForARematch() throws Exception {
        // A classic game won 18 - 0 against another player, stored as the games fetch stores it.
        JSONArray questions = new JSONArray();
        for (int i = 0; i < 54; i++) {
            // cat_id 1 + i / 3 gives each block of three questions its own category: questions 0
            // to 2 get category 1 and questions 51 to 53 get category 18.
            questions.put(new JSONObject().put("q_id", 700 + i).put("question", "Q" + i).put("cat_id", 1 + i / 3)
                    .put("cat_name", "Cat").put("correct", "c").put("wrong1", "w1").put("wrong2", "w2").put("wrong3", "w3"));
        }
        JSONObject won = new JSONObject().put("game_id", 502).put("mode", 0).put("your_turn", false)
                .put("cat_choices", new JSONArray("[0,0,0,0,0,0]")).put("questions", questions).put("messages", new JSONArray())
                .put("your_answers", new JSONArray("[0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0]"))
                .put("opponent_answers", new JSONArray("[1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1]"))
                .put("opponent", new JSONObject().put("user_id", 1003).put("name", "Rival").put("avatar_code", ""));
        // Known to the device while running (a game first seen finished counts as seen), then finished.
        for (int state : new int[] { 1, 2 }) {
            GameJsonCodec.parseSync(new JSONObject().put("user", new JSONObject().put("user_id", GameServer.PLAYER_ID)
                    .put("name", "Player").put("avatar_code", "").put("games", new JSONArray().put(won.put("state", state)))), list.database);
        }
        // Gives the package manager an activity for ACTION_SEND of image/png, so sharing from the
        // result screen has a target to resolve.
        ResolveInfo sharer = new ResolveInfo();
        sharer.activityInfo = new ActivityInfo();
        sharer.activityInfo.packageName = "share";
        sharer.activityInfo.name = "Share";
        shadowOf(list.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("image/png"), sharer);

        Intent open = new Intent(list, GameActivity.class).putExtra(GameDatabase.gameIdKey, 502L)
                .putExtra(GameDatabase.userIdKey, GameServer.PLAYER_ID);
        GameActivity game = Robolectric.buildActivity(GameActivity.class, open).setup().get();
        // The result dialog comes up once the opened finished game has been handled.
        wait(1000);
        AlertDialog result = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(game.getString(R.string.game_your_stats), result.getButton(AlertDialog.BUTTON_NEUTRAL).getText());
        assertEquals(game.getString(R.string.brag_btn), result.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
        // Closing the dialog with its positive button uncovers the board and its play button,
        // which now asks for a rematch.
        result.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // Rematch: with lifelines enabled the mode is chosen first, then the game is asked for.
        one(game, GameButton.class).performClick();
        Intent modeSelect = shadowOf(game).getNextStartedActivity();
        ModeSelectActivity modes = Robolectric.buildActivity(ModeSelectActivity.class, modeSelect).setup().get();
        // The rematch passes the finished game's opponent, 1003, to mode selection.
        assertEquals(1003L, modeSelect.getLongExtra(ModeSelectActivity.OPPONENT_ID_KEY, 0));
        int before = standIn.server.requests();
        modes.onFirstModeChosen();
        // idleUntil asserts that choosing the mode sent at least one new request.
        idleUntil(() -> standIn.server.requests() > before);
    }

    @Test
    public void aGameJustStartedIsOpened() throws Exception {
        // The start reply with the game, read by its handler; the reply's keys are hidden in the
        // code, so this reply gives the game for the first key asked and nothing after.
        JSONObject game = standIn().getJSONObject("game").put("game_id", 503);
        // An empty JSONObject subclass: only optJSONObject is overridden. Its first call returns
        // the game whatever key is asked, and every later call returns null.
        JSONObject reply = new JSONObject() {
            private boolean asked;

            @Override
            public JSONObject optJSONObject(String name) {
                JSONObject answer = asked ? null : game;
                asked = true;
                return answer;
            }
        };
        // Handling the reply makes the list start AppContext again rather than the game directly.
        new NavigateOnResultHandler(null, list.database, list.currentGame, list, null).handleResponse(reply);
        Intent toList = shadowOf(list).getNextStartedActivity();
        assertEquals(AppContext.class.getName(), toList.getComponent().getClassName());
        // Building the list from that intent makes it start GameActivity for game 503 at once.
        AppContext shown = Robolectric.buildActivity(AppContext.class, toList).setup().get();
        Intent opened = shadowOf(shown).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(503L, opened.getLongExtra(GameDatabase.gameIdKey, 0));
    }
}
