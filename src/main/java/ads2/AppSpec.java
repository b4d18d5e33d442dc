package ads2;

/**
 * Immutable carrier of app texts, an enable flag and an {@link AppInfo}.
 */
public final class AppSpec {

    public final String title;

    public final String body;

    public final boolean enabled;

    private AppInfo info;

    public final String subtitle;

    private String token;

    /**
     * @param token    identifier
     * @param title    display title
     * @param subtitle subtitle
     * @param body     body content
     * @param enabled  enable flag
     * @param info     supplemental descriptor
     */
    public AppSpec(String token, String title, String subtitle, String body, boolean enabled, AppInfo info) {
        this.token = token;
        this.title = title;
        this.subtitle = subtitle;
        this.body = body;
        this.enabled = enabled;
        this.info = info;
    }
}
