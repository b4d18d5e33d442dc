/*
 * Mutable orientation settings whose defaults are no orientation change and no forced orientation.
 */
package com.bellemex.internal.mraid;

public class WSMraidOrientationProperties {
    public boolean allowOrientationChange = false;
    public WSMraid.FORCE_ORIENTATION_PROPERTIES forceOrientation = WSMraid.FORCE_ORIENTATION_PROPERTIES.NONE;
}
