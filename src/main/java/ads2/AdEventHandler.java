/*
 * Routes ad lifecycle callbacks to an AdLayoutHost, which is passed to the AdEventReporter base
 * and also kept here as the listener that getListener returns. The expiry and resize callbacks are
 * not delivered inline. Each is wrapped in a Runnable and queued through the inherited listenerAux
 * with SCHEDULE priority on the main thread, so the host receives them on the UI thread.
 */
package ads2;

import android.graphics.Rect;

import com.amazon.device.ads.AdLayout;

public final class AdEventHandler extends AdEventReporter
{

    public AdEventHandler(AdLayoutHost adrequestcontext)
    {
        super(adrequestcontext);
        host = adrequestcontext;
    }

    @Override
    protected final AdListener2 getListener()
    {
        return host;
    }

    @Override
    public final void onAdExpired(final InterstitialAd2 ad)
    {
        // The ad parameter is final so the anonymous Runnable can capture it for the later
        // main-thread call.
        listenerAux.execute(new Runnable() {

            @Override
            public final void run()
            {
                host.onAdExpired(ad);
            }
        }, AsyncUtils.Priority.SCHEDULE, AsyncUtils.ThreadType.MAIN_THREAD);
    }

    @Override
    public final void onAdResized(final AdLayout adView, final Rect expanded)
    {
        listenerAux.execute(new Runnable() {

            @Override
            public final void run()
            {
                host.onAdResized(adView, expanded);
            }
        }, AsyncUtils.Priority.SCHEDULE, AsyncUtils.ThreadType.MAIN_THREAD);
    }

    final AdLayoutHost host;

}
