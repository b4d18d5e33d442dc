/*
 * Drives each way into the app from the start screen, MainActivity, and checks what reaches the
 * server that GameServerRule runs: the number of requests and the values of the last one. Each
 * test builds a screen, fills in fields with type and clicks a button. waitFor then polls while
 * idling the main looper, because requests run on a pool and their replies are posted back to that
 * looper. Facebook sign-in is scripted with LoginManager.signInNext or failNext before the button
 * is clicked; the cancelled-login test queues neither. The wrong-password test points the app at
 * its own local HttpServer instead.
 */
package se.brisatra.quizkampen.act.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.EditText;

import com.facebook.login.LoginManager;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

import ads2.AppContext;
import ads2.CreateAccountActivity;
import ads2.ForgotPasswordActivity;
import ads2.GameDatabase;
import ads2.GameServerRule;
import ads2.LocaleHelper;
import ads2.LoginActivity;
import ads2.RegionSelectActivity;
import ads2.Settings2;
import ads2.UsernameActivity;
import se.brisatra.quizkampen.es.lite.R;
import standin.GameServer;

/**
 * Each login job from the start screen against the game-server stand-in. Password login, account
 * creation and the user-name step end at the server's reply: their handlers look for a reply key
 * the code hides, so these tests follow them up to the request the server receives.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    /**
     * A new rule for each test. The request-count waits below expect its server to start at zero
     * requests.
     */
    @Rule
    public final GameServerRule standIn = new GameServerRule();



    @Test
    public void createAccountSendsTheForm() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The new-account button starts CreateAccountActivity for a result, with request code 0.
        main.findViewById(R.id.newAccountImageButton).performClick();
        IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CreateAccountActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(0, started.requestCode);

        // Built from the intent the start screen started, so any extras it set reach the new
        // screen.
        Activity screen = Robolectric.buildActivity(CreateAccountActivity.class, started.intent).setup().get();
        type(screen, R.id.usernameEditText, "Newbie");
        type(screen, R.id.emailEditText, "newbie@localhost");
        type(screen, R.id.passwordEditText, "secret");
        screen.findViewById(R.id.createAccountButton).performClick();
        // Waits for exactly one request; if a second one arrived, the condition would stay false
        // until the timeout.
        waitFor(() -> standIn.server.requests() == 1);

        assertTrue(standIn.server.lastValues().contains("Newbie"));
        assertTrue(standIn.server.lastValues().contains("newbie@localhost"));
        // The password must not appear among the sent values as typed.
        assertFalse(standIn.server.lastValues().contains("secret"));
        // SessionUpdateHandler (line 31) opens the games list only on a hidden reply key.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void logInSendsNameAndEncodedPassword() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.loginImageButton).performClick();
        IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), started.intent.getComponent().getClassName());

        Activity screen = Robolectric.buildActivity(LoginActivity.class, started.intent).setup().get();
        type(screen, R.id.usernameEditText, "Player");
        type(screen, R.id.passwordEditText, "secret");
        screen.findViewById(R.id.loginButton).performClick();
        waitFor(() -> standIn.server.requests() == 1);

        // Exactly two values: the name and the password, the password not in plain form.
        assertEquals(2, standIn.server.lastValues().size());
        assertTrue(standIn.server.lastValues().contains("Player"));
        assertFalse(standIn.server.lastValues().contains("secret"));
        // TimeoutUpdateHandler (line 29) opens the games list only on a hidden reply key.
        assertFalse(screen.isFinishing());
        // A login screen that ends with result 1 closes the start screen too.
        shadowOf(main).receiveResult(started.intent, 1, null);
        // receiveResult calls the start screen's onActivityResult. Result code 1 closes it; note
        // that this is not RESULT_OK, which is -1.
        assertTrue(main.isFinishing());
    }

    @Test
    public void forgotPasswordSendsTheEmail() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.loginImageButton).performClick();
        // getNextStartedActivity also returns intents started for a result, so the login screen
        // can be built from it here.
        Activity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        login.findViewById(R.id.forgotPasswordButton).performClick();
        Intent started = shadowOf(login).getNextStartedActivity();
        assertEquals(ForgotPasswordActivity.class.getName(), started.getComponent().getClassName());

        Activity screen = Robolectric.buildActivity(ForgotPasswordActivity.class, started).setup().get();
        type(screen, R.id.emailEditText, "player@localhost");
        screen.findViewById(R.id.sendButton).performClick();
        waitFor(() -> standIn.server.requests() == 1);

        assertEquals(1, standIn.server.lastValues().size());
        // The email is the only value sent, exactly as it was typed.
        assertEquals("player@localhost", standIn.server.lastValues().get(0));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void facebookLoginOpensTheGamesList() {
        LoginManager.signInNext("7007", "Face Book", "face@localhost");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        facebookButton(main).performClick();
        // The start screen finishing shows that the reply arrived and the games list was started.
        waitFor(main::isFinishing);

        assertTrue(standIn.server.lastValues().contains("7007"));
        assertTrue(standIn.server.lastValues().contains("face@localhost"));
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(AppContext.class.getName(), started.getComponent().getClassName());
        // The games list gets the server's player id, not the Facebook id 7007 that was sent.
        assertEquals(GameServer.PLAYER_ID, started.getLongExtra(GameDatabase.userIdKey, 0));
    }

    /** The region picker offers the flags of the device country's group; "uk" has some. */
    @Test
    @Config(qualifiers = "en-rUK")
    public void facebookLoginWaitsForTheRegionConfirmation() {
        // A stored region makes the Facebook button ask for a confirmation first.
        ContentValues region = new ContentValues();
        // Unlike the stored-user row, this one has id 0 and a locale, and the start screen still
        // shows its buttons.
        region.put("id", 0);
        region.put("locale", "uk");
        RuntimeEnvironment.getApplication().getContentResolver().insert(Settings2.getLocaleUri(RuntimeEnvironment.getApplication()), region);
        LoginManager.signInNext("7007", "Face Book", "face@localhost");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        facebookButton(main).performClick();
        IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(RegionSelectActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(13, started.requestCode);
        assertEquals(main.getString(R.string.login_facebook), started.intent.getStringExtra("KEY_BUTTON_TEXT"));
        // Nothing has been sent yet: the Facebook login waits for the picker's result.
        assertEquals(0, standIn.server.requests());

        Activity picker = Robolectric.buildActivity(RegionSelectActivity.class, started.intent).setup().get();
        // The first child of the content root is the picker's layout. The layout's first child is
        // the pager of flags and its second child is the confirm control.
        ViewGroup layout = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ((ViewPager) layout.getChildAt(0)).setCurrentItem(1);
        // Confirms page 1, which the next assertions expect to store en_us as the locale.
        layout.getChildAt(1).performClick();
        assertTrue(picker.isFinishing());
        assertEquals("en_us", LocaleHelper.getLocale(picker));
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The picker's result is delivered to the start screen explicitly; only after that does
        // the login go on and reach the server.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, null);
        waitFor(main::isFinishing);
        assertTrue(standIn.server.lastValues().contains("7007"));
    }

    /** Where the country's group has no regions ("es", or "us" once applied), the confirmation ends at once. */
    @Test
    @Config(qualifiers = "es-rES")
    public void facebookLoginGoesOnWhereTheGroupHasNoRegions() {
        ContentValues region = new ContentValues();
        region.put("id", 0);
        region.put("locale", "en_us");
        RuntimeEnvironment.getApplication().getContentResolver().insert(Settings2.getLocaleUri(RuntimeEnvironment.getApplication()), region);
        LoginManager.signInNext("7007", "Face Book", "face@localhost");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        facebookButton(main).performClick();
        IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        Activity picker = Robolectric.buildActivity(RegionSelectActivity.class, started.intent).setup().get();
        // The picker finishes while it is being set up, without waiting for the user.
        assertTrue(picker.isFinishing());
        assertNull(picker.findViewById(456));
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, null);
        waitFor(main::isFinishing);

        assertTrue(standIn.server.lastValues().contains("7007"));
        assertEquals(AppContext.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void usernameStepSendsTheChosenName() {
        // The reply key that sends a Facebook login here is hidden (LoginResponseCallback line
        // 33), so the screen is opened with the extras that LoginResponseCallback passes.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UsernameActivity.class)
                .putExtra("email", "Face Book").putExtra("facebook_id", "7007");
        // The screen is given email and facebook_id extras, and the facebook id must come back in
        // the request along with the chosen name.
        Activity screen = Robolectric.buildActivity(UsernameActivity.class, intent).setup().get();
        // The button starts disabled while the name field is empty, and typing a name enables it.
        assertFalse(screen.findViewById(R.id.resetPasswordButton).isEnabled());
        type(screen, R.id.usernameEditText, "Chosen");
        screen.findViewById(R.id.resetPasswordButton).performClick();
        waitFor(() -> standIn.server.requests() == 1);

        assertTrue(standIn.server.lastValues().contains("Chosen"));
        assertTrue(standIn.server.lastValues().contains("7007"));
        // SessionUpdateHandler (line 31) opens the games list only on a hidden reply key.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void storedUserSkipsTheLoginScreen() {
        // A row whose id is the player's id marks a stored user.
        ContentValues row = new ContentValues();
        row.put("id", GameServer.PLAYER_ID);
        RuntimeEnvironment.getApplication().getContentResolver().insert(Settings2.getLocaleUri(RuntimeEnvironment.getApplication()), row);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // When a user is stored, no login button is inflated.
        assertNull(main.findViewById(R.id.loginImageButton));
        waitFor(main::isFinishing);

        // Exactly one request was sent: the stored user's login.
        assertEquals(1, standIn.server.requests());
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(AppContext.class.getName(), started.getComponent().getClassName());
        assertEquals(GameServer.PLAYER_ID, started.getLongExtra(GameDatabase.userIdKey, 0));
    }

    @Test
    public void emptyFieldsSendNothing() {
        // Built with no intent, because these checks concern only field validation.
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.usernameEditText, "Player");
        // A name without a password keeps login disabled.
        assertFalse(login.findViewById(R.id.loginButton).isEnabled());
        Activity create = Robolectric.buildActivity(CreateAccountActivity.class).setup().get();
        type(create, R.id.usernameEditText, "Newbie");
        type(create, R.id.passwordEditText, "secret");
        // With no email, create stays disabled even when a name and a password are filled in.
        assertFalse(create.findViewById(R.id.createAccountButton).isEnabled());
        Activity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        // Whitespace alone counts as an empty email.
        type(forgot, R.id.emailEditText, "  ");
        assertFalse(forgot.findViewById(R.id.sendButton).isEnabled());
        // Checked last, so it covers all three screens while they were built and typed into.
        assertEquals(0, standIn.server.requests());
    }

    @Test
    public void wrongPasswordReplyShowsThePopup() throws Exception {
        // A server refuses a wrong password with a popup and asks the app to skip the body.
        HttpServer refusing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        refusing.createContext("/", exchange -> {
            byte[] body = "{\"popup_title\":\"Wrong password\",\"popup_mess\":\"Try again.\",\"skip\":true}".getBytes(StandardCharsets.UTF_8);
            // The length passed is the byte count of the UTF-8 body, which the client reads as the
            // content length.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        refusing.start();
        // The server_base_url property sends the app's requests to this server instead of the
        // rule's.
        System.setProperty("server_base_url", "http://127.0.0.1:" + refusing.getAddress().getPort() + "/");
        try {
            Activity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
            type(screen, R.id.usernameEditText, "Player");
            type(screen, R.id.passwordEditText, "wrong");
            screen.findViewById(R.id.loginButton).performClick();
            // Waits for the popup, not for a request count, because this server keeps no count.
            waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

            AlertDialog popup = ShadowAlertDialog.getLatestAlertDialog();
            assertNotNull(popup);
            assertTrue(popup.isShowing());
            assertFalse(screen.isFinishing());
            // A refused login starts no further screen.
            assertNull(shadowOf(screen).getNextStartedActivity());
        } finally {
            // stop(0) closes the server at once, even when the wait timed out.
            refusing.stop(0);
        }
    }

    @Test
    public void cancelledFacebookLoginStaysOnTheLoginScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        facebookButton(main).performClick();
        // There is no request to wait for, so settle runs a fixed ten rounds to let the login
        // callbacks finish.
        settle();

        // After a cancelled login the progress dialog field is still null.
        assertNull(main.progressDialog);
        assertEquals(0, standIn.server.requests());
        assertFalse(main.isFinishing());
    }

    @Test
    public void failedFacebookLoginShowsTheLoginError() {
        LoginManager.failNext();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        facebookButton(main).performClick();
        settle();

        // After a failed login the progress dialog exists but no longer shows, and an error alert
        // has appeared.
        assertFalse(main.progressDialog.isShowing());
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(0, standIn.server.requests());
    }

    /** The Facebook button is built in code as the last child of its wrapper. */
    private static android.view.View facebookButton(MainActivity main) {
        ViewGroup wrapper = (ViewGroup) main.findViewById(R.id.newAccountFacebookImageButtonWrapper);
        return wrapper.getChildAt(wrapper.getChildCount() - 1);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Requests run on the client's pool and their replies on the main looper. */
    private static void waitFor(BooleanSupplier done) {
        // Polls for up to ten seconds. On timeout it falls through without failing, so the
        // following assertions report the error.
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            settleOnce();
        }
        // Once the condition holds, ten more rounds let callbacks posted after the reply run, such
        // as starting the next screen.
        settle();
    }

    private static void settle() {
        // Ten rounds of 20 ms, about 200 ms in total.
        for (int i = 0; i < 10; i++) {
            settleOnce();
        }
    }

    private static void settleOnce() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            // Restores the interrupt flag; the looper is still idled afterwards.
            Thread.currentThread().interrupt();
        }
        // Runs everything queued on the main looper, where replies are delivered.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
