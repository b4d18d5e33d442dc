// Stand-in for Play services' ad web view holder: its ad unit and the listener of its ad events.
package ads2;

public class AdWebView2 {
    public interface AdWebViewListener {
    }

    AdUnitController adUnit;
}
