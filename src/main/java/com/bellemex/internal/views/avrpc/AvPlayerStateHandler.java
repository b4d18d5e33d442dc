/*
 * Adapts AvPlayerStateListener to AdMediaEventListener. Each of the three media events is passed
 * on with the AdSpace fixed at construction, so the receiver knows which ad space the start,
 * completion or stop belongs to.
 */
package com.bellemex.internal.views.avrpc;

import com.bellemex.AdSpace;
import com.bellemex.adspace.models.MediaType;
import com.bellemex.interfaces.AdMediaEventListener;
import com.bellemex.internal.interfaces.AvPlayerStateListener;

public class AvPlayerStateHandler implements AvPlayerStateListener {

	private AdMediaEventListener adEventListener;
	private AdSpace adSpace;

	public AvPlayerStateHandler(AdMediaEventListener adEventListener, AdSpace adSpace) 
	{
		this.adEventListener = adEventListener;
		this.adSpace  = adSpace;
	}

	@Override
	public void onMediaStarting(MediaType mediaType) 
	{
		adEventListener.onMediaStarting(adSpace, mediaType);
	}

	@Override
	public void onMediaCompleted(MediaType mediaType)
	{
		adEventListener.onMediaCompleted(adSpace, mediaType);
	}

	@Override
	public void onMediaStopped(MediaType mediaType)
	{
		adEventListener.onMediaStopped(adSpace, mediaType);
	}

}
