/*
 * Collects device, screen, network and app facts for ad requests, as strings or numbers. The user
 * agent, Wi-Fi list and cell info are computed lazily under the object's lock and cached; the last
 * two stay cached until their clear methods reset them. Everything else is read fresh on each
 * call. Permission checks go through CapabilityManager, and regulatedMode changes only how the
 * open device id is produced.
 */
package com.bellemex.internal.device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.webkit.WebSettings;

import com.bellemex.internal.capability.CapabilityManager;
import com.bellemex.internal.util.OpenUDIDUtil;

import java.util.List;
import java.util.Locale;

/**
 * What the SDK tells the ad server about the device and the app. Values that cost a lookup are
 * read once and kept; the neighbouring Wi-Fi list is kept until cleared.
 */
public class DeviceInfo {
    private final Context context;
    /**
     * Read only by getDeviceOpenUUID, so it should be set before that call.
     */
    private boolean regulatedMode;
    private String userAgent;
    /**
     * wifiInfo and cellInfo are guarded by this object's monitor; null means not yet computed.
     */
    private String wifiInfo;
    private String cellInfo;

    public DeviceInfo(Context context) {
        // Keeping the application context avoids holding a passed Activity. The given context is
        // kept when getApplicationContext returns null.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setRegulatedMode(boolean regulatedMode) {
        this.regulatedMode = regulatedMode;
    }

    private DisplayMetrics metrics() {
        return context.getResources().getDisplayMetrics();
    }

    /**
     * Pixel counts returned as strings, while the content-display methods return the same widths
     * as ints.
     */
    public String getDeviceWidth() {
        return String.valueOf(metrics().widthPixels);
    }

    public String getDeviceHeight() {
        return String.valueOf(metrics().heightPixels);
    }

    public int getContentDisplayWidth() {
        return metrics().widthPixels;
    }

    /** The screen height without the status bar. */
    public int getContentDisplayHeight() {
        // For example, 1920 px of screen with a 72 px status bar gives 1848.
        return metrics().heightPixels - getStatusBarHeight();
    }

    public int getStatusBarHeight() {
        Resources res = context.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the dimen does not exist, and that case yields a bar height
        // of 0.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public float getDeviceScalingFactorForDIP() {
        return metrics().density;
    }

    /** The web view's user agent, read once; the system's HTTP agent when no web view answers. */
    public synchronized String getDeviceUserAgent() {
        if (userAgent == null) {
            try {
                // Computed at most once per instance, because the method is synchronized. The
                // fallback covers runtime failures such as a missing web view, and its "" default
                // keeps the result non-null when the property is unset.
                userAgent = WebSettings.getDefaultUserAgent(context);
            } catch (RuntimeException e) {
                userAgent = System.getProperty("http.agent", "");
            }
        }
        return userAgent;
    }

    /** The open device id, hashed in regulated mode. */
    public String getDeviceOpenUUID() {
        // A new OpenUDIDUtil is built on every call; this class caches nothing for the id.
        return new OpenUDIDUtil(context, regulatedMode).getOpenUDIDInContext();
    }

    /** The platform's own device id (ANDROID_ID). */
    public String getDevicePlatformID() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public String getDeviceOSPlatfrom() {
        return "android";
    }

    public String getDeviceManufacturer() {
        return Build.MANUFACTURER;
    }

    public String getDeviceModel() {
        return Build.MODEL;
    }

    public String getDeviceVersion() {
        return Build.VERSION.RELEASE;
    }

    public String getDeviceLocale() {
        return Locale.getDefault().toString();
    }

    /** The SIM's country code, else the locale's. */
    public String getDeviceCountryCode() {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String country = tm == null ? null : tm.getSimCountryIso();
        // A device without a SIM usually reports an empty string, and then the locale's country is
        // used; that can itself be empty.
        return country == null || country.length() == 0 ? Locale.getDefault().getCountry() : country;
    }

    public String getDeviceOperator() {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Null when the telephony service is absent.
        return tm == null ? null : tm.getNetworkOperatorName();
    }

    public String getDeviceConnectionType() {
        return ConnectionType.getConnectionTypeName(context);
    }

    public String getDeviceAppId() {
        return context.getPackageName();
    }

    public String getDeviceAppVersion() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Null, rather than an exception, when the package lookup fails.
            return null;
        }
    }

    /** Play services are a host here, so the device counts as having none. */
    public boolean isGooglePlayAvailable() {
        return false;
    }

    /** Asked only when Play services are there; without them there is no advertising id. */
    public String getAdvertisingId() {
        return null;
    }

    public boolean isLimitAdTrackingEnabled() {
        // Always reports limited tracking, in line with getAdvertisingId never returning an id.
        return true;
    }

    /** The Wi-Fi networks in reach as "bssid,level" pairs split by ";", when Wi-Fi may be read. */
    public synchronized String getAvailableWifiInfo() {
        if (wifiInfo == null) {
            StringBuilder sb = new StringBuilder();
            if (CapabilityManager.isWifiCapabilityPermitted(context)) {
                WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                List<ScanResult> results = wifi == null ? null : wifi.getScanResults();
                if (results != null) {
                    for (ScanResult r : results) {
                        // Two networks give "bssid1,-45;bssid2,-70"; the separator is skipped
                        // before the first entry, and level is the signal strength in dBm.
                        sb.append(sb.length() == 0 ? "" : ";").append(r.BSSID).append(',').append(r.level);
                    }
                }
            }
            // An empty string is cached too, so a denied permission or empty scan stays "" until
            // clearAvailableWifiInfo runs.
            wifiInfo = sb.toString();
        }
        return wifiInfo;
    }

    public synchronized void clearAvailableWifiInfo() {
        // The next getAvailableWifiInfo reads the scan results again.
        wifiInfo = null;
    }

    /** The serving cell as "mcc+mnc" of the network operator, when the phone state may be read. */
    public synchronized String getAvailableCellInfo() {
        if (cellInfo == null) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // The operator string is the MCC digits followed by the MNC digits. A denied
            // permission caches "" until clearAvailableCellInfo runs.
            cellInfo = tm != null && CapabilityManager.isPhoneStateCapabilityPermitted(context)
                    ? tm.getNetworkOperator() : "";
        }
        return cellInfo;
    }

    public synchronized void clearAvailableCellInfo() {
        cellInfo = null;
    }
}
