/*
 * Reports a failed ad load to the listener held by the given AdListenerAdapter, carrying the error
 * code fixed at construction.
 */
package ads2;

import android.os.RemoteException;

import com.google.ads.AdRequest;
import com.google.android.gms.common.internal.safeparcel.ParcelConverter;

final class FailedToLoadRunnable implements Runnable {
	private AdRequest.ErrorCode errorCode;
	private AdListenerAdapter adapterListener;
	
	FailedToLoadRunnable(AdListenerAdapter adapterListener, AdRequest.ErrorCode errorCode) {
		this.adapterListener = adapterListener;
		this.errorCode = errorCode;
	}
	
	@Override
	public final void run() {
		try {
			// The legacy AdRequest.ErrorCode goes through ParcelConverter.convertErrorCode before
			// it reaches onAdFailedToLoad; a RemoteException from the listener is caught and
			// ignored.
			this.adapterListener.listener.onAdFailedToLoad(ParcelConverter.convertErrorCode(this.errorCode));
		} catch (RemoteException e) {
			
		}
	}
}
