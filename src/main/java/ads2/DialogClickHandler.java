/*
 * The dialog passed to the constructor is not kept; only the clicked DialogInterface is dismissed,
 * whatever the button index.
 */
package ads2;

import android.content.DialogInterface;

/**
 * The give-up dialog's cancel button: closes the dialog and leaves the game as it is.
 */
final class DialogClickHandler implements DialogInterface.OnClickListener {
    DialogClickHandler(GiveUpDialog dialog) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
