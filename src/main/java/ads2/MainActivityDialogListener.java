/*
 * Dialog click handler that rebuilds the layout of the main activity held by its event handler,
 * whichever button was pressed.
 */
package ads2;

import android.content.DialogInterface;

import se.brisatra.quizkampen.act.login.MainActivity;

public final class MainActivityDialogListener implements DialogInterface.OnClickListener {

    private GcmEventHandler owner;

    public MainActivityDialogListener(GcmEventHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MainActivity.rebuildLayout(owner.activity);
    }

}
