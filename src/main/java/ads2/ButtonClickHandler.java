/*
 * Handles taps on the action buttons inside UserListAdapter rows and sends the row's user to the
 * adapter's ResultCallback.
 */
package ads2;

import android.view.View;

import se.brisatra.quizkampen.es.lite.R;

final class ButtonClickHandler implements View.OnClickListener {
    private UserListAdapter owner;

    ButtonClickHandler(UserListAdapter userListAdapter) {
        this.owner = userListAdapter;
    }

    @Override
    public final void onClick(View view) {
        // Does nothing when no action listener is set.
        if (this.owner.actionListener != null) {
            // the button sits in the row's action container, so the row is two levels up
            int intValue = ((Integer) ((View) view.getParent().getParent()).getTag(R.id.TAG_POSITION)).intValue();
            // TAG_MODE 1 marks delete and unblock buttons, which call detach; any other mode calls
            // attach and also passes the tapped view.
            if (((Integer) view.getTag(R.id.TAG_MODE)).intValue() == 1) {
                this.owner.actionListener.detach(this.owner.items.get(intValue).user);
            } else {
                this.owner.actionListener.attach(view, this.owner.items.get(intValue).user);
            }
        }
    }
}
