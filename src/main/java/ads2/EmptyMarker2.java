/*
 * Empty class with no members, so its instances carry no state.
 */
package ads2;

final class EmptyMarker2 {};
