package com.bellemex.internal.mraid;

import android.content.DialogInterface;

/**
 * Interface for on dismiss listener to return the dialog to fire mraid event -> unload.
 */
public interface OnCustomDismissListener extends DialogInterface.OnDismissListener {

    /**
     * return the dialog to fire an mraid unload event.
     *
     * @param unloadingEventsDialog - DialogInterface
     */
    void onDismissing(DialogInterface unloadingEventsDialog);

    /**
     * Called when the dismiss button is pressed; no dialog is passed.
     */
    void onDismissButtonClicked();
}
