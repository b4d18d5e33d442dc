/*
 * Holds a ReloadHolder and a fallback URL given at construction; the web view's own context is the
 * one handed to BrowserUtils.openInBrowser.
 */
package ads2;

import android.view.View;

/**
 * Opens the web view's current URL, or else the original URL, in an external browser.
 * 
 */
final class ExternalBrowserClickListener implements View.OnClickListener
{
  private String originalUrl;
  private ReloadHolder owner;

  ExternalBrowserClickListener(ReloadHolder holder, String url)
  {
    this.owner = holder;
    this.originalUrl = url;
  }

  @Override
  public final void onClick(View v)
  {
    // Read at click time, so the URL follows navigation inside the web view; the constructor URL
    // is used only when this is null, after a warning is logged.
    String url = owner.webView.getUrl();
    
    if (url == null)
    {
      owner.logger.log(false,
                      AdsLogger.LogLevel.WARN,
                      "The current URL is null. Reverting to the original URL for external browser.",
                      null);
      url = this.originalUrl;
    }
    UrlHandler handler = owner.urlHandler;
    BrowserUtils.openInBrowser(url, owner.webView.getContext());
  }

}
