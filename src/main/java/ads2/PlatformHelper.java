/*
 * Declares only a class chain: Api9 through Api19 each subclass the level before. An instance of a
 * higher level is therefore also an instance of every lower one.
 */
package ads2;

/**
 * The ad SDK's per-API-level helper: ServiceLocator picks the newest level the device has.
 * Each level extends the one below it.
 */
public class PlatformHelper {
    public static class Api9 extends PlatformHelper {
    }

    public static class Api11 extends Api9 {
    }

    public static class Api14 extends Api11 {
    }

    public static class Api16 extends Api14 {
    }

    public static class Api17 extends Api16 {
    }

    public static class Api18 extends Api17 {
    }

    public static class Api19 extends Api18 {
    }
}
