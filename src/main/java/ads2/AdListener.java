/*
 * Callbacks for an ad's lifecycle; each may throw RemoteException because the listener can sit
 * across a process boundary.
 */
package ads2;

import android.os.RemoteException;

/**
 * Remote ad listener that the mediation adapter events are forwarded to.
 */
public interface AdListener {

    void onAdLoaded() throws RemoteException;

    void onAdFailedToLoad(int errorCode) throws RemoteException;

    void onAdOpened() throws RemoteException;

    void onAdClosed() throws RemoteException;

    void onAdClicked() throws RemoteException;

    void onAdLeftApplication() throws RemoteException;
}
