package ads2;

/**
 * Inline banner ad whose events the MoPub inline listener receives (MillennialBanner.MillennialInlineListener).
 */
public class BannerAd {
}
