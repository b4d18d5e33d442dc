/*
 * Forwards an ad-click event to the listener held by the given AdListenerAdapter, catching and
 * dropping any RemoteException from that call.
 */
package ads2;

import android.os.RemoteException;

final class ClickedRunnable implements Runnable {
	
	private AdListenerAdapter adapterListener;
	
	ClickedRunnable(AdListenerAdapter adapterListener) {
		this.adapterListener = adapterListener;
	}
	
	@Override
	public final void run() {
		try {
			this.adapterListener.listener.onAdClicked();
		} catch (RemoteException e) {
			
		}
	}
}
