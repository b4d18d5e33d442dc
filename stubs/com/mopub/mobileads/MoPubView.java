// Stand-in for MoPub's banner view (a host whose ad server cannot be had): loads the custom-event banner set for its ad unit and hosts the view it gives.
package com.mopub.mobileads;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * What MoPub's server would answer for an ad unit, the custom event's class and its server extras,
 * comes from the system property named by the ad-unit id, for instance
 * {@code -Dquiz_banner=com.mopub.mobileads.BellemexBanner?id=banner}.
 */
public class MoPubView extends FrameLayout implements CustomEventBanner.CustomEventBannerListener {

    static final String TAG = "MoPub";

    private String adUnitId;
    private CustomEventBanner banner;

    public MoPubView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd() {
        Map<String, String> serverExtras = new HashMap<String, String>();
        banner = (CustomEventBanner) createCustomEvent(adUnitId, serverExtras);
        if (banner == null) {
            onBannerFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
            return;
        }
        // Local extras are always an empty map here, whereas MoPub passes those set with
        // setLocalExtras.
        banner.loadBanner(getContext(), this, new HashMap<String, Object>(), serverExtras);
    }

    public void destroy() {
        if (banner != null) {
            banner.onInvalidate();
            banner = null;
        }
        removeAllViews();
    }

    @Override
    public void onBannerLoaded(View bannerView) {
        Log.i(TAG, "banner " + adUnitId + " loaded: " + bannerView.getClass().getName());
        removeAllViews();
        addView(bannerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * In this stub a failure is only logged, while MoPub also tells the view's banner ad listener.
     */
    @Override
    public void onBannerFailed(MoPubErrorCode errorCode) {
        Log.i(TAG, "banner " + adUnitId + " failed: " + errorCode);
    }

    @Override
    public void onBannerExpanded() {
        Log.i(TAG, "banner " + adUnitId + " expanded");
    }

    @Override
    public void onBannerCollapsed() {
        Log.i(TAG, "banner " + adUnitId + " collapsed");
    }

    /**
     * Creates the custom event set for the ad unit, as MoPub does by reflection, and fills in its
     * server extras; null when the unit has no setting or the class can't be made.
     */
    static Object createCustomEvent(String adUnitId, Map<String, String> serverExtras) {
        String setting = adUnitId == null || adUnitId.isEmpty() ? null : System.getProperty(adUnitId);
        if (setting == null) {
            return null;
        }
        String[] parts = setting.split("\\?", 2);
        if (parts.length > 1) {
            for (String pair : parts[1].split("&")) {
                String[] keyValue = pair.split("=", 2);
                serverExtras.put(keyValue[0], keyValue.length > 1 ? keyValue[1] : "");
            }
        }
        try {
            java.lang.reflect.Constructor<?> constructor = Class.forName(parts[0]).getDeclaredConstructor();
            constructor.setAccessible(true);
            Object customEvent = constructor.newInstance();
            Log.i(TAG, "ad unit " + adUnitId + ": created " + parts[0] + " with " + serverExtras);
            return customEvent;
        } catch (ReflectiveOperationException e) {
            Log.i(TAG, "ad unit " + adUnitId + ": no custom event " + parts[0]);
            return null;
        }
    }
}
