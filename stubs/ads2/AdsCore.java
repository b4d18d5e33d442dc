// Stand-in for Play services' client connection callbacks.
package ads2;

public final class AdsCore {
    public interface Listener {
    }
}
