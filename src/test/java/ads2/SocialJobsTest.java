/*
 * Drives the social screens end to end under Robolectric. Each test logs a player in through the
 * start screen and waits until the games list has synced matches from the server that
 * GameServerRule runs. It then opens one screen with that player's id and checks what the screen
 * sends or shows. logIn and openGamesList keep the games list's controller in listScreen so that a
 * test can pause it. waitFor polls a condition while draining the main looper, because requests
 * finish on other threads and post their results back to that looper.
 */
package ads2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.login.LoginManager;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import se.brisatra.quizkampen.act.login.MainActivity;
import se.brisatra.quizkampen.act.tv.TvActivity;
import se.brisatra.quizkampen.es.lite.R;
import se.brisatra.quizkampen.premium.GCMIntentService;
import standin.GameServer;

/**
 * Friends, chat, avatar, colours, TV token and push, each from the start: a stored user, or for
 * push a Facebook login, logs in against the game-server stand-in and the games list opens.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialJobsTest {

    /**
     * JUnit builds a new test instance for each test, so every test gets its own rule. The rule's
     * server is read for request counts, the values of the last request and the base address.
     */
    @Rule
    public final GameServerRule standIn = new GameServerRule();
    private Context app;
    /**
     * Set only by openGamesList, so a test must call logIn before it pauses the games list.
     */
    private ActivityController<AppContext> listScreen;

    @Before
    public void setUp() throws Exception {
        // Read in every test, because Robolectric builds a new application for each test.
        app = RuntimeEnvironment.getApplication();
    }


    /** The start screen logs the stored user in and opens the games list, which syncs. */
    private AppContext logIn() {
        // A row holding only the player's id at the locale URI makes the start screen treat the
        // user as stored and log in at once, as storedUserSkipsTheLoginScreen checks.
        ContentValues row = new ContentValues();
        row.put("id", GameServer.PLAYER_ID);
        app.getContentResolver().insert(Settings2.getLocaleUri(app), row);
        // setup() runs create, start and resume, so the start screen begins its login before this
        // line returns.
        return openGamesList(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    /** The games list that the start screen opens once it has logged in. */
    private AppContext openGamesList(MainActivity main) {
        // The start screen finishes after it starts the games list, so once it is finishing, the
        // started intent can be read.
        waitFor(main::isFinishing);
        // The games list is built from the exact intent the start screen started, which includes
        // the user id extra it put in.
        listScreen = Robolectric.buildActivity(AppContext.class, shadowOf(main).getNextStartedActivity()).setup();
        AppContext list = listScreen.get();
        // Sync runs in the background. Waiting until matches is non-empty means later screens read
        // data the server has supplied. After ten seconds with no matches the method still
        // returns, and later assertions fail instead.
        waitFor(() -> !list.matches.isEmpty());
        return list;
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setClass replaces any component the intent already names, so an intent read back from
        // getNextStartedActivity can be reopened as the given screen. The caller's intent is
        // changed in place.
        return Robolectric.buildActivity(screen, intent.setClass(app, screen)).setup().get();
    }

    private Intent forPlayer() {
        // A screen opened directly expects the user id under GameDatabase.userIdKey.
        return new Intent().putExtra(GameDatabase.userIdKey, GameServer.PLAYER_ID);
    }

    private static void waitFor(BooleanSupplier done) {
        // Polls every 20 ms for up to ten seconds. On timeout it returns without failing, and the
        // caller's next assertion reports the problem.
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            // Runs the tasks that background requests posted to the main looper. Without this step
            // the condition would never become true.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static boolean shows(View view, String text) {
        // Compares the whole text exactly, so a row showing "Friend Two" does not match "Friend".
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        // Depth-first over the children. For a view that is not a group, the loop stops at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    private static View row(ListView rows, String text) {
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            // Each row is rendered fresh with no recycled view, so the returned view is not the
            // one laid out inside the list.
            View row = rows.getAdapter().getView(i, null, rows);
            if (shows(row, text)) return row;
        }
        throw new AssertionError("no row " + text);
    }

    @Test
    public void tappingAFacebookFriendInvitesThem() {
        AppContext list = logIn();
        ListView listRows = (ListView) list.findViewById(R.id.basicList);
        // The test relies on row 0 of the games list starting the friend search, which the next
        // line opens from the started intent.
        listRows.getAdapter().getView(0, null, listRows).performClick();
        FriendSearchActivity search = open(FriendSearchActivity.class, shadowOf(list).getNextStartedActivity());
        row((ListView) search.findViewById(R.id.basicList), search.getString(R.string.search_fb_friends)).performClick();
        // Queues the identity that the next Facebook sign-in returns, before the Facebook friends
        // screen starts.
        LoginManager.signInNext("7007", "Face Book", "face@localhost");
        FacebookFriendsActivity friends = open(FacebookFriendsActivity.class, shadowOf(search).getNextStartedActivity());
        // Waits for the friends request to complete, which is signalled by the progress dialog
        // closing.
        waitFor(() -> !friends.progressDialog.isShowing());

        // The server's list of playing friends comes under a key the code hides, so the row is
        // handed to the updater that the list's handler calls.
        ArrayList<RankedEntry> playing = new ArrayList<RankedEntry>();
        // Player id 1003 is the value the invite must carry below as the opponent id.
        playing.add(new RankedEntry(new Player(1003, "Friend", "0000000000"), PlayerType.PLAYER));
        new FriendListUpdater(friends).updateFriends(playing);
        row((ListView) friends.findViewById(R.id.basicList), "Friend").performClick();

        Intent invite = shadowOf(friends).getNextStartedActivity();
        assertEquals(ModeSelectActivity.class.getName(), invite.getComponent().getClassName());
        assertEquals(1003, invite.getLongExtra(ModeSelectActivity.OPPONENT_ID_KEY, 0));
    }

    @Test
    public void aMessagePostedWhileTheChatIsOpenShowsAfterTheRefreshBroadcast() throws Exception {
        logIn();
        // The chat covers the games list, which then no longer listens for the broadcast.
        listScreen.pause();
        DiscussActivity chat = open(DiscussActivity.class, forPlayer().putExtra("opponent_id", GameServer.OPPONENT_ID)
                .putExtra(GameActivity.GAME_ID_KEY, GameServer.GAME_ID));
        // The count before posting. The assertions then expect exactly one more entry, found at
        // index shown.
        int shown = chat.adapter.getCount();
        // Another device posts to the game's chat; the push for it is the refresh broadcast.
        HttpURLConnection post = (HttpURLConnection) new URL(standIn.server.baseUrl()).openConnection();
        // setDoOutput turns the request into a POST. The form body names the game and the text,
        // and "+" is the form encoding of a space, which gives "Hello there".
        post.setDoOutput(true);
        try (OutputStream out = post.getOutputStream()) {
            out.write(("g=" + GameServer.GAME_ID + "&t=Hello+there").getBytes(StandardCharsets.UTF_8));
        }
        // Reading the response code completes the exchange, so the message is stored before the
        // broadcast asks the chat to refresh.
        assertEquals(200, post.getResponseCode());
        app.sendBroadcast(new Intent("se.brisatra.quizkampen.REFRESH_GAMETABLE"));
        waitFor(() -> chat.adapter.getCount() > shown);

        assertEquals(shown + 1, chat.adapter.getCount());
        // The message text is held in the new entry's key field.
        assertEquals("Hello there", ((TimedRound) chat.adapter.getItem(shown)).key);
    }

    @Test
    public void avatarEditorOpensWithTheServersCode() {
        logIn();
        AvatarCreationActivity editor = open(AvatarCreationActivity.class, forPlayer());
        // The expected code is the player id zero-padded to ten digits; for example, id 42 gives
        // "0000000042".
        assertEquals(String.format("%010d", GameServer.PLAYER_ID), editor.getAvatarCode());
    }

    @Test
    public void premiumPlayerPicksAColourAndTheBarIsRepainted() {
        // Premium is bought; here the test's own call sets it.
        app.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putBoolean("premium", true).commit();
        // The flag above is written synchronously with commit, so it is already set when the login
        // and the palette read it.
        logIn();
        ColorPaletteActivity palette = open(ColorPaletteActivity.class, forPlayer());
        // The background is read before the click, so getting a different Drawable object
        // afterwards shows that the bar was repainted.
        View bar = palette.getActionBarCompat().getCustomView();
        Drawable before = bar.getBackground();
        palette.findViewById(R.id.color_button3).performClick();

        assertEquals(2, Settings2.getColorIndex(palette));
        // assertNotSame compares object identity only, so a new Drawable of the same colour would
        // still pass.
        assertNotSame(before, bar.getBackground());
    }

    @Test
    public void tvAsksForTheTokenTheServerGave() {
        logIn();
        // The TvActivity is opened with an ACTION_SEND of this MIME type to ask for the token.
        Intent ask = new Intent(Intent.ACTION_SEND).setType("application/get_tv");
        TvActivity tv = open(TvActivity.class, ask);
        // The positive button is what sends the token back. idle then runs whatever that click
        // posted.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Activity.RESULT_OK, shadowOf(tv).getResultCode());
        GameDatabase db = new GameDatabase(tv);
        Player player = (Player) db.userTable.findById(GameServer.PLAYER_ID, db.helper);
        assertNotNull(player.tt2);
        // The token returned to the caller must equal the one stored in the player's row, which
        // the login's sync filled.
        assertEquals(player.tt2, shadowOf(tv).getResultIntent().getStringExtra("feoTvToken"));
    }

    @Test
    public void theGamesListRegistersForPushAndTheServerGetsTheId() {
        // A new user: nothing stored, a Facebook login (the Facebook button is the wrapper's last child).
        LoginManager.signInNext("31337", "Ada Lovelace", "ada.lovelace@example.org");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup wrapper = (ViewGroup) main.findViewById(R.id.newAccountFacebookImageButtonWrapper);
        wrapper.getChildAt(wrapper.getChildCount() - 1).performClick();
        openGamesList(main);
        // The platform's REGISTRATION broadcast reached the push receiver, which started the service.
        Intent registration = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(GCMIntentService.class.getName(), registration.getComponent().getClassName());
        // The id the platform handed over, which the service has to pass on to the server.
        String id = registration.getStringExtra("registration_id");
        // The count is taken just before handling, so waiting for it to grow waits for this
        // registration request.
        int before = standIn.server.requests();
        // onHandleIntent is called directly on the test thread, not on the service's worker
        // thread.
        Robolectric.buildService(GCMIntentService.class, registration).create().get().onHandleIntent(registration);
        waitFor(() -> standIn.server.requests() > before);

        assertTrue(standIn.server.lastValues().contains(id));
        // After the registration request, the settings must report that push is available.
        assertTrue(Settings2.canPush(app));
    }

    @Test
    public void pushNotificationIsTitledWithTheAppName() {
        // There is no login in this test: a received push is enough on its own to post a
        // notification.
        Intent push = new Intent(GcmBaseService.ACTION_RECEIVE).putExtra("message_text", "Your turn");
        Robolectric.buildService(GCMIntentService.class, push).create().get().onHandleIntent(push);
        // The notification is expected under id 0.
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        assertEquals(app.getString(R.string.app_name), shown.extras.getString(Notification.EXTRA_TITLE));
    }
}
