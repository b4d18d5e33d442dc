/*
 * Declares listener registration by ad unit id and hands out one lazily created AdRequestStore
 * that all callers share.
 */
package ads2;

import android.content.Context;

public abstract class AdStorage
{
	private static AdRequestStore instance;
	private final static Object lock = new Object();
	
	public abstract void addListener(String adUnitId, AdRequestParams2.AdRequestCallback listener);
	
	public abstract boolean addListenerWithTag(String adUnitId, AdRequestParams2.AdRequestCallback listener, String tag);
	
	/**
	 * Get the shared store, created on first use from the application context.
	 */
	public static AdRequestStore getInstance(Context cx)
	{
		synchronized (lock)
		{
			// Only the first call's context is used; later calls ignore cx and return the same
			// store.
			if (instance == null)
				instance = new AdRequestStore(cx.getApplicationContext());
		}
		return instance;
	}
	
}
