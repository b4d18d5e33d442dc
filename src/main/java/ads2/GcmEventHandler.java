/*
 * Receives a game id, clears the push notification and opens that game in MainActivity.
 */
package ads2;

import se.brisatra.quizkampen.act.login.MainActivity;
import se.brisatra.quizkampen.premium.GCMIntentService;

public final class GcmEventHandler implements IdCallback {
    public MainActivity activity;

    /**
     * This constructor leaves activity null, so the field must be assigned before onIdReceived
     * runs.
     */
    public GcmEventHandler() {
    }

    public GcmEventHandler(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onIdReceived(long j) {
        GCMIntentService.cancelNotification(this.activity);
        MainActivity.openGame(this.activity, j);
    }
}
