/*
 * Pauses the ad space when the screen turns off and resumes it when the user unlocks the device. A
 * flag records whether this receiver made the pause, so an ad space paused for another reason is
 * not resumed on unlock.
 */
package com.bellemex.adspace.helpers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bellemex.adspace.AdSpaceController;

public class ScreenReceiver extends BroadcastReceiver
{
	private boolean isAdSpacePausedFromScreenReceiver = false;
	private AdSpaceController adSpaceController;
	
	public ScreenReceiver(AdSpaceController adSpaceController) {
		this.adSpaceController = adSpaceController;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) 
	{
		String action = intent.getAction();

		if (action.equals(Intent.ACTION_USER_PRESENT))
		{
			if(isAdSpacePausedFromScreenReceiver&&adSpaceController.isPaused())
			{
				adSpaceController.resume();
				isAdSpacePausedFromScreenReceiver=false;
			}
		} 
		else if (action.equals(Intent.ACTION_SCREEN_OFF))
		{
			if(!adSpaceController.isPaused())
			{
				adSpaceController.pause();
				isAdSpacePausedFromScreenReceiver=true;
			}
		}
	}

}
