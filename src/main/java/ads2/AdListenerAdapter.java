/*
 * Serves as both the banner and the interstitial listener of a legacy mediation adapter while
 * keeping only the AdListener it wraps; the type parameters tie it to that adapter's extras and
 * server parameter types.
 */
package ads2;

import com.google.ads.mediation.MediationBannerListener;
import com.google.ads.mediation.MediationInterstitialListener;
import com.google.ads.mediation.MediationServerParameters;
import com.google.ads.mediation.NetworkExtras;

/**
 * Listener handed to a legacy mediation adapter; it holds the remote listener that the event
 * runnables forward to.
 */
public final class AdListenerAdapter<NETWORK_EXTRAS extends NetworkExtras, SERVER_PARAMETERS extends MediationServerParameters>
        implements MediationBannerListener, MediationInterstitialListener {
    final AdListener listener;

    public AdListenerAdapter(AdListener listener) {
        this.listener = listener;
    }
}
