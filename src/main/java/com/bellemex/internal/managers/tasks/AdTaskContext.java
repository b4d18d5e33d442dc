/*
 * Bundles the objects the ad tasks share: the manager, Android context and device info passed in,
 * plus a performance measurer and file cache manager that it creates itself. Tasks built from the
 * same context share those two created instances.
 */
package com.bellemex.internal.managers.tasks;

import android.content.Context;

import com.bellemex.internal.device.DeviceInfo;
import com.bellemex.internal.managers.AdManager;
import com.bellemex.internal.managers.FileCacheManager;
import com.bellemex.internal.managers.PerformanceMeasurementManager;

public class AdTaskContext
{
	private AdManager adManager;
	private Context adManagerContext;
	private DeviceInfo deviceInfo;
	private PerformanceMeasurementManager performanceMeasurer;
	private FileCacheManager fileCacheManager;
	
	public AdTaskContext(AdManager adManager, Context adManagetContext, DeviceInfo deviceInfo)
	{
		this.adManager = adManager;
		this.adManagerContext = adManagetContext;
		this.deviceInfo = deviceInfo;
		
		this.performanceMeasurer = new PerformanceMeasurementManager();
		// Built from the same Android context and device info the getters return, so the cache and
		// the tasks use one context.
		this.fileCacheManager = new FileCacheManager(adManagetContext, deviceInfo);
	}
	
	public AdManager getAdManager()
	{
		return adManager;
	}
	public Context getAdManagerContext()
	{
		return adManagerContext;
	}
	public DeviceInfo getDeviceInfo()
	{
		return deviceInfo;
	}
	public PerformanceMeasurementManager getPerformanceMeasurer()
	{
		return performanceMeasurer;
	}
	public FileCacheManager getFileCacheManager()
	{
		return fileCacheManager;
	}
}
