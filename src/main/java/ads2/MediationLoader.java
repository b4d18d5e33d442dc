/*
 * Tries ad mediation adapters in order until one succeeds and returns a result envelope. Networks
 * are walked in config order, and within each network its adapter class names in order. Each
 * attempt builds a MediationRequest and runs it with the given timeout. Code 0 is returned at
 * once, cancellation yields -1, and running out of adapters yields 1.
 */
package ads2;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.internal.request.AdRequestInfoParcel;

@Keep
public final class MediationLoader
{
    private final Context context;
    private final AdRequestInfoParcel requestInfo;
    private final MediationListener listener;
    private final MediationConfig config;

    final Object lock = new Object();
    MediationRequest currentRequest;
    boolean cancelled = false;

    public MediationLoader(Context context, AdRequestInfoParcel requestInfo, MediationListener listener, MediationConfig config)
    {
        this.context = context;
        this.requestInfo = requestInfo;
        this.listener = listener;
        this.config = config;
    }

    public final ResultEnvelope mediate(long timeout)
    {
        Log.isLoggable("Ads", Log.DEBUG);

        for (MediationNetwork network : this.config.networks)
        {
            new StringBuilder("Trying mediation network: ").append(network.name);
            Log.isLoggable("Ads", Log.INFO);
            for (String className : network.classNames)
            {
                // Checking cancelled and publishing the next currentRequest happen under one lock,
                // so anything using the same lock sees them as a consistent pair.
                synchronized (this.lock)
                {
                    if (this.cancelled) return new ResultEnvelope(-1);
                    this.currentRequest = new MediationRequest(this.context, className, this.listener, this.config, network, this.requestInfo.ˎ, this.requestInfo.ˏ, this.requestInfo.ʾ);
                }
                // execute runs outside the lock, so the lock is not held for the length of the
                // timeout.
                ResultEnvelope result = this.currentRequest.execute(timeout);
                if (result.code == 0)
                {
                    Log.isLoggable("Ads", Log.DEBUG);
                    return result;
                }
                // A failed attempt that carries metadata is reported through the main handler, and
                // the loop moves on to the next adapter.
                if (result.meta != null) AdHandlers.mainHandler.post(new RemoteServiceRunnable(this, result));
            }
        }

        return new ResultEnvelope(1);
    }
}
