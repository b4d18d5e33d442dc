/*
 * Tells the listener held by the given AdListenerAdapter that the user left the application
 * because of the ad, ignoring any RemoteException.
 */
package ads2;

import android.os.RemoteException;

final class LeftApplicationRunnable implements Runnable {
	
	private AdListenerAdapter adapterListener;
	
	LeftApplicationRunnable(AdListenerAdapter adapterListener) {
		this.adapterListener = adapterListener;
	}
	
	@Override
	public final void run() {
		try {
			this.adapterListener.listener.onAdLeftApplication();
		} catch (RemoteException e) {
			
		}
	}
}
