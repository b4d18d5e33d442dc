// Stand-in for Millennial Media's ad server base URL: none unless a run sets one.
package ads2;

final class BaseUrls {
    static String baseUrl;

    static String getBaseUrl() {
        return baseUrl;
    }
}
