/*
 * Holds one mutable tag string for an ad SDK logger, set and read directly.
 */
package ads2;

/**
 * The tag an ad SDK logger writes under; "AmazonMobileAds" until a caller sets its own.
 */
public final class LogSettings2 {
    private String tag = "AmazonMobileAds";

    public final void setTag(String tag) {
        this.tag = tag;
    }

    public final String getTag() {
        return tag;
    }
}
