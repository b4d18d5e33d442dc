package com.bellemex.internal.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;

public class WSActivityInfo {

    /**
     * Checks whether the activity handles orientation config changes itself
     *
     * @param activityContext
     * @return YES / NO
     */
	public static boolean isActivityHandleOrientationConfigChanges(Context activityContext) {
		//We make sure activity context is rightly given
		if(activityContext == null || !(activityContext instanceof Activity)) {
			return false;
		}
		
		try {
            Activity activity = (Activity)activityContext;
			// Uses the manifest config flags, so it reflects the declared configChanges rather
			// than runtime behaviour.
			ActivityInfo activityInfo = activity.getPackageManager().getActivityInfo(activity.getComponentName(), PackageManager.GET_META_DATA);

			if ((activityInfo.configChanges & ActivityInfo.CONFIG_ORIENTATION) != ActivityInfo.CONFIG_ORIENTATION) return false;
			if ((activityInfo.configChanges & ActivityInfo.CONFIG_KEYBOARD_HIDDEN) != ActivityInfo.CONFIG_KEYBOARD_HIDDEN) return false;
			
			//up to Honeycomb MR1 these two flags are sufficient, return true
			if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB_MR1) {
				return true;
			} else {
				//if config_screen_size is properly defined return true
				if ((activityInfo.configChanges & 1024) == 1024) {
					return true;
				}
			}
			
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}

		return false;
	}

}
