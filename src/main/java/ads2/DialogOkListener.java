/*
 * Handles the error dialog's OK button: if the callback's finishOnOk flag is set it closes the
 * activity, otherwise it falls back to showing the game content.
 */
package ads2;

import android.content.DialogInterface;

final class DialogOkListener implements DialogInterface.OnClickListener {
    private ResultCallback2 parent;

    DialogOkListener(ResultCallback2 callback) {
        this.parent = callback;
    }

    public final void onClick(DialogInterface d, int i) {
        if(this.parent.finishOnOk) {
            this.parent.owner.finish();
        } else {
            this.parent.owner.showGameContent();
        }

    }
}
