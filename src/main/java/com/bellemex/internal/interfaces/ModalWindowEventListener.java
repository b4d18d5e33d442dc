/*
 * Notified when a modal window is presenting or dismissed, with the source object.
 */
package com.bellemex.internal.interfaces;

public interface ModalWindowEventListener {

    public void onModalPresenting(Object object);

    public void onModalDismissed(Object object);
}
