/*
 * A final class with no members or behavior.
 */
package ads2;

final class Placeholder {
}
