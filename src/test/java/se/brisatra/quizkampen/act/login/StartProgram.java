/*
 * A single JUnit test runs the app end to end under Robolectric and reports what a user would end
 * up seeing. start() first sets system properties and Android shadow state, because the app reads
 * them when its activities start. It then moves from screen to screen: each move waits for the
 * next started intent and passes it to open(), which builds that activity and lets the main looper
 * run. Every wait polls every 20 ms and idles the main looper itself so the work the app posts
 * gets run. showAd() drives the ad path on the game screen and watches the shared ShadowLog for
 * MoPub messages, and show() and printTexts() then draw the last screen and list its texts.
 */
package se.brisatra.quizkampen.act.login;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import ads2.GameActivity;
import ads2.WebViewHost;
import se.brisatra.quizkampen.es.lite.R;
import standin.AdServer;
import standin.GameServer;

/**
 * Starts the program: starts the game-server stand-in on a free loopback port and points the app
 * at it, launches MainActivity under Robolectric, writes the screen to target/screen.png and
 * prints the texts on it. With -Dfacebook.signin=id,name,email it also presses the Facebook button,
 * and shows the screen that the login opens; with -Dgames.open=game (the stand-in's game) or
 * -Dgames.open=new (the New game row) it then taps that row of the games list and shows its screen.
 * With -Dads.show=SPACE it also starts the ad-server stand-in and sets the banner unit to the
 * in-house banner for that ad space (the takeover for the space "takeover", on the full-screen
 * unit); on the game screen the round's end then shows the premium popup with the banner, or the
 * takeover, and it prints what the MoPub stand-in did, what the SDK asked and what the ad's web view
 * holds. The space "voice" is a voice ad: the run's device has a microphone, and the page's Speak and
 * Done links are tapped; it prints what the SDK then sends the page (the text given to the speech
 * stand-in by -Dspeech.text=..., or with none the voice error).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {

    @Test
    public void start() throws Exception {
        // The server is started with 0, and its URL is read back from the server rather than built
        // here.
        GameServer server = GameServer.start(0);
        System.setProperty("server_base_url", server.baseUrl());
        System.out.println("Game server stand-in: " + server.baseUrl());
        // ads.show both turns the ad path on and names the ad space; when it is absent, adServer
        // stays null and every ad step below is skipped.
        String space = System.getProperty("ads.show");
        AdServer adServer = space == null ? null : AdServer.start(0);
        if (adServer != null) {
            System.setProperty("ad_server_base_url", adServer.baseUrl());
            System.out.println("Ad server stand-in: " + adServer.baseUrl());
            boolean takeover = space.equals("takeover");
            String unit = RuntimeEnvironment.getApplication().getString(takeover ? R.string.mopub_fullscreen_id_android : R.string.mopub_banner_id_android);
            // The property's key is the unit id string itself. Example: -Dads.show=takeover reads
            // the full-screen unit id and maps it to
            // com.mopub.mobileads.BellemexTakeover?id=takeover, while -Dads.show=voice reads the
            // banner unit id and maps it to com.mopub.mobileads.BellemexBanner?id=voice.
            System.setProperty(unit, "com.mopub.mobileads." + (takeover ? "BellemexTakeover" : "BellemexBanner") + "?id=" + space);
            // The run's device has a microphone and the app may record (a voice ad needs both).
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_MICROPHONE, true);
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        }
        // From here on, activity is replaced by each screen the run moves to, so later steps act
        // on the latest one.
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        if (System.getProperty("facebook.signin") != null) {
            ViewGroup wrapper = (ViewGroup) activity.findViewById(R.id.newAccountFacebookImageButtonWrapper);
            // The last child is taken because the Facebook button is added to the wrapper in code;
            // with an empty wrapper the index is -1, getChildAt returns null and performClick
            // throws.
            wrapper.getChildAt(wrapper.getChildCount() - 1).performClick();
            Intent next = null;
            // Polls for up to 10 seconds, every 20 ms, idling the main looper each time so the
            // login's posted work runs, and stops at the first started activity.
            // getNextStartedActivity also takes that intent off Robolectric's queue.
            for (long end = System.currentTimeMillis() + 10000; next == null && System.currentTimeMillis() < end; ) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
                next = shadowOf(activity).getNextStartedActivity();
            }
            // If nothing was started within the 10 seconds, the run stays on the launcher and goes
            // on from there.
            if (next != null) {
                activity = open(next);
            }
        }
        String tap = System.getProperty("games.open");
        // The list step runs only when the current screen has basicList; on any other screen
        // games.open has no effect.
        if (tap != null && activity.findViewById(R.id.basicList) != null) {
            ListView list = (ListView) activity.findViewById(R.id.basicList);
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (tap.equals("new") ? i == 0 : list.getAdapter().getItemId(i) == GameServer.GAME_ID) {
                    // getView builds a fresh row view for that position and fires that view's own
                    // click listener; the ListView's item-click path is not used.
                    list.getAdapter().getView(i, null, list).performClick();
                    break;
                }
            }
            // open expects the intent that the tap started; when the tap started nothing, it
            // receives null.
            activity = open(shadowOf(activity).getNextStartedActivity());
        }
        // The decor view is the whole window, so the picture includes everything the activity
        // draws; showAd may replace it with the window that the round's end opens.
        View screen = activity.getWindow().getDecorView();
        // Ad steps run only when the ad server was started and the run has reached the game
        // screen.
        if (adServer != null && activity instanceof GameActivity) {
            screen = showAd((GameActivity) activity, adServer, space.equals("takeover"));
            if (space.equals("voice")) {
                System.out.println("Speech server stand-in's text: " + System.getProperty("speech.text", "(none)"));
                System.out.println("Voice ad's page, Speak and Done, was sent: "
                        + WebViewHost.speak(WebViewHost.pages(screen, new ArrayList<WebView>()).get(0), "Speak", "Done"));
            }
            adServer.stop();
        }
        show(activity, screen);
        server.stop();
    }

    /** Ends a round on the game screen and returns the window it shows: the premium popup or the takeover. */
    private static View showAd(GameActivity game, AdServer adServer, boolean takeover) throws Exception {
        if (takeover) {
            // What the start of a round does (the round's screens are not run here).
            Method loadInterstitial = GameActivity.class.getDeclaredMethod("loadInterstitial");
            loadInterstitial.setAccessible(true);
            loadInterstitial.invoke(game);
        }
        String unit = game.getString(takeover ? R.string.mopub_fullscreen_id_android : R.string.mopub_banner_id_android);
        // Waits up to 10 seconds, idling the looper every 20 ms, until some MoPub log entry
        // contains the unit id followed by " loaded" or " failed"; on timeout the run goes on
        // anyway.
        for (long end = System.currentTimeMillis() + 10000; !mopubSaid(unit + " loaded") && !mopubSaid(unit + " failed") && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One more idle runs whatever the load or failure callback posted, before the round's end
        // is simulated.
        shadowOf(Looper.getMainLooper()).idle();
        // The round's view leaves the screen when the round ends.
        View round = new View(game);
        round.setId(700);
        game.viewAnimatedOffScreen(round);
        shadowOf(Looper.getMainLooper()).idle();
        List<View> windows = WebViewHost.windows(game);
        // The last window in the list is taken as the one the round's end just opened.
        View shown = windows.get(windows.size() - 1);
        WebViewHost.pagesLoaded(shown);
        // The looper is idled after pagesLoaded so that work those loads post has run before
        // anything is printed.
        shadowOf(Looper.getMainLooper()).idle();
        // This prints every MoPub log entry of the run, not only those logged since the round
        // ended.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MoPub")) {
            System.out.println("MoPub stand-in: " + item.msg);
        }
        for (String request : adServer.requests()) {
            System.out.println("Ad server stand-in asked: " + request);
        }
        for (WebView page : WebViewHost.pages(shown, new ArrayList<WebView>())) {
            System.out.println((takeover ? "Takeover" : "Banner") + "'s web view holds: " + WebViewHost.html(page));
        }
        return shown;
    }

    /**
     * Scans all MoPub-tagged log entries collected so far for the substring; nothing here clears
     * the log, so once this returns true it stays true for the run.
     */
    private static boolean mopubSaid(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MoPub")) {
            if (item.msg.contains(text)) return true;
        }
        return false;
    }

    private static Activity open(Intent next) throws Exception {
        // Builds and fully sets up the activity class named in the intent's component, passing it
        // that intent. An intent with no component, or one naming a class that is missing or is
        // not an Activity, throws here.
        Activity activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        // Unlike the other waits, this one has no stop condition and always takes the full 3
        // seconds, idling the looper so the new screen's start-up work can finish.
        for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    private static void show(Activity activity, View screen) throws Exception {
        // The bitmap takes the screen's laid-out size, and the class's native graphics mode makes
        // the draw produce real pixels; a width or height of zero makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist,
        // because FileOutputStream does not create folders.
        File file = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + activity.getClass().getSimpleName() + ", picture in " + file.getPath());
        printTexts(screen);
    }

    /**
     * Walks the view tree depth first and prints the text of each shown, non-empty TextView,
     * indented by two spaces; buttons count too, since they extend TextView. Children of a hidden
     * group are still visited, but isShown() also checks ancestors, so they print nothing.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown()) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() > 0) System.out.println("  " + text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
