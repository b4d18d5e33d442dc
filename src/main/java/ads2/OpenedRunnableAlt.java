/*
 * Forwards an ad-opened event to the listener held by the given AdListenerAdapter, catching and
 * dropping any RemoteException from that call.
 */
package ads2;

import android.os.RemoteException;

final class OpenedRunnableAlt implements Runnable {
	
	private AdListenerAdapter adapterListener;
	
	OpenedRunnableAlt(AdListenerAdapter adapterListener) {
		this.adapterListener = adapterListener;
	}
	
	@Override
	public final void run() {
		try {
			this.adapterListener.listener.onAdOpened();
		} catch (RemoteException e) {
			
		}
	}
}
