/*
 * Passes any click on a server popup's button to the owning handler's onDismissed; it ignores
 * which dialog and which button were involved.
 */
package ads2;

import android.content.DialogInterface;

public final class PopupClickListener implements DialogInterface.OnClickListener {

    private PopupResponseHandler owner;

    PopupClickListener(PopupResponseHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Invoke callback
        owner.onDismissed();
    }
}
