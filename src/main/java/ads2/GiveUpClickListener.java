/*
 * Positive-button handler for GiveUpDialog. A click sends a duel status request with the dialog's
 * game, opponent, activity and database, plus a GameHolder built from this listener.
 */
package ads2;

import android.content.DialogInterface;

public final class GiveUpClickListener implements DialogInterface.OnClickListener {
    public final GiveUpDialog dialog;

    GiveUpClickListener(GiveUpDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        HttpClientManager.getApi(this.dialog.activity).sendDuelStatusRequest(this.dialog.game, this.dialog.opponent, this.dialog.activity, this.dialog.database, new GameHolder(this));
    }
}
