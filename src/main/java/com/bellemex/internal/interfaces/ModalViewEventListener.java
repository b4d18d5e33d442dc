/*
 * Notified when a modal view is shown and when it is dismissed.
 */
package com.bellemex.internal.interfaces;

public interface ModalViewEventListener {

    public void onModalViewShown();

    public void onModalViewDismissed();
}
