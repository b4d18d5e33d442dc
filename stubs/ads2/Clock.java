// Stand-in for the tag manager's clock: the system's wall time.
package ads2;

class Clock {
    private static final Clock instance = new Clock();

    static Clock getInstance() {
        return instance;
    }

    long millis() {
        return System.currentTimeMillis();
    }
}
