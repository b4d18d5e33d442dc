package ads2;

/**
 * Value class holding an app key and two version numbers.
 */
final class AppInfo {

    private String key;

    private int major;

    private int minor;

    /**
     * @param key       app key
     * @param top       major version number
     * @param bottom    minor version number
     */
    public AppInfo(String key, int top, int bottom) {
        this.key = key;
        this.major = top;
        this.minor = bottom;
    }

}
