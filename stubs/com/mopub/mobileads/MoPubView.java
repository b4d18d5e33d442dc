// Stand-in for MoPub's banner view; loading the project's banner adapters into it is not done here yet.
package com.mopub.mobileads;

import android.content.Context;
import android.widget.FrameLayout;

public class MoPubView extends FrameLayout {

    public MoPubView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    /** Nothing is loaded, so the view stays empty. */
    public void loadAd() {
    }

    public void destroy() {
        removeAllViews();
    }
}
