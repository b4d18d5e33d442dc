package ads2;

/**
 * Holds the listeners waiting for an ad web view and the timer of the pending load.
 */
@Retained
public final class AdOwner {
    final java.util.List<AdWebView2.AdWebViewListener> loader = new java.util.ArrayList<>();
    java.util.Timer pending;
}
