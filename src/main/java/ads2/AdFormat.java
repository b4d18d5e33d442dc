/*
 * Lists the four ad formats: banner, interstitial, native and rewarded video.
 */
package ads2;

public enum AdFormat {
    BANNER,
    INTERSTITIAL,
    NATIVE,
    REWARDED_VIDEO
}
