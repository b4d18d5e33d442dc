/*
 * Obtains an ad to run in the background, taking one from the queue through the TTL handler if
 * possible and otherwise requesting a new one. On the UI thread, the result goes to the manager
 * with a RunAdCallbackAdTask.
 */
package com.bellemex.internal.managers.tasks;

import android.os.AsyncTask;

import com.bellemex.AdInfo;
import com.bellemex.adspace.handlers.AdQueueTTLHandler;
import com.bellemex.internal.entity.PerfReq;
import com.bellemex.internal.managers.AdManager;
import com.bellemex.internal.managers.PerformanceMeasurementManager;

public class RunAdTask extends AsyncTask<Void, Void, AdInfo>
{
	private AdManager adManager;
	private PerformanceMeasurementManager performanceMeasurer;
	private AdQueueTTLHandler adQueueTTLHandler;
	private AdTask runTaskCallback;
	/**
	 * Stays null when the ad came from the queue, so processResultData then receives no
	 * performance request.
	 */
	PerfReq perfReq;

	public RunAdTask(AdTaskContext adTaskContext)
	{
		this.adManager = adTaskContext.getAdManager();
		this.performanceMeasurer = adTaskContext.getPerformanceMeasurer();
		this.adQueueTTLHandler = new AdQueueTTLHandler(adManager.getAdQueueHandler());
		this.runTaskCallback = new RunAdCallbackAdTask(adTaskContext);
	}

	@Override
	protected AdInfo doInBackground(Void... params)
	{
		AdInfo adInfo = adQueueTTLHandler.getAdInfo();
		if (adInfo != null)
			return adInfo;

		perfReq = performanceMeasurer.getNewPerfRequest();
		adInfo = adManager.requestAd(perfReq);

		return adInfo;
	}

	@Override
	protected void onPostExecute(AdInfo adInfo)
	{
		// Skipped for a cancelled task, so its result is not passed on.
		if (!isCancelled())
			adManager.processResultData(runTaskCallback, adInfo, perfReq);
	}

}
