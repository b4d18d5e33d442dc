/*
 * Checks that a login request through HttpClientManager reaches the local GameServer and that its
 * reply is stored in GameDatabase. It also holds two static helpers the other tests share.
 * forgetClient clears the client singleton so the next getApi builds a client for the current
 * server_base_url. openGamesList stores the server's player, starts AppContext the way the login
 * does, and waits until the server's games have arrived.
 */
package ads2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.GameServer;

import static org.robolectric.Shadows.shadowOf;

/** A request from QuizRequestSender goes over loopback to the game-server stand-in, and the code's own handler stores the reply. */
@RunWith(RobolectricTestRunner.class)
public class GameServerTest {

    @Rule
    public final GameServerRule standIn = new GameServerRule();



    /** The client keeps the server base it was made with; each test makes its own. */
    public static void forgetClient() throws Exception {
        // Writes null into the private static field "instance" through reflection. If that field
        // is renamed, this throws NoSuchFieldException and every test that uses the helper fails
        // in setup.
        java.lang.reflect.Field instance = HttpClientManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** The games list as the login opens it for the stand-in's player, once it shows the stand-in's games. */
    static AppContext openGamesList() throws Exception {
        // A bare Activity only supplies the Context the database needs.
        GameDatabase db = new GameDatabase(Robolectric.buildActivity(Activity.class).get());
        // A user object with no games stores just the player, so the list can start for PLAYER_ID;
        // the games themselves come from the server's reply.
        GameJsonCodec.parseSync(new JSONObject().put("user", new JSONObject().put("user_id", GameServer.PLAYER_ID)
                .put("name", "Player").put("avatar_code", "")), db);
        Intent login = new Intent(RuntimeEnvironment.getApplication(), AppContext.class)
                .putExtra(GameDatabase.userIdKey, GameServer.PLAYER_ID);
        AppContext list = Robolectric.buildActivity(AppContext.class, login).setup().get();
        // matches fills only after the server's games reply has been handled on the main looper.
        // idleUntil's result is not asserted here, so a timeout shows up as a failed assertion in
        // the calling test.
        MainLooper.idleUntil(() -> !list.matches.isEmpty());
        return list;
    }

    @Test
    public void userRequestIsAnsweredAndStored() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GameDatabase database = new GameDatabase(activity);
        // A one-element array lets the anonymous callback hand back its result, since a captured
        // local must be effectively final.
        final Player[] loaded = new Player[1];

        HttpClientManager.getApi(activity).login(activity, database, new UserCallback() {
            @Override
            public void onUserLoaded(Player user) {
                loaded[0] = user;
            }
        });
        // The request runs on the client's pool; its reply is handled on the main looper.
        for (long end = System.currentTimeMillis() + 10000; loaded[0] == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // Exactly one request reached the server, so the login sends no extra calls.
        assertEquals(1, standIn.server.requests());
        assertNotNull(loaded[0]);
        assertEquals(GameServer.PLAYER_ID, loaded[0].id);
        Player stored = database.userTable.find(GameServer.PLAYER_ID, database.helper);
        assertEquals("Player", stored.name);
        // The login reply also stores a config row with id 1.
        assertTrue(database.configTable.findById(1L, database.helper) != null);
    }
}
