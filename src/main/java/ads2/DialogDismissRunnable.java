/*
 * Suited to Handler.postDelayed; run dismisses the held dialog without checking whether it still
 * shows.
 */
package ads2;

import android.app.Dialog;

/**
 * Dismisses a dialog when run, e.g. a loading spinner after a short delay.
 */
final class DialogDismissRunnable implements Runnable {
    private final Dialog dialog;

    DialogDismissRunnable(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        dialog.dismiss();
    }
}
