/*
 * When run, it calls dispatch on the stored envelope's meta object. A RemoteException from that
 * call is caught and dropped, so run never throws it.
 */
package ads2;

import android.os.RemoteException;

final class RemoteServiceRunnable implements Runnable {
    private MediationLoader service;
    private ResultEnvelope binding;

    @Override
    public final void run() {
        try {
            binding.meta.dispatch();
        } catch (RemoteException e) {
        }
    }

    RemoteServiceRunnable(MediationLoader callback, ResultEnvelope notification) {
        service = callback;
        binding = notification;
    }
}
