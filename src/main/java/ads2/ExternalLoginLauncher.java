/*
 * Hands a TV login to a companion mobile app. An ACTION_SEND intent carrying the scheme URI is
 * aimed at a fixed package and activity. hasSingleHandler then asks the PackageManager whether
 * exactly one activity from that package resolves it. If so, the user id and token are added as
 * extras and that activity is started. Otherwise the market details page for the package is
 * opened.
 */
package ads2;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.List;

public final class ExternalLoginLauncher
{
	// Scheme and keys to send to the mobile apps.
	public static final String SCHEME = "ardQuizLogin://";
	private static String userIdKey = "feoUserId";
	private static String tokenKey = "feoTvToken";

	// Package and activity names.
	public static final String MOBILE_APP_PACKAGE_NAME = "de.itv.quizduellimersten";
	private static final String MOBILE_APP_ACTIVITY_NAME = "de.itv.quizduellimersten.ui.MainActivity";

	
	public static void launchTvLogin(AppContext context, long userId, String token)
	{
	    Intent sendIntent = new Intent(Intent.ACTION_SEND, Uri.parse(SCHEME));
	    sendIntent.setComponent(new ComponentName(MOBILE_APP_PACKAGE_NAME, MOBILE_APP_ACTIVITY_NAME));
	    boolean correctPackage = hasSingleHandler(context, sendIntent, MOBILE_APP_PACKAGE_NAME);
	    
	    // Do we have any mobile apps that support this?
	    if (correctPackage == true)
	    {
		    // The id goes in as a long extra.
		    sendIntent.putExtra(userIdKey, userId);
		    sendIntent.putExtra(tokenKey, token);
		    context.startActivity(sendIntent);
		    return;
	    }

	    // Otherwise open the store page of the mobile app.
	    Intent goToStore = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + MOBILE_APP_PACKAGE_NAME));
	    // Only the store intent gets FLAG_ACTIVITY_NEW_TASK, so it opens in its own task.
	    goToStore.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    context.startActivity(goToStore);
	}	
	

	private static boolean hasSingleHandler(AppContext context, Intent sendIntent, String requestedPackage)
	{
	    // Is it installed?
	    PackageManager packageManager = context.getPackageManager();
	    List<ResolveInfo> activities = packageManager.queryIntentActivities(sendIntent, 0);

	    // Correct package?
	    boolean correctPackage = false;
	    // Returns false when nothing resolves the intent and also when two or more activities do.
	    // A single result counts only if its package name equals the requested one, ignoring case.
	    if (activities.size() == 1)
	    {
	    	for (ResolveInfo info : activities)
	    	{
	    		if (requestedPackage.equalsIgnoreCase(info.activityInfo.packageName) == true)
	    			correctPackage = true;
	    	}	    	
		}
	    	
	    return correctPackage;
	
	}
}
