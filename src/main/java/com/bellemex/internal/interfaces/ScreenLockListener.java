/*
 * Told through one flag whether the screen is now locked or unlocked.
 */
package com.bellemex.internal.interfaces;

public interface ScreenLockListener {

    public void onLocked(boolean locked);
}
