package ads2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import se.brisatra.quizkampen.es.lite.R;

/**
 * Click handler that opens a view intent for the app's base URL with a twitter redirect query.
 */
final class TwitterShareClickListener implements View.OnClickListener 
{
	private AppContext	appContext;
	
	TwitterShareClickListener(AppContext appContext)
	{
		this.appContext = appContext;
	}

	/**
	 * Opens the Twitter redirect page.
	 */
	@Override
	public final void onClick(View view) 
	{
		// Redirect.
		String position = AppContext.getHostActivity(appContext).getResources().getString(R.string.url_basic);
		// For a base string S the URL becomes S/?redirect=twitter. A trailing slash in S would
		// give a double slash.
		String url = String.format("%s/?redirect=twitter", position);
		Intent redirect = new Intent(Intent.ACTION_VIEW);
		redirect.setData(Uri.parse(url));
		// The intent is started from the AppContext, not from the host activity that supplied the
		// string.
		appContext.startActivity(redirect);			
	}
}
