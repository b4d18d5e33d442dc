/*
 * Forwards an ad-loaded event to the listener held by the given AdListenerAdapter, catching and
 * dropping any RemoteException from that call.
 */
package ads2;

import android.os.RemoteException;

final class LoadedRunnable implements Runnable {
	
	private AdListenerAdapter adapterListener;
	
	LoadedRunnable(AdListenerAdapter adapterListener) {
		this.adapterListener = adapterListener;
	}
	
	@Override
	public final void run() {
		try {
			this.adapterListener.listener.onAdLoaded();
		} catch (RemoteException e) {
			
		}
	}
}
