/*
 * Handles the picture dialog's OK button; the click does nothing beyond the dialog's own
 * dismissal.
 */
package ads2;

import android.content.DialogInterface;

 final class ImageOkListener implements DialogInterface.OnClickListener {
    private ScoreDot owner;

    ImageOkListener(ScoreDot scoreDot) {
        this.owner = scoreDot;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
