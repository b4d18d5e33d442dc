/*
 * View intent aimed at the store URL from AppLinks; the caller still has to start it.
 */
package se.brisatra.quizkampen.views;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import ads2.AppLinks;

public class PremiumPlayIntent extends Intent {
	public PremiumPlayIntent(Context context) {
		super(ACTION_VIEW);
		setData(Uri.parse(AppLinks.getPlayStoreUrl(context)));
	}
	
}
