/*
 * Adapts AdConfig2.Listener to a UserListener by forwarding each of its five callbacks unchanged,
 * including the error code of onAdFailedToLoad, and holds no state besides the target listener.
 */
package ads2;

@Keep
public final class AdListenerAdapter2 extends AdConfig2.Listener {
  private final UserListener listener;

  @Override
  public final void onAdClosed() {
    listener.onAdClosed();
  }

  @Override
  public final void onAdFailedToLoad(int errorCode) {
    listener.onAdFailedToLoad(errorCode);
  }

  @Override
  public final void onAdLeftApplication() {
    listener.onAdLeftApplication();
  }

  @Override
  public final void onAdLoaded() {
    listener.onAdLoaded();
  }

  @Override
  public final void onAdOpened() {
    listener.onAdOpened();
  }

  public AdListenerAdapter2(UserListener listener) {
    this.listener = listener;
  }
}
