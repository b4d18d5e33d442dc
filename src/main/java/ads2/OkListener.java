/*
 * Handles the text dialog's OK button; the click itself does nothing, leaving only the dialog's
 * dismissal.
 */
package ads2;

import android.content.DialogInterface;

 final class OkListener implements DialogInterface.OnClickListener {
    private ScoreDot owner;

    OkListener(ScoreDot scoreDot) {
        this.owner = scoreDot;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
