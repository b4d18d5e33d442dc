/*
 * Base for tasks that act on a fetched AdInfo, caching the context's AdManager at construction for
 * subclasses to use.
 */
package com.bellemex.internal.managers.tasks;

import com.bellemex.AdInfo;
import com.bellemex.internal.managers.AdManager;

public abstract class AdTask
{
	protected AdTaskContext adTaskContext;
	protected AdManager adManager;
	
	public AdTask(AdTaskContext adTaskContext)
	{
		this.adTaskContext = adTaskContext;
		this.adManager = adTaskContext.getAdManager();
	}
	
	public abstract void execute(AdInfo adInfo);
}
