/*
 * Declares an empty package-private class with no fields or methods.
 */
package ads2;

final class EmptyHolder {}
