// Stand-in for the bundled ad SDKs' debug logger: logging is off, so nothing is written.
package ads2;

public class Logger2 {
    static boolean isEnabled() {
        return false;
    }

    static void log(String tag) {
    }

    static void info(String tag) {
    }

    static void warn(String tag) {
    }

    static void error(String tag, Throwable thrown) {
    }
}
