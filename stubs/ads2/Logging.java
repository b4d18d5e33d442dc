// Stand-in for Fabric's logger access: the logger writes nothing.
package ads2;

final class Logging {
    static final Logging logger = new Logging();

    static Logging getLogger() {
        return logger;
    }
}
