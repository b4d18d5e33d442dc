// Stand-in for MoPub's custom-event banner base, which the project's banner adapters extend.
package com.mopub.mobileads;

import android.content.Context;
import android.view.View;

import java.util.Map;

public abstract class CustomEventBanner {

    protected abstract void loadBanner(Context context, CustomEventBannerListener listener, Map<String, Object> localExtras, Map<String, String> serverExtras);

    protected abstract void onInvalidate();

    /**
     * MoPub's listener also has onBannerClicked and onLeaveApplication, which this stub leaves
     * out.
     */
    public interface CustomEventBannerListener {

        void onBannerLoaded(View bannerView);

        void onBannerFailed(MoPubErrorCode errorCode);

        void onBannerExpanded();

        void onBannerCollapsed();
    }
}
