/*
 * WebChromeClient that forwards page load progress to its ProgressWebView container and refuses
 * every geolocation prompt.
 */
package ads2;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class ProgressChromeClient extends WebChromeClient {
	private ProgressWebView container;
	
	ProgressChromeClient(ProgressWebView container) {
		super();
		
		this.container = container;
	}
	
	@Override
    public final void onProgressChanged(WebView view, int progress) {
    	// WebView reports 0 to 100, so scaling by 1000 gives 0 to 100000; a half-loaded page sets
    	// 50000.
    	container.setProgress(progress*1000);
    }
	
	@Override
	public final void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
		
        // Deny location access to every origin without remembering the decision
        callback.invoke(origin, false, false);
    }
}
