package com.bellemex.internal.interfaces;

/**
 * The listener interface for receiving WSSplash events.
 */
public interface WSSplashListener {

    public void onSplashClosing();

    public void onSplashClosed();
}
