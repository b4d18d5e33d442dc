// Stand-in for AdColony's ad base: type, style, zone and id of one ad; subclasses say whether it can play and show it.
package ads2;

public abstract class AdUnit {
    String adType;
    String style;
    String zone;
    int adId;

    abstract boolean canPlay();

    abstract boolean isReady();

    public abstract boolean show();

    abstract void cleanup();
}
