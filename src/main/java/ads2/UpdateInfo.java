/*
 * Immutable description of an app update: identifier, version, title, description, download
 * address, and required and optional flags.
 */
package ads2;

public final class UpdateInfo {

    /**
     * Parameters come in a different order from the fields: version is second and url last.
     */
    public UpdateInfo(String identifier, String version, String title, boolean required, String description, boolean optional, String url) {
        this.identifier = identifier;
        this.version = version;
        this.title = title;
        this.required = required;
        this.description = description;
        this.optional = optional;
        this.url = url;
    }

    public final String identifier;
    public final String title;
    public final String description;
    public final boolean required;
    public final String url;
    public final boolean optional;
    public final String version;
}
