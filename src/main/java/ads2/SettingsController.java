package ads2;

import android.content.Context;

import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Singleton that builds the settings loader once and publishes loaded settings
 * to callers waiting in {@link #awaitSettings()}.
 */
public final class SettingsController {

    private SettingsLoader loader;

    /**
     * Latest loaded settings; empty until the first load.
     */
    public final AtomicReference<Settings3> settingsRef = new AtomicReference<>();

    /**
     * Single-count barrier released by the first load.
     */
    private final CountDownLatch latch;

    private SettingsController() {
        this.latch = new CountDownLatch(1);
    }

    private boolean INITIALIZED = false;

    /**
     * Builds the loader on the first call; later calls return at once.
     *
     * @return this controller
     */
    public final synchronized SettingsController init(
            ContextHolder platform,
            AppIdentifier app,
            RequestCallback loaderFactory,
            String version,
            String buildId,
            String params
    ) {
        // The first call fixes the loader; arguments passed to later calls are ignored.
        if (INITIALIZED) {
            return this;
        }
        if (loader == null) {
            Context context = platform.getContext();
            String key = app.appId;

            // Installation identifier.
            InstallationId installationId = new InstallationId();
            String iid = installationId.getValue(context);

            String externalKey = app.installerSource.resolve(app.appContext);

            // Assemble default cache / processor / policy components.
            RequestBuilder2 cachedAction = new RequestBuilder2();
            RetryPolicy cachePolicy = new RetryPolicy();
            SettingsCache cacheInstance = new SettingsCache(platform);

            String uniqueSource = CommonUtils.getUniqueSource(context);

            // Locale.US keeps the app id formatting independent of the device locale.
            String settingsUrl = String.format(Locale.US,
                    "https://settings.crashlytics.com/spi/v2/platforms/android/apps/%s/settings", key);
            SettingsRequest settingsRequest = new SettingsRequest(platform, params, settingsUrl, loaderFactory);

            // Build request info payload.
            String builtKey = app.createAppKey(iid, key);
            String deviceInfoString = CommonUtils.createIdFrom(
                    new String[]{CommonUtils.getDeviceValue(context)}
            );
            int deviceInfo = ParserHelper.fromValue(externalKey).id;
            SettingsRequestInfo requestInfo = new SettingsRequestInfo(
                    iid,
                    builtKey,
                    deviceInfoString,
                    buildId,
                    version,
                    deviceInfo,
                    uniqueSource
            );

            // The loader holds the cache, retry policy and remote request together; loadFromCache
            // and loadSkipCache both go through it.
            loader = new SettingsLoader(platform, requestInfo, cachedAction, cachePolicy, cacheInstance, settingsRequest);
        }

        INITIALIZED = true;
        return this;
    }


    /**
     * Loads settings allowing the cache, publishes them and releases waiting threads.
     *
     * @return whether settings were loaded
     */
    public final synchronized boolean loadFromCache() {
        CachePolicy cachePolicy = CachePolicy.USE_CACHE;
        // USE_CACHE lets the loader answer from the cached file before going to the network.
        Settings3 settings = loader.loadSettings(cachePolicy);

        // Publish snapshot.
        settingsRef.set(settings);

        // Release all waiting threads (single shot).
        latch.countDown();

        return (settings != null);
    }

    /**
     * Loads settings without a cache lookup, publishes them and releases waiting threads.
     *
     * @return whether settings were loaded
     */
    public final synchronized boolean loadSkipCache() {
        Settings3 settings = loader.loadSettings(CachePolicy.SKIP_CACHE_LOOKUP);

        // Publish snapshot.
        settingsRef.set(settings);

        // Release all waiting threads (single shot).
        latch.countDown();

        if (settings == null) {

            Logging.getLogger();
        }

        return (settings != null);
    }

    /**
     * Blocks until the first load has been published.
     *
     * @return the published settings, or null if interrupted
     */
    public final Settings3 awaitSettings() {
        try {
            latch.await();
            return settingsRef.get();
        } catch (InterruptedException e) {
            Logging.getLogger();
            return null;
        }
    }

    /**
     * Holder of the shared controller instance.
     */
    public static final class SingletonHolder {

        /**
         * Created when the holder class is first touched, which gives lazy initialization that is
         * thread-safe without locking.
         */
        private static final SettingsController INSTANCE = new SettingsController();

        SingletonHolder() {}

        /**
         * @return singleton controller
         */
        public static SettingsController getInstance() {
            return SingletonHolder.INSTANCE;
        }
    }

    /**
     * Converts a {@link Settings3} snapshot into a caller-defined result.
     */
    public interface SettingsCallback<T> {

        /**
         * @param settingsBackup settings snapshot
         * @return derived value
         */
        T usingSettings(Settings3 settingsBackup);
    }
}
