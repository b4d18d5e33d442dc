// Stand-in for Amazon's URL handler of the in-app browser: a type only.
package ads2;

final class UrlHandler {
}
