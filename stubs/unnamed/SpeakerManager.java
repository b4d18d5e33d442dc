// Stand-in for the speech SDK's speaker manager: whether Bluetooth SCO is in use and what drives it.
package unnamed;

final class SpeakerManager {
    static final SpeakerManager defaultManager = new SpeakerManager();

    boolean scoEnabled;
    ScoController scoController;

    void reset() {
        scoEnabled = false;
        scoController = null;
    }

    interface ScoController {
        void begin();

        void end();
    }
}
