/*
 * Package-private class with no declared members.
 */
package ads2;

final class NoInstanceHolder {
}
