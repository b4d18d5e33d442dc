/*
 * Shows the credits info page in a WebView with JavaScript enabled. The address is the url_basic
 * string resource followed by "/?infopage=credits_android". Its page client keeps every link
 * inside the same WebView.
 */
package ads2;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class CreditsWebViewActivity extends BaseActivity {
	private WebView webView;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(se.brisatra.quizkampen.es.lite.R.layout.webview);
		this.webView = ((WebView)findViewById(se.brisatra.quizkampen.es.lite.R.id.webview));
		this.webView.getSettings().setJavaScriptEnabled(true);
		this.webView.setWebViewClient(new CreditsPageClient());
		String infoPage = String.format("%s/?infopage=%s", new Object[] { getResources().getString(se.brisatra.quizkampen.es.lite.R.string.url_basic), "credits_android" });
		this.webView.loadUrl(infoPage);
	}

	final class CreditsPageClient extends WebViewClient {
		private CreditsWebViewActivity outer;
		CreditsPageClient() {
			this.outer = CreditsWebViewActivity.this;
		}

		public final void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
		}

		/**
		 * The URL is loaded in this view and true is returned, so the system does not hand the
		 * link to another app.
		 */
		public final boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}
		/**
		 * Only passes errors to the default handler; nothing else is done on a failed load.
		 */
		public final void onReceivedError(WebView view,
				int errorCode,
				String description,
				String failingUrl) {
			
			super.onReceivedError(view, errorCode, description, failingUrl);
			
		}

	}
}
