// Stand-in for the video ad SDKs' debug logger (a different class from ads2.Logger): debug output is off.
package ads2.video;

public final class Logger {
    public static final Logger instance = new Logger();

    private Logger() {
    }

    public static boolean isDebug() {
        return false;
    }

    public static void log(String message) {
    }

    public static void log(String tag, Throwable thrown) {
    }
}
