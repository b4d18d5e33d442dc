package ads2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.widget.ListView;

import com.bellemex.AdSpace;
import com.bellemex.adspace.models.AnimationDirection;
import com.bellemex.internal.animation.AdAnimationController;
import com.bellemex.internal.calendar.ICalParser.ICalEvent;
import com.bellemex.internal.calendar.ICalParser.ICalParser;
import com.bellemex.internal.entity.AdAnimationObject;
import com.bellemex.internal.util.CalendarUtils;
import com.bellemex.internal.mraid.WSMraidAdController;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import se.brisatra.quizkampen.es.lite.R;
import standin.AdServer;
import standin.CalendarProvider;
import unnamed.ServerConnection;

/**
 * Ads in the game screen: the MoPub stand-in loads the in-house adapters for the ad units set for
 * the run, the SDK asks the ad-server stand-in, and the ad is shown in the premium popup or as the
 * takeover at a round's end.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = VideoViewWithSurface.class)
public class GameAdsTest {

    @Rule
    public final GameServerRule standIn = new GameServerRule();
    private AdServer adServer;

    @Before
    public void setUp() throws Exception {
        // A new server per test means requests() holds only this test's requests; the req-N checks
        // below compare against that count.
        adServer = AdServer.start(0);
        // Set before any test opens a game, so whatever reads ad_server_base_url sees this test's
        // server.
        System.setProperty("ad_server_base_url", adServer.baseUrl());
    }

    @After
    public void tearDown() throws Exception {
        adServer.stop();
        // All three properties are cleared so a unit set by one test does not carry into the next;
        // tests that never set quiz_fullscreen rely on it being absent.
        for (String property : new String[] { "ad_server_base_url", "quiz_banner", "quiz_fullscreen" }) {
            System.clearProperty(property);
        }
    }

    /**
     * True if any log entry under the MoPub tag contains the text; the waits in the tests poll
     * this, so these log lines serve as the SDK's progress events.
     */
    private static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MoPub")) {
            if (item.msg.contains(text)) return true;
        }
        return false;
    }

    /** Opens the stand-in's game from the games list, with the banner unit set to the space. */
    private GameActivity openGame(String bannerSpace) throws Exception {
        // The unit is an adapter class name plus a query string, and the id after ?id= names the
        // ad space, e.g. banner, nothing, mraid, audio, calendar or voice in the tests below.
        System.setProperty("quiz_banner", "com.mopub.mobileads.BellemexBanner?id=" + bannerSpace);
        AppContext list = GameServerTest.openGamesList();
        ListView rows = (ListView) list.findViewById(R.id.basicList);
        rows.getAdapter().getView(2, null, rows).performClick();
        // Clicking the third row only records the started intent, so the game activity is built
        // from that intent by hand.
        GameActivity game = Robolectric.buildActivity(GameActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        // Returns once the banner unit has logged either a load or a failure, since both kinds of
        // line contain "banner quiz_banner".
        MainLooper.idleUntil(() -> logged("banner quiz_banner"));
        return game;
    }

    /** The banner's page, reported loaded, after the round's end showed the premium popup. */
    private static WebView bannerInPopup(GameActivity game) throws Exception {
        // Waits until a WebView exists inside the banner container before asking for a loaded
        // page.
        MainLooper.idleUntil(() -> !WebViewHost.pages(game.bannerAd, new ArrayList<WebView>()).isEmpty());
        WebView page = WebViewHost.pagesLoaded(game.bannerAd).get(0);
        // The premium popup only appears at a round's end, so the round is ended after the page
        // exists and the assertion fails fast if the popup stayed hidden.
        roundEnds(game);
        assertTrue(game.premiumPopup.isShowing());
        return page;
    }

    /**
     * Ends a round by reporting a throwaway view as animated off screen, then drains the main
     * looper so whatever that triggers is shown before the caller checks.
     */
    private static void roundEnds(GameActivity game) {
        View round = new View(game);
        round.setId(700);
        game.viewAnimatedOffScreen(round);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theBannerUnitShowsTheAdBuiltForItsRequestInThePremiumPopup() throws Exception {
        GameActivity game = openGame("banner");
        // The adapter logs its class and the parameters it parsed, here only the id taken from the
        // unit string.
        assertTrue(logged("ad unit quiz_banner: created com.mopub.mobileads.BellemexBanner with {id=banner}"));
        WebView page = bannerInPopup(game);

        assertTrue(game.bannerAd.getChildAt(0) instanceof AdSpace);
        assertEquals(R.id.banner_wrapper, ((View) game.bannerAd.getParent()).getId());
        // The newest recorded request is the banner's ad request; it must go to the SDK endpoint
        // for space banner with a 320 px screen width.
        String request = adServer.requests().get(adServer.requests().size() - 1);
        assertTrue(request, request.startsWith("/map/engine/sdk?") && request.contains("sid=banner") && request.contains("screenWidthPx=320"));
        assertTrue(WebViewHost.html(page), WebViewHost.html(page).contains("<div>Ad for banner, request req-" + adServer.requests().size() + ", 320x50</div>"));

        // The ad view taken out of its place and put back in is attached again without failing.
        AdSpace adSpace = (AdSpace) game.bannerAd.getChildAt(0);
        // Removing and re-adding the view runs its detach and attach handling; idling lets posted
        // work run, and the test passes as long as nothing throws.
        game.bannerAd.removeView(adSpace);
        game.bannerAd.addView(adSpace);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anAdExpandingDownKeepsItsExpandAndCollapseAnimations() {
        // The controller is used on its own with no game; a blank animation object and a null
        // second argument are enough to compute both animations for a downward expand.
        AdAnimationController animations = new AdAnimationController();
        animations.setExpandDirection(AnimationDirection.DOWN);
        AdAnimationObject ad = animations.calculateAdAnimations(new AdAnimationObject(), null);
        assertTrue(ad.getExpandAnimation() instanceof TranslateAnimation);
        assertTrue(ad.getCollapseAnimation() != null);
    }

    @Test
    public void theFullscreenUnitShowsTheTakeoverAtTheRoundsEndAndItsCloseDismissesIt() throws Exception {
        // The interstitial unit is set before openGame, which sets only the banner unit, and the
        // banner points at an empty space so only the takeover appears.
        System.setProperty("quiz_fullscreen", "com.mopub.mobileads.BellemexTakeover?id=takeover");
        GameActivity game = openGame("nothing");
        // The interstitial is requested explicitly and the wait holds until the adapter logs it
        // loaded, before any round ends.
        game.loadInterstitial();
        MainLooper.idleUntil(() -> logged("interstitial quiz_fullscreen loaded"));

        roundEnds(game);
        // With a loaded takeover the round's end shows it instead, so the premium popup is never
        // created.
        assertNull(game.premiumPopup);
        List<View> windows = WebViewHost.windows(game);
        WebView page = WebViewHost.pagesLoaded(windows.get(windows.size() - 1)).get(0);
        assertTrue(WebViewHost.html(page).contains("<div>Ad for takeover, request req-"));
        assertTrue(WebViewHost.html(page).contains(", 256x282</div>"));

        WebViewHost.tap(page, "Close");
        MainLooper.idleUntil(() -> logged("interstitial quiz_fullscreen dismissed"));
        // Tapping Close in the page must remove exactly one window.
        assertEquals(windows.size() - 1, WebViewHost.windows(game).size());
    }

    @Test
    public void aSpaceTheAdServerHoldsNothingForEndsInTheFailureCallbacks() throws Exception {
        System.setProperty("quiz_fullscreen", "com.mopub.mobileads.BellemexTakeover?id=nothing");
        GameActivity game = openGame("nothing");
        // openGame already waited for the banner's line, so the failure can be asserted at once
        // and the container stays empty.
        assertTrue(logged("banner quiz_banner failed: NETWORK_NO_FILL"));
        assertEquals(0, game.bannerAd.getChildCount());

        game.loadInterstitial();
        // Waits for any failure line, then checks the reason, so a different reason fails the
        // assertion instead of hanging the wait.
        MainLooper.idleUntil(() -> logged("interstitial quiz_fullscreen failed"));
        assertTrue(logged("interstitial quiz_fullscreen failed: NETWORK_NO_FILL"));
        roundEnds(game);
        // Without a loaded takeover, the round's end falls back to the premium popup.
        assertTrue(game.premiumPopup.isShowing());
    }

    @Test
    public void anMraidAdExpandsAndCloses() throws Exception {
        WebView page = bannerInPopup(openGame("mraid"));
        // The page's mraid.js hands mraid.expand() (no URL) and mraid.close() to the SDK's ws_ad.
        WSMraidAdController mraid = (WSMraidAdController) shadowOf(page).getJavascriptInterface("ws_ad");
        // Calling the interface directly stands in for the page's JavaScript; the literal string
        // "undefined" is what the call with no argument passes, and the expanded ad shows as the
        // latest dialog.
        mraid.mraid_expand("undefined");
        MainLooper.idleUntil(() -> logged("banner quiz_banner expanded"));
        Dialog expanded = ShadowDialog.getLatestDialog();
        assertTrue(expanded.isShowing());

        // Closing collapses the ad and must dismiss that same dialog.
        mraid.mraid_close();
        MainLooper.idleUntil(() -> logged("banner quiz_banner collapsed"));
        assertFalse(expanded.isShowing());
    }

    @Test
    public void anAudioAdTellsTheAdServerItsStartAndEnd() throws Exception {
        // Every media file reports a 1000 ms duration and no preparation delay, so the audio can
        // play to its end in simulated time.
        ShadowMediaPlayer.setMediaInfoProvider(media -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        WebView page = bannerInPopup(openGame("audio"));
        WebViewHost.tap(page, "Play");
        // Runs 2000 ms, twice the duration, so playback can finish; the wait then covers the end
        // notification reaching the server.
        MainLooper.runFor(2000);
        MainLooper.idleUntil(() -> adServer.requests().toString().contains("operation=audioPlayedToEnd"));

        List<String> notifications = new ArrayList<String>();
        for (String request : adServer.requests()) {
            // Only ad-notification requests are counted; each must carry the ad id, a request id
            // and the space, and the regex keeps just the operation value so the list records
            // their order.
            if (request.startsWith("/map/engine/adnotification?")) {
                assertTrue(request, request.contains("adId=audio-ad&reqId=req-") && request.contains("sid=audio"));
                notifications.add(request.replaceAll(".*operation=(\\w+).*", "$1"));
            }
        }
        // Exactly two notifications, start then played-to-end; a missing, repeated or reordered
        // one changes the string.
        assertEquals("[audioStart, audioPlayedToEnd]", notifications.toString());
    }

    private static boolean dialogSays(String text) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // String.valueOf turns a null message into "null", so the check returns false rather than
        // throwing.
        return dialog != null && String.valueOf(shadowOf(dialog).getMessage()).contains(text);
    }

    @Test
    public void aCalendarAdAddsItsEventToTheDeviceCalendar() throws Exception {
        CalendarProvider calendar = Robolectric.setupContentProvider(CalendarProvider.class, CalendarContract.AUTHORITY);
        WebView page = bannerInPopup(openGame("calendar"));
        WebViewHost.tap(page, "Add to calendar");
        // Progress dialogs show while the calendar file downloads and while the event is saved.
        MainLooper.idleUntil(() -> dialogSays("Quiz night (calendar)"));
        // Kept so its positive button can be pressed; the next check confirms the newest dialog is
        // still this confirmation.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialogSays("Quiz night (calendar)"));

        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MainLooper.idleUntil(() -> dialogSays("Event(s) added successfully."));
        assertTrue(dialogSays("Event(s) added successfully."));
        // The saved event must carry the ad's title and calendar id 1.
        assertEquals("Quiz night (calendar)", calendar.rows.get(0).getAsString(CalendarContract.Events.TITLE));
        assertEquals(1L, (long) calendar.rows.get(0).getAsLong(CalendarContract.Events.CALENDAR_ID));
    }

    @Test
    public void anAllDayEventWithADurationAndAReminderAtItsStartAreRead() throws Exception {
        ICalEvent allDay = new ICalParser().parseICal("BEGIN:VCALENDAR\r\nVERSION:2.0\r\nBEGIN:VEVENT\r\nSUMMARY:Quiz day\r\n"
                + "DTSTART;VALUE=DATE:20300101\r\nDURATION:P1D\r\nEND:VEVENT\r\nEND:VCALENDAR\r\n").getEvents().get(0);
        // The end comes from the duration: P1D is 24 * 3600 * 1000 = 86,400,000 ms after the start
        // date.
        assertEquals(24 * 3600 * 1000L, allDay.getEndDate().getTime() - allDay.getStartDate().getTime());
        ICalEvent reminded = CalendarUtils.buildCalendarEvent(new JSONObject().put("start", "2030-01-01T19:00:00Z")
                .put("end", "2030-01-01T20:00:00Z").put("reminder", "30000"));
        // The reminder value 30000 must give an alarm whose trigger is 0 minutes relative to the
        // event's start.
        assertEquals(0, reminded.getAlarms().get(0).getTriggerDurationInMinutes(reminded.getStartDate()));
    }

    /** A voice ad on a device with a microphone: the page's Speak and Done, and what the SDK then sends the page. */
    private String speakToAVoiceAd() throws Exception {
        // The microphone feature and the recording permission are both set before the game is
        // opened.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_MICROPHONE, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        return WebViewHost.speak(bannerInPopup(openGame("voice")), "Speak", "Done");
    }

    @Test
    public void aVoiceAdsPageGetsTheTextTheSpeechServerRecognized() throws Exception {
        ServerConnection.answerNext("show me the trailer");
        assertEquals("javascript:mraid.fireRecognitionResultEvent('show me the trailer');", speakToAVoiceAd());
    }

    @Test
    public void aVoiceAdsPageGetsTheVoiceErrorWhenNoSpeechWasRecognized() throws Exception {
        // A null answer stands for nothing recognized, which the page must receive as the voice
        // error event instead.
        ServerConnection.answerNext(null);
        assertEquals("javascript:mraid.fireVoiceErrorEvent();", speakToAVoiceAd());
    }
}
