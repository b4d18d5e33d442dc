/*
 * Shows the EULA info page ("infopage=eula" on the url_basic base) in a WebView with JavaScript
 * enabled. It colours its status bar and action bar through ColorResources. Link taps stay inside
 * the WebView through the page client.
 */
package ads2;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class EulaWebViewActivity extends BaseActivity {
	private WebView webView;

	/**
	 * The status bar takes the background colour for argument 0, not the action bar colour.
	 */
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
		this.webView = ((WebView)findViewById(se.brisatra.quizkampen.es.lite.R.id.webview));
		this.webView.getSettings().setJavaScriptEnabled(true);
		this.webView.setWebViewClient(new EulaPageClient());
		String infoPage = String.format("%s/?infopage=%s", new Object[] { getResources().getString(se.brisatra.quizkampen.es.lite.R.string.url_basic), "eula" });
		this.webView.loadUrl(infoPage);
	}

	final class EulaPageClient extends WebViewClient {
		private EulaWebViewActivity outer;
		EulaPageClient() {
			this.outer = EulaWebViewActivity.this;
		}

		public final void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
		}

		/**
		 * The link is loaded in this same view and true is returned, so navigation never leaves
		 * the screen for an outside browser.
		 */
		public final boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}
		/**
		 * Only passes load errors to the default handler.
		 */
		public final void onReceivedError(WebView view,
				int errorCode,
				String description,
				String failingUrl) {
			
			super.onReceivedError(view, errorCode, description, failingUrl);
			
		}

	}
}
