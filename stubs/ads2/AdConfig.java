// Stand-in for an ad SDK's ad configuration: Amazon's ad error kind, and Play services' position reporting of an ad view.
package ads2;

final class AdConfig {
    enum ErrorKind { NETWORK_TIMEOUT }

    interface PositionUpdater {
        void updatePosition(int x, int y);
    }

    interface PositionListener {
        void onPositionChanged(int x, int y, boolean fromLayout);
    }

    ErrorKind kind;
    boolean enabled;
    PositionUpdater positionUpdater = (x, y) -> { };
    PositionListener positionListener;

    boolean isEnabled() {
        return enabled;
    }
}
