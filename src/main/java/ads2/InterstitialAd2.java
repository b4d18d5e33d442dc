/*
 * An interstitial ad tied to an Activity. It lazily builds an AdSession3 in interstitial mode,
 * attaches an inner listener and records metrics on that session. The listener turns load results,
 * closes, errors, shows and expiry into tasks run on the main thread through AsyncUtils.runOnMain.
 * On a network timeout or on expiry it nulls the handle, so the next getAdHandle call builds a
 * fresh session. The static isShowing flag is shared across all instances, and together with
 * showRequested it decides whether a show counts as failed.
 */
package ads2;

import com.amazon.device.ads.ViewUtils;
import com.amazon.device.ads.LocaleHelper;
import com.amazon.device.ads.AdViewFactory;
import android.app.Activity;

import java.util.concurrent.atomic.AtomicBoolean;

public class InterstitialAd2 implements ConnectionHolder.Callback {

	/**
	 * Rejects a null activity before storing anything. Builds its own AdsLogger from fresh
	 * LogSettings2, tagged "AmazonMobileAds InterstitialAd2", instead of using the passed logger
	 * factory.
	 */
	private InterstitialAd2(final Activity activity, final AdsLoggerFactory requestBuilder, final AdViewFactory viewFactory, final AdFactory adFactory,
			final EmptyMarker2 marker, final LocaleHelper providers, final EventHub eventHub) {
		if (activity == null) {
			throw new IllegalArgumentException("InterstitialAd requires a non-null Activity");
		}

		this.activity = activity;
		this.requestBuilder = requestBuilder;
		String logTag = InterstitialAd2.class.getSimpleName();
		LogSettings2 settings = new LogSettings2();
		AdsLogger sdk = new AdsLogger(settings);
		sdk.settings.setTag("AmazonMobileAds " + logTag);
		this.sdk = sdk;
		this.viewFactory = viewFactory;
		this.adFactory = adFactory;
		this.marker = marker;
		this.registry = providers;
		this.eventHub = eventHub;
	}

	/**
	 * The AdViewFactory is built from the same logger factory that is passed in.
	 */
	private InterstitialAd2(Activity activity, AdsLoggerFactory adsLoggerFactory, AdFactory adFactory, EmptyMarker2 marker,
			LocaleHelper registry, EventHub eventHub) {
		this(activity, adsLoggerFactory, new AdViewFactory(adsLoggerFactory), adFactory, marker, registry, eventHub);
	}

	/**
	 * Public entry point. Every collaborator is created new except the registry, which comes from
	 * RegistryProvider.instance().
	 */
	public InterstitialAd2(Activity activity) {
		this(activity, new AdsLoggerFactory(), new AdFactory(), new EmptyMarker2(), RegistryProvider.instance(), new EventHub());
	}

	/**
	 * Resets the process-wide showing flag that every instance shares.
	 */
	static void clearShowing() {
		isShowing.set(false);
	}

	/**
	 * A show counts as failed when one was requested but the shared flag is clear. For example,
	 * showRequested true and isShowing false records INTERSTITIAL_AD_ACTIVITY_FAILED, flushes the
	 * reporter and returns true. Calling this may create the session as a side effect.
	 */
	public final boolean isShowFailed() {
		if (showRequested && !isShowing.get()) {
			getAdHandle().metrics.record(EventKind.INTERSTITIAL_AD_ACTIVITY_FAILED);
			getAdHandle().reporter.flush();
			return true;
		}
		return false;
	}

	/**
	 * The first call initializes the registry with the application context, creates an event
	 * handler if none is set, builds the session and tags its metrics as interstitial. Later calls
	 * only rebuild a session that a listener callback nulled.
	 */
	public final AdSession3 getAdHandle() {
		if (!initialized) {
			initialized = true;
			this.registry.init(activity.getApplicationContext());
			if (adController == null) {
				AdLayoutHost host = new RequestDescriptor(logTag);
				adController = new AdEventHandler(host);
			}

			AdDisplayMode2 mode = AdDisplayMode2.INTERSTITIAL;
			adHandle = AdFactory.create(activity, mode);
			adHandle.listener = new InterstitialListener();
			// These nested getAdHandle calls return at once, because initialized is already true
			// and adHandle is non-null.
			getAdHandle().metrics.adType = AdRequestResult.AdTypeKind.INTERSTITIAL.shortCode;
			getAdHandle().metrics.record(EventKind.AD_IS_INTERSTITIAL);
		}

		// This is reached after a timeout or expiry cleared the handle. The new session gets a
		// listener but no interstitial metrics tagging.
		if (adHandle == null) {
			adHandle = AdFactory.create(activity, AdDisplayMode2.INTERSTITIAL);
			adHandle.listener = new InterstitialListener();
		}

		return adHandle;
	}

	/**
	 * Listener attached to each session. It keeps the latest load result so that a later close can
	 * hand it to ShowAdTask.
	 */
	final class InterstitialListener implements AdListener3 {

		InterstitialListener() {
			this.outer = InterstitialAd2.this;
		}

		/**
		 * Stores the result, tags the metrics, shows a close button at the top right and displays
		 * the ad right away.
		 */
		public final void onAdResult(AdRequestResult result) {
			adResult = result;
			outer.getAdHandle().metrics.adType = AdRequestResult.AdTypeKind.INTERSTITIAL.shortCode;
			outer.getAdHandle().metrics.record(EventKind.AD_IS_INTERSTITIAL);
			outer.getAdHandle().getView().closeButtonController.showCloseButton(true, ScreenCorner.TOP_RIGHT);
			outer.getAdHandle().display();
		}

		/**
		 * Passes the adResult from the latest onAdResult, which is null if no result has arrived
		 * yet.
		 */
		public final void onAdClosed() {
			AsyncUtils.runOnMain(new ShowAdTask(outer, adResult));
		}

		public final void onAdConfigured(AdConfig config) {
			// Only a network timeout discards the session. Other errors keep it, and every error
			// is still reported on the main thread.
			if (AdConfig.ErrorKind.NETWORK_TIMEOUT.equals(config.kind)) {
				outer.adHandle = null;
			}

			AsyncUtils.runOnMain(new AdErrorNotifier(outer, config));
		}

		public final void onAdEvent(ViewUtils ad) {
		}

		/**
		 * Returns true only while the session is in READY_TO_LOAD.
		 */
		public final boolean onFocusChanged(boolean focus) {
			return outer.getAdHandle().state.equals(AdState2.READY_TO_LOAD);
		}

		/**
		 * Marks the ad as shown: it starts show-duration timing, releases the factory, clears both
		 * show flags, notifies on the main thread and always returns 1.
		 */
		public final int getAdType() {
			outer.getAdHandle().metrics.start(EventKind.AD_SHOW_DURATION);
			AdFactory.release();
			isShowing.set(false);
			outer.showRequested = false;
			AsyncUtils.runOnMain(new AdShownNotifier(outer));
			return 1;
		}

		public final void onAdExpired() {
			outer.getAdHandle().metrics.finish(EventKind.AD_LOADED_TO_AD_SHOW_TIME);
		}

		/**
		 * Records the expiry, sets expired, drops the session so the next access rebuilds it, and
		 * notifies on the main thread.
		 */
		public final void onAdDestroyed() {
			outer.getAdHandle().metrics.record(EventKind.AD_EXPIRED_BEFORE_SHOWING);
			outer.expired.set(true);
			outer.adHandle = null;
			AsyncUtils.runOnMain(new AdExpiredNotifier(outer));
		}

		private AdRequestResult adResult;
		private InterstitialAd2 outer;
	}

	public final Activity activity;
	private final AdFactory adFactory;
	public AdEventReporter adController;
	private AdSession3 adHandle;
	public final AdViewFactory viewFactory;
	public final AdsLogger sdk;
	private final EmptyMarker2 marker;
	private boolean initialized = false;
	private final AdsLoggerFactory requestBuilder;
	private final LocaleHelper registry;
	public final EventHub eventHub;
	public boolean showRequested = false;
	public final AtomicBoolean expired = new AtomicBoolean(false);
	public static final String logTag = InterstitialAd2.class.getSimpleName();
	/**
	 * Defaults to 20000 ms, which is 20 seconds, and is not read in this file.
	 */
	public int timeoutMillis = 20000;
	/**
	 * Static, so a single flag is shared by every instance in the process.
	 */
	public static final AtomicBoolean isShowing = new AtomicBoolean(false);
}
