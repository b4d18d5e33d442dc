/*
 * Help screen that loads a user from GameDatabase, using the intent's user-id extra. It builds a
 * help URL that carries the user's name, id, device model, SDK level and, when present, email. The
 * page is shown in a WebView with JavaScript enabled. The back key steps through the WebView's
 * history before it leaves the screen, and link taps stay inside the WebView.
 */
package ads2;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class HelpWebViewActivity extends BaseActivity {
	private Player user;
	private WebView webView;
	private GameDatabase loader;

	@Override
	public final int getStatusColorFor(BaseActivity activity) {
		return ColorResources.backgroundColor(0, (Activity) activity);
	}

	@Override
	public final int getBarColorFor(BaseActivity activity) {
		return ColorResources.actionBarColor(0, activity);
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(se.brisatra.quizkampen.es.lite.R.layout.webview);
		this.loader = new GameDatabase(this);
		// Bundle.getLong gives 0 when the extras have no such key.
		long userId = getIntent().getExtras().getLong(GameDatabase.userIdKey);
		this.user = loader.userTable.getById(userId, loader.helper);
		String helpPage = String.format("%s/help/?app=1", new Object[] { getResources().getString(se.brisatra.quizkampen.es.lite.R.string.url_basic) });

		// Each value is URL-encoded as UTF-8. If encoding throws, helpPage keeps whatever was last
		// assigned. A failure before the first format leaves the bare "/help/?app=1" URL; a
		// failure on the email drops only the email.
		try {
			String userId2 = String.valueOf(user.id);
			String model = URLEncoder.encode(String.valueOf(Build.MODEL), "utf-8");
			String urlEncodedOsVersion = URLEncoder.encode(String.valueOf(Build.VERSION.SDK_INT), "utf-8");
			helpPage = String.format("%s&username=%s&userid=%s&device=%s&osv=%s", new Object[] { helpPage, URLEncoder.encode(user.name, "utf-8"), userId2, model, urlEncodedOsVersion });

			// The email parameter is added only for users who have one, after all the other
			// parameters.
			if (user.email != null) {
				helpPage = helpPage + String.format("&email=%s", new Object[] { URLEncoder.encode(user.email, "utf-8") });
			}
		} catch (UnsupportedEncodingException e) {
		}
		this.webView = ((WebView)findViewById(se.brisatra.quizkampen.es.lite.R.id.webview));
		this.webView.getSettings().setJavaScriptEnabled(true);
		this.webView.setWebViewClient(new HelpPageClient());
		this.webView.loadUrl(helpPage);
	}

	public void onBackPressed() {
		if (this.webView.canGoBack()) {
			this.webView.goBack();
		} else {
			super.onBackPressed();
		}
	}

	final class HelpPageClient extends WebViewClient {
		private HelpWebViewActivity outer;
		HelpPageClient() {
			this.outer = HelpWebViewActivity.this;
		}

		public final void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
		}

		public final boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}

		public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) { super.onReceivedError(view, errorCode, description, failingUrl); }

	}
}
