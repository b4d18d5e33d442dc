/*
 * Callbacks an ad owner receives as an ad loads, fails, expands, collapses or is dismissed, each
 * given the ad's handle.
 */
package ads2;

public interface AdListener2 {
  void onAdLoaded(ConnectionHolder.AdHandle ad, AdRequestResult result);
  void onAdFailedToLoad(ConnectionHolder.AdHandle ad, AdConfig config);

  void onAdExpanded(ConnectionHolder.AdHandle ad);

  void onAdCollapsed(ConnectionHolder.AdHandle ad);

  void onAdDismissed(ConnectionHolder.AdHandle ad);
}
