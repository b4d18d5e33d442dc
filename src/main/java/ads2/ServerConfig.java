/*
 * Holds the server base URL that ContainerHolderImpl copies into its preferences.
 */
package ads2;

final class ServerConfig {

    String baseUrl = "https://www.googletagmanager.com";

    public ServerConfig() {
    }
}
