/*
 * Notified as an ad view is presented or dismissed, both before and after each change.
 */
package com.bellemex.internal.interfaces;

public interface NoneAnimatedAdViewSwitchListener {

    public void onAdPresented();

    public void onAdPresenting();

    public void onAdDismissing();

    public void onAdDismissed();
}
