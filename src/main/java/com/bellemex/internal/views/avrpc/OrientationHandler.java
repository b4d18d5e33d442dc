/*
 * Pins an activity to the orientation it is showing and later restores the earlier request.
 * lockRotation saves the requested orientation in a static field, then maps the configuration and
 * display rotation to a fixed portrait, reverse portrait, landscape or reverse landscape request.
 * unlockOrientation puts the saved value back. With a single static slot, lock and unlock must be
 * paired, since a second lock overwrites the saved value.
 */
package com.bellemex.internal.views.avrpc;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.view.Surface;

public class OrientationHandler
{
	/**
	 * Holds the requested ActivityInfo orientation in effect before
	 * lockRotation, which unlockOrientation passes to setRequestedOrientation.
	 */
	private static int savedOrientation;

	@SuppressLint(
	{ "InlinedApi", "NewApi" })
	public static void lockRotation(Activity activity)
	{
		savedOrientation = activity.getRequestedOrientation();
		// Any other configuration value requests nothing, though the previous request is still
		// saved.
		switch (activity.getResources().getConfiguration().orientation)
		{
			case Configuration.ORIENTATION_PORTRAIT:
				// Before API level 8 only the plain orientation is requested; from level 8 on, the
				// display rotation chooses between plain and reverse.
				if (Build.VERSION.SDK_INT < 8)
				{
					activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				}
				else
				{
					int i = activity.getWindowManager().getDefaultDisplay().getRotation();
					if (i == Surface.ROTATION_90 || i == Surface.ROTATION_180)
					{
						// SCREEN_ORIENTATION_REVERSE_PORTRAIT only available since API
						// Level 9+
						activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
					}
					else
					{
						activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
					}
				}
				break;
			case Configuration.ORIENTATION_LANDSCAPE:
				if (Build.VERSION.SDK_INT < 8)
				{
					activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				}
				else
				{
					int i = activity.getWindowManager().getDefaultDisplay().getRotation();
					if (i == Surface.ROTATION_0 || i == Surface.ROTATION_90)
					{
						activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
					}
					else
					{
						// SCREEN_ORIENTATION_REVERSE_LANDSCAPE only available since API
						// Level 9+
						activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
					}
				}
				break;
		}
	}

	public static void unlockOrientation(Activity activity)
	{
		activity.setRequestedOrientation(savedOrientation);
	}
}
