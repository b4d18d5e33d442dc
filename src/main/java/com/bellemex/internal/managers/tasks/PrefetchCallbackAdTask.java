/*
 * Handles a prefetched ad by queueing it and then publishing one PrefetchStatus. For an ad with
 * media, that status depends on whether the media was already cached, or is cached now because
 * storage is accessible and the cache accepts the entry. A WSException is published as it is, and
 * any other exception as an SDK error.
 */
package com.bellemex.internal.managers.tasks;

import android.content.Context;

import com.bellemex.AdInfo;
import com.bellemex.adspace.models.PrefetchStatus;
import com.bellemex.exception.ExceptionTypes;
import com.bellemex.exception.WSException;
import com.bellemex.internal.managers.FileCacheManager;
import com.bellemex.internal.util.IOUtils;

public class PrefetchCallbackAdTask extends AdTask
{
	private Context context;
	private FileCacheManager fileCacheManager;
	
	public PrefetchCallbackAdTask(AdTaskContext adTaskContext)
	{
		super(adTaskContext);
		this.fileCacheManager = adTaskContext.getFileCacheManager();
		this.context = adTaskContext.getAdManagerContext();
	}

	@Override
	public void execute(AdInfo adInfo)
	{
		try
		{
			// Queued before the caching steps, so the ad stays in the queue even if those steps
			// throw.
			adManager.getAdQueueHandler().addElement(adInfo);

			if (adInfo.hasMediaContent())
			{
				if (!fileCacheManager.isCached(adInfo))
				{
					// Short-circuits, so insert runs only when storage is accessible; if either
					// check fails, the result is MEDIA_NOT_CACHED and nothing is downloaded.
					if (IOUtils.isLocalStorageAccessible(context)
							&& fileCacheManager.insert(adInfo))
					{
						fileCacheManager.downloadMediaFiles(adInfo);
						adManager.publishPrefetchAd(PrefetchStatus.MEDIA_CACHED);
					}
					else
					{
						adManager.publishPrefetchAd(PrefetchStatus.MEDIA_NOT_CACHED);
					}
				}
				else
				{
					adManager.publishPrefetchAd(PrefetchStatus.MEDIA_CACHED);
				}
			}
			else
			{
				adManager.publishPrefetchAd(PrefetchStatus.NO_MEDIA);
			}
		}
		catch (WSException wSException)
		{
			adManager.publishErrorRaised(wSException);
		}
		catch (Exception exception)
		{
			adManager.publishErrorRaised(ExceptionTypes.SDK_ERROR, exception.getMessage(), exception);
		}
	}

}
