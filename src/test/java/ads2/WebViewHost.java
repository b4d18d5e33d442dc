/*
 * Test helpers that act on an ad's web views under Robolectric. windows lists every view the
 * window manager holds, and pages collects the web views under a view that have been given markup.
 * pagesLoaded fires the lifecycle callbacks on the SDK's clients, while tap and speak act on links
 * in that markup. All of them read the last loadDataWithBaseURL recorded by each web view's
 * shadow, so a page loaded any other way is invisible here.
 */
package ads2;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * The host's part of an ad's web view under Robolectric, whose WebView runs no page: it reports a
 * loaded page to the SDK's own clients, and taps a link of the page the way the web view would.
 */
public final class WebViewHost {

    private WebViewHost() {
    }

    /** The views of every window the context's window manager shows (activities, popups, dialogs). */
    public static List<View> windows(Context context) {
        // Shadow.extract returns Robolectric's window manager, whose getViews includes popups and
        // dialogs as well as activity windows.
        ShadowWindowManagerImpl windowManager = Shadow.extract(context.getSystemService(Context.WINDOW_SERVICE));
        return windowManager.getViews();
    }

    /** The web views under the view that hold a page. */
    public static List<WebView> pages(View view, List<WebView> into) {
        // A web view with no recorded data, or with empty data, is skipped. Its children are still
        // visited, because WebView is a ViewGroup.
        if (view instanceof WebView && html((WebView) view) != null) {
            into.add((WebView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                pages(((ViewGroup) view).getChildAt(i), into);
            }
        }
        // Returns the list it was given, so a caller can pass a new list inline.
        return into;
    }

    /** The page the web view was given, or null. */
    public static String html(WebView page) {
        ShadowWebView.LoadDataWithBaseURL data = shadowOf(page).getLastLoadDataWithBaseURL();
        // Empty data counts as no page, so a blank load is never treated as content.
        return data == null || data.data.isEmpty() ? null : data.data;
    }

    /** Reports each page under the view as loaded: started, finished and fully drawn. */
    public static List<WebView> pagesLoaded(View view) {
        List<WebView> pages = pages(view, new ArrayList<WebView>());
        for (WebView page : pages) {
            // The base URL given with the data serves as the page address for both callbacks. It
            // is always present, because pages kept only views with recorded data.
            String url = shadowOf(page).getLastLoadDataWithBaseURL().baseUrl;
            // Started, then finished, then progress 100, which is the order a real load reports.
            // Both clients must already be set, or these calls throw.
            shadowOf(page).getWebViewClient().onPageStarted(page, url, null);
            shadowOf(page).getWebViewClient().onPageFinished(page, url);
            shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
        }
        return pages;
    }

    /**
     * Taps the page's link with the text: runs its onclick call ("object.method('a','b');") on the
     * JavaScript object the page names, or, with no onclick, hands its address to the page's client.
     */
    public static void tap(WebView page, String text) throws Exception {
        // Group 1 is the href. Groups 2 and 3 are the object and method of an optional onclick,
        // and group 4 is the argument text without its outer quotes. For example,
        // onclick="ad.close('a','b');" gives ad, close and a','b. The link text goes into the
        // pattern unescaped.
        Matcher link = Pattern.compile("<a href=\"([^\"]*)\"(?: onclick=\"(\\w+)\\.(\\w+)\\('?([^\"]*?)'?\\);\")?>" + text + "</a>").matcher(html(page));
        if (!link.find()) {
            throw new AssertionError("no link " + text + " in " + html(page));
        }
        // With no onclick, the href goes to shouldOverrideUrlLoading, as a real click on a plain
        // link would; the return value is ignored.
        if (link.group(2) == null) {
            shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, link.group(1));
            return;
        }
        Object object = shadowOf(page).getJavascriptInterface(link.group(2));
        // Splits on the literal ',' that sits between quoted arguments, so a','b becomes two
        // Strings, a and b. An empty group calls the method with no arguments.
        Object[] arguments = link.group(4).isEmpty() ? new Object[0] : link.group(4).split("','");
        // Invokes the first public method whose name and argument count match. Parameter types are
        // not compared, and every argument passed is a String.
        for (Method method : object.getClass().getMethods()) {
            if (method.getName().equals(link.group(3)) && method.getParameterTypes().length == arguments.length) {
                method.invoke(object, arguments);
                return;
            }
        }
        throw new AssertionError("no " + link.group(3) + " on " + link.group(2));
    }

    /**
     * Speaks to a voice ad's page: taps its start link, speaks for a second once the microphone
     * (silent, as Robolectric's is) is read, taps its end link, and gives what the SDK then sends
     * the page's script (its "javascript:" address), or null when nothing comes in ten seconds.
     */
    public static String speak(WebView page, String start, String end) throws Exception {
        // Atomic, because it is set on the thread that reads the microphone and read on the test
        // thread.
        AtomicBoolean listening = new AtomicBoolean();
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audio, int offset, int size, boolean blocking) {
                listening.set(true);
                // Reports every read as full without writing to the buffer.
                return size;
            }
        });
        tap(page, start);
        // Waits up to ten seconds for the first microphone read, running the main looper in 20 ms
        // steps. On timeout it carries on anyway.
        for (long until = System.currentTimeMillis() + 10000; !listening.get() && System.currentTimeMillis() < until; ) {
            Thread.sleep(20);
            MainLooper.runFor(20);
        }
        // A second's speech: the recording's start reaches the page's SDK in that time.
        MainLooper.runFor(1000);
        // The last loaded URL before the end tap, so any change after the tap is the SDK's reply.
        String before = shadowOf(page).getLastLoadedUrl();
        tap(page, end);
        for (long until = System.currentTimeMillis() + 10000; System.currentTimeMillis() < until; ) {
            Thread.sleep(20);
            MainLooper.runFor(20);
            // Objects.equals also covers the case where no URL had been loaded before.
            if (!Objects.equals(before, shadowOf(page).getLastLoadedUrl())) {
                return shadowOf(page).getLastLoadedUrl();
            }
        }
        return null;
    }
}
