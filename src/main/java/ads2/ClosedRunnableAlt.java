/*
 * Forwards an ad-closed event to the listener held by the given AdListenerAdapter, catching and
 * dropping any RemoteException from that call.
 */
package ads2;

import android.os.RemoteException;

final class ClosedRunnableAlt implements Runnable {
	
	private AdListenerAdapter adapterListener;
	
	ClosedRunnableAlt(AdListenerAdapter adapterListener) {
		this.adapterListener = adapterListener;
	}
	
	@Override
	public final void run() {
		try {
			this.adapterListener.listener.onAdClosed();
		} catch (RemoteException e) {
			
		}
	}
}
