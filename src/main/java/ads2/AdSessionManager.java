/*
 * Holds per-session ad state behind one lock object: a request id counter, the pending ad holders
 * and named slots gathered into a signal bundle, the HTTPS and web view cache settings, and the
 * user agent. initialize must run before the methods that read context or versionInfo, because it
 * sets them once and submits background tasks through TaskRunner. Setting changes that need work
 * off the caller's thread, such as switching HTTPS or raising the cache version, hand a task to
 * TaskRunner's default pool.
 */
package ads2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.io.IOException;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;

@Keep
public final class AdSessionManager {
  public Context context;
  public final Object lock = new Object();
  public VersionInfoParcel versionInfo;
  /**
   * Read and then incremented under lock by nextRequestId; BigInteger keeps the ids from wrapping.
   */
  private BigInteger requestCounter = BigInteger.ONE;
  /**
   * Drained by collectSignals, which copies each holder into the ads list and then clears the set.
   */
  public final HashSet<AdHolder> pendingAds = new HashSet<AdHolder>();
  public final HashMap<String, AdInfo2> slots = new HashMap<String, AdInfo2>();
  public AdFetcher adFetcher;
  /**
   * Set once by testAndSetConsumed; nothing here resets it.
   */
  private boolean consumed = false;
  private boolean useHttps = true;
  private int webViewCacheVersion = 0;
  private boolean initDone = false;
  private String userAgent;
  private AdRequestResult2 adResponse = null;
  public boolean enabled = true;
  private ActivityWatcher activityWatcher = null;
  private ActivityMotionController motionController = null;
  private RequestPool motionTracker = null;
  private LinkedList<Thread> threads = new LinkedList<Thread>();
  private ExceptionReporter exceptionReporter = null;
  Boolean flag = null;
  public final String sessionId;
  private AppInfoBundler appInfoBundler;

  public AdSessionManager() {
    sessionId = AdHandlers.newSessionId();
    appInfoBundler = new AppInfoBundler(sessionId);
  }

  /**
   * Only keys present in the bundle overwrite the current values, so an empty bundle changes
   * nothing.
   */
  public final void applyBundle(Bundle bundle) {
    synchronized (lock) {
      useHttps = bundle.containsKey("use_https") ? bundle
          .getBoolean("use_https") : useHttps;
      webViewCacheVersion = bundle.containsKey("webview_cache_version") ? bundle.getInt("webview_cache_version") : webViewCacheVersion;
    }
  }

  /**
   * Builds the watcher, tracker and controller lazily and caches each one, so repeat calls start
   * and return the same controller.
   */
  public final ActivityMotionController createMotionController(Context context) {
    if (!ServiceLocator.getAnalyticsTracker().getSetting(AdSettingKeys.motionEnabled) || Build.VERSION.SDK_INT < 14 || isEnabled()) {
      return null;
    }
    synchronized (lock) {
      if (null == activityWatcher) {
        // The watcher can only be built from an Activity; a non-Activity context yields null until
        // a later call supplies one.
        if (!(context instanceof Activity)) {
          return null;
        }
        activityWatcher = new ActivityWatcher((Application) context.getApplicationContext(),
            (Activity) context);
      }
      if (null == motionTracker) {
        motionTracker = new RequestPool();
      }
      if (null == motionController) {
        motionController = new ActivityMotionController(activityWatcher, motionTracker,
            new ExceptionReporter(this.context, versionInfo, null, null));
      }
      ActivityMotionController rval = motionController;
      // start runs on every successful call, including calls that return the cached controller.
      rval.start();
      return rval;
    }
  }

  private boolean isEnabled() {
    synchronized (lock) {
      return enabled;
    }
  }

  public final String getUserAgent() {
    synchronized (lock) {
      return userAgent;
    }
  }

  /**
   * Returns the current value as a decimal string, so the first call gives "1" and the next gives
   * "2".
   */
  public final String nextRequestId() {
    synchronized (lock) {
      String rval = requestCounter.toString();
      requestCounter = requestCounter.add(BigInteger.ONE);
      return rval;
    }
  }

  public final AppInfoBundler getAppInfoBundler() {
    synchronized (lock) {
      return appInfoBundler;
    }
  }

  public final AdRequestResult2 getAdResponse() {
    synchronized (lock) {
      return adResponse;
    }
  }

  /**
   * Returns false on the first call only; every later call returns true.
   */
  public final boolean testAndSetConsumed() {
    synchronized (lock) {
      boolean rval = consumed;
      consumed = true;
      return rval;
    }
  }

  /**
   * Returns null and submits nothing when the value is unchanged; otherwise the ConsentConfig task
   * runs on the default pool and its callback is returned.
   */
  public final AdCallback setHttps(Context context, boolean https) {
    AdCallback rval = null;
    synchronized (lock) {
      if (https == useHttps) {
        return rval;
      }
      useHttps = https;
      ConsentConfig updateConsent = new ConsentConfig(context, useHttps);
      rval = TaskRunner.submitTask(updateConsent.task);
    }
    return rval;
  }

  public final boolean isUseHttps() {
    synchronized (lock) {
      return useHttps;
    }
  }

  public final Boolean getFlag() {
    synchronized (lock) {
      return flag;
    }
  }

  /**
   * Guarded by initDone under the lock, so only the first call has any effect and later contexts
   * or version info are ignored.
   */
  public final void initialize(Context context, VersionInfoParcel versionInfoParcel) {
    synchronized (lock) {
      if (!initDone) {
        // Keeping the application context means the stored context outlives any Activity passed
        // in.
        this.context = context.getApplicationContext();
        versionInfo = versionInfoParcel;
        TaskRunner.submitTask(new SignalTask(context, this).task);
        TaskRunner.submitTask(new ConfigTask(context, this).task);

        Thread mainThread = Thread.currentThread();
        ExceptionReporter.attachTo(this.context, mainThread, versionInfo);

        userAgent = ServiceLocator.getDeviceInfo().getUserAgent(context, versionInfoParcel.ˋ);

        adFetcher = new AdFetcher(context.getApplicationContext(), versionInfo,
            new RequestInfo(context.getApplicationContext(), versionInfo,
                ServiceLocator.getAnalyticsTracker().getSetting(AdSettingKeys.userAgentKey)));

        // Runs synchronously while the lock is held and before initDone is set.
        fetchAdResponse();
        initDone = true;
      }
    }
  }

  /**
   * Builds three sub-bundles: app info, one bundle per slot key, and a parcelable list of pending
   * ads. It then passes the set to activityContext.flush and clears it, so a second call with no
   * new ads returns an empty ads list.
   */
  public final Bundle collectSignals(Context context, ActivityContext activityContext,
                                     String ridStr) throws Throwable {
    synchronized (lock) {
      Bundle rval = new Bundle();
      rval.putBundle("app", appInfoBundler.bundle(context, ridStr));

      Bundle slotBundles = new Bundle();
      for (String key : slots.keySet()) {
        slotBundles.putBundle(key, slots.get(key).toBundle());
      }
      rval.putBundle("slots", slotBundles);

      ArrayList adsCopy = new ArrayList();
      for (AdHolder holder : pendingAds) {
        adsCopy.add(holder.toParcelable());
      }
      rval.putParcelableArrayList("ads", adsCopy);

      activityContext.flush(pendingAds);
      pendingAds.clear();
      return rval;
    }
  }

  /**
   * Reads local resources when versionInfo.ᐝ is set and Play services remote resources otherwise;
   * defaultValue is returned only when no Resources object is available.
   */
  public final String getResourceString(int id, String defaultValue) {
    Resources resource = null;
    String rval = defaultValue;

    if (versionInfo.ᐝ) {
      resource = context.getResources();
    } else {
      resource = GooglePlayServicesUtil.getRemoteResource(context);
    }

    if (null != resource) {
      rval = resource.getString(id);
    }
    return rval;
  }

  public final void reportException(IOException ioe) {
    ExceptionReporter reporter = new ExceptionReporter(context, versionInfo, null, null);
    reporter.report(ioe, true);
  }

  /**
   * Adopts the tracker setting only when it is larger than the stored version, submitting one
   * WebViewCacheTask and returning true; an equal or lower setting returns false.
   */
  public final boolean refreshWebViewCache() {
    synchronized (lock) {
      if (webViewCacheVersion < ServiceLocator.getAnalyticsTracker().getSetting(
          AdSettingKeys.webViewCacheVersionKey)) {
        webViewCacheVersion = ServiceLocator.getAnalyticsTracker().getSetting(
            AdSettingKeys.webViewCacheVersionKey);
        TaskRunner.submitTask(new WebViewCacheTask(context, webViewCacheVersion).task);
        return true;
      }
    }
    return false;
  }

  /**
   * Called only from initialize under the lock; if submitRequest throws IllegalArgumentException,
   * adResponse keeps its previous value.
   */
  private void fetchAdResponse() {
    AdRequestBuilder rb = new AdRequestBuilder();
    rb.withContext(context, versionInfo.ˋ);
    try {
      adResponse = ServiceLocator.getSettingsStore().submitRequest(rb, 1);
    } catch (IllegalArgumentException iae) {}
  }
}
