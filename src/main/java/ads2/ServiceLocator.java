/*
 * Keeps one process-wide set of shared helpers and exposes each through a static getter. The
 * single instance is built in the static initializer when the class is first loaded, so every
 * getter returns the same objects, each created once. Fields with initializers are set before the
 * constructor body runs, and the body builds the rest, including a platform helper chosen from the
 * running API level.
 */
package ads2;

import android.os.Build;

/**
 * Holds the shared helper instances.
 */
@Keep
public final class ServiceLocator
{
	private final PlatformHelper platformHelper;

	private final AdSessionManager adSessionManager;
	
	private final AdCookieStore cookieStore;
	
	private final DeviceInfo deviceInfo;

	private final AdHttpClient httpClient;
	
	private final SettingsStore settingsStore;
	
	private final FileCache fileCache;
	
	private final UrlBuilder urlBuilder;
	
	private final AppState appState;
	
	private final AdClock clock;
	
	private final AnalyticsTracker analyticsTracker;
	
	private final NetworkMonitor networkMonitor = new NetworkMonitor();
	
	private final ViewTracker viewTracker = new ViewTracker();
	
	private final BillingResponseUtils billingResponseUtils;
	
	private final AdLoaderFactory adLoaderFactory = new AdLoaderFactory();
	
	private final RequestBuilder requestBuilder = new RequestBuilder();
	
	private final AdHandlers adHandlers = new AdHandlers();
	
	private static final Object lock = new Object();
	
	private static ServiceLocator instance;
	
	
	static {
		final ServiceLocator sl = new ServiceLocator();
		// Construction happens outside the lock; only publishing the reference is synchronized,
		// matching the read in getInstance.
		synchronized (lock) {instance = sl;}
	}
	
	
	protected ServiceLocator()
	{
		// Every field is final, so each helper created here stays the same object for the life of
		// the process.
		cookieStore = new AdCookieStore();

		// Pick the helper matching the running API level
		final int v = Build.VERSION.SDK_INT;
		// The ladder picks the highest listed level not above SDK_INT: 19 or more gives Api19, 15
		// gives Api14, 10 gives Api9, and anything under 9 gives the base PlatformHelper.
		platformHelper = (v >= 19) ? new PlatformHelper.Api19() : (v >= 18) ? new PlatformHelper.Api18() : (v >= 17) ? new PlatformHelper.Api17() : (v >= 16) ? new PlatformHelper.Api16() : (v >= 14) ? new PlatformHelper.Api14() : (v >= 11) ? new PlatformHelper.Api11() : (v >= 9) ? new PlatformHelper.Api9() : new PlatformHelper();
		
		adSessionManager = new AdSessionManager();

		clock = new AdClock();
		
		settingsStore = new SettingsStore();

		httpClient = new AdHttpClient();
		
		fileCache = new FileCache();

		urlBuilder = new UrlBuilder();
		
		analyticsTracker = new AnalyticsTracker();
		
		billingResponseUtils = new BillingResponseUtils();
		
		deviceInfo = new DeviceInfo();
		
		appState = new AppState();
	}
	

	public static AdCookieStore getCookieStore() { return getInstance().cookieStore; }
	
	public static PlatformHelper getPlatformHelper() { return getInstance().platformHelper; }

	public static AdSessionManager getAdSessionManager() { return getInstance().adSessionManager; }
	
	public static AdHttpClient getHttpClient() { return getInstance().httpClient; }

	public static FileCache getFileCache() { return getInstance().fileCache; }

	public static UrlBuilder getUrlBuilder() { return getInstance().urlBuilder; }
	
	public static AnalyticsTracker getAnalyticsTracker() { return getInstance().analyticsTracker; }
	
	public static NetworkMonitor getNetworkMonitor() { return getInstance().networkMonitor; }
	
	public static ViewTracker getViewTracker() { return getInstance().viewTracker; }
	
	public static BillingResponseUtils getBillingResponseUtils() { return getInstance().billingResponseUtils; }
	
	public static DeviceInfo getDeviceInfo() { return getInstance().deviceInfo; }

	public static AdLoaderFactory getAdLoaderFactory() { return getInstance().adLoaderFactory; }

	public static RequestBuilder getRequestBuilder() { return getInstance().requestBuilder; }

	public static AppState getAppState() { return getInstance().appState; }

	public static AdClock getClock() { return getInstance().clock; }

	
	/**
	 * Reads under the same lock the static initializer wrote with; that initializer completes
	 * before any static method of the class can run, so every getter sees the built instance.
	 */
	private static ServiceLocator getInstance() { synchronized (lock) { return instance; } }

	public static AdHandlers getAdHandlers() { return getInstance().adHandlers; }
	
	public static SettingsStore getSettingsStore() { return getInstance().settingsStore; }
	
}
