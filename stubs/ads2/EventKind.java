// Stand-in for Amazon's ad metric types.
package ads2;

enum EventKind {
    AD_IS_INTERSTITIAL,
    INTERSTITIAL_AD_ACTIVITY_FAILED,
    AD_SHOW_DURATION,
    AD_LOADED_TO_AD_SHOW_TIME,
    AD_EXPIRED_BEFORE_SHOWING,
    AD_FAILED_LAYOUT_NOT_RUN
}
