// Stand-in for Play services' public ad listener: the events an app may hear, all empty.
package ads2;

public class UserListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
