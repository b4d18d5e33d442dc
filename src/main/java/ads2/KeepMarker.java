/*
 * Empty final class with no members, marked with the InternalApi annotation.
 */
package ads2;

@InternalApi
public final class KeepMarker {}
