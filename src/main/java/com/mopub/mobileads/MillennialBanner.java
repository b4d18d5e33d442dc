/*
 * Only a holder for the inline listener contract; the class itself has no state or behaviour.
 */
package com.mopub.mobileads;

import ads2.BannerAd;

/**
 * MoPub banner adapter for Millennial inline ads; only its listener is used, by the banner event runnables.
 */
public class MillennialBanner {

    public interface MillennialInlineListener {

        void onRequestSucceeded(BannerAd banner);

        void onExpanded(BannerAd banner);

        void onCollapsed(BannerAd banner);

        void onAdLeftApplication(BannerAd banner);
    }
}
