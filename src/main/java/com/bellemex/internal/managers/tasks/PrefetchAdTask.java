/*
 * Background job that fetches one ad while the queue has room, then hands the result and its
 * performance request to the manager together with a PrefetchCallbackAdTask. A full queue is
 * reported as a QueueOverflowException instead, and no request is made.
 */
package com.bellemex.internal.managers.tasks;

import android.os.AsyncTask;

import com.bellemex.AdInfo;
import com.bellemex.exception.QueueOverflowException;
import com.bellemex.internal.entity.PerfReq;
import com.bellemex.internal.managers.AdManager;

public class PrefetchAdTask extends AsyncTask<Void, Void, Void>
{
	private AdTaskContext adTaskContext;
	private final PrefetchCallbackAdTask prefetchTaskCallback;
	private final AdManager adManager;

	public PrefetchAdTask(AdTaskContext adTaskContext)
	{
		this.adTaskContext = adTaskContext;
		this.adManager = adTaskContext.getAdManager();
		prefetchTaskCallback = new PrefetchCallbackAdTask(adTaskContext);
	};

	@Override
	protected Void doInBackground(Void... params)
	{
		if (!adManager.getAdQueueHandler().isQueueFull())
		{
			PerfReq perfReq = adTaskContext.getPerformanceMeasurer().getNewPerfRequest();
			AdInfo adInfo = adManager.requestAd(perfReq);
			// Checked after the blocking request, so a task cancelled in the meantime drops its
			// result.
			if (!isCancelled())
				adManager.processResultData(prefetchTaskCallback, adInfo, perfReq);
		}
		else
		{
			adManager.publishErrorRaised(new QueueOverflowException());
		}

		return null;
	}
}
