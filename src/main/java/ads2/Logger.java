package ads2;

/**
 * Logging facade. Every log method is a no-op and the level is always reported as 0.
 */
public final class Logger {

    static {
        // Runs once, when the class is first loaded.
        new LogSettings();
    }


    public static int getLogLevel() {
        return 0;
    }

    public static void logVerbose() {
        // Does nothing.
    }

    public static void logDebug() {
        // Does nothing.
    }

    public static void logWarning() {
        // Does nothing.
    }

    public static void logInfo() {
        // Does nothing.
    }

    public static void logError() {
        // Does nothing.
    }
}
