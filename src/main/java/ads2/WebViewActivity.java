/*
 * Web page activity that reads a URL from the KEY_URL extra and loads it in a WebView with
 * JavaScript, DOM storage and wide viewport enabled. By default, every link the page follows loads
 * in the same WebView. Its colors come from theme index 0 rather than the user's theme.
 * onPageLoaded and handleUrlOverride are overridable hooks reached through WebPageClient.
 */
package ads2;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import se.brisatra.quizkampen.es.lite.R;

public class WebViewActivity extends BaseActivity {

	public WebView webView;

	private String url;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        // initViews must run before loadUrl because it sets both url and webView.
        initViews();

		webView.loadUrl(url);
	}

    /**
     * Fixed theme index 0, so this screen ignores the user's chosen theme for its background and
     * bar.
     */
    @Override public final int getStatusColorFor(BaseActivity activity) {
        return ColorResources.backgroundColor(0, activity);
    }

    @Override public final int getBarColorFor(BaseActivity activity) {
        return ColorResources.actionBarColor(0, activity);
    }

    final class WebPageClient extends WebViewClient {
        private WebViewActivity activity;

        WebPageClient() {
            activity = WebViewActivity.this;
        }

        @Override
        public final void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            activity.onPageLoaded();
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String u) {
            return activity.handleUrlOverride(view, u);
        }

        @Override
        public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    public void initViews() {

        setContentView(R.layout.webview);

        Bundle extras = getIntent().getExtras();
        // If the intent carries no extras, getExtras returns null and this line throws; a missing
        // KEY_URL only leaves url null.
        url = extras.getString("KEY_URL");
        webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebPageClient());
        webView.setWebChromeClient(new WebChromeClient());
    }

    public boolean handleUrlOverride(WebView webView, String url) {
        // Loading the URL here and returning true keeps navigation inside this WebView instead of
        // handing it to another app.
        webView.loadUrl(url);
        return true;
    }

    public void onPageLoaded() { }
}
