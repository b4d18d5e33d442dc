/*
 * Callback for a run request: queues the fetched ad, then tells the manager to run an ad.
 */
package com.bellemex.internal.managers.tasks;

import com.bellemex.AdInfo;

public class RunAdCallbackAdTask extends AdTask
{
	public RunAdCallbackAdTask(AdTaskContext adTaskContext)
	{
		super(adTaskContext);
	}

	@Override
	public void execute(AdInfo adInfo)
	{
		adManager.getAdQueueHandler().addElement(adInfo);
		adManager.onRunAd();
	}

}
