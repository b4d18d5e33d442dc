// Stand-in for the Amazon ad SDK's ad-request listener type.
package ads2;

final class GameEvents {
    private GameEvents() {
    }

    interface GameListener {
    }
}
