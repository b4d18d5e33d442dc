package com.bellemex.internal.interfaces;

/**
 * The listener interface for receiving onAdClose events.
 */
public interface OnAdCloseListener {

    /**
     * Called when an ad is closed.
     */
    public void onAdClose();
}
