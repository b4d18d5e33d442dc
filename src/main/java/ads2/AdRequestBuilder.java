/*
 * Collects default request settings and an ordered map of query parameters: the constructor fills
 * the settings from the analytics tracker and fixed defaults and adds the device parameters, and
 * withContext adds the user agent and package name, then returns the same builder for chaining.
 */
package ads2;

import android.content.Context;
import android.os.Build;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Default parameters for a request.
 * 
 */
public final class AdRequestBuilder
{
  Context context;
  String password;
  boolean                 adsEnabled;
  int                     retryCount;
  int                     timeout;
  int                     maxItems;
  String appId = null;
  int                     refreshSeconds;
  LinkedHashMap<String, String> params;
  public AdRequestBuilder()
  {
    this.context = null;
    this.appId = null;
    adsEnabled = ServiceLocator.getAnalyticsTracker().getSetting(AdSettingKeys.ADS_ENABLED);
    password = ServiceLocator.getAnalyticsTracker().getSetting(AdSettingKeys.PASSWORD);
    timeout = 30;
    retryCount = 3;
    maxItems = 100;
    refreshSeconds = ServiceLocator.getAnalyticsTracker().getSetting(AdSettingKeys.REFRESH_SECONDS);

    // Insertion order is kept, so parameters stay in the order s, v, os, sdk, device, ua, app;
    // calling withContext again replaces ua and app without moving them.
    this.params = new LinkedHashMap<String, String>();
    this.params.put("s", "gmob_sdk");
    this.params.put("v", "3");
    this.params.put("os", Build.VERSION.RELEASE);
    this.params.put("sdk", Build.VERSION.SDK);
    Map<String, String> map = this.params;
    map.put("device", ServiceLocator.getDeviceInfo().getDeviceName());
  }

  public final AdRequestBuilder withContext(Context context, String app)
  {
    this.context = context;
    this.appId  = app;
    
    String ua = ServiceLocator.getDeviceInfo().getUserAgent(context, app);
    this.params.put("ua", ua);
    
    String pn;
    // A null context, or a null application context, makes this throw; app is then stored as null.
    try
    {
      pn = context.getApplicationContext().getPackageName();
    }
    catch (NullPointerException e)
    {
      pn = null;
    }
    this.params.put("app", pn);

    return this;
  }
}
